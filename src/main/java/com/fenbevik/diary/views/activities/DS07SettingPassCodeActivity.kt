/*
 * Handles several passcode steps in one activity, chosen by the EXTRA_TO_SCREEN_NAME mode: create
 * from settings, confirm, enter on app open, and enter again after a wrong code. A text watcher
 * lights one of four dots per digit. On the fourth digit, checkPassCode picks the next step. To
 * change step, it relaunches this activity with SINGLE_TOP and CLEAR_TOP, so the running instance
 * gets onNewIntent with the new mode and, when confirming, the first code entered. A confirmed
 * code is stored under KEY_SETTING_PASS_CODE. The entry modes check input against it and block the
 * back key.
 */
package com.fenbevik.diary.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.children
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.databinding.ActivityDS07SettingPassCodeBinding
import com.fenbevik.diary.databinding.ItemLayoutPassCodeBinding
import com.fenbevik.diary.model.ThemeColorModel

class DS07SettingPassCodeActivity : BaseActivity() {

    /**
     * The first code entered, set only in onNewIntent. While it is null, a Confirm-mode entry does
     * nothing.
     */
    private var mPassCodeConfirm: String? = null

    private val binding: ActivityDS07SettingPassCodeBinding by lazy {
        ActivityDS07SettingPassCodeBinding.inflate(layoutInflater)
    }

    /**
     * The current step. It stays empty when the extra is missing, and then checkPassCode does
     * nothing.
     */
    private var mScreenName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mScreenName =
            intent.getStringExtra("EXTRA_TO_SCREEN_NAME") ?: ""

        initViews()
        initEvents()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Overwritten on every new intent, so it becomes null when the intent carries no code, as
        // with the return to create mode after a mismatch.
        mPassCodeConfirm =
            intent?.getStringExtra("EXTRAS_PASS_CODE_ENTERED")
        mScreenName =
            intent?.getStringExtra("EXTRA_TO_SCREEN_NAME")
                ?: ""

        // In this class, the only create-mode intent delivered here comes from a failed confirm,
        // so the input is cleared and the wrong-code warning is shown.
        if (mScreenName == "CreatePassCodeFromSetting") {
            clearPassCodeWhenBack() // Clear all pass code in when screen open again

            binding.tvContentRemind.visibility = View.VISIBLE
            binding.tvTitleEnterCode.text =
                getString(R.string.ds07PasscodeTitleMessage)
            binding.tvContentRemind.text =
                getString(R.string.ds07WarningWrongPasscode)
        }

