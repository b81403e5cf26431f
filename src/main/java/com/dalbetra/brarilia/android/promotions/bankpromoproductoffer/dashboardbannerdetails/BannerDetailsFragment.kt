/*
 * Shows one promotional offer and lets the user register interest in it. getInstance puts the
 * offer id and a resume-login flag into the arguments, and setBannerSpecificDetails reads them
 * back in onViewCreated and asks the injected PromoProductOfferVm for the offer. When
 * bannerSpecificDetailSuccess emits, the observer fills the layout and stores the KYC flag that
 * decides what the interested button does. A successful interest request opens
 * AccountOpeningRequestedActivity. A failed one shows a dialog, and in the resume-login case it
 * then routes to the activity registered under the LOGIN code, as the enabled back handler also
 * does.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.FragmentBannerDetailBinding
import org.koin.android.ext.android.inject

/**
 * Open so subclasses can replace setBannerSpecificDetails, iAmInterested and
 * setInterestedButtonText.
 */
open class BannerDetailsFragment : BaseFragment<FragmentBannerDetailBinding>() {

    /**
     * Assigned only in setBannerSpecificDetails; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var offerId: String
    private var shouldResumeLogin = false
    /**
     * Stays false until the details response arrives, so a tap before then takes the iAmInterested
     * path.
     */
    private var showKycNotVerified = false

    protected val promoProductOfferVm: PromoProductOfferVm by inject()

    companion object {
        // The argument keys here must match the ones read in setBannerSpecificDetails.
        fun getInstance(
            offerId: String,
            shouldResumeLogin: Boolean
        ): BannerDetailsFragment {
            val fragment = BannerDetailsFragment()
            val bundle = Bundle()
            bundle.putString("offerId", offerId)
            bundle.putBoolean("SHOULD_RESUME_LOGIN", shouldResumeLogin)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is dropped with it; it
        // starts disabled.
        activity?.onBackPressedDispatcher?.addCallback(this, backButtonHandler)
    }

    // Only enabled when the screen was opened while resuming login; back then returns to login.
    private val backButtonHandler: OnBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                routeToLogin()
            }
        }

    override fun getLayoutId() = R.layout.fragment_banner_detail

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        mBinding.vm = promoProductOfferVm
        // Lets the view model react to this fragment's lifecycle events.
        lifecycle.addObserver(promoProductOfferVm)
        setHasOptionsMenu(true)
        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            requireActivity().finish()
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBannerSpecificDetails()
    }

    override fun setupViews() {
        // Waits for a pre-draw pass in which wrap is already visible, which happens only after
        // details load, so the measured heights are real; it then removes itself so the toolbar is
        // adjusted once, and returns true so no frame is skipped.
        mBinding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (mBinding.wrap.visibility == View.VISIBLE) {
                    handleCurvedToolBar(
                        mBinding.prmFgBanDtlCurvedToolbar.root.height,
                        mBinding.toolbar.root.y.toInt()
                    )
                    mBinding.root.viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.prmFgBanDtlCard
    }

    protected open fun setBannerSpecificDetails() {
        if (arguments == null) {
            requireActivity().finish()
        }
        // A missing id becomes an empty string, which is still sent to the view model.
        offerId = requireArguments().getString("offerId", "")
        shouldResumeLogin =
            requireArguments().getBoolean("SHOULD_RESUME_LOGIN", false)
        // With the flag false the callback stays off and back uses the default handling.
        backButtonHandler.isEnabled = shouldResumeLogin
        promoProductOfferVm.getBannerSpecificItem(offerId)
    }

    override fun setupEventListeners() {
        mBinding.btnIamInterested.setOnClickListener {
            onInterestedClick()
        }

        mBinding.btnNotInterested.setOnClickListener {
            onBackPressed(requireActivity())
        }

        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed(requireActivity())
        }
    }

    private fun onInterestedClick() {
        // The flag comes from the last loaded details, so the route depends on the server
        // response.
        if (showKycNotVerified)
            route("KYC_NOT_VERIFIED")
        else
            iAmInterested()
    }

    private fun routeToLogin() {
        Router.getInstance(ctx).upToClearTask(
            ApplicationConfiguration.getActivityFromCode("LOGIN")
        )
    }

    protected open fun iAmInterested() {
        val params = HashMap<String, String>()
        // The offer id is sent under the productId key.
        params["productId"] = offerId
        promoProductOfferVm.offerInterested(params)
    }

    override fun setupObservers() {
        promoProductOfferVm.loading.observe(this, loadingObs)

        promoProductOfferVm.offerInterestedSuccess.observe(this) {
            if (it.isSuccess) {
                val intent = Intent(requireContext(), AccountOpeningRequestedActivity::class.java)
                // Passes the offer name shown in the header, which the details observer set.
                intent.putExtra("REQUESTED_ACCOUNT", mBinding.tvOfferHeader.text.toString());
                intent.putExtra("message", it.message);
                startActivity(intent);
            }
        }

        promoProductOfferVm.offerInterestedFailure.observe(this) {
            // When resuming login the user must acknowledge the message before being sent to
            // login; otherwise a helper shows the message and finishes the activity.
            if (shouldResumeLogin) {
                NotificationUtils.getInfoDialog(requireContext(), it.message)
                    .setPositiveButton("OK") { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                        routeToLogin()
                    }
                    .show()
            } else NotificationUtils.successDialogActivityFinish(requireActivity(), it.message)
        }

        promoProductOfferVm.bannerSpecificDetailSuccess.observe(this) {
            if (it.isSuccess) {
                mBinding.toolbar.pageTitle.text = it.data.name;
                mBinding.wrap.visibility = View.VISIBLE
                mBinding.tvOfferHeader.text = it.data.name
                // Strip paragraph tags from the short description
                mBinding.tvOfferShortDescription.text =
                    it.data.shortDescription.replace("<p>".toRegex(), "").replace("</p>".toRegex(), "")
                mBinding.tvOfferDescription.text = it.data.getDescription()
                setInterestedButtonText(it.data.actionButtonName)
                Glide.with(requireContext()).load(it.data.mobileImagePath).into(mBinding.ivBanner)
                // Read later by onInterestedClick to pick between the KYC route and the interest
                // request.
                showKycNotVerified = it.data.showKycNotVerified
            }
        }

        promoProductOfferVm.bannerSpecificDetailFailure.observe(this) {
            // Any failure to load the offer shows the error and ends the activity.
            NotificationUtils.errorDialogActivityFinish(requireActivity(), it.message)
        }
    }

    /**
     * Hook for subclasses that want a different label than the server-provided action name.
     */
    protected open fun setInterestedButtonText(text: String) {
        mBinding.btnIamInterested.text = text
    }
}
