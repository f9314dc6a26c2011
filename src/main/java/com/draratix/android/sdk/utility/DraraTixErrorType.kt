/*
 * Kinds of errors the SDK reports about itself.
 */
package com.draratix.android.sdk.utility

enum class DraraTixErrorType {
    HYPRErrorTypeSDKInternalError,
    HYPRErrorTypeShouldNeverHappen,
    HYPRErrorTypeNetwork,
    HYPRErrorTypeCacheJournal
}
