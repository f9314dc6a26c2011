/*
 * Renders one AccountBean entry as an editable row with a title, optional avatar, an input field,
 * an optional unit selector or options list, an optional web link and a tip or error line. The
 * init block picks the input behaviour from level, restores any saved value from ConfigCache for
 * the channel and the entry's id, and writes it into requestJson. Text edits, option picks and
 * selector picks then go through checkInput and validateInput into fillRequestJson. requestJson is
 * changed in place, so the caller always holds the current value under accountEditBean.id, and
 * formatResult tells the caller whether that value passes.
 */
package com.ixtefen.aa.ui.view

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import com.ixtefen.aa.R
import com.ixtefen.data.bean.net.AccountBean
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.ui.activity.WebViewActivity
import com.squareup.picasso.Picasso
import talrinex.ConfigCache
import databinding.ItemEditBinding
import com.elrovik.animalcrushmatch.StringDecryptor
import app.dialog.SearchListDialog
import optionpicker.OptionsDialogFragment
import sydavo.OptionItem
import org.json.JSONObject
import melvovel.StringResources
import java.util.regex.Pattern

class ItemEditUserView(
    val activity: AppCompatActivity,
    val accountEditBean: AccountBean,
    val formatResult: (Boolean) -> Unit,
    val requestJson: JSONObject,
    channel: String,
    isShowEdit: Boolean,

    isDialog: Boolean,
    val editDialogCallback: () -> Unit
) : ConstraintLayout(activity) {

    /**
     * Inflated with attachToRoot true as the first step of init, so every later reference to
     * binding sees the inflated children.
     */
    var binding: ItemEditBinding

    /**
     * Holds the item picked from the options dialog, or the one rebuilt from cache for level 2.
     * While options is non-empty and this is null, fillRequestJson writes nothing.
     */
    var option: AccountBean.Option? = null

    init {
        binding = ItemEditBinding.inflate(LayoutInflater.from(context), this, true)

        if (isShowEdit){
            binding.editButton.visibility = VISIBLE
            binding.editButton.setOnClickListener {
                editDialogCallback()
            }
        }

        binding.inputField.hint = StringResources.getResourceString(context, R.string.input_hint)
        // filter is a getter with no backing field, so reading it here works even though it is
        // declared below init.
        binding.inputField.filters = filter
        // Level 1 opens a numeric keyboard. Level 2 makes the field non-focusable, so it only
        // shows text set in code (from cache or a dialog), and mirrors the arrow for Chinese
        // locales through scaleX -1. Any other level uses plain text.
        if (accountEditBean.level == 1) {
            binding.inputField.inputType = InputType.TYPE_CLASS_NUMBER
        } else if (accountEditBean.level == 2) {
            binding.inputField.visibility = VISIBLE
            binding.arrow.visibility = VISIBLE
            binding.inputField.isFocusable = false
            binding.inputField.inputType = InputType.TYPE_CLASS_TEXT
            if (OfferWallManager.isChineseLocale()) {
                binding.arrow.scaleX = -1.0F
            }
        } else {
            binding.inputField.inputType = InputType.TYPE_CLASS_TEXT
        }
        if (!accountEditBean.avatar.isNullOrEmpty()) {
            Picasso.get()
                .load(accountEditBean.avatar)
                .placeholder(R.drawable.bg_edit_normal)
                .error(R.drawable.bg_edit_normal)
                .into(binding.imageView)
        }

        if (!accountEditBean.region.isNullOrEmpty()) {
            binding.selectorLayout.visibility = VISIBLE
            binding.selectorValue.text = StringDecryptor.decrypt("", "") + accountEditBean.region
            binding.selectorLayout.setOnClickListener {
                showItemDialog()
            }
        }

        if (accountEditBean.token.isNullOrEmpty()) {
            binding.linkView.visibility = GONE
        } else {
            // The link row appears only when token is non-empty, and it passes name and token to
            // WebViewActivity as extras.
            binding.linkView.visibility = VISIBLE
            binding.linkView.setOnClickListener {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(StringDecryptor.decrypt("", ""), accountEditBean.name)
                intent.putExtra(StringDecryptor.decrypt("", ""), accountEditBean.token)
                context.startActivity(intent)
            }
        }

        binding.titleView.text = accountEditBean.name
        // This replaces the resource hint assigned above, even when nickname is null.
        binding.inputField.hint = accountEditBean.nickname

        //如果拥有选项框
        if (!accountEditBean.options.isNullOrEmpty()) {
            // A non-empty options list hides the selector, even if the region block above showed
            // it. A tap anywhere on the container then opens the search dialog.
            binding.selectorLayout.visibility = GONE
            binding.container.setOnClickListener {
                showSelectDialog()
            }
        }else{
            //如果有数目及单位
            if (!accountEditBean.region.isNullOrEmpty()) {
                binding.selectorLayout.visibility = VISIBLE
                binding.selectorValue.text = StringDecryptor.decrypt("", "") + accountEditBean.region
                binding.selectorLayout.setOnClickListener {
                    showItemDialog()
                }
            }
        }

        // setText calls made from cache or from a dialog also fire this watcher, so formatResult
        // runs for them as well, not only for typing.
        binding.inputField.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Before each change the error text returns to the tip state and the background to
                // normal. Any error state then comes only from the validation in afterTextChanged.
                updateErrorView()
                //当原本的为空框，输入内容后颜色回到正常状态
                binding.container.setBackgroundResource(R.drawable.bg_edit_normal)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {


                formatResult(checkInput(binding.inputField.text.toString()))
            }
        })

        //如果不为空，则加载数据，而且加载后输入框变为不可编辑
        val key = accountEditBean.id
        // A non-null result means a value was saved for this channel and field id.
        val cache = ConfigCache.load(channel, key)
        if (cache != null) {
            // Outside a dialog, a restored value locks the row: the background and divider go, the
            // arrow hides, and the selector and input are disabled.
            if (!isDialog){
                binding.container.background = null
                binding.selectorLayout.isEnabled = false
                binding.selectorValue.isEnabled = false
                binding.divider.visibility = GONE
                binding.selectorValue.isFocusable = false
                binding.arrow.visibility = GONE
                binding.inputField.isEnabled = false

            }

            // Here cache holds the option's value and a second load holds its key. The key is
            // shown in the field. If the second load is null, option stays null and the field
            // stays empty.
            if (accountEditBean.level == 2) {
                //如果是包名类型，需要加载option id
                val id = ConfigCache.load(channel, StringDecryptor.decrypt("", ""))
                if (id != null) {
                    val optionOne = AccountBean.Option()
                    optionOne.key = id
                    optionOne.value = cache
                    option= optionOne
                    binding.inputField.setText(id)
                    if (!isDialog){
                        binding.container.setOnClickListener(null)
                    }
                }
            } else {
                //非包名类型加载数据
                binding.inputField.setText(cache)
                //如果是数量类型，加载数量
                if (cache.contains(StringDecryptor.decrypt("", ""))) {
                    binding.inputField.setText(cache.split(StringDecryptor.decrypt("", ""))[1])
                    binding.selectorValue.text = cache.split(StringDecryptor.decrypt("", ""))[0]
                }
            }

            // Writes the restored value at once, so the caller's request includes it without any
            // edit.
            fillRequestJson(requestJson)
        }
        updateErrorView()
    }

    /**
     * Each read builds a new array. When any character in the inserted chunk matches a rejected
     * type, returning "" drops the whole chunk. Pasting "ab" followed by an emoji inserts nothing,
     * because the emoji is a surrogate pair. Returning null keeps the source as it is.
     */
    val filter: Array<InputFilter>
        get() {
            // rejects non-spacing marks, surrogates and other symbols such as emoji
            val filter = InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    val type = Character.getType(source[i])
                    if (type == Character.NON_SPACING_MARK.toInt()
                        || type == Character.SURROGATE.toInt()
                        || type == Character.OTHER_SYMBOL.toInt()
                    ) {
                        return@InputFilter ""
                    }
                }
                null
            }
            return arrayOf(filter)
        }

    /**
     * If building or showing the dialog throws, the trace is printed and nothing else changes.
     */
    fun showSelectDialog() {
        try {
            val dialog: SearchListDialog = SearchListDialog.newInstance(
                accountEditBean.name,
                accountEditBean.options
            ) { item ->
                option = item
                // When the picked item has a null key, Kotlin's toString on null puts the text
                // "null" in the field.
                binding.inputField.setText(option?.key.toString())
                fillRequestJson(requestJson)
                formatResult(checkInput(option?.key))
            }
            dialog.show(activity.supportFragmentManager, StringDecryptor.decrypt("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showItemDialog(){
        try {
            OptionItem.loadItems()
            val dialog = OptionsDialogFragment.newInstance { item->
            val string = "" + item.itemId
            // The selector text becomes the decrypted prefix plus itemId, and the JSON is rebuilt.
            // formatResult is not called here, so a selector change does not re-report validity.
            binding.selectorValue.text = StringDecryptor.decrypt("", "") + string
            fillRequestJson(requestJson)
            }
            dialog.show(activity.supportFragmentManager, StringDecryptor.decrypt("", ""))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Null or empty input is invalid, and the error view and the JSON are left untouched.
     */
    fun checkInput(inputStr: String?): Boolean {
        if (inputStr == null || inputStr.isEmpty()) {
            return false
        }
        return validateInput(inputStr)
    }

    /**
     * When email is empty, every non-empty input passes and is written. Otherwise email is
     * compiled as a regex and must match the whole input, because matches() is used, not find().
     */
    fun validateInput(inputStr: String): Boolean {
        if (accountEditBean.email.isNullOrEmpty()) {
            fillRequestJson(requestJson)
            return true
        }
        try {
            val regexPattern = Pattern.compile(accountEditBean.email)
            val matcher = regexPattern.matcher(inputStr)
            if (matcher.matches()) {

                updateErrorView()
                binding.container.setBackgroundResource(R.drawable.bg_edit_normal)
                fillRequestJson(requestJson)
                return true
            } else {
                // A mismatch shows phone as the error text on the error background and removes
                // this id from requestJson, so the rejected value is not left in the request.
                binding.errorText.visibility = VISIBLE
                binding.container.setBackgroundResource(R.drawable.bg_edit_error)
                binding.errorText.text = accountEditBean.phone
                binding.errorText.setTextColor(
                    Utils.getApp().resources.getColor(
                        R.color.color_error
                    )
                )
                requestJson.remove(accountEditBean.id)
                return false
            }
        } catch (pattern: java.util.regex.PatternSyntaxException) {

            // An invalid pattern counts as a pass but leaves the view and requestJson unchanged.
            return true
        }
    }

    /**
     * Puts the row in its tip state: remark in the tip colour when present, otherwise empty text
     * that still keeps its space through INVISIBLE.
     */
    fun updateErrorView() {
        //如果tip为空，就不用显示提示了
        if (StringUtils.isEmpty(accountEditBean.remark)) {
            binding.errorText.text = ""
            binding.errorText.visibility = INVISIBLE
            return
        }
        binding.errorText.text = accountEditBean.remark
        binding.errorText.visibility = VISIBLE
        binding.errorText.setTextColor(
            Utils.getApp().resources.getColor(
                R.color.color_tip
            )
        )
    }

    fun fillRequestJson(requestJson: JSONObject) {
        // In options mode, KEY_ID receives the option key and accountEditBean.id receives its
        // value, with null replaced by "".
        if (!accountEditBean.options.isNullOrEmpty()) {
            if (option == null) {
                return
            }
            requestJson.put(KEY_ID, if (option!!.key != null) option!!.key else "")
            requestJson.put(accountEditBean.id, if (option!!.value != null) option!!.value else "")
        } else {

            // Otherwise the selector text is trimmed and followed by the delimiter when region is
            // set, then the trimmed input is appended. Selector " X " and input " 12 " give "X" +
            // delimiter + "12". Each call overwrites the same key.
            var value = ""
            if (!accountEditBean.region.isNullOrEmpty()) {
                value += "${binding.selectorValue.text.toString().trim()}${StringDecryptor.decrypt("", "")}"

            }
            value += binding.inputField.text.toString().trim()

            requestJson.put(accountEditBean.id, value)
        }


    }


    companion object {
        @JvmField
        val KEY_ID = StringDecryptor.decrypt("", "")
    }
}
