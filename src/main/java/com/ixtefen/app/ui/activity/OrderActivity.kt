/*
 * Runs a single order-submission screen. It reads the order, discount and item from its launching
 * intent, loads a list into the edit view, and enables the submit button only while that view
 * reports a valid state. Submitting goes through the SDK callback to checkStatus, then an optional
 * confirm dialog, then a rate check and an optional toggle dialog, and then saveOrderAndPay and
 * pay. pay either submits at once or first runs a WeChat login, whose broadcast result is verified
 * through observeWithKey and checkLogin. The submitting flag blocks a second pay, and the
 * companion's resultCallback carries confirm, cancel and dismiss outcomes back to whoever called
 * start.
 */
package com.ixtefen.app.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import evbevia.WeChatApi
import com.elrovik.animalcrushmatch.StringDecryptor
import com.blankj.utilcode.util.StringUtils
import com.ixtefen.aa.R
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.data.bean.net.Discount
import com.ixtefen.data.bean.net.PriceInfo
import com.ixtefen.data.bean.net.ProductOrder
import com.ixtefen.data.bean.net.RateStats
import com.ixtefen.data.bean.net.TrackingRecord
import com.ixtefen.app.bean.other.History
import com.ixtefen.app.bean.other.ItemInfo
import com.ixtefen.app.bean.other.Order
import com.ixtefen.app.bean.other.Snippet
import com.ixtefen.app.listener.CallListener
import com.ixtefen.app.model.ConfigHolder
import com.ixtefen.app.model.ContentRepository
import com.ixtefen.app.model.OrderManager
import com.ixtefen.app.net.exception.ResultException
import com.ixtefen.app.outside.AppEnvironment
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.outside.OutsideBridge
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.app.outside.listener.ResultCallback as OutsideCallback
import com.ixtefen.aa.ui.view.DialogLoading.DialogLoadingHolder
import com.ixtefen.aa.ui.view.DialogLoading.LoadingConfig
import com.ixtefen.aa.ui.view.immer.ImmersionBar
import com.ixtefen.app.utils.CacheImageUtils
import com.ixtefen.app.utils.DateUtils
import databinding.ActivityOrderBinding
import dialog.ConfirmDialog
import app.dialog.OrderDetailDialog
import app.dialog.ToggleMessageDialog
import galmenex.JsonBeanParser
import logging.Logger
import tccon.NetworkApi
import org.json.JSONObject
import talrinex.ConfigCache
import talrinex.ListRepository
import melvovel.MmkvStore
import melvovel.StringResources
import java.util.Locale

/**
 * One instance handles one order. It must be launched through start, because initViews
 * dereferences the order and item extras with !!.
 */
class OrderActivity : AppCompatActivity() {
    /**
     * onDismiss fires when a submit result is shown. onCancel fires when submitting fails.
     * onConfirm fires when the user declines the toggle dialog and the limit is below the
     * discounted price.
     */
    interface ResultCallback {
        fun onConfirm()
        fun onCancel()
        fun onDismiss()
    }

    companion object Companion {
        /**
         * Held in the companion, so it is shared by all instances. Each call to start overwrites
         * it, which means the most recent caller receives the outcomes.
         */
        var resultCallback: ResultCallback? = null
        /**
         * Packs four extras into the intent. The callback cannot travel in the intent, so it is
         * kept in the companion instead.
         */
        fun start(context: Context, order: ProductOrder, discount: Discount?, item: ItemInfo, hideExtra: Boolean, callback: ResultCallback) {
            val intent = Intent(context, OrderActivity::class.java)
            intent.putExtra(StringDecryptor.decrypt("", ""), order)
            intent.putExtra(StringDecryptor.decrypt("", ""), discount)
            intent.putExtra(StringDecryptor.decrypt("", ""), item)
            intent.putExtra(StringDecryptor.decrypt("", ""), hideExtra)
            context.startActivity(intent)
            // Assigning the callback after startActivity still works, because startActivity only
            // schedules the launch and onCreate runs later on the main thread.
            resultCallback = callback
        }
    }

    /**
     * Set by pay and checked at its start to block re-entry. It is cleared when submitOrder
     * completes, whether it succeeds or fails, and on the login failure branches.
     */
    var submitting = false

