/*
 * Implements a smaller check-in cell that picks one of three reward layouts from the stored
 * Record's tags. onRecord keeps the Record and sets the title only when its tags list is non-null.
 * onStateChanged reads checkInBean again and branches on the tag count and the first tag's label,
 * then styles the chosen layout as checked or dimmed. onRecord must run before onStateChanged,
 * because the latter dereferences the lateinit Record.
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

import ralneto.Listener

import databinding.ItemCheckInBinding

import com.elrovik.animalcrushmatch.StringDecryptor

import melvovel.StringResources

class ItemCheckIn(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), Listener {
    var coin = false
    var daojuDefIcon = R.mipmap.ic_daoju_default
    var daojuCheckedIcon = R.mipmap.ic_daoju_checked
    /**
     * Read by onStateChanged; calling that before onRecord throws
     * UninitializedPropertyAccessException.
     */
    lateinit var checkInBean: Record
    var binding: ItemCheckInBinding

    init {
        binding = ItemCheckInBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onRecord(bean: Record) {
        checkInBean = bean
        val rewardItems = bean.section.tags
        // With null tags the title keeps whatever text it had before, and the icon fields keep
        // their initial values.
        if (rewardItems != null) {
            binding.tvTitle.text = String.format(StringResources.getDecryptedString(context, R.string.check_in_title_format), bean.title)
            rewardItems.forEach {
                if (it.label == StringDecryptor.decrypt("", "")) {
                    daojuDefIcon = R.mipmap.ic_daoju_default
                    daojuCheckedIcon = R.mipmap.ic_daoju_checked
                } else if (it.label == StringDecryptor.decrypt("", "")) {
                }
            }
        }
    }

    override fun onStateChanged(isCheck: Boolean, isToday: Boolean) {
        // Same marker rule as the big cell: visible only for today's unchecked cell with nothing
        // recorded today.
        if (isToday && !isCheck && !DailyLimitManager.isRecordedToday()) {
            binding.todayMarker.visibility = View.VISIBLE
        } else {
            binding.todayMarker.visibility = View.GONE
        }
        val items = checkInBean.section.tags
        // With null tags only the today marker is updated; the reward layouts, colors and overlay
        // keep their previous state.
        if (items != null) {
            // The decoded strings below are built and discarded.
            StringDecryptor.decrypt("", "")
            StringDecryptor.decrypt("", "") + items.size
            // More than one tag selects the multi-reward layout; for example with three tags the
            // single layout is hidden and the multi layout shown.
            if (items.size > 1) {
                StringDecryptor.decrypt("", "")
                StringDecryptor.decrypt("", "")
                // Each tag whose label contains the decrypted substring overwrites the count text,
                // so with several matches the last one in list order wins.
                items.forEach {
                    if (it.label.contains(StringDecryptor.decrypt("", ""))) {
                        binding.tvMultiDaojuCount.text = (StringDecryptor.decrypt("", "") + it.count)
                    }
                }
                binding.layoutSingleReward.visibility = View.GONE
                binding.layoutMultiReward.visibility = View.VISIBLE
                // Checked restores full alpha, shows the overlay and applies the checked colors
                // and background; the multi icon uses daojuDefIcon as left by onRecord.
                if (isCheck) {
                    binding.tvTitle.setTextColor(context.resources.getColor(R.color.check_in_checked_title_text))
                    binding.layoutContent.setBackgroundResource(R.mipmap.bg_check_in_checked)
                    binding.ivMultiReward.setImageResource(R.mipmap.ic_multi_reward_checked)
                    binding.ivMultiDaoju.setImageResource(daojuDefIcon)
                    binding.tvMultiDaojuCount.setTextColor(context.resources.getColor(R.color.check_in_checked_reward_text))
                    binding.tvMultiReward.setTextColor(context.resources.getColor(R.color.check_in_checked_reward_text))
                    binding.statusTip.visibility = View.GONE
                    binding.layoutContent.alpha = 1f
                    binding.checkedOverlay.visibility = View.VISIBLE
                } else {
                    // Unchecked only dims to half alpha and hides the overlay and tip; colors and
                    // backgrounds set by an earlier checked call are not reset here.
                    binding.layoutContent.alpha = 0.5f
                    binding.statusTip.visibility = View.GONE
                    binding.checkedOverlay.visibility = View.GONE
                }
            } else if (items.size == 1) {
                StringDecryptor.decrypt("", "")
                StringDecryptor.decrypt("", "")
                items[0].label
                // The exact match shows the single-reward layout and hides the multi layout.
                if (items[0].label == StringDecryptor.decrypt("", "")) {
                    binding.layoutSingleReward.visibility = View.VISIBLE
                    binding.layoutMultiReward.visibility = View.GONE
                    if (isCheck) {
                        binding.tvTitle.setTextColor(context.resources.getColor(R.color.check_in_checked_title_text))
                        binding.layoutContent.setBackgroundResource(R.mipmap.bg_check_in_checked)
                        binding.ivSingleReward.setImageResource(R.mipmap.ic_single_reward_checked)
                        binding.statusTip.visibility = View.GONE
                        binding.tvSingleReward.setTextColor(context.resources.getColor(R.color.check_in_checked_reward_text))
                        binding.layoutContent.alpha = 1f
                        binding.checkedOverlay.visibility = View.VISIBLE
                    } else {
                        binding.layoutContent.alpha = 0.5f
                        binding.statusTip.visibility = View.GONE
                        binding.checkedOverlay.visibility = View.GONE
                    }
                } else if (items[0].label.contains(StringDecryptor.decrypt("", ""))) {
                    binding.layoutSingleReward.visibility = View.GONE
                    binding.layoutMultiReward.visibility = View.GONE
                    binding.layoutDaoju.visibility = View.VISIBLE
                    binding.tvDaojuCount.text =
                        StringDecryptor.decrypt("", "") + items[0].count
                    // Same dimmed or checked split as the other layouts, with the checked branch
                    // also setting ivDaoju to daojuDefIcon and recoloring the count text.
                    if (!isCheck) {
                        binding.checkedOverlay.visibility = View.GONE
                        binding.statusTip.visibility = View.GONE
                        binding.layoutContent.alpha = 0.5f
                    } else {
                        binding.checkedOverlay.visibility = View.VISIBLE
                        binding.layoutContent.alpha = 1f
                        binding.tvTitle.setTextColor(context.resources.getColor(R.color.check_in_checked_title_text))
                        binding.layoutContent.setBackgroundResource(R.mipmap.bg_check_in_checked)
                        binding.ivDaoju.setImageResource(daojuDefIcon)
                        binding.statusTip.visibility = View.GONE
                        binding.tvDaojuCount.setTextColor(context.resources.getColor(R.color.check_in_checked_reward_text))
                    }
                }
            }
        }
    }


}
