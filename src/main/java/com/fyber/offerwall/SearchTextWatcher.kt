/*
 * Delays placement searches while the user types. Each text change cancels the pending search task
 * on the searcher's background handler and posts a new one for the current text, which delivers
 * results to the callback through the main-thread handler.
 */
package com.fyber.offerwall

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SearchTextWatcher(
    private val editText: EditText,
    private val filteringExecutor: PlacementSearcher,
    callback: OnListFiltered
) : TextWatcher {
    private val callback: OnListFiltered = callback

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {

        val searchTerm = editText.text.toString()

        filteringExecutor.run {
            // Removing the earlier task means a quick burst of typing, such as "a", "ab", "abc",
            // runs only one search, for "abc", one second after the last keystroke.
            backgroundHandler.removeCallbacks(searchTask)
            searchTask = PlacementSearcher.SearchTask(placements, searchTerm, callback, mainThreadHandler)

            backgroundHandler.postDelayed(searchTask, 1000L)
        }
    }
}
