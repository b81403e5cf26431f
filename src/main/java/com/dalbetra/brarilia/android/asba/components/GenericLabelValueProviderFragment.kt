/*
 * Shows a list of label/value pairs as a vertical list. getInstance puts the list into the
 * fragment's arguments, onViewCreated reads it back and builds a GenericRecyclerAdapter over it,
 * and the row binder styles rows whose label matches the total-amount or application-status
 * strings. The list travels in the arguments bundle rather than a constructor, so it is available
 * again when the fragment is recreated.
 */
package com.dalbetra.brarilia.android.asba.components

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.extensions.setTextAppearanceFromTheme
import com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm
import com.dalbetra.brarilia.android.asba.R
import com.dalbetra.brarilia.android.asba.databinding.FragmentGenericLabelValueProviderBinding
import com.dalbetra.brarilia.android.asba.databinding.RowLabelValueAsbaBinding

class GenericLabelValueProviderFragment :
    BaseFragment<FragmentGenericLabelValueProviderBinding>() {
    /**
     * Starts empty and is replaced by the list from arguments in onViewCreated. The adapter gets a
     * copy through toList, so later changes to this field do not reach the rows already shown.
     */
    private var labelValueDetailsList: ArrayList<LabelValue> = arrayListOf()

    /**
     * Turns the value cell into a status badge, with padding given in pixels. The background comes
     * from an exact, case-sensitive match: "Applied" and "Alloted" get their own badges, while any
     * other text, including "applied" or an empty string, gets the not-alloted badge.
     */
    private fun setupApplicationStatus(value: String, view: RowLabelValueAsbaBinding) {
        view.confirmationDesc.text = value
        view.confirmationDesc.setPadding(8, 4, 8, 4)
        view.confirmationDesc.setTextAppearanceFromTheme(R.attr.asbaAsBadgeStyle)
        //set bg based on status - ApplicationStatus Applied, Alloted, Not Alloted
        when (value) {
            "Applied" -> setupApplicationStatusBg(view, R.drawable.asba_applied_badge_bg)
            "Alloted" -> setupApplicationStatusBg(view, R.drawable.asba_alloted_badge_bg)
            else -> setupApplicationStatusBg(view, R.drawable.asba_not_alloted_badge_bg)
        }
    }


    @SuppressLint("ResourceType")
    private fun setupRecyclerView() {
        // Each LabelValue is bound through RowLabelValueVm, and its label is then compared to the
        // total-amount and application-status string resources, ignoring case. Only matching rows
        // get the bold text or the status badge; other rows keep the layout's binding.
        mBinding.rvLabelValueList.adapter =
            GenericRecyclerAdapter<LabelValue, RowLabelValueAsbaBinding>(
                labelValueDetailsList.toList(),
                R.layout.row_label_value_asba,
            ) { rowBinding, rowData, _ ->
                rowBinding.vm = RowLabelValueVm(rowData)
//                set bold styling for Total Amount Label
                if (rowData.label.equals(getString(R.string.asba_label_total_amount), true)) {
                    rowBinding.confirmationDesc.setTextAppearanceFromTheme(R.attr.paragraphBoldNormalDark)
                }
                if (rowData.label.equals(getString(R.string.asba_label_application_status), true)) {
                    setupApplicationStatus(rowData.value, rowBinding)
                }
            }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val data: ArrayList<LabelValue>? =
                arguments?.getParcelableArrayList(LIST_LABEL_VALUE_DETAILS)
            // Reached only when arguments exist. The list must have been stored under
            // LIST_LABEL_VALUE_DETAILS, as getInstance does, or the !! throws a
            // NullPointerException.
            labelValueDetailsList = data!!
            setupRecyclerView()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_generic_label_value_provider
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {

    }

    override fun setupViews() {
        mBinding.rvLabelValueList.setHasFixedSize(true)
        mBinding.rvLabelValueList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupApplicationStatusBg(view: RowLabelValueAsbaBinding, drawableRes: Int) {
        view.confirmationDesc.setBackgroundResource(drawableRes)
    }


    companion object {
        private const val LIST_LABEL_VALUE_DETAILS = "LIST_LABEL_VALUE_DETAILS"

        fun getInstance(labelValueDetailsList: ArrayList<LabelValue>): GenericLabelValueProviderFragment {
            val fragment = GenericLabelValueProviderFragment()
            val args = Bundle()
            args.putParcelableArrayList(LIST_LABEL_VALUE_DETAILS, labelValueDetailsList)
            fragment.arguments = args
            return fragment
        }
    }
}
