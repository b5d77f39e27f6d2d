/*
 * Shows every value of Languages as a selectable row and tracks which position is chosen. The
 * constructor's language argument seeds the selected index. A row click updates that index,
 * notifies the CallBack and rebinds all rows. The caller reads the final choice through
 * languageSelected(). Each bind reads the current theme colors again.
 */
package com.fenbevik.diary.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.diary.R
import com.fenbevik.diary.common.Languages
import com.fenbevik.diary.common.LanguagesName
import com.fenbevik.diary.common.setTextColorWithOpacity
import com.fenbevik.diary.model.ThemeColorModel

class LanguageSettingAdapter(
    private var mContext: Context,
    language: Int,
    val callback: CallBack
) :
    RecyclerView.Adapter<LanguageSettingAdapter.MyViewHolder>() {

    /**
     * Holds a position in Languages.values(), not an id. A value outside 0 until getItemCount()
     * leaves no row ticked.
     */
    private var mIndexSelected: Int = language

    interface CallBack {
        fun onChange()
    }

    fun languageSelected() = mIndexSelected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_language, parent, false)
        return MyViewHolder(root)
    }

    override fun getItemCount(): Int {
        return Languages.values().size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position)
    }

    private fun getItem(position: Int) = Languages.values()[position]

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTitleMinus: TextView = itemView.findViewById(R.id.tvTitleMinus)
        private val imvTick: ImageView = itemView.findViewById(R.id.imvTick)
        private val vBottomDivider: View = itemView.findViewById(R.id.vBottomDivider)

        fun bind(pos: Int) {
            with(itemView) {
                applyTheme(this)
                imvTick.visibility = if (pos == mIndexSelected) View.VISIBLE else View.GONE
                // LanguagesName is read with the same position as Languages.values(), so it needs
                // at least as many entries, in matching order, or the label pairs the wrong names.
                tvTitleMinus.text =
                    "${getItem(pos).detail} (${mContext.getString(LanguagesName[pos])})"

                // onChange runs after mIndexSelected is updated, so the callback can already read
                // the new choice through languageSelected(). notifyDataSetChanged then rebinds
                // every row, which hides the tick on the previously selected row.
                setOnClickListener {
                    mIndexSelected = pos
                    callback.onChange()
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * The theme is fetched on every bind, so rows show the current theme whenever they are
         * rebound.
         */
        private fun applyTheme(itemView: View) {
            val themeColor = ThemeColorModel.getCurrentTheme(mContext)
            with(itemView) {
                tvTitleMinus.setTextColorWithOpacity(themeColor)
                imvTick.setColorFilter(themeColor.calendarHome.calendarHasDataNormalBackgroundColor.color)

                vBottomDivider.setBackgroundColor(themeColor.calendarHome.calendarSeparatorColor.color)
            }
        }
    }
}
