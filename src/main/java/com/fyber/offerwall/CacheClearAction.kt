/*
 * Function object that clears the owner's cache each time it runs.
 */
package com.fyber.offerwall

class CacheClearAction(val owner: CacheManager) : () -> Unit {
    override fun invoke() {
        owner.clearCache()
    }
}
