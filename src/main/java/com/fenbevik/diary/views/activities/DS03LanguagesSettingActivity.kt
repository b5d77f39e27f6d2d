/*
 * Shows the language list and saves the chosen language. The adapter starts from the stored
 * KEY_LANGUAGE_SETTING index, which is 0 when unset, and calls onChange when the selection
 * changes; that call enables the Done action. Cancel closes the screen without saving. Done stores
 * the adapter's selection and restarts MainActivity in a fresh task.
 */
package com.fenbevik.diary.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.setEnableWithAlpha
import com.fenbevik.diary.databinding.ActivityLanguagesSettingBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.views.adapters.LanguageSettingAdapter

class DS03LanguagesSettingActivity : BaseActivity(), LanguageSettingAdapter.CallBack {
    private val binding by lazy { ActivityLanguagesSettingBinding.inflate(layoutInflater) }
    private lateinit var mAdapter: LanguageSettingAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        binding.icToolbar.rightAction.text = getString(R.string.doneBarButtonItemTittle)
        binding.icToolbar.rightAction.visibility = View.VISIBLE
        // Done stays disabled and faded until onChange reports a change of selection.
        binding.icToolbar.rightAction.setEnableWithAlpha(false)
        binding.icToolbar.leftAction.text = getString(R.string.cancel)
        binding.icToolbar.leftAction.visibility = View.VISIBLE
        // The toolbar back arrow is hidden, and Cancel takes its place.
        binding.icToolbar.btnBackCommon.visibility = View.GONE
        binding.icToolbar.tvTitleCommon.text = getString(R.string.languageSettingTitle)
        binding.icToolbar.rightAction.setOnClickListener(this@DS03LanguagesSettingActivity)
        binding.icToolbar.leftAction.setOnClickListener(this@DS03LanguagesSettingActivity)
       val languageSelected = PrefUtils.getInstance(this).getValue("KEY_LANGUAGE_SETTING", 0)
        mAdapter = LanguageSettingAdapter(this@DS03LanguagesSettingActivity, languageSelected,this)
        binding.rvLanguage.layoutManager = LinearLayoutManager(this@DS03LanguagesSettingActivity)
        binding.rvLanguage.adapter = mAdapter
    }

    override fun applyThemeColor(themeColorModel: ThemeColorModel) {
        binding.rootView.setBackgroundColor( themeColorModel.getBackGroundColorForThemeNightBlackGray( this@DS03LanguagesSettingActivity ) )
        binding.rvLanguage.setBackgroundColor(themeColorModel.backgroundTabs)
        binding.vTopDivider.setBackgroundColor( themeColorModel.calendarHome.calendarSeparatorColor.color )
    }

    private fun setLanguage( number : Int ){
        // Saved before the restart, so the preference already holds the new index when
        // MainActivity starts.
        PrefUtils.getInstance(this@DS03LanguagesSettingActivity).putValue("KEY_LANGUAGE_SETTING", number)
        val intent = Intent(this@DS03LanguagesSettingActivity,MainActivity::class.java)
        intent.putExtra("EXTRAS_LANGUAGE_CHANGE",true)
        // CLEAR_TASK together with NEW_TASK removes the existing activities of the task, so
        // MainActivity starts as its only entry, marked with EXTRAS_LANGUAGE_CHANGE.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Zero enter and exit animations make the restart show no transition.
        startActivity(intent,ActivityOptionsCompat.makeCustomAnimation(this,0, 0).toBundle())
        finish()
    }

    override fun onChange() {
        // Called by the adapter through its CallBack interface.
        binding.icToolbar.rightAction.setEnableWithAlpha(true)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v){
            binding.icToolbar.leftAction ->{
                finish()
            }
            binding.icToolbar.rightAction ->{
                // Saves whatever language the adapter currently holds as selected.
                setLanguage( mAdapter.languageSelected() )
            }
        }
    }
}
