/*
 * Holds a fixed placement list and the current SearchTask. A SearchTask is a Runnable that filters
 * placements by a text query and posts the result through a handler to its listener. The current
 * task starts as the shared empty task.
 */
package com.fyber.offerwall

import android.os.Handler

class PlacementSearcher(
    val backgroundHandler: Handler,
    val mainThreadHandler: Handler,
    sourceList: List<TestSuitePlacement>
) {
    val placements: List<TestSuitePlacement>

    var searchTask: SearchTask = SearchTaskFactory.empty

    init {
        this.placements = sourceList
    }

    object SearchTaskFactory {
        val empty: SearchTask
            get() = SearchTask.EMPTY
    }

    class SearchTask constructor(
        val sourceList: List<TestSuitePlacement>,
        val query: String,
        val callback: OnListFiltered?,
        val handler: Handler?
    ) : Runnable {
        override fun run() {
            // An empty query leaves sourceList unfiltered.
            var filteredPlacements: List<TestSuitePlacement> = sourceList
            // Each space-separated word narrows the list further. A placement stays only if one of
            // its fields, or a field of one of its ad units, equals the word, ignoring case. For
            // "banner 12", a placement is kept when one field is "banner" and another is "12"; a
            // partial word like "ban" matches nothing.
            if (query.length > 0) {
                for (queryPart in query.split(" ").toTypedArray()) {
                    if (queryPart.isEmpty()) continue
                    filteredPlacements = filteredPlacements.filter {
                        sequenceOf(it.name, it.id.toString(), it.adType.toString())
                            .plus(it.adUnits.asSequence().map { adUnit -> sequenceOf(adUnit.name, adUnit.id.toString()) }.flatten())
                            .any { it.equals(queryPart, ignoreCase = true) }
                    }
                }
            }
            val finalFilteredPlacements: List<TestSuitePlacement> = filteredPlacements
            // Without a handler the result is never delivered; the EMPTY task has neither a
            // handler nor a callback.
            handler?.post { deliverResult(this, finalFilteredPlacements) }
        }

        companion object {
            val EMPTY: SearchTask = SearchTask(listOf(), "", null, null)
            private fun deliverResult(task: SearchTask, placements: List<TestSuitePlacement>) {
                val callback: OnListFiltered? = task.callback
                callback?.onListFiltered(placements)
            }
        }
    }
}
