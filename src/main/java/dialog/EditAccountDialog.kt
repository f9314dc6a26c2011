package dialog

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import com.ixtefen.data.bean.net.AccountBean
import nnot.ScrollEditFormBinding
import talrinex.ConfigCache

/**
 * Edits the saved payee fields of a channel in a dialog. When it closes with every field valid,
 * the fields are saved for the channel and [onSaved] runs (the caller rebuilds its form from them).
 */
class EditAccountDialog(
    activity: AppCompatActivity,
    accountList: MutableList<AccountBean>,
    private val channel: String,
    private val onSaved: () -> Unit
) : AppCompatDialog(activity) {

    private val binding = ScrollEditFormBinding.inflate(LayoutInflater.from(activity))
    private var valid = false

    init {
        setContentView(binding.root)
        binding.editView.setup(activity, accountList, true, channel) { allValid -> valid = allValid }
        setOnDismissListener {
            if (valid) {
                ConfigCache.store(binding.editView.requestJson.toString(), channel)
                onSaved()
            }
        }
    }
}
