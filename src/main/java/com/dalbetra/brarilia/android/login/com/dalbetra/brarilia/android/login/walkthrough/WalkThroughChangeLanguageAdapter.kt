/*
 * Renders languages as radio rows in a RecyclerView and checks the row whose code equals
 * ApplicationConfiguration.locale. Every bind rescans the whole list to set lastCheckedPosition,
 * then fills the row's name, tag, checked and pressed state, and loads its icon through Glide. A
 * click moves the check by redrawing the old and new rows and hands the picked language to
 * UpdateLanguage. Because each bind recomputes the check from the locale, a clicked row stays
 * checked only if the listener updates that locale.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Language
import com.dalbetra.brarilia.android.login.R

class WalkThroughChangeLanguageAdapter(
    var context: Context,
    var languages: ArrayList<Language>,
    var listener: UpdateLanguage
) : RecyclerView.Adapter<WalkThroughChangeLanguageAdapter.ChangeLanguageViewHolder>() {

    /**
     * Index of the checked row; it stays -1 until a language code matches the locale.
     */
    private var lastCheckedPosition = -1

    interface UpdateLanguage {
        fun updateLanguage(language: Language)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeLanguageViewHolder {
        return ChangeLanguageViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.row_walkthrough_language_change, parent, false)
        )
    }

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: ChangeLanguageViewHolder, position: Int) {
        val locale = ApplicationConfiguration.locale
        // If several languages share the locale code, the last one wins; if none matches, the
        // previous value is kept.
        for (language in languages) {
            if (language.code == locale) {
                lastCheckedPosition = languages.indexOf(language)
            }
        }

        holder.radioName.text = languages[position].name
        holder.radioLanguage.tag = position
        holder.radioLanguage.isChecked = position == lastCheckedPosition
        holder.ccLanguageChooser.isPressed = position == lastCheckedPosition

        Glide.with(holder.ivRadio)
            .load(languages[position].icon)
            .error(R.drawable.ic_report_an_error)
            .into(holder.ivRadio)

        holder.radioLanguage.setOnClickListener {
            // Refresh both the previously checked row and the newly checked one
            val previousPosition = lastCheckedPosition
            lastCheckedPosition = holder.adapterPosition
            notifyItemChanged(previousPosition)
            notifyItemChanged(lastCheckedPosition)
            // The language comes from the position captured at bind time, while the check uses the
            // holder's current adapter position.
            listener.updateLanguage(languages[position])
        }
    }

    inner class ChangeLanguageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Each !! throws if the inflated row layout lacks the id.
         */
        val radioLanguage: RadioButton = itemView.findViewById<RadioButton>(R.id.fe_lo_radio_language)!!
        val radioName: TextView = itemView.findViewById<TextView>(R.id.fe_lo_language_name)!!
        val ivRadio: ImageView = itemView.findViewById<ImageView>(R.id.fe_lo_iv_language)!!
        val ccLanguageChooser: ConstraintLayout =
            itemView.findViewById<ConstraintLayout>(R.id.fe_lo_cc_language_chooser)!!

    }
}
