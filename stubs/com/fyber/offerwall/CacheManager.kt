/* Stand-in for the FairBid SDK's cache owner: something whose cached entries can be dropped at once
 * (CacheClearAction runs it). */
package com.fyber.offerwall

interface CacheManager {
    fun clearCache()
}
