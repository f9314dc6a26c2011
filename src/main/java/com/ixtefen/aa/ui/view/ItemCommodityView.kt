/*
 * Builds one withdrawal option row from a StatusMessage and shows exactly one of four layouts: a
 * typed custom amount, a fixed amount, a split description, or a normal amount. The choice is made
 * once in init; setCheck then shows the check mark and enables or greys out controls. Selection
 * and amount changes go to the host through block: 0 when the row is picked, 1 after submitPrice
 * has checked a typed amount. Typed amounts are stored in ContentRepository.prices under a key
 * made from status index and title, so a rebuilt row gets back its last value.
 */
package com.ixtefen.aa.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.ixtefen.aa.R
import com.ixtefen.app.bean.other.StatusMessage
import com.ixtefen.app.model.ContentRepository
import com.ixtefen.app.outside.AppEnvironment
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.aa.ui.fragment.WithdrawFragment
import com.ixtefen.app.utils.CacheImageUtils
import com.ixtefen.app.utils.DateUtils
import com.ixtefen.app.utils.TaskScheduler

import viewbinding.ItemCommodityViewBinding

import com.elrovik.animalcrushmatch.StringDecryptor

import melvovel.ErrorIgnoreA
import melvovel.StringResources
import melvovel.showKeyboard

@SuppressLint("MissingInflatedId", "ResourceType")
internal class ItemCommodityView(mContext: Context, commodity: StatusMessage, builder: WithdrawFragment.MaskConfig, block : (StatusMessage, Int) -> Unit) : LinearLayout(mContext) {
    var mContext = mContext
    val theCommodity = commodity
    var builder = builder
    var block = block
    private var rootView: View
    private var binding: ItemCommodityViewBinding

