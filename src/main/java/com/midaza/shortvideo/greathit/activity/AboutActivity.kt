/*
 * Shows the app version and links to the user protocol and privacy policy, and hides a device-info
 * panel. Each tap on the app name counts the countdown field down from 8. Once it reaches zero,
 * each further tap fills the app_info view with channel, raw channel, activity channel, device id
 * and SDK version, and makes it visible. Tapping that view copies its text to the clipboard.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.midaza.shortvideo.greathit.R
import com.xiang.yun.common.base.services.IModuleSceneAdService
import unnamed.ActivityChannelUtils
import unnamed.AppRouter
import unnamed.ChannelUtils
import unnamed.ClipboardHelper
import unnamed.DeviceIdProvider
import unnamed.ModuleServices

/**
 *  关于
 */
class AboutActivity : Activity() {

    /**
     * Taps on the app name still needed before device info appears; it is never reset, so it stays
     * at zero while this activity lives.
     */
    private var countdown = 8

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        showVersion()
    }

    private fun showVersion() {
        val tvVersionHint: TextView = findViewById(R.id.about_app_version)
        tvVersionHint.text =
            String.format("Version %s", AppUtils.getAppVersionName())
        // Listeners are wired only after setContentView in onCreate, because each findViewById
        // here needs the inflated layout.
        setClickListeners()
    }

    private fun setClickListeners() {
        findViewById<ImageView>(R.id.about_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.about_proto).setOnClickListener {
            AppRouter.getInstance().getWebPageNavigator().openUserProtocol(this)
        }

        findViewById<LinearLayout>(R.id.about_privacy).setOnClickListener {
            AppRouter.getInstance().getWebPageNavigator().openPrivacyPolicy(this)
        }

        // 连续点击应用名称后展示设备信息
        findViewById<TextView>(R.id.about_app_name).setOnClickListener {
            if (countdown == 0) {
                findViewById<TextView>(R.id.app_info).visibility = View.VISIBLE

                val module = ModuleServices.getService(IModuleSceneAdService::class.java)

                val vMsg = String.format(
                    "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                    ChannelUtils.getChannel(this),
                    ChannelUtils.getRawChannel(this),
                    ActivityChannelUtils.getActivityChannel(),
                    DeviceIdProvider.getDeviceId(this),
                    module.getSDKVersionName()
                )
                findViewById<TextView>(R.id.app_info).text = vMsg
            } else {
                countdown--
                if (countdown <= 3) {
                    // Counts of 3, 2, 1 and 0 are announced; e.g. the eighth tap drops countdown
                    // to 0, and the ninth tap shows the info.
                    ToastUtils.showShort(String.format("还有%s展示设备信息", countdown))
                }
            }
        }

        findViewById<TextView>(R.id.app_info).setOnClickListener {
            copyText(findViewById<TextView>(R.id.app_info))
        }
    }

    private fun copyText(textView: TextView?) {
        if (textView != null) {
            // If the panel was never filled its text is empty, so nothing is copied and no toast
            // appears.
            if (!TextUtils.isEmpty(textView.text)) {
                ClipboardHelper.copy(this, textView.text.toString())
                ToastUtils.showShort("复制成功")
            }
        }
    }
}
