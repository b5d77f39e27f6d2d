/*
 * Shows one web page inside this screen's WebView, chosen by the screen-name extra on the
 * launching intent. onCreate reads that name, then onPostCreate sets the header and loads the page
 * through getUrl, and wires the buttons. ThemeWebViewClient adds header-colored CSS after each
 * page loads and then calls back to stop the refresh spinner and tint the navigation icons. The
 * isFirstTimeDirectPolicyPage flag is shared by the refresh listener and the client, so that
 * reaching the policy redirect page again closes the screen. On the help screen, a contact action
 * opens an email draft that carries device and app details.
 */
package com.fenbevik.diary.views.activities

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.fenbevik.diary.R
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.RemovedAdsState
import com.fenbevik.diary.common.ThemeColorEnum
import com.fenbevik.diary.common.Utils
import com.fenbevik.diary.common.showConfirmDialogCustom
import com.fenbevik.diary.databinding.ActivityDS01CommonWebViewBinding
import com.fenbevik.diary.model.ThemeColorModel

class DS01CommonWebViewActivity : BaseActivity() {

    /**
     * Inflated on first access; setContentView in onCreate is that first access, so every later
     * use sees the same views.
     */
    private val binding by lazy { ActivityDS01CommonWebViewBinding.inflate(layoutInflater) }

    /**
     * A missing extra becomes an empty string; it matches no branch in initActionViews and maps to
     * "" in getUrl, so no page loads.
     */
    private var mScreenName: String? = null

