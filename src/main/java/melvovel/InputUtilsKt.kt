/*
 * Extension helpers that show the soft keyboard on an EditText and cancel scheduled TaskScheduler
 * work by an integer key.
 */
package melvovel

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.ixtefen.app.utils.TaskScheduler
import com.elrovik.animalcrushmatch.StringDecryptor

fun EditText.showKeyboard() {
    (context.getSystemService(StringDecryptor.decrypt("", ""))
            as? InputMethodManager)
            ?.takeIf { it.isActive }
            ?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun Int.cancelPending() {
    TaskScheduler.apply {
        // The receiver Int is the key; each map is checked separately, and an absent key skips
        // both cancel and remove.
        pendingRunnables[this@cancelPending]?.let {
            cancelRunnable(it)
            pendingRunnables.remove(this@cancelPending)
        }
        pendingTasks[this@cancelPending]?.let {
            cancelTask(it)
            pendingTasks.remove(this@cancelPending)
        }
    }
}
