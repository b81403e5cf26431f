/*
 * Shows the FoneTag services list loaded through the injected view model, and opens account
 * linking for a service once its terms are accepted. onCreateView asks the view model to load the
 * services. The success observer passes them to foneTagAllServicesData, which builds the list
 * adapter and binds each row. Tapping a row opens a terms bottom sheet, and accepting it leads to
 * afterTermsAndConditionAccepted. That method starts ContainerActivity with the chosen service.
 */
package com.dalbetra.brarilia.android.dashboard.fonetag.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.fonetag.FoneTagAllServices
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentFonetagAllServicesBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowFonetagAllServicesBinding
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.RowFoneTagAllServicesListVm
import org.koin.android.ext.android.inject

class FoneTagAllServicesFragment : BaseFragment<FragmentFonetagAllServicesBinding>() {

    /**
     * Supplies the loading flag, the services result and the failure event observed below, and
     * runs the load started in onCreateView.
     */
    protected val foneTagVm: FoneTagVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_fonetag_all_services

    override fun setupEventListeners() {
    }

    override fun setupViews() {

        mBinding.rvFonetagAllServices.apply {
            // Tells RecyclerView that adapter changes do not resize the list view itself, so it
            // can skip a full relayout.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
        }

    }

    override fun setupObservers() {
        foneTagVm.loading.observe(
            this,
            getLoadingObs()
        )

        foneTagVm.foneTagAllServicesSuccess.observe(this) {
            // Each success event replaces the whole adapter with a new one built from its
            // services.
            foneTagAllServicesData(it.services)
        }

        foneTagVm.foneTagAllServicesFailure.observe(this) {

        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Runs on every view creation, so a recreated view triggers a fresh load.
        foneTagVm.foneTagAllServices()

        return mBinding.root

    }

    private fun foneTagAllServicesData(list: List<FoneTagAllServices>) {
        // The binder lambda runs per row with the row binding and its item; the position argument
        // is ignored.
        val adapter = GenericRecyclerAdapter(
            list,
            R.layout.row_fonetag_all_services
        ) { binding: RowFonetagAllServicesBinding, item: FoneTagAllServices, _ ->
            binding.vm = RowFoneTagAllServicesListVm(item)
            // Loads the item's icon into the row image and shows the error drawable while the load
            // is pending.
            Glide.with(binding.foneTagAllServicesIcon)
                .load(item.icon)
                .placeholder(R.drawable.ic_report_an_error)
                .into(binding.foneTagAllServicesIcon)

            // Each row's click listener captures its own item, so acceptance links the tapped
            // service.
            binding.cvFoneTagAllServices.setOnClickListener {
                // Continues to account linking once the terms are accepted
                val bottomSheet: (checked: Boolean) -> Unit = { checked ->
                    when (checked) {
                        true -> {

                            afterTermsAndConditionAccepted(item)

                        }
                        else -> {
                        }
                    }
                }
                // The sheet is keyed by the terms identifier string; its listener turns accept and
                // reject into true and false calls of the lambda above, and only true proceeds.
                val sheet = HtmlTermsAndConditionsBottomSheetDialog(
                    "FONE_TAG_REGISTRATION_TERMS_AND_CONDITION",
                    object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                        override fun accept() = bottomSheet(true)
                        override fun reject() = bottomSheet(false)
                    }
                )
                // showNow commits the sheet synchronously on the child fragment manager, tagged
                // with the dialog's class name.
                sheet.showNow(
                    childFragmentManager,
                    HtmlTermsAndConditionsBottomSheetDialog::class.java.name
                )

            }

        }

        mBinding.rvFonetagAllServices.adapter = adapter
    }

    internal fun afterTermsAndConditionAccepted(
        data: FoneTagAllServices
    ) {

        Intent(
            requireContext(),
            ContainerActivity::class.java
        ).apply {
            // Everything goes inside one Bundle under the extra key data, and that bundle also
            // holds the item under data, so a reader must unwrap both levels.
            putExtra(
                "data",
                Bundle().apply {
                    putString(
                        "title",
                        getString(com.dalbetra.brarilia.android.dashboard.R.string.fonetag_label_select_an_account)
                    )
                    putString(
                        "FRAGMENT_CODE",
                        "FONE_TAG_LINK_ACCOUNT"
                    )
                    // putParcelable compiles here only because FoneTagAllServices is Parcelable.
                    putParcelable("data", data)
                }
            )
            startActivity(this)

        }
    }

}
