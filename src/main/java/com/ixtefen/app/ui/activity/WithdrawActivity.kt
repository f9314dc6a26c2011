package com.ixtefen.app.ui.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ixtefen.aa.R
import com.ixtefen.aa.ui.fragment.WithdrawFragment

/** The withdraw screen: WithdrawFragment on its own page. */
class WithdrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.withdrawContainer
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.withdrawContainer, WithdrawFragment(lifecycleOwner = this))
                .commit()
        }
    }
}
