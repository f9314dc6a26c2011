/*
 * Shows a reward result dialog whose money total and item count can be raised once through
 * setReward. initData adds the constructor's coin to rewardMoney, and setData renders that total
 * with the current offer type. initView wires the close and double buttons to
 * rewardBoxDialogCallBack and hides the double controls when isDouble is false. setReward does its
 * work through TaskScheduler.post2, which hands the dialog back in as `dialog`. There it adds
 * money, doubles the shown count, switches the action to done and reports success through
 * checkInDialogCallback.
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
import com.ixtefen.app.utils.TaskScheduler
import com.ixtefen.aa.ui.view.DialogLoading

import databinding.CheckMoreSuccessBinding

import com.elrovik.animalcrushmatch.StringDecryptor

import melvovel.ErrorIgnoreC

class CheckMoreSuccessDialog(var mContext: Activity, var coin: Double, var daojuType: String, var count: Int, var isDouble: Boolean, var rewardBoxDialogCallBack: LifecycleListener) :
    BaseDialog(mContext, R.style.DialogStyle), RewardDialogHost {


    /**
     * Assigned in getLayout; being lateinit, any access before that throws.
     */
    lateinit var binding: CheckMoreSuccessBinding

    /**
     * Running total shown in tvMoney, starting at 0.0; coin 0.5 added in initData and money 0.5
     * added in setReward give 1.0.
     */
    var rewardMoney = 0.0

    /**
     * setReward calls this with the original count, not the doubled one shown, so it must be
     * assigned before then or the call throws UninitializedPropertyAccessException.
     */
    lateinit var checkInDialogCallback: (success: Boolean, rewardType: String, count: Int) -> Unit

    /**
     * Formats rewardMoney through OfferWallManager.formatAmount and puts it, with the current
     * offer type, into the decrypted pattern; it runs again after every change to rewardMoney.
     */
    fun setData() {
        binding.tvMoney.text = String.format(
            StringDecryptor.decrypt("", ""),
            OfferWallManager.getCurrentOfferType(), OfferWallManager.formatAmount( rewardMoney, false)
        )

    }

    override fun getLayout(inflater: LayoutInflater): View {
        binding =CheckMoreSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {
        rewardMoney += coin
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
        // The label is the decrypted prefix followed by count.
        binding.tvCount.text =
            StringDecryptor.decrypt("", "").plus(count)
        // setOnClickListener replaces any earlier listener. After this branch, btnClose calls
        // onCreate when doubling is offered and only hideProgress otherwise, while btnDouble keeps
        // the listener set below.
        if (isDouble) {
            binding.btnClose.setOnClickListener {
                rewardBoxDialogCallBack.onCreate()
            }
        } else {
            binding.layoutDouble.visibility = View.GONE
            binding.btnDouble.visibility = View.GONE
            binding.tvAction.setText(R.string.done)
            binding.btnClose.setOnClickListener {
                hideProgress()
            }
        }
        binding.btnDouble.setOnClickListener {
            rewardBoxDialogCallBack.onVisibilityChanged(true)
            hideProgress()
        }
    }

    override fun getDialog(): Dialog {
        return this
    }

    override fun setReward(coin: Double, money: Double) {
        // Adds the extra reward, reports it and switches the dialog to its final state
        TaskScheduler.post2(TaskScheduler.Task2(this, ErrorIgnoreC) { dialog: CheckMoreSuccessDialog, _: TaskScheduler.Task2<CheckMoreSuccessDialog> ->

            val map = HashMap<String, Any>()
            // The money amount is reported under the decrypted key before any view changes.
            map[StringDecryptor.decrypt("", "")] = money
            SdkCore.getInstance().listener.onEvent(
                StringDecryptor.decrypt("", ""),
                (map)
            )
            // Closes the shared loading indicator before the dialog shows its new totals.
            DialogLoading.DialogLoadingHolder.dismiss()
            dialog.rewardMoney += money
            dialog.setData()
            // Shows twice the original count, so 3 becomes 6, while count itself stays 3.
            dialog.binding.tvCount.text =
                StringDecryptor.decrypt("", "").plus(
                    dialog.count * 2
                )
            dialog.binding.layoutDouble.visibility = View.GONE
            dialog.binding.btnDouble.visibility = View.GONE
            dialog.binding.tvAction.setText(R.string.done)
            // Once the reward is doubled, closing calls onVisibilityChanged(true) and then
            // hideProgress, as the double button did.
            dialog.binding.btnClose.setOnClickListener {
                dialog.rewardBoxDialogCallBack.onVisibilityChanged(true)
                dialog.hideProgress()
            }
            dialog.checkInDialogCallback(true, dialog.daojuType, dialog.count)
        })
    }

}
