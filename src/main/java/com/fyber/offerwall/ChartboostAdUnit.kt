/*
 * Immutable value type holding one Chartboost ad unit's fields: ids, creative and media info,
 * asset maps, video and link targets, reward, template, events and markup. As a data class,
 * equality, hashing and copy cover all constructor fields.
 */
package com.fyber.offerwall

import com.chartboost.sdk.impl.n0
import com.chartboost.sdk.impl.r0

data class ChartboostAdUnit(
    val name: String,
    val adId: String,
    val impressionId: String,
    val cgn: String,
    val creative: String,
    val mediaType: String,
    val assets: Map<String, r0>,
    val videoUrl: String,
    val videoFilename: String,
    val link: String,
    val deepLink: String,
    val to: String,
    val rewardAmount: Int,
    val rewardCurrency: String,
    val template: String,
    val animation: n0?,
    val body: r0,
    val parameters: Map<String, String>,
    val events: Map<String, List<String>>,
    val adm: String,
    val templateParams: String
) {
    init {
        // Evaluated without keeping the result
        videoUrl.isNotEmpty() && videoFilename.isNotEmpty()
    }
}
