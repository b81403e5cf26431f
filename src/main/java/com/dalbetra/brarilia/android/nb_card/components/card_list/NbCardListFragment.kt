/*
 * Runs the card list screen: it asks the injected NbCardVm to load cards once in onCreate and then
 * reacts to the LiveData it exposes. A non-empty list becomes a new NbCardListAdapter in a
 * vertical RecyclerView. An empty list hides the RecyclerView and loads an AccountProductFragment
 * for "CREDIT" into the child container. hasCard picks the add or enroll label, and tapping that
 * row routes to the activity registered for "NB_ADD_CARD".
 */
package com.dalbetra.brarilia.android.nb_card.components.card_list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.accounts.my_accounts_v3.AccountProductFragment
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardListBinding
import org.koin.android.ext.android.inject

class NbCardListFragment : BaseFragment<FragmentNbCardListBinding>() {

    private val nbCardVm: NbCardVm by inject()

    companion object {
        fun getInstance(): NbCardListFragment {
            return NbCardListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The request is made in onCreate, so it runs once per fragment instance rather than each
        // time the view is rebuilt. Results arrive only through the observers set in
        // setupObservers.
        nbCardVm.getCardsList()
    }

    override fun setupObservers() {
        // Loading is observed with the fragment as owner, while the list and hasCard observers are
        // tied to the view's lifecycle.
        nbCardVm.loading.observe(this, getLoadingObs())

        nbCardVm.cardListApiSuccess.observe(viewLifecycleOwner) {
            // Each emission builds a new adapter and layout manager, because the adapter's list
            // cannot be swapped.
            if (it.isNotEmpty()) {
                NbCardListAdapter(it).also { adapter ->
                    mBinding.allAcRecycler.layoutManager =
                        LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    mBinding.allAcRecycler.adapter = adapter
                }
            } else {
                // The product fragment goes through childFragmentManager into
                // allAcProductContainer, so it lives inside this fragment.
                loadFragment(
                    AccountProductFragment("CREDIT"),
                    mBinding.allAcProductContainer.id,
                    childFragmentManager
                )
                mBinding.allAcRecycler.visibility = View.GONE
            }
        }

        nbCardVm.hasCard.observe(viewLifecycleOwner) {
            // true shows the add-new-card label, and false shows the enroll label.
            if (it)
                mBinding.addNewCard.tvAddNewCard.text = getString(R.string.nb_label_add_new_card)
            else
                mBinding.addNewCard.tvAddNewCard.text =
                    getString(R.string.nb_label_enroll_new_card)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_nb_card_list
    }

    override fun setupEventListeners() {
        // The Router here gets only a context, with no bundle, and goes up to the activity that
        // ApplicationConfiguration resolves for "NB_ADD_CARD".
        mBinding.addNewCard.root.setOnClickListener {
            Router.getInstance(requireContext())
                .upTo(ApplicationConfiguration.getActivityFromCode("NB_ADD_CARD"))
        }
    }

    override fun setupViews() {
    }
}
