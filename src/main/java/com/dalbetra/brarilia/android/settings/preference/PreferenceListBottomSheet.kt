/*
 * Presents a list of options in a bottom sheet and reports the one tapped to a listener. The
 * secondary constructor stores the options as JSON in the arguments. The lazy list decodes that
 * JSON on first use, while defaultSelection and title read the arguments on every access.
 * getLayoutView inflates the binding, and setupViews then fills a recycler with one row per
 * option. Tapping a row's radio button dismisses the sheet before notifying the listener.
 */
package com.dalbetra.brarilia.android.settings.preference

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseBottomSheet
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.LayoutPreferenceListBinding
import com.dalbetra.brarilia.android.settings.databinding.RowPreferenceListBinding
import com.google.gson.Gson

/**
 * Bottom sheet with one radio row per option. The row whose code matches defaultSelection,
 * ignoring case, is checked. The options, selection and title are kept in the arguments; the
 * listener is not, so a sheet the framework re-created has none.
 */
class PreferenceListBottomSheet() : BaseBottomSheet() {

    /**
     * Gson turns the list into one JSON string so it fits in the Bundle as a plain String.
     */
    constructor(
        listener: SelectionListener,
        preferenceModelList: MutableList<PreferenceListModel>,
        defaultSelection: String,
        title: String
    ) : this() {
        this.listener = listener
        arguments = bundleOf(
            "preferenceModelList" to Gson().toJson(preferenceModelList),
            "defaultSelection" to defaultSelection,
            "title" to title
        )
    }

    private var listener: SelectionListener? = null
    private val preferenceModelList: MutableList<PreferenceListModel> by lazy {
        // requireArguments throws if the sheet was built with the empty constructor and never
        // given arguments.
        Gson().fromJson(requireArguments().getString("preferenceModelList"), Array<PreferenceListModel>::class.java).toMutableList()
    }
    private val defaultSelection: String get() = requireArguments().getString("defaultSelection").orEmpty()
    private val title: String get() = requireArguments().getString("title").orEmpty()

    private var binding: LayoutPreferenceListBinding? = null

    private var adapter: GenericRecyclerAdapter<PreferenceListModel, RowPreferenceListBinding>? =
        null

    override fun getLayoutView(): View {
        binding = LayoutPreferenceListBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        // setupViews dereferences binding with !!, so this inflation must have happened first.
        return binding?.root!!
    }

    override fun setupViews() {
        binding!!.ltBhStBsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter =
            GenericRecyclerAdapter(
                preferenceModelList,
                R.layout.row_preference_list
            ) { rowBinding, item, list ->
                rowBinding.rowListRadio.isChecked = defaultSelection.equals(item.code, true)
                // The comparison uses equals, so any row equal to the last item also loses its
                // separator.
                if (item == list!!.last()) {
                    rowBinding.viewSeparator.visibility = View.GONE
                }
                rowBinding.rowListName.text = item.name
                // Loads the item's icon, with a fallback drawable
                Glide.with(requireContext())
                    .load(item.iconUrl)
                    .error(R.drawable.ic_report_an_error)
                    .into(rowBinding.rowListIcon)
                rowBinding.rowListRadio.setOnClickListener {
                    // The sheet is dismissed first; if the listener is null, the tap only closes
                    // it.
                    this@PreferenceListBottomSheet.dismiss()
                    listener?.onItemSelected(item)
                }
            }
        binding!!.ltBhStBsRecyclerView.adapter = adapter
    }

    override fun getTitleRes(): String {
        // Whatever title the constructor stored becomes the sheet's heading.
        return title
    }

    interface SelectionListener {
        fun onItemSelected(item: PreferenceListModel)
    }
}
