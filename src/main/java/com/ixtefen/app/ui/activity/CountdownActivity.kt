package com.ixtefen.app.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.ixtefen.aa.R
import com.ixtefen.app.outside.OfferWallManager
import melvovel.StringResources

/**
 * The withdraw countdown gate: shows how long until the offer opens (OfferWallManager's timer) and
 * closes itself when the time is up; with no time left it shows the tip alone.
 */
class CountdownActivity : AppCompatActivity() {

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_countdown)
        val countdownText = requireViewById<TextView>(R.id.countdownText)
        requireViewById<TextView>(R.id.tipText).text =
            StringResources.getResourceString(this, R.string.extract_countdown_tip)
        requireViewById<TextView>(R.id.closeButton).setOnClickListener { finish() }
        val remaining = intent.getLongExtra(EXTRA_REMAINING, 0L)
        if (remaining <= 0L) {
            countdownText.text = ""
            return
        }
        countdownText.text = OfferWallManager.formatDuration(remaining / 1000)
        timer = object : CountDownTimer(remaining, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countdownText.text = OfferWallManager.formatDuration(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                finish()
            }
        }.start()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TYPE = "type"
        const val EXTRA_TAGS = "tags"
        const val EXTRA_REMAINING = "remaining"

        @JvmStatic
        fun launch(context: Context?, type: Int, tags: ArrayList<String>, remainingMillis: Long) {
            val from = context ?: ActivityUtils.getTopActivity() ?: return
            val intent = Intent(from, CountdownActivity::class.java)
                .putExtra(EXTRA_TYPE, type)
                .putStringArrayListExtra(EXTRA_TAGS, tags)
                .putExtra(EXTRA_REMAINING, remainingMillis)
            if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivity(intent)
        }
    }
}
