package talrinex

import androidx.appcompat.app.AppCompatActivity
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.app.bean.other.ItemInfo
import com.ixtefen.app.bean.other.StatusMessage
import com.ixtefen.app.model.ContentRepository
import com.ixtefen.app.ui.activity.OrderActivity
import com.ixtefen.data.bean.net.ItemGroup
import com.ixtefen.data.bean.net.OrderGroup
import com.ixtefen.data.bean.net.StatsEntry
import com.ixtefen.data.bean.net.StatsSummary
import app.dialog.BottomListDialog
import tccon.PlainListener
import tccon.ServerApi

/**
 * The withdraw screen's logic: loads the page (balance card and payout channels with their amount
 * tiles) for the chosen country, keeps the tile the user picked and opens the order screen for it.
 */
class WithdrawPresenter {

    interface WithdrawView {
        fun showFailMsg(msg: String)
        fun showLoading()
        fun closeLoading()
        fun onWithdrawBtnChange(enable: Boolean)
        fun updateCardData(response: StatsSummary)
        fun onDataLoad(success: Boolean, data: MutableList<ItemGroup>)
        fun onCountryDataReload(item: OrderGroup.GroupItem)
    }

    /** The withdraw page of a country. */
    class WithdrawPageApi(@JvmField val country: String) : ServerApi()

    private var activity: AppCompatActivity? = null
    private var view: WithdrawView? = null
    private var summary: StatsSummary? = null
    private var account: StatusMessage? = null
    private var countryCode: String = ""

    fun attach(activity: AppCompatActivity, view: WithdrawView) {
        this.activity = activity
        this.view = view
    }

    /** Loads the page; a held page is only shown again unless [force]. */
    fun loadData(force: Boolean) {
        val owner = activity ?: return
        val held = summary
        if (!force && held != null) {
            view?.updateCardData(held)
            return
        }
        view?.showLoading()
        WithdrawPageApi(ContentRepository.countryCode).send(owner, object : PlainListener<ApiResult<StatsSummary>?>(success = { result ->
            view?.closeLoading()
            val page = result?.getData(StatsSummary::class.java)
            if (page == null) {
                view?.onDataLoad(false, ArrayList())
            } else {
                summary = page
                view?.updateCardData(page)
                view?.onDataLoad(true, page.entries.map { group(it) }.toMutableList())
            }
        }, failure = {
            view?.closeLoading()
            view?.onDataLoad(false, ArrayList())
        }) {})
    }

    /** The country list; a newly picked country reloads the page. */
    fun showPicker() {
        val host = activity ?: return
        BottomListDialog(host) { value, _ ->
            ContentRepository.countryCode = value
            ContentRepository.configVersion = value
            UserManager.getUser()?.items?.firstOrNull { it.code.equals(value, ignoreCase = true) }
                ?.let { view?.onCountryDataReload(it) }
            account = null
            updateWithdrawButton()
            loadData(true)
        }.show()
    }

    /** A tab of the page: a payout channel and its amount tiles, each tile knowing its channel (hint). */
    private fun group(entry: StatsEntry) = ItemGroup().apply {
        title = entry.name
        iconUrl = entry.label
        items = entry.items.map { StatusMessage(entry.name, it, false) }.toMutableList()
    }

    /** The payout channel whose tab is shown. */
    fun setCountryCode(code: String) {
        countryCode = code
    }

    fun setAccount(item: StatusMessage?) {
        account = item
    }

    fun updateWithdrawButton() {
        view?.onWithdrawBtnChange(account?.let { usable(it) } == true)
    }

    /**
     * A picked tile can be ordered when it can be picked (as its own click checks: the grid marks it
     * enabled only after handing it here); one with a typed amount only while that amount is in range.
     */
    private fun usable(tile: StatusMessage) = (tile.status.index != -1 && tile.status.level > 0 || tile.status.level == -2) &&
            (!tile.isActive || tile.status.amountValid)

    /** The withdraw button: with a usable tile picked, [open] the order screen for it; else say why not. */
    fun refreshAccount(open: Boolean) {
        val host = activity ?: return
        val picked = account
        if (picked == null || !usable(picked)) {
            view?.showFailMsg("")
            return
        }
        if (!open) return
        OrderActivity.start(host, picked.status, null, ItemInfo.create(picked.hint.ifEmpty { countryCode }),
            !picked.isMarked(), object : OrderActivity.ResultCallback {
                override fun onConfirm() {}
                override fun onCancel() {}
                override fun onDismiss() {
                    loadData(true)
                }
            })
    }
}
