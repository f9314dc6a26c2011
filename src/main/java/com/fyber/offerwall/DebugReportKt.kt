/*
 * Builds the text of a debug report. The describe functions turn a network result, a mediation
 * request and a start and end time into TreeNode trees of labelled lines, and buildBox frames a
 * title and subtitle in a box made of box-drawing characters. The tree builders only read their
 * inputs and create new nodes, so they can run in any order and be rendered later with
 * toTreeString. boxLines draws the rows inside buildBox, and formatTimestamp supplies the clock
 * text for describeTimeRange.
 */
package com.fyber.offerwall

import android.view.Gravity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Extra columns added to the widest line so each row keeps one space of padding on either side
 * inside the borders; boxLines uses one of them for the leading space and pads to fill the rest.
 */
private const val BORDER_SIZE = 2

fun describeNetworkResult(result: NetworkResult): TreeNode {
    return TreeNode(
        node = "Network name: " + result.networkModel.name,
        children = mutableListOf<TreeNode>().apply {
            add(TreeNode(node = "instance id: " + result.networkModel.instanceId, children = listOf()))
            add(TreeNode(node = "pricing value: " + result.pricingValue, children = listOf()))
            // A failure of type NOT_YET_REQUESTED means no fetch took place, so the fetch line is
            // left out instead of being shown as an error.
            val isNotYetRequested = !result.fetchResult.isSuccess
                    && result.fetchResult.fetchFailure?.errorType == RequestFailure.NOT_YET_REQUESTED
            if (!isNotYetRequested) {
                // A successful fetch is shown as Fill; otherwise the failure's own string form is
                // used.
                val fetchResultText = if (result.fetchResult.isSuccess) {
                    "Fill"
                } else result.fetchResult.fetchFailure.toString()
                add(TreeNode(node = "fetch result: $fetchResultText", children = listOf()))
            }
        }
    )
}

/**
 * Always returns a node titled Request. A null request gives a single No mediation request child,
 * and the Banner subtree is added only for the banner ad type.
 */
fun describeRequest(request: MediationRequest?): TreeNode {
    val requestTreeNodes = mutableListOf<TreeNode>()
    if(request != null){
        requestTreeNodes.add(TreeNode(node = "Mediation session id: " + request.mediationSessionId, listOf()))
        requestTreeNodes.add(TreeNode(node = "Is auto-request: " + request.isAutoRequest, listOf()))
        requestTreeNodes.add(TreeNode(node = "Is testsuite request: " + request.isTestSuiteRequest, listOf()))
        if(request.adType == Constants.AdType.BANNER) {
            val bannerTreeNode = mutableListOf<TreeNode>()
            bannerTreeNode.add(TreeNode("Is refresh: " + request.isRefresh, listOf()))
            val options = request.internalBannerOptions
            if(options != null){
                bannerTreeNode.add(
                    TreeNode(
                        node = "Options:",
                        children = mutableListOf<TreeNode>().apply {
                            // Placement line: a user-supplied container takes priority over any
                            // gravity, then TOP or BOTTOM is named, and any other position falls
                            // through to the last label.
                            add(
                                TreeNode(
                                    node = if(options.container != null)
                                        "User managed view"
                                    else if(options.position == Gravity.TOP)
                                        "Shown at the top"
                                    else if (options.position == Gravity.BOTTOM)
                                        "Shown at the bottom"
                                    else
                                        "No idea",
                                    children = listOf()
                            ))
                            // Only SMART is checked, so every other banner size is labelled MREC.
                            add(
                                TreeNode(
                                    node = if(options.bannerSize == BannerSize.SMART) "SMART" else "MREC",
                                    children = listOf()
                            ))
                            add(TreeNode(node = if(options.isAdaptive) "Adaptive" else "Non adaptive", children = listOf()))
                            add(TreeNode(node = "Refresh mode - ${options.refreshMode}", children = listOf()))
                        }
                    )
                )
            } else {
                bannerTreeNode.add(TreeNode(node = "Options: No banner options", children = listOf()))
            }
            // Reports true only when Framework.framework equals unity3d exactly; this line is
            // added whether or not banner options exist.
            bannerTreeNode.add(TreeNode(
                node = "Is this using a popup window: ${Framework.framework == "unity3d"}",
                children = listOf()
            ))
            requestTreeNodes.add(TreeNode(node = "Banner", children = bannerTreeNode))
        }
    } else {
        requestTreeNodes.add(TreeNode("No mediation request", listOf()))
    }
    return TreeNode("Request", requestTreeNodes)
}