        if (mScreenName == "EnterAgainWhenPassError") {
            clearPassCodeWhenBack() // Clear all pass code in when screen open again
            binding.tvContentRemind.visibility = View.VISIBLE
            binding.tvContentRemind.text =
                getString(R.string.ds07WarningWrongPasscode)
        }
        // Reapplies the title for the new mode; Confirm mode also clears the dots here.
        initViews()
    }

    private fun initEvents() {
        binding.edtEnterPassCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // With n digits, dot n-1 is lit and dot n is dimmed, so deleting a digit turns
                    // its dot off. For example, "12" lights dots 0 and 1 and dims dot 2. Zero
                    // digits dims dot 0.
                    when (s.length) {
                        4 -> {
                            getListDots()[s.length - 1].imvPassCode.setBackgroundResource(R.drawable.ic_active_pass_code)
                            // Four digits complete a code, so the last dot is lit and the code is
                            // checked at once.
                            checkPassCode(s)
                        }
                        else -> {
                            if (s.length in 1..binding.llContentPassCode.childCount) {
                                getListDots()[s.length - 1].imvPassCode.setBackgroundResource(R.drawable.ic_active_pass_code)
                                getListDots()[s.length].imvPassCode.setBackgroundResource(R.drawable.ic_inactive_pass_code)
                            } else {
                                getListDots()[s.length].imvPassCode.setBackgroundResource(R.drawable.ic_inactive_pass_code)
                            }
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private fun checkPassCode(s: CharSequence) {
        val intent = Intent(
            this,
            DS07SettingPassCodeActivity::class.java
        )
        // With this activity on top, these flags hand the intent to the running instance through
        // onNewIntent instead of stacking a new screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
            or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (mScreenName != "") {
            when (mScreenName) {
                "CreatePassCodeFromSetting" -> {
                    intent.putExtra(
                        "EXTRA_TO_SCREEN_NAME",
                        "ConfirmPassCodeSetting"
                    )
                    intent.putExtra(
                        "EXTRAS_PASS_CODE_ENTERED",
                        s.toString()
                    )
                    startActivity(intent)
                }
                "ConfirmPassCodeSetting" -> {
                    // Only a code carried in through onNewIntent can be confirmed.
                    if (mPassCodeConfirm != null) {
                        // A match saves the code and finishes with RESULT_OK. A mismatch goes back
                        // to create mode, where onNewIntent clears the input and shows the
                        // warning.
                        if (mPassCodeConfirm == s.toString()) {
                            PrefUtils.getInstance(this)
                                .putValue("KEY_SETTING_PASS_CODE", mPassCodeConfirm!!)
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            intent.putExtra(
                                "EXTRA_TO_SCREEN_NAME",
                                "CreatePassCodeFromSetting"
                            )
                            startActivity(intent)
                        }
                    }
                }
                "EnterAgainWhenPassError", "EnterPassWhenOpenApp" -> {
                    // Compares against the stored passcode, read with an empty default.
                    if (PrefUtils.getInstance(this)
                            .getValue("KEY_SETTING_PASS_CODE", "")
                        == s.toString()
                    ) {
                        // Hides the keyboard before finish so it does not stay up over the next
                        // screen.
                        hideKeyboard()
                        finish()
                    } else {
                        // A wrong code switches to error mode, even from open-app mode;
                        // onNewIntent then clears the dots and shows the warning.
                        intent.putExtra(
                            "EXTRA_TO_SCREEN_NAME",
                            "EnterAgainWhenPassError"
                        )
                        startActivity(intent)
                    }
                }
            }
        }
    }

    private fun initViews() {
        // Focus goes to the input field so typed digits land there in every mode.
        binding.edtEnterPassCode.requestFocus()
        when (mScreenName) {
            "CreatePassCodeFromSetting" -> {
                // Handle title for passcode setting
                binding.iclTitleSettingPassCode.tvTitleCommon.text =
                    getString(
                        R.string.ds07PasscodeTitle
                    )
            }
            "ConfirmPassCodeSetting" -> {

                // Handle title for confirm pass code setting
                binding.iclTitleSettingPassCode.tvTitleCommon.text =
                    getString(
                        R.string.ds07ConfirmPasscodeTitle
                    )

                // Handle title message ...
                binding.tvTitleEnterCode.text =
                    getString(R.string.ds07ConfirmPasscodeTitleMessage)

                binding.tvContentRemind.visibility = View.GONE

                // Clear dots When back screen
                clearPassCodeWhenBack()
            }
            "EnterPassWhenOpenApp" -> {
                // Open-app entry hides the toolbar. INVISIBLE keeps the warning's space so the
                // layout does not shift when error mode shows it.
                binding.iclTitleSettingPassCode.root.visibility = View.GONE
                binding.tvContentRemind.visibility = View.INVISIBLE
            }
        }
    }

    // Clear all pass code when Back Screen
    private fun clearPassCodeWhenBack() {
        // Setting null fires the watcher with zero digits; the loop then makes sure all four dots
        // are dimmed.
        binding.edtEnterPassCode.setText(null)
        getListDots().forEach { dots ->
            dots.imvPassCode.setBackgroundResource(R.drawable.ic_inactive_pass_code)
        }
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.ctContentPassCodeSetting.setBackgroundColor(themeColorModel.tableCell.tableCellBackgroundColor.color)
        binding.tvTitleEnterCode.setTextColorWithOpacity(themeColorModel)
        binding.tvContentRemind.setTextColorWithOpacity(themeColorModel)
        // Set color for Dots
        binding.llContentPassCode.setBackgroundColor(themeColorModel.tableCell.tableCellBackgroundColor.color)
        // Each child of the dot row gets the same cell background as the row.
        binding.llContentPassCode.children.forEach { view ->
            view.setBackgroundColor(themeColorModel.tableCell.tableCellBackgroundColor.color)
        }
    }

    // Hide Key Board
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edtEnterPassCode.windowToken, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // In both entry modes, back is consumed so the screen cannot be left without the correct
        // code; other modes keep the default.
        if (mScreenName == "EnterPassWhenOpenApp" || mScreenName == "EnterAgainWhenPassError") {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Sets the shared flag on BaseActivity every time this screen is destroyed, in any mode.
        BaseActivity.mOpenActivity = true
        super.onDestroy()
    }

    /**
     * A new array on each call; indexes 0–3 match digit positions 1–4 used by the text watcher.
     */
    private fun getListDots(): Array<ItemLayoutPassCodeBinding> {
        return arrayOf(
            binding.iclNumberOne,
            binding.iclNumberTwo,
            binding.iclNumberThree,
            binding.iclNumberFour
        )
    }
}