    /**
     * Starts true so the first start of the policy redirect page does not finish the screen; every
     * onPageStarted then sets it false.
     */
    private var isFirstTimeDirectPolicyPage = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mScreenName = intent.getStringExtra("EXTRA_TO_SCREEN_NAME") ?: ""
    }

    /**
     * Runs after onCreate, so mScreenName is already set when initActionViews branches on it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initActionViews()
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        with(binding) {
            ivBack.setOnClickListener {
                if (commonWebView.canGoBack()) {
                    commonWebView.goBack()
                }
            }
            ivForward.setOnClickListener {
                if (commonWebView.canGoForward()) {
                    commonWebView.goForward()
                }
            }
            ivRefresh.setOnClickListener {
                // The flag is re-armed only when this screen starts on the policy redirect page,
                // so reloading that page is not taken as a return to it; for every other screen it
                // becomes false.
                isFirstTimeDirectPolicyPage = "https://studio-site.example/policyredirect.html" == getUrl(mScreenName)
                commonWebView.reload()
                // The icon stays gray until the page-finished callback tints it, which happens
                // only when a header color exists (the HelpFAQ screen).
                binding.ivRefresh.setColorFilter(ContextCompat.getColor(this@DS01CommonWebViewActivity, R.color.gray9A9A9A))
            }
            // On the help screen this icon shows a close drawable and acts as a close button.
            layoutCommon.ivCalendar.setOnClickListener { finish() }
        }
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        var color = ContextCompat.getColor(this, R.color.white)
        // MonotoneBlack keeps the white icon; every other theme uses its tab bar icon color.
        if (themeColorModel.name != ThemeColorEnum.MonotoneBlack.themeColorModel.name) {
            color = themeColorModel.tabbar.barIconColor.color
        }
        binding.layoutCommon.ivCalendar.setColorFilter(color)
    }

    private fun initActionViews() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.commonWebView.reload()
        }
        // Stays null except on HelpFAQ; null means ThemeWebViewClient injects no CSS and leaves
        // the icons untinted.
        var colorHeaderWebView : Int? = null
        with(binding.commonWebView) {
            settings.javaScriptEnabled = true
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            // Any other name leaves the title unchanged and loads nothing.
            when (mScreenName) {
                "HelpFAQ" -> {
                    binding.layoutCommon.tvTitleCommon.text = getString(R.string.DS01HelpTitleLabel)
                    binding.layoutCommon.rightAction.visibility = View.VISIBLE
                    initEventContactUs()
                    binding.layoutCommon.rightAction.text = getString(R.string.helpFAQContactAndFeedBack)
                    binding.layoutCommon.btnBackCommon.visibility = View.GONE
                    binding.layoutCommon.ivCalendar.visibility = View.VISIBLE
                    binding.layoutCommon.ivCalendar.setImageDrawable(ContextCompat.getDrawable(this@DS01CommonWebViewActivity, R.drawable.ic_close))
                    binding.ctBottom.visibility = View.VISIBLE
                    // DOM storage is turned on only for the help site.
                    settings.domStorageEnabled = true
                    loadUrl(getUrl(mScreenName))
                    // SimpleGray uses a fixed dark gray; other themes reuse the calendar's
                    // data-cell background color.
                    colorHeaderWebView = if (ThemeColorModel.getCurrentOrdinalTheme(this@DS01CommonWebViewActivity)
                            == ThemeColorEnum.SimpleGray.ordinal
                    ) {
                        ContextCompat.getColor(this@DS01CommonWebViewActivity, R.color.blackgray464646)
                    } else {
                        ThemeColorModel.getCurrentTheme(this@DS01CommonWebViewActivity).calendarHome.calendarHasDataNormalBackgroundColor.color
                    }
                }
                "PrivacyPolicyTermInformation" -> {
                    binding.layoutCommon.tvTitleCommon.text = getString(R.string.DS01PolicyTitleLabel)
                    loadUrl(getUrl(mScreenName))
                }
                "TermOfUse" -> {
                    binding.layoutCommon.tvTitleCommon.text = getString(R.string.DS01RuleOfUseTitleLabel)
                    loadUrl(getUrl(mScreenName))
                }
                "PrivacyPolicyTermAnalytic" -> {
                    binding.layoutCommon.tvTitleCommon.text = getString(R.string.DS01PolicyTitleLabel)
                    loadUrl(getUrl(mScreenName))
                }
            }
        }
        binding.commonWebView.webViewClient = ThemeWebViewClient(colorHeaderWebView) {
            // Runs after every page finish, so the pull-to-refresh spinner stops for both swipe
            // reloads and in-page navigation.
            binding.swipeRefreshLayout.isRefreshing = false
           colorHeaderWebView?.let {
               binding.ivRefresh.setColorFilter(it)
               // Back and forward take the header color when that direction has history, else
               // gray; on the first page, back is gray and turns colored after one link is
               // followed.
               val colorBack = if (binding.commonWebView.canGoBack()) {
                    it
               } else {
                   ContextCompat.getColor(this, R.color.gray9A9A9A)
               }
               binding.ivBack.setColorFilter(colorBack)
               val colorForward = if (binding.commonWebView.canGoForward()) {
                   it
               } else {
                   ContextCompat.getColor(this, R.color.gray9A9A9A)
               }
               binding.ivForward.setColorFilter(colorForward)
           }
        }
    }

    /**
     * colorTitle is an ARGB color int, or null for no styling; callBack runs at the end of every
     * onPageFinished.
     */
    inner class ThemeWebViewClient(private var colorTitle: Int?, private val callBack: () -> Unit) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Returning to the policy redirect page after the first load closes the screen
            if (url == "https://studio-site.example/policyredirect.html" && !isFirstTimeDirectPolicyPage) {
                finish()
            }
            // Cleared on every page start, so only the very first start of the redirect page is
            // exempt from finishing.
            isFirstTimeDirectPolicyPage = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            colorTitle?.let {
                // Drop the alpha part of the ARGB hex to get an RGB CSS color
                val colorTitleString = Integer.toHexString(it).substring(2)

                // The !important rules let the theme color override the page's own styling of
                // links, headers and FAQ arrows.
                val css = ".privacy a, .header { color: #" + colorTitleString + " !important; } " +
                        ".faq ul li .title .arrow { -webkit-mask: url(arrow.svg) no-repeat 50% 50%; mask: url(arrow.svg) no-repeat 50% 50%; background-size: 0; background-color: #$colorTitleString; }"

                // The CSS is placed inside a single-quoted JS string, which works only while the
                // CSS itself contains no single quote.
                val js = "var style = document.createElement('style'); style.innerHTML = '$css'; document.head.appendChild(style)"

                view?.evaluateJavascript(js, null)
            }
            callBack()
        }

        /**
         * Each link with a URL is loaded in this same WebView, and returning true marks it
         * handled; a null request also returns true, so nothing loads.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let {
                view?.loadUrl(it.toString())
                return true
            }
            return true
        }
    }

    private fun initEventContactUs() {
        // Read once when the listener is set, then reused on each tap.
        val androidVersion: String = Build.VERSION.RELEASE
        binding.layoutCommon.rightAction.setOnClickListener {
            // This version string is fixed in the code rather than read from the package.
            val appVersion = "2.0.1"
            this@DS01CommonWebViewActivity.showConfirmDialogCustom(
                getString(R.string.confirmMailDialog),
                getString(R.string.ok),
                getString(R.string.setupEmailCancel),
                callbackPositive = {
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    var planSignature = ""
                    val isPurchasedFullVersion = PrefUtils(this@DS01CommonWebViewActivity).getValue(
                        "KEY_REMOVED_ADS_STATE",
                        RemovedAdsState.CHECKED_NOT_PURCHASED.value
                    ) == RemovedAdsState.CHECKED_PURCHASED.value
                    if (isPurchasedFullVersion) {
                        planSignature = ", ${getString(R.string.planUserMailSignature)}"
                    }
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@studio-site.example"))
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        getString(R.string.subjectContactQuestion, getString(R.string.fullAppName), getString(R.string.nameOperating))
                    )
                    emailIntent.putExtra(Intent.EXTRA_TEXT,
                        "\n\n\n\n[Android: " +
                                androidVersion +
                                ", " +
                                getString(R.string.iosNameOfDeviceMailSignature) +
                                ": " +
                                Utils.deviceNamePhone +
                                ", " +
                                getString(R.string.versionOfApplicationMailSignature) +
                                ": " +
                                appVersion +
                                planSignature +
                                "]")
                    emailIntent.type = "plain/text"
                    startActivity(emailIntent)
                }
            )
        }
    }

    /**
     * Both policy screens share the redirect URL; HelpFAQ builds a language path from the app's
     * locale string, and null or unknown names give "".
     */
    private fun getUrl(screenName: String?): String {
        var url = ""
        screenName?.let {
            url = when (screenName) {
                "HelpFAQ" -> {
                    val locale = getString(R.string.locale)
                    "https://help-desk.example/hc/${Languages.getParamLanguage(locale)}"
                }
                "PrivacyPolicyTermInformation" -> "https://studio-site.example/policyredirect.html"
                "TermOfUse" -> "https://apps-host.example/simpleapps/diary/android/en/tos.html"
                "PrivacyPolicyTermAnalytic" -> "https://studio-site.example/policyredirect.html"
                else -> ""
            }
        }
        return url
    }

    override fun onBackPressed() {
        // Back steps through web history first and leaves the screen only when no history remains.
        if (binding.commonWebView.canGoBack()) {
            binding.commonWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
