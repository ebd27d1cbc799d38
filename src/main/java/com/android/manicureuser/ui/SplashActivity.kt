/*
 * Shows a full-screen splash with the status bar cleared, then opens NewMainActivity after three
 * seconds and finishes itself so back does not return here.
 */
package com.android.manicureuser.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.manicureuser.databinding.ActivitySplashBinding
import com.android.manicureuser.ui.base.BaseBindingActivity
import com.android.manicureuser.ui.main.NewMainActivity
import com.android.manicureuser.util.WindowUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>() {

    private val splashDuration = 3000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtil.clearStatusBar(this, true)
    }

    /**
     * The timer starts once the layout is set, so the three seconds count from when the splash
     * view exists.
     */
    override fun setContentView(layoutView: View) {
        super.setContentView(layoutView)

        // lifecycleScope cancels the delay if the activity is destroyed first, so no main screen
        // opens after the user leaves.
        lifecycleScope.launch {
            delay(splashDuration)
            startActivity(Intent(this@SplashActivity, NewMainActivity::class.java))
            finish()
        }
    }

    override fun getViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

}