    var order: ProductOrder? = null
    var item: ItemInfo? = null
    var discount: Discount? = null
    /**
     * Defaults to true, matching the default passed to getBooleanExtra, so a launch without this
     * extra hides the extra price row.
     */
    private var hideExtra = true
    lateinit var binding: ActivityOrderBinding

    /**
     * Created on first use and then reused, so repeated login attempts do not register a second
     * receiver.
     */
    private var receiver: OrderReceiver? = null

    /**
     * Registers at most once. On API 33 and later it passes RECEIVER_NOT_EXPORTED so other apps
     * cannot deliver to it; older versions use the two-argument call.
     */
    private fun registerOrderReceiver() {
        if (receiver == null) {
            val filter = IntentFilter()
            filter.addAction(StringDecryptor.decrypt("", ""))
            receiver = OrderReceiver()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
        }
    }

    /**
     * Receives the login result broadcast. A non-empty key continues verification through
     * observeWithKey. A missing or empty key ends the attempt by clearing submitting and the
     * loading dialog, so the user can tap submit again.
     */
    private inner class OrderReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.log(StringDecryptor.decrypt("", "") + intent.action)
            if (intent.action == StringDecryptor.decrypt("", "")) {
                val key = intent.getStringExtra(StringDecryptor.decrypt("", ""))
                if (!StringUtils.isEmpty(key)) {
                    observeWithKey(key!!)
                } else {
                    submitting = false
                    DialogLoadingHolder.dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Block screenshots until the SDK reports it is ready
        if (!SdkCore.getInstance().isReady) {
            // Added before super.onCreate and setContentView. Nothing in this class clears the
            // flag, so it stays on for the life of this window.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Sets light status bar text, pads the title bar for system windows, and reads the bar
        // color from a string resource.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .titleBar(R.id.title_bar)
            .statusBarColor(resources.getString(R.string.status_bar_color))
            .init()
        // Listeners are bound before initViews reads the extras. This is safe because no click can
        // arrive before onCreate returns.
        bindListeners()
        initViews()
        // Sends the SDK listener one event, with no payload, each time the screen is created.
        SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null)
    }

    private fun bindListeners() {
        // Fires an event, then hands control to the SDK callback. checkStatus runs only if that
        // callback invokes the lambda.
        binding.submitButton.setOnClickListener(View.OnClickListener {
            SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null)
            SdkCore.getInstance().callback.onItemChanged { fromAsk -> checkStatus(fromAsk) }
        })
        // Leaves the screen without calling any resultCallback method.
        binding.toolbar.backButton.setOnClickListener(View.OnClickListener { finish() })
    }

