/*
 * Shows the analytics and improvement settings screen. It has a switch row that saves the user's
 * choice to share analytics and applies that choice to Firebase data collection, plus a row that
 * leads to the privacy policy. onCreate sets the lazily inflated binding as content, loads the
 * switch from preferences, then attaches listeners. Theming colours the separators and the
 * background, then passes the content layout to the top-level applyThemeColor helper, which also
 * walks into nested layouts.
 */
package com.fenbevik.diary.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.openBrowserOrWebView
import com.fenbevik.diary.common.setEnableDataCollectionFirebase
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.ActivityDS01AnalyticsImprovementBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.views.widgets.CustomItemSelect

class DS01AnalyticsImprovementActivity : BaseActivity() {
    /**
     * Inflated on first access, which setContentView triggers in onCreate, so every later
     * reference uses that same view tree.
     */
    private val binding: ActivityDS01AnalyticsImprovementBinding by lazy {
        ActivityDS01AnalyticsImprovementBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        // Runs after initViews has already set the switch to the stored value.
        setOnclickListener()
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.viewLine1.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
        binding.viewLine2.setBackgroundColor(themeColorModel.calendarHome.calendarSeparatorColor.color)
        binding.llContentAnalyticsImprovement.setBackgroundColor(themeColorModel.getBackGroundColorForThemeNightBlackGray(this))
        // Calls the two-argument top-level function, not this one-argument override, so rows and
        // text inside inner layouts also get themed.
        applyThemeColor(binding.llContentAnalyticsImprovement, themeColorModel)
    }

    private fun setOnclickListener() {
        binding.ctShareAnalytics.setSwipeCallBack {
            // Writes under the same key that initViews reads, so the screen reopens showing the
            // last choice, and the change takes effect at once.
            PrefUtils.getInstance(this).putValue("KEY_SHARE_ANALYTICS", it)
            setEnableDataCollectionFirebase(it)
        }
        binding.ctSecurity.setOnItemClick {
            openBrowserOrWebView(
                "https://studio.example/policyredirect.html"
            ) {
                // This lambda opens the in-app web view screen; the extra tells that screen which
                // page to show.
                val intent = Intent(this, DS01CommonWebViewActivity::class.java)
                intent.putExtra("EXTRA_TO_SCREEN_NAME", "PrivacyPolicyTermAnalytic")
                startActivity(intent)
            }
        }
    }

    private fun initViews() {
        with(binding) {
            icToolbar.tvTitleCommon.text = getString(R.string.DS01AnalyticsAndImprovementTitleLabel)
            // Defaults to true when nothing is stored yet, so sharing appears on until the user
            // turns it off.
            ctShareAnalytics.binding.swEnabled.isChecked =
                PrefUtils.getInstance(this@DS01AnalyticsImprovementActivity)
                    .getValue("KEY_SHARE_ANALYTICS", true)
        }
    }
}

// Walks the view tree and recurses into nested layouts; the settings tab themes its rows with it too
fun applyThemeColor(viewGroup: ViewGroup, themeColorModel: ThemeColorModel) {
    // CustomItemSelect is tested first, so such a row is themed by its own applyTheme and not
    // descended into here. A plain TextView gets a colour, any other ViewGroup is recursed into,
    // and all other views are left unchanged.
    for (item in viewGroup.children) {
        if (item is CustomItemSelect) {
            item.applyTheme(themeColorModel)
        } else if (item is TextView) {
            item.setTextColorWithOpacity(themeColorModel)
        } else if (item is ViewGroup) {
            applyThemeColor(item, themeColorModel)
        }
    }
}
