/*
 * Binds a list of languages to radio-button rows, each showing a name and an icon loaded by Glide,
 * with at most one row checked. On every bind, the checked row is worked out from the locale in
 * ApplicationConfiguration. A tap moves the check, refreshes the old and new rows and passes the
 * tapped language to the UpdateLanguage listener.
 */
package com.dalbetra.brarilia.android.settings.changelanguage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Language
import com.dalbetra.brarilia.android.settings.R

import java.util.ArrayList

class ChangeLanguageAdapter(
    var context: Context,
    var languages: ArrayList<Language>,
    var listener: UpdateLanguage
) : RecyclerView.Adapter<ChangeLanguageAdapter.ChangeLanguageViewHolder>() {

    /**
     * Index of the checked row, where -1 means none; it stays -1 until a bind finds a language
     * whose code matches the current locale.
     */
    private var lastCheckedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeLanguageViewHolder {
        val root: View = LayoutInflater.from(context)
            .inflate(R.layout.row_language_chooser, parent, false)
        return ChangeLanguageViewHolder(root)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: ChangeLanguageViewHolder, position: Int) {
        // The whole list is rescanned on each bind; if several languages share the locale code the
        // last one wins, and rebinds after a tap pick up whatever locale the listener has stored
        // by then.
        val code = ApplicationConfiguration.getLocale()
        for (lang in languages) {
            if (lang.code == code) {
                lastCheckedPosition = languages.indexOf(lang)
            }
        }

        holder.radioName.text = languages[position].name
        holder.radioLanguage.tag = position

        // disabled all by default on bindview you can select only one at a time
        holder.radioLanguage.isChecked = position == lastCheckedPosition

        Glide.with(holder.ivRadio)
            .load(languages[position].icon)
            .error(R.drawable.ic_report_an_error)
            .into(holder.ivRadio)

        holder.radioLanguage.setOnClickListener {
            val previousCheckedPosition = lastCheckedPosition
            // The check uses the holder's current adapter position, while the listener below
            // receives the language captured when the row was bound.
            lastCheckedPosition = holder.adapterPosition
            notifyItemChanged(previousCheckedPosition)
            notifyItemChanged(lastCheckedPosition)

            listener.updateLanguage(languages[position])
        }
    }

    inner class ChangeLanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! asserts that row_language_chooser contains each of these ids, so a missing view
         * throws when the holder is created.
         */
        val radioLanguage: RadioButton = itemView.findViewById<RadioButton>(R.id.fe_sett_radio_language)!!
        val radioName: TextView = itemView.findViewById<TextView>(R.id.fe_sett_language_name)!!
        val ivRadio: ImageView = itemView.findViewById<ImageView>(R.id.fe_sett_iv_language)!!
    }

    interface UpdateLanguage {
        fun updateLanguage(language: Language)
    }
}