    /**
     * Shows a cancelable loading dialog and loads the list for the current item and order. An
     * empty result shows the empty view. Otherwise a mutable copy goes to the edit view, keyed by
     * the item's key.
     */
    private fun loadCoupons() {
        DialogLoadingHolder.show(this, LoadingConfig.Builder().setCancelable(true).build())
        ListRepository.load(item, order!!) { arrayList ->
            DialogLoadingHolder.dismiss()
            if (arrayList.isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE)
            } else {
                binding.emptyView.setVisibility(View.GONE)
                // The setup callback's boolean is the only thing that enables submit, and with it
                // the whole submit flow. true enables the button and false disables it, each with
                // its matching background.
                binding.editUserView.setup(this, arrayList.toMutableList(), false, item!!.key) { check ->
                    if (check) {
                        binding.submitButton.isEnabled = true
                        binding.submitButton.setBackgroundResource(R.drawable.bg_button_enabled)
                    } else {
                        binding.submitButton.isEnabled = false
                        binding.submitButton.setBackgroundResource(R.drawable.bg_button_disabled)
                    }
                }
            }
        }
    }

    private fun initViews() {
        // A missing extra casts to null rather than throwing. Later !! uses of order and item then
        // fail, so callers must supply both.
        order = intent.getSerializableExtra(StringDecryptor.decrypt("", "")) as ProductOrder?
        discount = intent.getSerializableExtra(StringDecryptor.decrypt("", "")) as Discount?
        item = intent.getSerializableExtra(StringDecryptor.decrypt("", "")) as ItemInfo?
        hideExtra = intent.getBooleanExtra(StringDecryptor.decrypt("", ""), true)

        // Runs only after the extras are read, because it passes item and order to the repository.
        loadCoupons()


        binding.reloadButton.setOnClickListener(View.OnClickListener { loadCoupons() })
        // Sends an event with a one-entry map when an SDK listener is set, then opens the web view
        // with two extras, one of them the matched id from ConfigHolder.
        binding.recordButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val params = HashMap<String, Any>()
                params[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
                if (SdkCore.getInstance().listener == null) {
                } else {
                    SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), params)
                }
                val intent = Intent(this@OrderActivity, WebViewActivity::class.java)
                intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                intent.putExtra(StringDecryptor.decrypt("", ""), ConfigHolder.getInstance().findMatchedId())
                startActivity(intent)
            }
        })


        // Mirrors the back button and arrow horizontally, using scaleX -1, when OfferWallManager
        // reports a Chinese locale.
        if (OfferWallManager.isChineseLocale()) {
            binding.toolbar.backButton.scaleX = -1f
            binding.arrowView.scaleX = -1f
        }
        // Status 1 shows the notice filled with the item key, uppercased in the default locale;
        // for example, key "abc" becomes "ABC". Any other status hides it.
        if (order!!.status == 1) {
            binding.noticeText.visibility = View.VISIBLE
            binding.noticeText.setText(String.format(StringResources.getDecryptedString(this, R.string.item_notice_format), item!!.key.uppercase(Locale.getDefault())))
        } else {
            binding.noticeText.visibility = View.GONE
        }
        if (item != null) {
            CacheImageUtils.loadImage(binding.itemIcon, item!!.key)
        }
        // Shown only when a discount exists and its type is non-zero. The text joins the label, a
        // separator, the current offer type and the formatted maxAmount.
        if (discount != null) {
            if (discount!!.type != 0) {
                binding.discountText.visibility = View.VISIBLE
                binding.discountText.text = StringResources.getDecryptedString(this, R.string.discount_label) + StringDecryptor.decrypt("", "") + OfferWallManager.getCurrentOfferType() + OfferWallManager.formatAmount(discount!!.maxAmount, false)
            }
        }
        // Unless the item key matches one value, ignoring case, the record row becomes INVISIBLE,
        // so it keeps its space, and its button becomes GONE.
        if (!item!!.key.equals(StringDecryptor.decrypt("", ""), ignoreCase = true)) {
            findViewById<View>(R.id.record_layout).visibility = View.INVISIBLE
            binding.recordButton.visibility = View.GONE
        }
        if (order != null) {
            // The unit label defaults to the current offer type. It is replaced by the order's
            // unitText whenever that is not the empty string.
            var local = OfferWallManager.getCurrentOfferType()
            if (order!!.unitText != "") {
                local = order!!.unitText
            }
            // When hideExtra is true the row is hidden. Otherwise the discounted price is shown
            // between a prefix and a suffix.
            if (hideExtra) {
                binding.extraLayout.visibility = View.GONE
            } else {
                binding.extraText.text = StringResources.getDecryptedString(this, R.string.extra_prefix) + " " + OfferWallManager.formatAmount(order!!.discountedPrice, false) + " " + StringResources.getDecryptedString(this, R.string.extra_suffix)
                binding.extraLayout.visibility = View.VISIBLE
            }
            // fixFlag 0 shows totalPrice. Any other value shows flag divided by 100.0; for
            // example, flag 1250 is formatted as 12.5.
            if (order!!.fixFlag == 0) {
                binding.priceText.text = local + " " + OfferWallManager.formatAmount(order!!.totalPrice, false)
            } else {
                binding.priceText.text = local + " " + OfferWallManager.formatAmount(order!!.flag / 100.0, false)
            }
        }
    }

    /**
     * Moves showOrderResult onto the main thread. runOnUiThread runs it immediately if the caller
     * is already there.
     */
    private fun onPriceLoaded(priceInfo: PriceInfo) {
        runOnUiThread(Runnable { showOrderResult(priceInfo) })
    }

    /**
     * Builds the detail model from the price response, with a fixed orderType of 999 and DETAIL
     * display. It then always opens OrderDetailActivity and finishes this screen.
     */
    private fun showOrderResult(priceInfo: PriceInfo) {
        // When a caller is waiting, it is told onDismiss and the content repository is refreshed
        // against the process lifecycle owner.
        if (resultCallback != null) {
            resultCallback!!.onDismiss()
            ContentRepository.refresh(ProcessLifecycleOwner.get(), true, null)
        }
        val model = Order()
        model.date = DateUtils.formatDate(StringDecryptor.decrypt("", ""), false)
        model.extraPrice = priceInfo.tax
        model.displayType = Order.DisplayType.DETAIL
        model.orderType = 999
        model.itemKey = item!!.key
        model.orderId = priceInfo.carrier

        model.type = priceInfo.status
        model.deadline = priceInfo.dueTime
        model.orderNumber = priceInfo.trackingNo
        model.basePrice = priceInfo.basePrice

        model.title = priceInfo.formattedLabel
        model.rebate = priceInfo.fee
        model.adjustedFee = priceInfo.adjustedFee
        model.rebateType = priceInfo.mode

        model.code = ContentRepository.getLabelByName(item!!.key)

        // An empty tracking number skips the dialog, the counter change and the dismissed-id
        // record, but still opens the detail screen.
        if (priceInfo.trackingNo != "") {
            val dialog: OrderDetailDialog = OrderDetailDialog(this, model)
            dialog.show()
            val attributes = HashMap<String, Any?>()
            attributes[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
            // Decrements the stored counter and never stores a negative value. A stored 3 becomes
            // 2, while a stored 0 becomes -1 and is clamped back to 0.
            var sum: Number = MmkvStore.getIntOrDefault(StringDecryptor.decrypt("", ""), 0)
            sum = sum.toInt() - 1
            if (sum.toInt() < 0) {
                sum = 0
            }
            MmkvStore.putValue(StringDecryptor.decrypt("", ""), sum)
            // Records the carrier as dismissed in OrderManager before the event is sent.
            OrderManager.addDismissedId(priceInfo.carrier)
            SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), attributes)
        }
        OrderDetailActivity.start(this, model)

        // Dismisses the loading dialog left open by pay, then finishes so back does not return to
        // this form.
        DialogLoadingHolder.dismiss()
        finish()
    }

    /**
     * The re-entry guard returns at once while a submission is running. Events fire for status 1
     * when ids contains 0, and for fixFlag 1 keyed by the description.
     */
    private fun pay() {
        if (submitting) {
            return
        }
        submitting = true
        if (order!!.status == 1) {
            if (order!!.ids.contains(0)) {
                SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), null)
            }
        }
        if (order!!.fixFlag == 1) {
            SdkCore.getInstance().listener.onEvent(order!!.description + StringDecryptor.decrypt("", ""), null)
        }
        DialogLoadingHolder.show(this, StringResources.getDecryptedString(this, R.string.submitting), LoadingConfig.Builder().setCancelable(true).build())
        // Status 8 requires a verified user. A verified user submits immediately. Otherwise WeChat
        // login starts, and the flow resumes in OrderReceiver.
        if (order!!.status == 8) {
            if (OfferWallManager.isUserVerified()) {
                submitOrder()
            } else {
                WeChatApi.register(this)
                // The receiver is registered before login starts, so the result broadcast cannot
                // arrive before anything is listening.
                registerOrderReceiver()
                // A false return means the login could not start, so the attempt is undone here
                // instead of waiting for a broadcast.
                if (!WeChatApi.login()) {
                    submitting = false
                    DialogLoadingHolder.dismiss()
                }
            }
        } else {
            submitOrder()
        }
    }

    /**
     * Observes the login key against the process lifecycle owner, not this activity. submitting is
     * cleared on any error.
     */
    private fun observeWithKey(key: String) {
        val owner = ProcessLifecycleOwner.get()
        OutsideBridge.observeByName(owner, key, object : OutsideCallback<String> {
            override fun onError(e: Exception) {
                submitting = false
                if (e is ResultException) {
                    val result = e.result
                    // Code 631 is not treated as a failure: like success, it goes on to
                    // checkLogin, which may still submit.
                    if (result.code == 631) {
                        checkLogin()
                    } else {
                        Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.login_failed), Toast.LENGTH_SHORT).show()
                        DialogLoadingHolder.dismiss()
                    }
                } else {
                    Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.login_failed), Toast.LENGTH_SHORT).show()
                    DialogLoadingHolder.dismiss()
                }
            }

            override fun onSuccess(data: String) {
                checkLogin()
            }
        })
    }

    /**
     * Success and error resolve the same way. After the config request finishes, the outcome
     * depends only on whether OfferWallManager reports the user as verified.
     */
    private fun checkLogin() {
        OutsideBridge.observeConfig(this, object : OutsideCallback<TrackingRecord> {
            override fun onError(e: Exception) {
                if (OfferWallManager.isUserVerified()) {
                    submitOrder()
                } else {
                    submitting = false
                    Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.request_failed), Toast.LENGTH_SHORT).show()
                    DialogLoadingHolder.dismiss()
                }
            }

            override fun onSuccess(trackingRecord: TrackingRecord) {
                if (OfferWallManager.isUserVerified()) {
                    submitOrder()
                } else {
                    submitting = false
                    Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.request_failed), Toast.LENGTH_SHORT).show()
                    DialogLoadingHolder.dismiss()
                }
            }
        })
    }

    private fun submitOrder() {
        // Parses a copy from the request JSON's text, so removing the key below changes only this
        // copy. info keeps the full text for the history entry.
        val infoJson = JSONObject(binding.editUserView.requestJson.toString())
        val info = infoJson.toString()
        infoJson.remove(StringDecryptor.decrypt("", ""))
        SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), null)
        // The request body omits the removed key.
        NetworkApi.requestByString(this, infoJson.toString(), object : CallListener<ApiResult<PriceInfo>> {
            override fun onSuccess(apiResult: ApiResult<PriceInfo>) {
                SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), null)
                submitting = false
                // Increments the same counter that showOrderResult decrements, clamping it first.
                // A stored -2 becomes 0 and then 1.
                var sum: Number = MmkvStore.getIntOrDefault(StringDecryptor.decrypt("", ""), 0)
                if (sum.toInt() < 0) {
                    sum = 0
                }
                sum = sum.toInt() + 1
                MmkvStore.putValue(StringDecryptor.decrypt("", ""), sum)
                // The result is shown before the history update, so a history failure cannot block
                // it.
                onPriceLoaded(apiResult.getData(PriceInfo::class.java))
                if (order!!.fixFlag == 1) {
                    SdkCore.getInstance().listener.onEvent(order!!.description + StringDecryptor.decrypt("", ""), null)
                }
                // Appends a snippet pairing the carrier with the full request text to the stored
                // History. Nothing is written when parsing yields null, and any exception here is
                // swallowed.
                try {
                    val history = MmkvStore.getString(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    val info2: History? = JsonBeanParser.fromJson(history, History::class.java)
                    if (info2 != null) {
                        val snippet = Snippet()
                        snippet.text = apiResult.getData(PriceInfo::class.java).carrier
                        snippet.title = info
                        info2.addEntry(snippet)
                        MmkvStore.putValue(StringDecryptor.decrypt("", ""), info2.toJson())
                    }
                } catch (ignored: Exception) {

                }
            }

            // Clears submitting first so the user can retry. The toast is posted to the main
            // thread.
            override fun onError(e: Exception) {
                submitting = false
                if (order!!.fixFlag == 1) {
                    SdkCore.getInstance().listener.onEvent(order!!.description + StringDecryptor.decrypt("", ""), null)
                }
                runOnUiThread(object : Runnable {
                    override fun run() {
                        if (e is ResultException) {
                            try {
                                val msg = e.result.message
                                // A ResultException whose message contains one marker text gets a
                                // long hint toast. Other messages, errors while reading the
                                // message, and other exception types get the short failure toast.
                                if (msg.contains(StringDecryptor.decrypt("", ""))) {
                                    Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.order_error_hint), Toast.LENGTH_LONG).show()
                                } else {
                                    Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.request_failed), Toast.LENGTH_SHORT).show()
                                }
                            } catch (e2: Exception) {
                                Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.request_failed), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.request_failed), Toast.LENGTH_SHORT).show()
                        }
                    }
                })
                // Called outside the posted Runnable; onOrderFailed posts its own dismiss.
                onOrderFailed(e.message)
            }
        })
    }

    /**
     * Adds the count and index fields to the edit view's request JSON, plus flag when fixFlag is 1
     * and title when it is non-empty. It then caches the text under the item key and calls pay.
     */
    private fun saveOrderAndPay() {
        val config = binding.editUserView.requestJson
        // update data before pay
        config.put(StringDecryptor.decrypt("", ""), item?.count)
        config.put(StringDecryptor.decrypt("", ""), order?.index)
        if (order!!.fixFlag == 1) {
            config.put(StringDecryptor.decrypt("", ""), order!!.flag)
        }
        if (!order!!.title.isNullOrEmpty()) {
            config.put(StringDecryptor.decrypt("", ""), order!!.title)
        }
        // store into cache
        val configJson = config.toString()
        ConfigCache.store(configJson, item!!.key)
        StringDecryptor.decrypt("", "")
        binding.editUserView.requestJson.toString()
        pay()
    }

    /**
     * Status 6 with a description that does not match one value, ignoring case, needs the user to
     * confirm first. Only the dialog's callback continues to checkPayment. Every other case goes
     * straight there.
     */
    private fun checkStatus(fromAsk: Boolean) {
        if (order!!.status == 6) {
            if (!order!!.description.equals(StringDecryptor.decrypt("", ""), ignoreCase = true)) {
                val dialog: ConfirmDialog = ConfirmDialog(this) {
                    checkPayment()
                }
                dialog.show()
                return
            }
        }
        checkPayment()
    }

    /**
     * Shows a loading dialog and requests rate stats for the order's index. Results are handled on
     * the main thread.
     */
    private fun checkPayment() {
        DialogLoadingHolder.show(this, StringResources.getDecryptedString(this, R.string.checking), LoadingConfig.Builder().setCancelable(true).build())
        SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), null)
        // check rate the first
        NetworkApi.requestWithIntParam(this, order!!.index, object : CallListener<ApiResult<RateStats>> {
            override fun onSuccess(apiResult: ApiResult<RateStats>) {
                val rate = apiResult.getData(RateStats::class.java)
                runOnUiThread(Runnable { showRate(rate) })
            }

            override fun onError(e: Exception) {
                runOnUiThread(Runnable { showFailure() })
            }

            private fun showRate(stats: RateStats) {
                DialogLoadingHolder.dismiss()
                // A positive rate notifies the SDK callback, when one is set, and asks the user
                // through the toggle dialog. A rate of zero or less fires an event and proceeds
                // straight to saveOrderAndPay.
                if (stats.rate > 0) {
                    if (SdkCore.getInstance().callback != null) {
                        SdkCore.getInstance().callback.onStatus(false, false)
                    }
                    SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), null)
                    val dialog: ToggleMessageDialog = ToggleMessageDialog(this@OrderActivity, stats, object : ToggleMessageDialog.ToggleListener {
                        override fun onResult(make: Boolean) {
                            runOnUiThread(Runnable { onToggle(make) })
                        }
                    })
                    dialog.show()
                    return
                }
                SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), null)
                saveOrderAndPay()
            }

            // Agreeing proceeds. Declining still proceeds when the limit covers the discounted
            // price; for example, a limit of 50 against 30 proceeds, while 20 against 30 finishes
            // the screen and reports onConfirm.
            private fun onToggle(make: Boolean) {
                if (make) {
                    saveOrderAndPay()
                } else {
                    val availableBalance = AppEnvironment.getLimit()
                    if (availableBalance >= order!!.discountedPrice) {
                        saveOrderAndPay()
                    } else {
                        finish()
                        if (resultCallback != null) {
                            resultCallback!!.onConfirm()
                        }
                    }
                }
            }

            // Shows the failure toast and clears the loading dialog. submitting is not touched,
            // because pay has not run yet on this path.
            private fun showFailure() {
                Toast.makeText(this@OrderActivity, StringResources.getDecryptedString(this@OrderActivity, R.string.request_failed), Toast.LENGTH_SHORT).show()
                DialogLoadingHolder.dismiss()
            }
        })
    }

    /**
     * Reports onCancel on the caller's thread, while the dialog dismissal is posted to the main
     * thread.
     */
    private fun onOrderFailed(reason: String?) {
        if (resultCallback != null) {
            resultCallback!!.onCancel()
        }
        runOnUiThread(Runnable { DialogLoadingHolder.dismiss() })
    }

}
