/*
 * Stores the fetched OM JS, or null on failure, in the owner's omSdkJs, fetching on the IO
 * dispatcher.
 */
package com.draratix.android.sdk.om

import kotlinx.coroutines.withContext

internal class InitializeOmSdk(
    private val owner: DefaultOpenMeasurementController
) {

    suspend operator fun invoke() {
        val context = owner.context
        val omSdkUrl = owner.omSdkUrl
        owner.omSdkJs = withContext(owner.ioDispatcher) {
            FetchOmSdkJsLibrary(context, owner, omSdkUrl).invoke()
        }
    }
}