    init {
        // With attachToRoot set to true, inflate returns this view itself, so the binding looks up
        // the child views inside this LinearLayout.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_view, this, true)
        binding = ItemCommodityViewBinding.bind(rootView)
        binding.let { binding ->
            setOnClickListener {
                // && binds tighter than ||, so level == -2 alone makes the row selectable even
                // when index is -1. The same test appears in the focus listener and in setCheck,
                // so change all three together. The !enabled check means tapping a row that is
                // already selected does nothing.
                if ((theCommodity.status.index != -1 && theCommodity.status.level > 0 || theCommodity.status.level == -2) && !theCommodity.enabled) {
                    setDone(false)
                    this.block(theCommodity, 0)
                }
            }
            // A row created already enabled reports itself to the host right away, before any
            // layout is set up.
            if (theCommodity.enabled) {
                block(theCommodity, 0)
            }
            binding.amountInput.let {
                if (theCommodity.isActive()) {
                    it.isEnabled = true
                    it.requestFocus()
                    it.showKeyboard()
                }
            }
            // date is the prefix put in front of every formatted amount below. It is the server
            // time unless status.unit is non-empty, in which case unit replaces it.
            var date = DateUtils.getServerTime()
            if (!theCommodity.status.unit.equals("")) {
                date = theCommodity.status.unit
            }
            // The branches are tested in order (isActive, containsZero, isFilled, then the rest),
            // so an item that passes more than one test gets the first matching layout.
            if (theCommodity.isActive()) {
                binding.fixedAmountLayout.setVisibility(GONE)
                CacheImageUtils.limitDecimalInput(binding.amountInput)
                binding.normalAmountLayout.setVisibility(GONE)
                binding.customAmountLayout.setVisibility(VISIBLE)
                binding.filledLayout.setVisibility(GONE)
                binding.currencySymbol.setText(OfferWallManager.getCurrentOfferType())
                SdkCore.getInstance().getListener().onEvent("${theCommodity.hint}${StringDecryptor.decrypt("","")}", null)
                if (theCommodity.status.level > 0 || theCommodity.status.level == -2) {
                    binding.amountInput.isEnabled = true
                    // The cache key is the index followed by the title with no separator; for
                    // example, index 3 and title "A" give the key "3A".
                    var saveAmount = ContentRepository.prices["" + theCommodity.status.index + theCommodity.status.title]
                    if (saveAmount != null) {
                        // submitPrice stores 0.0 for input it cannot parse, so such an entry
                        // leaves the field empty and the hint visible.
                        if (saveAmount != 0.0) {
                            binding.amountInput.setText(OfferWallManager.formatAmount(saveAmount, false))
                            binding.amountInput.setSelection(binding.amountInput.getText().length)
                            binding.amountHint.setVisibility(GONE)
                        }
                    }
                    // Gaining focus on a selectable row selects it through block(…, 0) and moves
                    // the cursor to the end. Losing focus on a selected row commits the typed
                    // value through submitPrice.
                    binding.amountInput.setOnFocusChangeListener { view, b ->
                        if (b) {
                            if ((theCommodity.status.index != -1 && theCommodity.status.level > 0 || theCommodity.status.level == -2)) {
                                this.block(theCommodity, 0)
                                binding.amountInput.setSelection(binding.amountInput.getText().length)
                                binding.amountInput.isFocusable = true
                                binding.amountInput.isFocusableInTouchMode = true
                            }
                        } else {
                            if (theCommodity.enabled) {
                                submitPrice()
                            }
                        }
                    }
                    // Each keystroke calls setDone(false). The hint shows only while the field is
                    // empty.
                    binding.amountInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                            setDone(false)
                        }

                        override fun afterTextChanged(p0: Editable?) {
                            if (p0.toString().length > 0) {
                                binding.amountHint.setVisibility(GONE)
                            } else {
                                binding.amountHint.setVisibility(VISIBLE)
                            }
                        }
                    })
                } else {
                    // An active row that fails the selectable test still shows the input layout,
                    // but the field cannot be edited.
                    binding.amountInput.isEnabled = false
                }
                binding.customLimitText.setLimitData()
            } else if (theCommodity.containsZero()) {
                binding.fixedAmountLayout.setVisibility(VISIBLE)
                binding.normalAmountLayout.setVisibility(GONE)
                binding.customAmountLayout.setVisibility(GONE)
                binding.filledLayout.setVisibility(GONE)
                // The amount text is the date prefix followed by totalPrice formatted by
                // OfferWallManager.
                binding.fixedAmountText.text = "${date}${OfferWallManager.formatAmount(theCommodity.status.totalPrice, false)}"
                if (theCommodity.isMarked()) {
                    binding.fixedOriginalPrice.setVisibility(VISIBLE)
                    // The original-price line uses discountedPrice and is shown only for marked
                    // items. INVISIBLE keeps its space so the row height stays the same.
                    binding.fixedOriginalPrice.text = "${StringResources.getDecryptedString(context, R.string.original_price_label)}${StringDecryptor.decrypt("","")}${date}${OfferWallManager.formatAmount(theCommodity.status.discountedPrice, false)}"
                } else {
                    binding.fixedOriginalPrice.setVisibility(INVISIBLE)
                }
                // Points are shown only when the builder's defaultMask is false.
                if (!builder.defaultMask){
                    binding.fixedPointsText.text = "${OfferWallManager.formatAmount(theCommodity.status.points.toDouble(), false)} ${StringResources.getDecryptedString(context, R.string.points_unit)}"
                    binding.fixedPointsText.setVisibility(VISIBLE)
                } else {
                    binding.fixedPointsText.setVisibility(INVISIBLE)
                }
            } else if (theCommodity.isFilled()) {
                binding.customAmountLayout.setVisibility(GONE)
                binding.fixedAmountLayout.setVisibility(GONE)
                binding.normalAmountLayout.setVisibility(GONE)
                binding.filledLayout.setVisibility(VISIBLE)
                val text = theCommodity.status.getDescription()
                // The trimmed description is split on a separator. Two parts give a title and an
                // amount; three parts give a title, a subtitle and an amount, with spaces removed
                // from the subtitle and amount. Any other part count falls back to the full
                // description, the status name and the date-prefixed totalPrice.
                val newTexts = text.trim().toString().split(StringDecryptor.decrypt("",""))
                when (newTexts.size) {
                    2 -> {
                        binding.descriptionTitle.text = newTexts[0]
                        binding.descriptionAmount.text = newTexts[1].replace(" ","")
                    }
                    3 -> {
                        binding.descriptionTitle.text = newTexts[0]
                        binding.descriptionSubtitle.text = newTexts[1].replace(" ","")
                        binding.descriptionAmount.text = newTexts[2].replace(" ","")
                    }
                    else -> {
                        binding.descriptionTitle.text = theCommodity.status.getDescription()
                        binding.descriptionSubtitle.text = theCommodity.status.name
                        binding.descriptionAmount.text = "${date}${OfferWallManager.formatAmount(theCommodity.status.totalPrice, false)}"
                    }
                }
            } else {
                binding.customAmountLayout.setVisibility(GONE)
                binding.fixedAmountLayout.setVisibility(GONE)
                binding.filledLayout.setVisibility(GONE)
                binding.normalAmountLayout.setVisibility(VISIBLE)
                binding.normalAmountText.text = "${date}${OfferWallManager.formatAmount(theCommodity.status.totalPrice, false)}"
                if (theCommodity.isMarked()) {
                    binding.normalOriginalPrice.setVisibility(VISIBLE)
                    binding.normalOriginalPrice.text = "${StringResources.getDecryptedString(context, R.string.original_price_label)}${StringDecryptor.decrypt("","")}${date}${OfferWallManager.formatAmount(theCommodity.status.discountedPrice, false)}"
                } else {
                    binding.normalOriginalPrice.setVisibility(INVISIBLE)
                }
                if (!builder.defaultMask){
                    binding.normalPointsText.text = "${OfferWallManager.formatAmount(theCommodity.status.points.toDouble(), false)} ${StringResources.getDecryptedString(context, R.string.points_unit)}"
                    binding.fixedPointsText.setVisibility(VISIBLE)
                } else {
                    binding.fixedPointsText.setVisibility(INVISIBLE)
                }
                binding.normalLimitText.setLimitData()
            }
            // setCheck runs last so its enabling and grey colouring override what the branches
            // above set.
            setCheck(theCommodity.enabled)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun TextView.setLimitData() {
        if (theCommodity.status.selectedIds.isNotEmpty() && theCommodity.status.selectedIds.size < 7) {
            this.text = String.format(StringResources.getDecryptedString(this@ItemCommodityView.context, R.string.limit_day_format), getStatusText(theCommodity.status.selectedIds[0]))
        } else if (theCommodity.describe(this@ItemCommodityView.context) != null && theCommodity.status.count != -2) {
            this.text = String.format(theCommodity.describe(this@ItemCommodityView.context), theCommodity.status.level, theCommodity.status.count)
        }
    }

    /**
     * Maps 1 to 7 to the weekday strings. Any other value, such as 0 or 8, falls back to the
     * weekday_1 string.
     */
    fun getStatusText(status : Int) : String {
        return when (status) {
            1 -> StringResources.getDecryptedString(context, R.string.weekday_1)
            2 -> StringResources.getDecryptedString(context, R.string.weekday_2)
            3 -> StringResources.getDecryptedString(context, R.string.weekday_3)
            4 -> StringResources.getDecryptedString(context, R.string.weekday_4)
            5 -> StringResources.getDecryptedString(context, R.string.weekday_5)
            6 -> StringResources.getDecryptedString(context, R.string.weekday_6)
            7 -> StringResources.getDecryptedString(context, R.string.weekday_7)
            else -> StringResources.getDecryptedString(context, R.string.weekday_1)
        }
    }

    /**
     * Disables the amount field and schedules a task through TaskScheduler that enables it again
     * after 100 ms. setCheck(false) calls this for active rows.
     */
    fun lockInputBriefly() {
        binding.amountInput.run {
            isEnabled = false
            // Re-enable the input after a short delay
            val task = TaskScheduler.Task2(this, ErrorIgnoreA) { text, _ ->
                text.isEnabled = true
            }
            TaskScheduler.postDelayed2(100L, task)
        }
    }

    fun submitPrice() {
        // The input text goes through one string replacement and is then parsed. Empty or
        // non-numeric text gives null.
        val value : Double? = binding.amountInput.text.toString().replace(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("","")).toDoubleOrNull()
        if (value != null) {
            // The value is cached before it is checked, so an out-of-range amount is also restored
            // the next time the row is built.
            ContentRepository.prices.put("" + theCommodity.status.index + theCommodity.status.title, value)
            // The checks run in order: the global AppEnvironment.ratio cap, then the maximum
            // (quantity / 100.0), then the minimum (flag / 100.0). quantity and flag hold
            // hundredths, so quantity 5000 means a maximum of 50.0 and flag 100 means a minimum of
            // 1.0. Only the first failing check shows its toast.
            if (value > AppEnvironment.ratio) {
                theCommodity.status.amountValid = false
                Toast.makeText(context, StringResources.getDecryptedString(context, R.string.amount_over_limit), Toast.LENGTH_SHORT).show()
            } else if (value > theCommodity.status.quantity / 100.0) {
                theCommodity.status.amountValid = false
                SdkCore.getInstance().getListener().onEvent("${theCommodity.hint}${StringDecryptor.decrypt("","")}", null)
                Toast.makeText(context, "${StringResources.getDecryptedString(context, R.string.max_amount_prefix)} ${OfferWallManager.getCurrentOfferType()}${theCommodity.status.quantity / 100.0}", Toast.LENGTH_SHORT).show()
            } else if (value < theCommodity.status.flag / 100.0) {
                SdkCore.getInstance().getListener().onEvent("${theCommodity.hint}${StringDecryptor.decrypt("","")}", null)
                theCommodity.status.amountValid = false
                Toast.makeText(context, "${StringResources.getDecryptedString(context, R.string.min_amount_prefix)} ${OfferWallManager.getCurrentOfferType()}${theCommodity.status.flag / 100.0}", Toast.LENGTH_SHORT).show()
            } else {
                // Only a value within range updates points, stored in hundredths; for example,
                // 12.5 becomes Math.round(1250.0), which is 1250.
                theCommodity.status.points = Math.round(value * 100).toInt()
                theCommodity.status.amountValid = true
            }
        } else {
            // Unparseable input is cached as 0.0, which init treats as "nothing to restore".
            ContentRepository.prices.put("" + theCommodity.status.index + theCommodity.status.title, 0.0)
            theCommodity.status.amountValid = false
        }
        // The host is notified with 1 whether or not the amount passed, so it must read
        // amountValid to tell the two apart.
        block(theCommodity, 1)
    }

    /**
     * Leaves the field enabled but unfocusable. The focus listener makes it focusable again only
     * when focus comes back, and setCheck(true) restores only isFocusable.
     */
    fun disableInput() {
        binding.amountInput.setFocusable(false)
        binding.amountInput.setFocusableInTouchMode(false)
    }

    fun setCheck(boolean: Boolean) {
        // A row with index -1 hides the whole check area and returns before any enabling or
        // colouring, even though level -2 still makes it selectable in the click and focus
        // listeners.
        if (theCommodity.status.index == -1) {
            binding.checkLayout.setVisibility(INVISIBLE)
            return
        } else {
            binding.checkLayout.setVisibility(VISIBLE)
        }
        // index is already known not to be -1 here, so this test comes down to level > 0 or level
        // == -2.
        if ((theCommodity.status.index != -1 && theCommodity.status.level > 0 || theCommodity.status.level == -2)) {
            if (boolean) {
                // Selecting an active row enables and focuses the field and opens the keyboard.
                // Deselecting it briefly locks the field and hides the check mark.
                if (theCommodity.isActive()) {
                    binding.amountInput.run {
                        isEnabled = true
                        isFocusable = true
                        this.requestFocus()
                        showKeyboard()
                    }
                }
                binding.checkMark.setVisibility(VISIBLE)
            } else {
                if (theCommodity.isActive()) {
                    lockInputBriefly()
                }
                binding.checkMark.setVisibility(INVISIBLE)
            }
        } else {
            // A non-selectable row is shown greyed out. Active rows grey the currency symbol and
            // underline and disable the field; other rows grey the normal-layout texts. Nothing in
            // this class sets these colours back.
            if (theCommodity.isActive()) {
                SdkCore.getInstance().getListener().onEvent("${theCommodity.hint}${StringDecryptor.decrypt("","")}", null)
                binding.amountInput.setEnabled(false)
                binding.currencySymbol.setTextColor(getContext().getResources().getColor(R.color.disabled_text))
                binding.inputUnderline.setBackgroundColor(getContext().getResources().getColor(R.color.disabled_text))
            } else {
                binding.normalAmountText.setTextColor(getContext().getResources().getColor(R.color.disabled_text))
                binding.normalOriginalPrice.setTextColor(getContext().getResources().getColor(R.color.disabled_text))
                binding.normalPointsText.setTextColor(getContext().getResources().getColor(R.color.disabled_text))
                binding.normalLimitText.setTextColor(getContext().getResources().getColor(R.color.disabled_text))
            }
        }
    }

    fun setDone(boolean: Boolean) {
    }
}