/**
 * Both ends are written through formatTimestamp and the gap as a Kotlin Duration string, e.g.
 * startedAt 1000 and finishedAt 2500 give a 1500 ms span rendered as 1.5s.
 */
fun describeTimeRange(description: String, startedAt: Long, finishedAt: Long): TreeNode {
    val startTime = TreeNode(node = "Start time: - ${startedAt.formatTimestamp()}", children = listOf())
    val endTime = TreeNode(node = "End time: - ${finishedAt.formatTimestamp()}", children = listOf())
    val timeTaken = TreeNode(
        node = "Duration - " + (finishedAt - startedAt).toDuration(DurationUnit.MILLISECONDS).toString(),
        children = listOf()
    )
    return TreeNode(node = description, children = listOf(startTime, endTime, timeTaken))
}

/**
 * Draws each line of [text] between two vertical borders, padding the line to
 * [maxWidth] minus one so that the right border lines up with the box edges.
 */
fun boxLines(maxWidth: Int, text: String): String =
    buildString {
        // Each line of text becomes its own bordered row; rows are joined by newlines with none
        // after the last, so the caller decides what follows.
        text.lines().forEachIndexed { index, line ->
            if (index > 0) append("\n")
            append("\u2503")
            append(" ")
            // Padding to maxWidth - 1 plus the leading space makes every row exactly maxWidth wide
            // between the borders, matching the top edge, e.g. maxWidth 7 and the line hi give a
            // space, hi and four spaces.
            append(line.padEnd(maxWidth - (BORDER_SIZE - 1)))
            append("\u2503")
        }
    }

/**
 * Draws a box starting from top and bottom, filled with [title] and [subtitle]
 */
fun buildBox(title: String?, subtitle: String?): String {
    // Tabs become two spaces so that string length matches the drawn width when measuring; null
    // becomes empty.
    val safeTitle = title?.replace("\t", "  ").orEmpty()
    val safeSubtitle = subtitle?.replace("\t", "  ").orEmpty()

    // Inner width is the longest line of either title or subtitle plus BORDER_SIZE, e.g. title abc
    // and subtitle hello give max(3 + 2, 5 + 2) = 7; with both empty it is 2.
    val maxWidth = (
            (safeTitle.lines().maxByOrNull(String::length)?.length ?: 0)
                    + BORDER_SIZE
            ).coerceAtLeast(
            (safeSubtitle.lines().maxByOrNull(String::length)?.length ?: 0)
                    + BORDER_SIZE
    ) // Adding border size to this

    return buildString {
        append("\u250f${"\u2501".repeat(maxWidth)}\u2513\n")

        // A blank title yields an empty list, so neither its rows nor the thin divider under it
        // are drawn.
        val innerText = listOfNotNull(safeTitle.takeIf(String::isNotBlank))

        innerText.forEach { text ->
            append(boxLines(maxWidth, text))
            append("\n\u2520${"\u2500".repeat(maxWidth)}\u2528\n")
        }

        // Subtitle rows appear only when it is not blank; with both parts blank the box is just
        // its top and bottom edges.
        listOfNotNull(safeSubtitle.takeIf(String::isNotBlank)).forEach { text ->
            append(boxLines(maxWidth, text))
            append("\n")
        }

        append("\u2517${"\u2501".repeat(maxWidth)}\u251b")
    }
}

/**
 * Formats the value as epoch milliseconds through java.util.Formatter date fields. Values under
 * 3,600,000 (one hour) get a literal 00 hour instead of %tH, while minutes, seconds and
 * milliseconds still come from the value, e.g. 90500 becomes 00:01:30.500 in a zone with a
 * whole-hour offset.
 */
fun Long.formatTimestamp(): String =
    if (this >= TimeUnit.HOURS.toMillis(1)) {
        String.format(Locale.ENGLISH, "%1\$tH:%1\$tM:%1\$tS.%1\$tL", this)
    } else {
        String.format(Locale.ENGLISH, "00:%1\$tM:%1\$tS.%1\$tL", this)
    }
