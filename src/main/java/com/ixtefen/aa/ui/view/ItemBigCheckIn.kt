/*
 * Implements a large check-in cell as a ConstraintLayout that inflates its own binding and acts as
 * a Listener. The reward text is filled once at construction from the current offer type plus a
 * random count text, and does not change afterwards. onRecord stores the Record and fills the
 * title. onStateChanged then toggles the today marker and switches between dimmed and checked
 * styling. onStateChanged never reads checkInBean, so the two callbacks may arrive in either
 * order.
 */
package com.ixtefen.aa.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixtefen.aa.R
import com.ixtefen.app.bean.other.Record
import com.ixtefen.app.model.DailyLimitManager
import com.ixtefen.app.outside.OfferWallManager
import com.ixtefen.app.utils.CacheImageUtils

import ralneto.Listener

import databinding.ItemBigCheckInBinding

import com.elrovik.animalcrushmatch.StringDecryptor

import melvovel.StringResources

class ItemBigCheckIn(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs),
    Listener {
    var coin = false
    var daojuDefIcon = 0
    var daojuCheckedIcon = 0
    lateinit var checkInBean: Record
    var binding: ItemBigCheckInBinding
    init {
        // Passing this with attachToParent true makes the inflated views direct children of this
        // layout, so the binding's views are what the cell shows.
        binding = ItemBigCheckInBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvReward.text =  String.format(StringResources.getDecryptedString(context, R.string.check_in_reward_format), OfferWallManager.getCurrentOfferType() + CacheImageUtils.randomCountText())
        daojuDefIcon = R.mipmap.ic_daoju_default
        daojuCheckedIcon = R.mipmap.ic_daoju_checked
    }

    override fun onRecord(bean: Record) {
        checkInBean = bean
        binding.tvTitle.text = String.format(StringResources.getDecryptedString(context, R.string.check_in_title_format), bean.title)
        val rewardItems = bean.section.tags
        // A null tags list skips the loop entirely, and the title set just above still applies; a
        // matching label only reassigns the icons to the same values init already gave them.
        rewardItems?.forEach {
            if(it.label == StringDecryptor.decrypt("", "")){
                daojuDefIcon = R.mipmap.ic_daoju_default
                daojuCheckedIcon = R.mipmap.ic_daoju_checked
            }else if(it.label == StringDecryptor.decrypt("", "")){
            }
        }
    }

    override fun onStateChanged(isCheck: Boolean, isToday: Boolean) {
        // Shows the marker only for today's unchecked cell when DailyLimitManager reports nothing
        // recorded today; for example isToday true, isCheck false but already recorded gives GONE.
        if(isToday && !isCheck && !DailyLimitManager.isRecordedToday()){
            binding.todayMarker.visibility = View.VISIBLE
        }else{
            binding.todayMarker.visibility = View.GONE
        }
        // Unchecked cells are dimmed to half alpha; the checked overlay stays hidden in both
        // branches.
        if (!isCheck) {
            binding.layoutContent.alpha = 0.5f
            binding.checkedOverlay.visibility = View.GONE
            binding.checkedMark.visibility = View.GONE
        } else {
            binding.checkedMark.visibility = View.VISIBLE
            binding.layoutContent.alpha = 1f
            binding.tvReward.setTextColor(context.resources.getColor(R.color.check_in_checked_reward_text))
            binding.tvTitle.setTextColor(context.resources.getColor(R.color.check_in_checked_title_text))
            binding.layoutContent.setBackgroundResource(R.mipmap.bg_big_check_in_checked)
            binding.ivReward.setImageResource(R.mipmap.ic_big_check_in_reward_checked)
            binding.checkedOverlay.visibility = View.GONE
        }
    }
}
