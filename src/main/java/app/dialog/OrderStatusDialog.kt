/*
 * Shows an order's status message in a dialog. The cases are checked in a fixed order and the
 * first match wins: status values first, then a type and reason pair. Afterwards, the description
 * text is shown only when the config value for the current source is non-empty, and type 5 orders
 * get a relabelled title and tag. Taps on the avatar image go to onConfirmClicked; taps on the
 * description go to onCancelClicked, which alone notifies the caller's OnCancelListener.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import galmenex.BaseDialog
import com.elrovik.animalcrushmatch.StringDecryptor
import com.ixtefen.aa.R
import com.ixtefen.app.bean.other.Order
import com.ixtefen.app.model.ConfigHolder
import com.ixtefen.app.outside.OfferWallManager
import nnot.FrameTextListBinding
import melvovel.StringResources
import java.util.Locale

class OrderStatusDialog(
    context: Context,
    private val order: Order,
    val listener: OnCancelListener
) : BaseDialog(context, R.style.AppDialog) {

    lateinit var binding: FrameTextListBinding

    override fun getLayout(inflater: LayoutInflater): View {
        binding = FrameTextListBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        // A stray tap outside the dialog does not cancel it.
        setCanceledOnTouchOutside(false)

        // 根据订单状态显示不同内容
        when {
            order.status == StringDecryptor.decrypt("", "") -> {
                binding.detailLayout.visibility = View.VISIBLE
                binding.statusText.text = StringResources.getResourceString(context, R.string.status_processing)
                binding.statusText.visibility = View.VISIBLE

            }

            order.status == StringDecryptor.decrypt("", "") -> {
                binding.detailLayout.visibility = View.VISIBLE
                binding.statusText.text = StringResources.getResourceString(context, R.string.status_failed)
                binding.statusText.visibility = View.VISIBLE
            }

            // Two status values share the cancelled message. Here the subtitle also appears when
            // the lowercased state matches a further value.
            order.status == StringDecryptor.decrypt("", "") ||
                    order.status == StringDecryptor.decrypt("", "") -> {
                binding.detailLayout.visibility = View.VISIBLE
                binding.statusText.text = StringResources.getResourceString(context, R.string.status_cancelled)
                binding.statusText.visibility = View.VISIBLE

                if (order.state.lowercase(Locale.getDefault()) == StringDecryptor.decrypt("", "")) {
                    binding.subtitleText.visibility = View.VISIBLE
                }
            }

            // Reached only when no status case matched. A type 1 order whose status matched an
            // earlier case keeps that status message instead of the refund one.
            order.type == 1 && order.reason == StringDecryptor.decrypt("", "") -> {
                binding.detailLayout.visibility = View.VISIBLE
                binding.statusText.text = StringResources.getResourceString(context, R.string.status_refund)
                binding.statusText.visibility = View.VISIBLE

                binding.tagText.text = StringResources.getResourceString(context, R.string.action_refund)
            }

            else -> {
                binding.statusText.visibility = View.GONE
            }
        }

        // 按来源读取配置中的 token，非空时才显示
        val token = when {
            OfferWallManager.isSourceA() -> ConfigHolder.getInstance().getConfig().title
            OfferWallManager.isSourceC() -> ConfigHolder.getInstance().getConfig().subtitle
            else -> ""
        }
        if (token.isNullOrEmpty()) {
            binding.descriptionText.visibility = View.GONE
        } else {
            binding.descriptionText.visibility = View.VISIBLE
        }
        // The tag is made visible in every case, even when the else branch hid the status text.
        binding.tagText.visibility = View.VISIBLE
        // This runs after the when, so it is the last write to the tag text. The refund branch
        // needs type 1, so the two never both set it.
        if (order.type == 5) {
            binding.titleText.text = StringResources.getResourceString(context, R.string.title_reason)
            binding.tagText.visibility = View.VISIBLE
            binding.tagText.text = StringResources.getResourceString(context, R.string.action_cancel)
        }

        // set listeners
        binding.avatarImage.setOnClickListener { onConfirmClicked() }
        binding.descriptionText.setOnClickListener { onCancelClicked() }
    }

    override fun initData() {}

    private fun onConfirmClicked() {
        hideProgress()
    }

    private fun onCancelClicked() {
        listener.onCancel()
        hideProgress()
    }

    interface OnCancelListener {
        fun onCancel()
    }
}
