package com.ixtefen.aa.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import base.BaseDialog
import com.ixtefen.aa.R
import nnot.DialogCheckInBinding
import com.elrovik.animalcrushmatch.StringDecryptor

class CheckInDaojuDialog(
    var mContext: Activity,
    var daojuType: String,
    var isDouble: Boolean,
    var count: Int
) : BaseDialog(mContext, R.style.OooO0OO) {
    lateinit var binding: DialogCheckInBinding
    lateinit var checkInDialogCallback: (isDouble: Boolean, daojuType: String, count: Int) -> Unit

    override fun getLayout(inflater: LayoutInflater): View {
        binding = DialogCheckInBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        binding.countText.text = StringDecryptor.decrypt("", "") + count
    }

    override fun initData() {
        if (isDouble) {
            binding.confirmButton.setOnClickListener {
                checkInDialogCallback.invoke(true, daojuType, count)
            }
        } else {
            binding.doubleHint.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
            binding.confirmLabel.setText(R.string.o00Oo0)
            binding.confirmButton.setOnClickListener {
                hideProgress()
            }
        }
        binding.cancelButton.setOnClickListener {
            hideProgress()
        }
    }

    /**
     * 双倍
     */
    @SuppressLint("SetTextI18n")
    fun setDouble() {
        val dd = (2 * count)
        binding.doubleHint.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        binding.countText.text = StringDecryptor.decrypt("", "") + dd
        binding.confirmLabel.setText(R.string.o00Oo0)
        binding.confirmButton.setOnClickListener {
            checkInDialogCallback.invoke(false, daojuType, count)
            hideProgress()
        }
    }

}
