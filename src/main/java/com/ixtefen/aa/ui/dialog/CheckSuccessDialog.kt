/*
 * Shows a reward result with separate money and coin totals, each starting at 0.0. initData first
 * raises them by the constructor values, and setReward raises them again. setData renders both
 * totals, the coin total with the coin_unit string. initView points close at
 * rewardBoxDialogCallBack.onCreate and double at onVisibilityChanged(true) plus hideProgress.
 * setReward reports the money, dismisses the loading view, hides the double controls and rewires
 * close to the double behaviour.
 */
package com.ixtefen.aa.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View

import galmenex.BaseDialog

import com.ixtefen.aa.R
import com.ixtefen.app.listener.LifecycleListener
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.aa.ui.view.DialogLoading

import databinding.CheckSuccessBinding

import com.elrovik.animalcrushmatch.StringDecryptor

import melvovel.StringResources

class CheckSuccessDialog(
    var mContext: Activity,
    var coin: Double,
    var money: Double,
    var rewardBoxDialogCallBack: LifecycleListener
) :
    BaseDialog(mContext, R.style.DialogStyle), RewardDialogHost {

    lateinit var binding: CheckSuccessBinding

    var rewardCoin = 0.0
    /**
     * With money 0.2 from the constructor and 0.2 from setReward, this reaches 0.4.
     */
    var rewardMoney = 0.0

    /**
     * tvMoney pairs the offer type with the formatted money; tvCoin pairs the formatted coin with
     * the coin_unit text from StringResources.
     */
    private fun setData() {
        binding.tvMoney.text =
            String.format(StringDecryptor.decrypt("", ""), OfferWallManager.getCurrentOfferType(), OfferWallManager.formatAmount(
                rewardMoney, false))
        binding.tvCoin.text =
            String.format(StringDecryptor.decrypt("", ""), OfferWallManager.formatAmount(
                rewardCoin, false), StringResources.getDecryptedString(context, R.string.coin_unit))
    }

    override fun getLayout(inflater: LayoutInflater): View {
        binding = CheckSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        rewardMoney += money
        rewardCoin += coin
        setData()
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            rewardBoxDialogCallBack.onCreate()
        }
        binding.btnDouble.setOnClickListener {
            rewardBoxDialogCallBack.onVisibilityChanged(true)
            hideProgress()
        }
    }

    override fun getDialog(): Dialog {
        return this
    }

    /**
     * Touches views directly rather than posting, so it has to be called on the UI thread.
     */
    override fun setReward(coin: Double, money: Double) {
        val map = HashMap<String, Any>()
        // Only the money amount is reported, under the decrypted key.
        map[StringDecryptor.decrypt("", "")] = money
        SdkCore.getInstance().listener.onEvent(
            StringDecryptor.decrypt("", ""),
            (map)
        )
        DialogLoading.DialogLoadingHolder.dismiss()
        rewardMoney += money
        rewardCoin += coin
        setData()
        // With the double controls gone, close labelled done is the only action left.
        binding.layoutDouble.visibility = View.GONE
        binding.btnDouble.visibility = View.GONE
        binding.tvAction.setText(R.string.done)
        binding.btnClose.setOnClickListener {
            rewardBoxDialogCallBack.onVisibilityChanged(true)
            hideProgress()
        }
    }

}
