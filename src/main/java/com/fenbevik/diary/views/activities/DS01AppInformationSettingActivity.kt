/*
 * Shows the app information settings menu. Its rows open the terms of use, the privacy policy, the
 * analytics screen and the store listing for a review, and one row opens a share sheet. onCreate
 * sets the lazily inflated binding as content, sets the toolbar title, then attaches each row's
 * click handler. Theming only reaches CustomItemSelect rows that are direct children of the
 * container, unlike the recursive helper the analytics screen uses.
 */
package com.fenbevik.diary.views.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.children
import com.fenbevik.diary.R
import com.fenbevik.diary.common.openBrowserOrWebView
import com.fenbevik.diary.databinding.ActivityDS01AppInformationSettingBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.views.widgets.CustomItemSelect

class DS01AppInformationSettingActivity : BaseActivity() {

    private val binding: ActivityDS01AppInformationSettingBinding by lazy {
        ActivityDS01AppInformationSettingBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        handleItemClick()
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.vLineAppInFor1.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
        binding.vLineAppInFor2.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
        binding.ctContentAppInformation.setBackgroundColor(themeColorModel.getBackGroundColorForThemeNightBlackGray(this))
        // Visits direct children only, so a CustomItemSelect nested in an inner layout is not
        // themed by this loop.
        for (item in binding.layoutContainAppInForSetting.children) {
            if (item is CustomItemSelect) {
                item.applyTheme(themeColorModel)
            }
        }
    }

    private fun handleItemClick() {
        binding.ctTermsOfUse.setOnItemClick {
            val intent = Intent(this, DS01CommonWebViewActivity::class.java)
            // The screen-name extra selects which page the shared web view activity shows.
            intent.putExtra("EXTRA_TO_SCREEN_NAME", "TermOfUse")
            startActivity(intent)
        }
        binding.ctPrivacyPolicy.setOnItemClick {
            // Same link as the privacy row on the analytics screen, but this lambda sends a
            // different screen-name extra.
            openBrowserOrWebView("https://studio.example/policyredirect.html") {
                val intent = Intent(this, DS01CommonWebViewActivity::class.java)
                intent.putExtra("EXTRA_TO_SCREEN_NAME", "PrivacyPolicyTermInformation")
                startActivity(intent)
            }
        }
        binding.ctAnalyticsImprove.setOnItemClick {
            val intent = Intent(this, DS01AnalyticsImprovementActivity::class.java)
            startActivity(intent)
        }

        // Parsed once and captured by the review handler; ACTION_VIEW lets the system pick an app
        // that can open the link.
        val uri = Uri.parse("http://play.google.com/store/apps/details?id=com.fenbevik.diary")

        binding.ctReviewApp.setOnItemClick {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        binding.ctShareForApp.setOnItemClick {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val text = getString(R.string.fullAppName)
            val url = Uri.parse("http://play.google.com/store/apps/details?id=com.fenbevik.diary")
            // Builds the app name, a blank line, then the store link, so the shared text reads as
            // a title followed by the address.
            val urlAndText = String.format("%s\n\n%s", text, url.toString())
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.fullAppName))
            shareIntent.putExtra(Intent.EXTRA_TEXT, urlAndText)
            // createChooser shows the system share picker every time instead of reusing a default
            // app; the empty string gives the picker no title.
            startActivity(Intent.createChooser(shareIntent, ""))
        }

    }

    private fun initViews() {
        with(binding) {
            // Only the shared top bar's title is set here; the rows get their behaviour in
            // handleItemClick.
            appInfoTopCommonBar.tvTitleCommon.text = getString(R.string.ds01appInformationTitle)
        }
    }
}
