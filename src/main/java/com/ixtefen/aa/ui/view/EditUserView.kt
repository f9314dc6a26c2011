/*
 * Builds a vertical list of editable account rows for one channel and reports whether every
 * account is checked. setup stores the activity, the account list, the dialog flag, the channel
 * and the callback. Then, only if the activity is still alive, it reports false and adds one row
 * per account. Each row gets a check callback that writes its flag back into accountList and
 * recomputes the total, and baseCallback fires only when that total changes. Editing through
 * EditAccountDialog triggers rebuild, which regenerates the rows from the same list.
 */
package com.ixtefen.aa.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import dialog.EditAccountDialog
import com.ixtefen.data.bean.net.AccountBean
import com.elrovik.animalcrushmatch.StringDecryptor
import talrinex.ConfigCache
import org.json.JSONObject

class EditUserView(mContext: Context, attrs: AttributeSet?) :
    LinearLayout(mContext, attrs) {
    /**
     * This is the last total that was reported; notifyAllChecked compares against it so that
     * baseCallback fires only on a change.
     */
    private var allChecked: Boolean = false
    lateinit var channel: String
    lateinit var appCompatActivity: AppCompatActivity
    lateinit var accountList: MutableList<AccountBean>
    lateinit var baseCallback: (Boolean) -> Unit
    private var dialog = false
    /**
     * When true, an account whose id matches the decrypted value gets a bank-style row.
     */
    private var bankTh = false
    /**
     * The same JSONObject instance is handed to every row, including rows made by rebuild.
     */
    val requestJson: JSONObject = JSONObject()
    private val checkCallbacks = mutableListOf<(Boolean) -> Unit>()

    fun setup(
        context: AppCompatActivity,
        accountList: MutableList<AccountBean>,
        isDialog: Boolean,
        channel: String,
        otherCallback: (Boolean) -> Unit
    ) {
        this@EditUserView.dialog = isDialog
        this@EditUserView.appCompatActivity = context
        this@EditUserView.channel = channel
        this@EditUserView.accountList = accountList
        this@EditUserView.baseCallback = otherCallback
        // If the activity is not alive, the fields are still stored but no rows are built and
        // nothing is reported.
        if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            // The match ignores case, and this line only ever sets the flag to true.
            if (channel.equals(StringDecryptor.decrypt("", ""), true))
                bankTh = true
            // false is reported before any row exists, matching the reset of allChecked.
            baseCallback(false)
            allChecked = false
            addItemsForChannel(channel)
            orientation =
                VERTICAL
        }
    }

    private fun addItemsForChannel(channel: String) {
        // The loaded config is only tested for null; a non-null result allows the first row to
        // start expanded.
        val loadTO = ConfigCache.loadJson(channel)
        for (account in accountList) {
            // The index is looked up when the callback runs, so an account that is no longer in
            // the list is ignored.
            val checkCallback: (Boolean) -> Unit = { check ->
                val indexOf = accountList.indexOf(account)
                if (indexOf >= 0) {
                    accountList[indexOf].checked = check
                    notifyAllChecked()
                }
            }
            checkCallbacks.add(checkCallback)
            addAccountItem(
                account,
                checkCallback,
                loadTO != null && accountList.indexOf(account) == 0 && !dialog,
                channel
            )
        }
    }

    private fun addAccountItem(
        account: AccountBean,
        checkCallback: (Boolean) -> Unit,
        expand: Boolean,
        channel: String
    ) {
        // Both the case-insensitive id match and bankTh are needed for the bank row.
        if (account.id.equals(StringDecryptor.decrypt("", ""), true) && bankTh
        ) {
            val bankItem = ItemEditUserBankView(
                appCompatActivity,
                account,
                checkCallback,
                requestJson,
                channel,
                expand,
                dialog
            ) {
                // The dialog gets the same mutable list, and when it calls back, the rows are
                // rebuilt from that list.
                EditAccountDialog(appCompatActivity, accountList, this@EditUserView.channel) {
                    rebuild()
                }.show()
            }
            bankItem.layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            addView(bankItem)
        } else {
            val item = ItemEditUserView(
                appCompatActivity,
                account,
                checkCallback,
                requestJson,
                channel,
                expand,
                dialog
            ) {
                EditAccountDialog(appCompatActivity, accountList, this@EditUserView.channel) {
                    rebuild()
                }.show()
            }
            item.layoutParams =
                LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            addView(item)
        }
    }

    private fun rebuild() {
        // allChecked is not reset here, so baseCallback fires again only if a later check changes
        // the total.
        removeAllViews()
        addItemsForChannel(channel)
    }

    private fun notifyAllChecked() {
        // The check starts from true, so an empty list counts as all checked; flags [true, false]
        // give false.
        var all = true
        for (account in accountList) {
            if (!account.checked) all = false
        }
        if (all != this.allChecked) {
            this.allChecked = all
            this.baseCallback(all)
        }
    }

    /**
     * This affects only rows built afterward, for example by rebuild.
     */
    fun setBankTh(bankTh: Boolean) {
        this.bankTh = bankTh
    }

    fun setDialog(dialog: Boolean) {
        this.dialog = dialog
    }

}
