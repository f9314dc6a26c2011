/*
 * Shows one order's details in a dialog: getLayout inflates the binding, and initView fills it
 * from the order. The order number is laid out one of two ways, depending on whether the order has
 * a remark. The buttons copy the content text, report an event and then open a support web page
 * carrying the order id, or call hideProgress.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import galmenex.BaseDialog
import com.elrovik.animalcrushmatch.StringDecryptor
import com.bumptech.glide.Glide
import com.ixtefen.aa.R
import com.ixtefen.app.bean.other.Order
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.app.ui.activity.WebViewActivity
import com.ixtefen.app.utils.DateUtils
import databinding.OrderDetailBinding
import melvovel.StringResources
import tordatec.DeviceInfoUtils
import java.util.HashMap
import java.util.Locale

/**
 * 订单详情弹窗
 */
class OrderDetailDialog(
    context: Context,
    val order: Order
) : BaseDialog(context, R.style.AppDialog) {

    /**
     * Assigned in getLayout, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderDetailBinding

    override fun getLayout(inflater: LayoutInflater): View {
        binding = OrderDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        binding.closeButton.setOnClickListener { onCloseClicked() }
        // The state is lowercased before matching, so the single branch matches regardless of
        // case. Any other state leaves the icon as laid out, and the image load below runs either
        // way.
        when (order.state.lowercase()) {
            StringDecryptor.decrypt("", "") -> {
                binding.iconImage.visibility = View.INVISIBLE
            }
        }

        Glide.with(context).load(order.imageUrl)
            .placeholder(R.mipmap.placeholder)
            .error(R.mipmap.placeholder)
            .into(binding.iconImage)
        // Joins the server time and the amount formatted by OfferWallManager, with one space
        // between them.
        binding.infoText.text = DateUtils.getServerTime() + " " + OfferWallManager.formatAmount(order.amount, false)

        // With no remark, the order number goes into the content text. Otherwise the order number
        // moves into the now-visible title, the remark takes the content text, and the copy button
        // is shown.
        if (order.remark.isEmpty()) {
            binding.contentText.text =
                String.format(
                    Locale.getDefault(),
                    StringResources.getDecryptedString(context, R.string.order_number_format),
                    order.orderNumber
                )
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text =
                String.format(
                    Locale.getDefault(),
                    StringResources.getDecryptedString(context, R.string.order_number_format),
                    order.orderNumber
                )
            binding.contentText.text = order.remark
            binding.copyButton.visibility = View.VISIBLE
        }

        binding.supportButton.setOnClickListener { onSupportClicked() }
        binding.copyButton.setOnClickListener { onCopyClicked() }
    }

    override fun initData() {
    }

    /**
     * This copies whatever the content text holds, so after the remark branch it copies the
     * remark, not the order number.
     */
    private fun onCopyClicked() {
        DeviceInfoUtils.copyToClipboard(context, binding.contentText.text.toString())
    }

    private fun onSupportClicked() {
        // 上报点击事件
        val properties = HashMap<String, Any>()
        // The click is reported to the SDK listener before the web page is started.
        properties[StringDecryptor.decrypt("", "")] = StringDecryptor.decrypt("", "")
        SdkCore.getInstance().listener.onEvent(StringDecryptor.decrypt("", ""), properties)

        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "")
        )
        intent.putExtra(StringDecryptor.decrypt("", ""), order.orderId)
        context.startActivity(intent)
        hideProgress()
    }

    private fun onCloseClicked() {
        hideProgress()
    }
}
