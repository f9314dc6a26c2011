/*
 * Nests a child VAST tree, parsed from a wrapper's redirect, back into the parent tree. It
 * rebuilds the wrapper with the child tree and rebuilds the ad with that wrapper. The ad is then
 * swapped into a copy of the parent's ad list, leaving the original tree unchanged.
 */
package com.smaato.sdk.video.vast.buildlight;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class WrapperMergeUtils {

    @NonNull
    public static VastTree mergeWithParents(
            @NonNull VastTree verticalParsedResult,
            @NonNull VastTree parentVastTree,
            @NonNull AdContainer<Wrapper> wrapperContainerFromHierarchicalParent) {

        // The check uses contains, which compares with equals, but the swap below compares by
        // reference.
        if (!parentVastTree.ads.contains(wrapperContainerFromHierarchicalParent.ad)) {
            throw new IllegalArgumentException(
                    "parentVastTree parameter should contains same ad that passed in parentWrapperContainer. " +
                            "Wrong argument passed for WrapperMergeUtilsTest::mergeParsedResultWithParents"
            );
        }
        final Ad initialAd = wrapperContainerFromHierarchicalParent.ad;
        final Wrapper wrapper = wrapperContainerFromHierarchicalParent.model
                .newBuilder()
                .setVastTree(verticalParsedResult)
                .build();
        final Ad ad = wrapperContainerFromHierarchicalParent.ad
                .newBuilder()
                .setWrapper(wrapper)
                .build();
        // For example, ads [A, W, B], where W is the container's ad, become [A, W', B], with W'
        // carrying the new wrapper.
        final List<Ad> ads = Lists.mapLazy(parentVastTree.ads,
                currentAd -> replaceAd(initialAd, ad, currentAd)
        );
        return parentVastTree.newBuilder().setAds(ads).build();
    }

    public static Ad replaceAd(Ad initialAd, Ad ad, Ad currentAd) {
        // Compares by identity, so only the exact instance from the container is replaced, and an
        // equal copy is left in place.
        return currentAd == initialAd ? ad : currentAd;
    }
}
