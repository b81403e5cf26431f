/*
 * Shows the security images the user chose earlier, with their fetch optionally gated behind a PIN
 * screen. When the view is created, a configuration flag decides the path: either the PIN screen
 * opens with startActivityForResult, or SecurityQuestionsVm fetches right away with an empty map.
 * A PIN returned in onActivityResult goes to the same fetch under the key "mpin". The view model's
 * observers fill the title and the image list, close the activity on failure, and reopen the PIN
 * screen with the rejection message when the PIN is refused.
 */
package com.dalbetra.brarilia.android.activation.securityimageselection.selectedimages

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionsKeyValue
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentSelectedSecurityImagesBinding
import com.dalbetra.brarilia.android.activation.databinding.RowSelectedSecurityImageBinding
import com.dalbetra.brarilia.android.activation.securityquestions.SecurityQuestionsVm

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.koin.android.ext.android.inject

import java.util.HashMap

class SelectedSecurityImageFragment : BaseFragment<FragmentSelectedSecurityImagesBinding>() {

    companion object {
        fun getInstance() = SelectedSecurityImageFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_selected_security_images

    private val securityQuestionsVm: SecurityQuestionsVm by inject()

    /**
     * Built once on first use and shared by every Glide load that applies it.
     */
    private val blurTransform by lazy {
        BlurTransformation(100)
    }

    private val roundTransform by lazy {
        // Lazy because requireContext only works once the fragment is attached; the 4 dp radius is
        // converted to pixels for that context, with a margin of 0.
        RoundedCornersTransformation(4.dp(requireContext()), 0)
    }

    override fun setupEventListeners() {
        mBinding.let {
            it.avtFgSsiChangeImages.setOnClickListener {
                // Navigates to the activity that ApplicationConfiguration maps to the code
                // "CHANGE_SECURITY_IMAGE".
                Router.getInstance(requireContext())
                        .upTo(ApplicationConfiguration.getActivityFromCode("CHANGE_SECURITY_IMAGE"))
            }
        }
    }

    override fun setupViews() {
        mBinding.avtFgSsiActionCard.setShadow(gravity = 48)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setupObservers() {
        mBinding.let {
            securityQuestionsVm.loading.observe(this, loadingObs)
            securityQuestionsVm.securityQuestionSuccess.observe(this, Observer {
                // The count in the title comes from the returned list, so three questions fill the
                // string's placeholder with "3".
                mBinding.actFgSsiTitle.text = getString(R.string.info_selected_security_images, it.questions.size.toString())
                // A new adapter replaces the old one on every success emission; each row loads its
                // entry's question string as an image URI with only rounded corners.
                it.questions.let { q ->
                    mBinding.actFgSsiImagesList.adapter = GenericRecyclerAdapter(q, R.layout.row_selected_security_image,
                            { rw: RowSelectedSecurityImageBinding, question: SecurityQuestionsKeyValue, _: List<SecurityQuestionsKeyValue> ->
                                rw.avtRwSsiImage.unBlurImage(question.question)
                            })
                }
            })
            // On failure the message is shown and the whole activity closes, so the user never
            // sees an empty list.
            securityQuestionsVm.securityQuestionFailure.observe(this, Observer {
                NotificationUtils.showInfo(requireContext(), it.message)
                requireActivity().finish()
            })
            // This one observer is tied to viewLifecycleOwner, while the others use the fragment
            // itself; a rejected PIN reopens the authentication screen carrying the error text.
            securityQuestionsVm.transactionPinFailure.observe(viewLifecycleOwner, Observer {
                validatePin(it)
            })
        }
    }

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.actFgSsiQuestionsCard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting the lifecycle owner lets the layout's bindings to vm react to LiveData changes.
        mBinding.lifecycleOwner = this
        mBinding.vm = securityQuestionsVm
        // The view model is added as a lifecycle observer, so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(securityQuestionsVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty message opens the PIN screen for a first attempt, with no error shown.
        if (ApplicationConfiguration.fetchSecurityQuestionsAnswersWithMpin)
            validatePin("")
        else
            securityQuestionsVm.getUserSelectedSecurityQuestionsAnswers(HashMap())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Result of the PIN authentication screen opened by validatePin
            IntegerConstants.REQ_CODE_AUTHENTICATION -> {
                if (data != null && data.hasExtra("intent_result")) {
                    // The transaction password from the returned ConfirmAuthentication becomes the
                    // mpin for the fetch.
                    authenticateAndFetch(data.getParcelableExtra<ConfirmAuthentication>("intent_result")!!.transactionPassword!!)
                } else {
                    // With no result extra (e.g. the PIN screen was dismissed) the screen closes
                    // without requesting a fetch.
                    requireActivity().finish()
                }
            }
        }
    }

    private fun authenticateAndFetch(mpin: String) {
        // This map's only entry is "mpin"; the flag-off path in onViewCreated sends an empty map
        // instead.
        val config = HashMap<String, Any>()
        config["mpin"] = mpin
        securityQuestionsVm.getUserSelectedSecurityQuestionsAnswers(config)
    }

    private fun ImageView.blurImage(uri: String) {
        Glide.with(this@SelectedSecurityImageFragment).load(uri).transforms(blurTransform, roundTransform).into(this)
    }

    /**
     * Same load as blurImage, but with the rounded-corner transform only, so the image appears
     * sharp.
     */
    private fun ImageView.unBlurImage(uri: String) {
        Glide.with(this@SelectedSecurityImageFragment).load(uri).transform(roundTransform).into(this)
    }

    /**
     * The "data" bundle carries the screen title, the fragment code "GPRS_AUTHENTICATION", and the
     * error text only when it is non-empty. The result comes back through onActivityResult under
     * REQ_CODE_AUTHENTICATION.
     */
    private fun validatePin(errorMessage: String) {
        startActivityForResult(Intent(requireContext(), ContainerActivity::class.java).apply {
            putExtra("data", Bundle().apply {
                putString("title", getString(R.string.act_label_authentication))
                if (errorMessage.isNotEmpty()) {
                    putString("txnPinErrorMessage", errorMessage)
                }
                putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
            })
        }, IntegerConstants.REQ_CODE_AUTHENTICATION)
    }
}
