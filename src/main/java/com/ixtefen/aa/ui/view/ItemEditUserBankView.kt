package com.ixtefen.aa.ui.view

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtefen.aa.R
import com.ixtefen.data.bean.net.AccountBean
import com.ixtefen.app.ui.activity.WebViewActivity
import com.squareup.picasso.Picasso
import talrinex.ConfigCache
import nnot.ItemEditUserBankBinding
import com.elrovik.animalcrushmatch.StringDecryptor
import org.json.JSONObject
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class ItemEditUserBankView(val activity: AppCompatActivity,
                           private val accountEditBean: AccountBean,
                           private val formatResult: (Boolean) -> Unit,
                           private val requestJson: JSONObject,
                           channel:String,
                           isShowEdit: Boolean,
                           isDialog: Boolean,
                           private val editDialogCallback:()->Unit): ConstraintLayout(activity) {

    lateinit var binding: ItemEditUserBankBinding

    init {
        binding = ItemEditUserBankBinding.inflate(
            LayoutInflater.from(context),
            this, true)
        if(isShowEdit){
            binding.editButton.visibility = VISIBLE
            binding.editButton.setOnClickListener(::onEditClick)
        }
        binding.inputEdit.filters = filter
        binding.inputEdit.inputType = if(accountEditBean.level==1)(InputType.TYPE_CLASS_NUMBER)else(InputType.TYPE_CLASS_TEXT)
        if(!accountEditBean.avatar.isNullOrEmpty()){
            Picasso.get().load(accountEditBean.avatar).placeholder(R.drawable.ic_bank_placeholder).error(R.drawable.ic_bank_placeholder).into(binding.iconImage);
        }
        binding.inputEdit.hint = accountEditBean.nickname
        binding.labelText.text = accountEditBean.name
        binding.actionButton.apply{
            if(accountEditBean.token.isNullOrEmpty()){
                visibility = GONE
            }else{
                visibility = VISIBLE
                setOnClickListener{
                    val context = this@ItemEditUserBankView.context
                    val intent  = Intent(this@ItemEditUserBankView.context, WebViewActivity::class.java)
                    intent.putExtra(StringDecryptor.decrypt("", ""), accountEditBean.name)
                    intent.putExtra(StringDecryptor.decrypt("", ""), accountEditBean.token)
                    context.startActivity(intent)
                }
            }
        }
        binding.inputEdit.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                formatResult(checkInput(binding.inputEdit.text.toString()))
            }
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val ConfigCached = ConfigCache.load(channel,accountEditBean.id)
        if(ConfigCached!=null){
            if(!isDialog){
                binding.inputEdit.isEnabled = false
            }
            binding.inputEdit.setText(ConfigCached)
            if(ConfigCached.contains(StringDecryptor.decrypt("", ""))){
                binding.inputEdit.setText(ConfigCached.split(StringDecryptor.decrypt("", ""))[1])
            }
            putValue(requestJson)
        }
        Handler().postDelayed({
            playAnimation()
        }, 500)
        Handler().postDelayed({
            binding.inputBackground.setBackgroundResource(R.drawable.bg_input_normal)
        }, 5400)
    }

    /**
     * Rejects non-spacing marks, surrogates and other symbols (such as emoji).
     */
    val filter: Array<InputFilter>
        get() = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence, start: Int, end: Int, dest: Spanned?,
                dstart: Int, dend: Int
            ): CharSequence? {
                for (c in start until end) {
                    val type = Character.getType(source[c])
                    if (type == Character.NON_SPACING_MARK.toInt()
                        || type == Character.SURROGATE.toInt()
                        || type == Character.OTHER_SYMBOL.toInt()) {
                        return ""
                    }
                }
                return null
            }
        })
    /**
     * Validates the input; empty input is reported as invalid.
     */
    fun checkInput(inputStr: String?): Boolean{
        return if(inputStr.isNullOrEmpty()){
            binding.tipText.text = context.resources.getString(R.string.input_tip)
            binding.tipText.setTextColor(context.resources.getColor(R.color.tip_normal))
            binding.inputBackground.setBackgroundResource(R.drawable.bg_input_normal)
            false
        }else{
            matchPattern(inputStr)
        }
    }
    /**
     * check input result
     */
    fun matchPattern(inputStr:String): Boolean{
        val test =  accountEditBean.email
        return if(test.isNullOrEmpty()){
            putValue(requestJson)
            true
        }else{
            try {
                val pattern: Pattern = Pattern.compile(test)
                val matcher: Matcher = pattern.matcher(inputStr)
                val checked = matcher.matches()
                if(checked)
                {
                    binding.tipText.text = context.resources.getString(R.string.input_tip)
                    binding.tipText.setTextColor(context.resources.getColor(R.color.tip_normal))
                    binding.inputBackground.setBackgroundResource(R.drawable.bg_input_normal)
                    putValue(requestJson)
                }else{
                    binding.tipText.text = accountEditBean.phone
                    binding.tipText.setTextColor(context.resources.getColor(R.color.tip_error))
                    binding.inputBackground.setBackgroundResource(R.drawable.bg_input_error)
                    requestJson.remove(accountEditBean.id)
                }
                checked
            } catch (e: PatternSyntaxException) {
                true
            }
        }
    }

    fun putValue(json: JSONObject){
        json.put(accountEditBean.id, binding.inputEdit.text.toString().trim())
    }

    fun playAnimation(){
        val translateAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.loading_translate
        )
        translateAnimation.interpolator = LinearInterpolator()
        binding.animationView.startAnimation(translateAnimation)
        binding.loadingImage.setImageDrawable(context.resources.getDrawable(R.drawable.anim_loading))
        (binding.loadingImage.drawable as AnimationDrawable).start()
    }

    private fun onEditClick(v: View) {
        editDialogCallback()
    }
}
