package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.ixtefen.aa.R

/** Asks the user to confirm before the order goes on; [onConfirm] runs on yes, no just closes. */
class ConfirmDialog(context: Context, private val onConfirm: () -> Unit) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_confirm)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
        findViewById<View>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }
}
