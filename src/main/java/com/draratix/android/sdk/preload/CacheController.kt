/*
 * Keeps an in-memory index of preloaded VAST ads keyed by ad id and media assets keyed by URL key,
 * mirrored to two journal files and a disk LRU cache. The initialize method loads both maps off
 * the main thread and then swaps them into memory on the main thread, so it must run before
 * lookups return saved state. Commit and remove methods change the maps first and then rewrite the
 * journals. Work runs in cacheScope, which joins the caller's scope with supervisorJob and the IO
 * dispatcher, so cancelling supervisorJob stops every child job started there.
 */
package com.draratix.android.sdk.preload

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.draratix.android.sdk.analytics.ClientErrorController
import com.draratix.android.sdk.api.data.MediaAsset
import com.draratix.android.sdk.api.data.VastOffer
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.network.NetworkController
import com.draratix.android.sdk.utility.AssetDownloader
import com.draratix.android.sdk.utility.CacheJournalSerializer
import com.draratix.android.sdk.utility.CacheSerializer
import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.urlKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Controller of the cached assets.
 */
internal class CacheController(
    internal val clientErrorController: ClientErrorController,
    internal val appContext: Context,
    internal val networkController: NetworkController,
    internal val diskLruCacheHelper: DiskLruCacheHelper,
    internal val adCacheSerializer: CacheSerializer,
    internal val assetCacheSerializer: CacheSerializer,
    internal val scope: CoroutineScope,
    internal val assert: ThreadAssert,
    private val supervisorJob: Job
) : PreloadCache, CoroutineScope {

    /**
     * Default wiring builds the disk helper, two journal serializers with separate file names for
     * ads and assets, and a fresh SupervisorJob owned by this controller.
     */
    constructor(
        clientErrorController: ClientErrorController,
        appContext: Context,
        networkController: NetworkController,
        scope: CoroutineScope,
        assert: ThreadAssert
    ) : this(
        clientErrorController,
        appContext,
        networkController,
        DiskLruCacheHelperImpl(appContext),
        CacheJournalSerializer("draratix_cache_journal_internal_vast", clientErrorController),
        CacheJournalSerializer("draratix_cache_journal_internal_asset", clientErrorController),
        scope,
        assert,
        SupervisorJob()
    )

    /**
     * [CoroutineScope] tied to this object
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val cacheScope: CoroutineScope =
        scope + scope.newCoroutineContext(supervisorJob + Dispatchers.IO)

    /**
     * Delegating to cacheScope means coroutines launched with this controller as their scope run
     * under supervisorJob on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = cacheScope.coroutineContext

    /**
     * The downloader gets the caller's scope rather than cacheScope, so cancelling supervisorJob
     * does not cancel work it starts in that scope.
     */
    internal val assetDownloader =
        AssetDownloader(appContext, clientErrorController, networkController, diskLruCacheHelper, scope)

    /**
     * Listener for ad cache state changes.
     */
    internal var cacheListener: VastCacheStateListener? = null

    /**
     * Serializes the start of video cache jobs.
     */
    private val mutex = Mutex()

    /**
     * Coroutines Jobs for downloading individual Assets
     * key: Asset url
     * value: Coroutine [Job] for the download of the URL
     */
    internal val downloadJobs: MutableMap<String, Job> = ConcurrentHashMap()

    /**
     * Holds RuntimeMemory reference to [VastOffer] for preloaded ad.
     * key: ad id
     * value: [VastOffer]
     */
    internal val adCache = ConcurrentHashMap<String, VastOffer>()

    /**
     * Holds RuntimeMemory reference to [MediaAsset] for preloaded ad.
     * Saved to disk by [writeAssetsToDisk]
     * Loaded from disk by [initialize]
     * key: Asset url
     * value: [MediaAsset]
     */
    internal val assetCache = ConcurrentHashMap<String, MediaAsset>()

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    override fun setCacheListener(listener: VastCacheStateListener) {
        cacheListener = listener
    }

    override suspend fun initialize() {
        // Try to load the cache from disk
        diskLruCacheHelper.initialize()

        // Both loads finish into local maps before memory is touched, so the live caches are never
        // seen half-loaded.
        val updateAdCache: MutableMap<String, VastOffer> = withContext(cacheScope.coroutineContext) {
            AuditFormatter.loadAdCache(this@CacheController)
        }

        val updateAssetCache: MutableMap<String, MediaAsset> = withContext(cacheScope.coroutineContext) {
            AuditFormatter.loadAssetCache(this@CacheController)
        }

        // Update in memory state on main thread
        assert.runningOnMainThread()
        DraraTixLog.d("setCacheStateToMemory")
        // Clear followed by putAll replaces the contents instead of merging, so in-memory entries
        // missing from the loaded journal are dropped.
        adCache.clear()
        adCache.putAll(updateAdCache)
        assetCache.clear()
        assetCache.putAll(updateAssetCache)

        // This runs only after both maps are filled, so the callback sees the restored state.
        withContext(Dispatchers.IO) {
            AuditFormatter.onCacheLoaded(this@CacheController)
        }
    }

    /**
     * Must run on the main thread; the ad is stored before the journal is written so the saved
     * file includes it.
     */
    override suspend fun commitAd(adId: String, ad: VastOffer) {
        assert.runningOnMainThread()
        adCache[adId] = ad
        writeAdsToDisk(this)
        getAdCacheJobSafe(ad.getParameters().toString())
    }

    override suspend fun commitAsset(url: String, asset: MediaAsset) {
        withContext(Dispatchers.IO) {
            // Assets are always keyed by urlKey(url); getAsset and setAssetIncomplete use the same
            // key, and a raw URL would miss.
            assetCache[urlKey(url)] = asset
            writeAssetsToDisk()
        }

        // Commit the parameters of every cached ad again
        withContext(Dispatchers.Main) {
            // getAdCache asserts the main thread, hence the switch to Main before walking every
            // ad.
            getAdCache().forEach { (_, value) ->
                val params = value.getParameters().toString()
                getAdCacheJobSafe(params)
            }
        }
    }

    /**
     * The mutex lets only one caller at a time create or look up an asset and start its download.
     */
    override suspend fun startVideoCacheJob(url: String, adId: String) {
        coroutineScope {
            // Mutex is used to prevent any asynchronous issues when two or more ads try to start downloading
            // the same asset.
            mutex.withLock {
                withContext(Dispatchers.IO) {
                    val assetKey = urlKey(url)
                    var asset = assetCache[assetKey]
                    if (asset == null) {
                        asset = MediaAsset(url)
                        // putIfAbsent returns any asset inserted between the lookup and the
                        // insert, so both callers share one MediaAsset and its adIds.
                        val currentAsset = assetCache.putIfAbsent(assetKey, asset)
                        asset = currentAsset ?: asset
                    }
                    // adIds collects every ad that uses this asset; findAssetByAdId and removal by
                    // ad id depend on it.
                    asset.adIds.add(adId)
                    withContext(cacheScope.coroutineContext) {
                        AuditFormatter.downloadAsset(asset, this@CacheController)
                    }
                }
            }
        }
    }

    /**
     * Downloads are cancelled before the maps are emptied. Empty journals are written before the
     * files are deleted. The result reflects only the LRU cache clear; a failed journal delete is
     * logged, not returned.
     */
    override suspend fun clearCache(): Boolean = withContext(Dispatchers.IO) {
        DraraTixLog.d("clearCache")
        cancelDownloads(null)
        adCache.clear()
        assetCache.clear()
        writeAdsToDisk(this@CacheController)
        writeAssetsToDisk()
        val successfullyCleared = diskLruCacheHelper.clearAllCache()
        if (!adCacheSerializer.delete(appContext)) {
            DraraTixLog.e("Error deleting file in internal storage")
        }
        if (!assetCacheSerializer.delete(appContext)) {
            DraraTixLog.e("Error deleting file in internal storage")
        }

        successfullyCleared
    }

    /**
     * Each ad id maps to whether its asset is cached; an ad with a null assetUrl maps to false.
     */
    override suspend fun getAdCacheState(): Map<String, Boolean> {
        return getAdCache().mapValues { (_, value) ->
            value.assetUrl
                ?.let {
                    getAsset(it).isCached
                } ?: false
        }
    }

    /**
     * Returns a read-only view of the live map, so later changes to adCache still show through it.
     */
    override fun getAdCache(): Map<String, VastOffer> {
        assert.runningOnMainThread()
        // Locks cache to prevent modification
        return Collections.unmodifiableMap(adCache)
    }

    /**
     * On a miss a new VastOffer is returned, but it is not stored in adCache.
     */
    override fun getAd(adId: String): VastOffer {
        return adCache[adId] ?: VastOffer(adId, this)
    }

    /**
     * Linear scan over all assets; returns the first one listing this ad id, or null if none does.
     */
    override fun findAssetByAdId(adId: String): MediaAsset? {
        return assetCache.values.find { it.adIds.contains(adId) }
    }

    override suspend fun getAsset(url: String): MediaAsset {
        // On a miss a new MediaAsset is returned without being inserted, so it is not persisted.
        return assetCache[urlKey(url)] ?: MediaAsset(url)
    }

    override suspend fun setAssetIncomplete(url: String) {
        // Does nothing for an unknown URL; the journal is rewritten only when an entry actually
        // changed.
        assetCache[urlKey(url)]?.let {
            it.isCached = false
            writeAssetsToDisk()
        }
    }

    /**
     * The ad leaves memory first; its assets are then handled in cacheScope, and only after that
     * are both journals rewritten.
     */
    override suspend fun removeAd(adId: String) {
        withContext(Dispatchers.IO) {
            DraraTixLog.d("remove ad with id $adId")
            adCache.remove(adId)
            withContext(cacheScope.coroutineContext) {
                removeAssetFromDiskByAssetKey(adId)
            }
            writeAssetsToDisk()
            writeAdsToDisk(this@CacheController)
        }
    }

    override suspend fun removeAssetFromDisk(url: String) {
        withContext(cacheScope.coroutineContext) {
            val urlKey = urlKey(url)
            withContext(cacheScope.coroutineContext) {
                diskLruCacheHelper.removeFromDiskCache(urlKey)
            }
        }
    }

    override suspend fun loadAdForActivity(activity: AppCompatActivity, adId: String) =
        withContext(cacheScope.coroutineContext) {
            AuditFormatter.loadAd(adId, this@CacheController, activity)
        }

    /**
     * If null is passed, all current downloads are cancelled.
     * If url is supplied, the URL's download job is cancelled.
     */
    override suspend fun cancelDownloads(url: String?) {
        // With no URL, every child job of supervisorJob is logged and cancelled; supervisorJob
        // itself stays active, so cacheScope keeps working after a clear.
        if (url == null) {
            DraraTixLog.d("cancelDownloads()")
            DraraTixLog.d("Jobs being cancelled:")

            for (job in supervisorJob.children) {
                DraraTixLog.d(job.toString())
            }
            supervisorJob.cancelChildren()
        } else {
            // Per-URL cancellation looks up downloadJobs by the raw URL, not by urlKey.
            downloadJobs[url]?.cancel()
        }
    }

    /**
     * Closes only the disk helper; running jobs are not cancelled here.
     */
    override fun close() {
        diskLruCacheHelper.close()
    }

    // region helpers

    private suspend fun writeAdsToDisk(cacheController: CacheController) {
        withContext(cacheScope.coroutineContext) {
            AuditFormatter.writeAds(cacheController)
        }
    }

    /**
     * Rebuilds one JSON object from the entire asset map, keyed by URL key and indented by 2
     * spaces, and saves it in one call. A failed save is logged and reported with level 4, not
     * thrown.
     */
    suspend fun writeAssetsToDisk() {
        withContext(cacheScope.coroutineContext) {
            val assetCacheJson = JSONObject()
            for ((key, value) in assetCache) {
                assetCacheJson.put(key, MediaAsset.toJson(value))
            }
            val assetCacheString = assetCacheJson.toString(2)
            DraraTixLog.d("writing the following to asset cache $assetCacheString".trimMargin())
            val success = assetCacheSerializer.save(appContext, assetCacheString)
            if (success) {
                DraraTixLog.d("Cache Journal saved to file")
            } else {
                DraraTixLog.e("There was an error saving the Asset cache journal")
                clientErrorController.report(
                    DraraTixErrorType.HYPRErrorTypeCacheJournal,
                    "There was an error saving the Asset cache journal",
                    4
                )
            }
        }
    }

    private suspend fun removeAssetFromDiskByAssetKey(adId: String) {
        AuditFormatter.removeAssetsForAd(adId, this)
    }

    /**
     * Ad parameters are committed on the main thread whatever thread calls this.
     */
    private suspend fun getAdCacheJobSafe(json: String) {
        withContext(Dispatchers.Main) {
            AuditFormatter.commitAdParams(json, this@CacheController)
        }
    }

    // endregion
}
