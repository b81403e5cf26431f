/*
 * Drives a security image selection screen: once the view exists it asks SecurityQuestionsVm for
 * the questions, and the success observer builds a SetSecurityImageAdapter and records how many
 * images must be picked. Continue checks the adapter's selected list against that count, turns
 * each selected item's questionId into a SecurityAnswer and passes the request to
 * setSecurityAnswers. That method opens a LoginAuthenticationDialogFragment, and each unhandled
 * password it emits is copied into the stored request before setSecurityQuestions is called. The
 * view model's result observers then show success or error dialogs, and subclasses can override
 * those hooks, the submission step and the info text.
 */
package com.dalbetra.brarilia.android.activation.securityimageselection.setimages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswer
import com.dalbetra.banksmart.android.core.domain.model.SecurityAnswerRequest
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionsKeyValue
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.loginauthentication.LoginAuthenticationDialogFragment
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentSetSecurityImageBinding
import com.dalbetra.brarilia.android.activation.securityquestions.SecurityQuestionsVm
import org.koin.android.ext.android.inject

abstract class BaseSetSecurityImageFragment : BaseFragment<FragmentSetSecurityImageBinding>() {

    /**
     * Injected through Koin and also added as a lifecycle observer in onCreateView.
     */
    protected val securityQuestionsVm: SecurityQuestionsVm by inject()
    private var setSecurityImageAdapter: SetSecurityImageAdapter? = null
    /**
     * Stays 0 until the questions arrive, and then holds the required count from the response.
     */
    private var totalImageToSelect = 0
    /**
     * Keeps the request between setSecurityAnswers and the later password emission, which adds the
     * password to it.
     */
    protected var securityAnswerRequest: SecurityAnswerRequest? = null

    override fun setupEventListeners() {
        mBinding.btnContinue.setOnClickListener {
            // setSecurityImageAdapter is only set once securityQuestionSuccess arrives, so a tap
            // before that shows the selection error.
            if (setSecurityImageAdapter?.selectedItemsMutableLiveData?.value != null &&
                    setSecurityImageAdapter!!.selectedItemsMutableLiveData.value!!.size >= totalImageToSelect) {
                btnContinueClicked(setSecurityImageAdapter!!.selectedItemsMutableLiveData.value!!)
            } else {
                // Also shown when nothing has been checked yet, because the adapter's LiveData has
                // no value until the first checked-state change.
                NotificationUtils.errorDialog(requireContext(), getString(R.string.msg_select_images, totalImageToSelect.toString()))
            }
        }
    }

    /**
     * Only the question ids are sent, in the order the images were selected; for example, two
     * selected items give two SecurityAnswer entries that carry only an id.
     */
    protected fun btnContinueClicked(listSecurityQuestionsKeyValues: List<SecurityQuestionsKeyValue>) {
        val securityAnswerRequest = SecurityAnswerRequest()
        val securityAnswers = ArrayList<SecurityAnswer>()
        for (securityQuestionsKeyValue in listSecurityQuestionsKeyValues) {
            securityAnswers.add(SecurityAnswer(id = securityQuestionsKeyValue.questionId))
        }
        setSecurityAnswers(securityAnswerRequest.copy(securityAnswers))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_security_image
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = this
        // Adding the view model as an observer lets it receive this fragment's lifecycle events.
        lifecycle.addObserver(securityQuestionsVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after the view is created, so the success observer can fill the RecyclerView
        // through mBinding.
        getImageListData()
    }

    override fun setupViews() {
        mBinding.rvSecurityImage.setHasFixedSize(true)
    }

    override fun setupObservers() {
        securityQuestionsVm.loading.observe(this, loadingObs)
        // Each emission builds a new adapter, so any earlier selections are dropped.
        securityQuestionsVm.securityQuestionSuccess.observe(this, {
            totalImageToSelect = it.count
            mBinding.tvImageSelection.text = getInformationText(it.count.toString())
            setSecurityImageAdapter = SetSecurityImageAdapter(it.questions, it.count)
            mBinding.rvSecurityImage.adapter = setSecurityImageAdapter
        })

        securityQuestionsVm.securityQuestionFailure.observe(this, { securityQuestionFailure(it) })

        securityQuestionsVm.setSecurityQuestionSuccess.observe(this, { setSecurityQuestionSuccess(it) })

        securityQuestionsVm.setSecurityQuestionFailure.observe(this, { NotificationUtils.errorDialog(requireContext(), it.message) })
    }

    protected fun getImageListData() {
        securityQuestionsVm.getAllSecurityQuestions()
    }

    protected open fun setSecurityQuestionSuccess(apiModel: ApiModel) {
        NotificationUtils.successDialogClearStack(requireContext(), apiModel.message, dashboardHomePage())
    }

    /**
     * Each call shows a new dialog and adds a new observer on that dialog's loginPassword.
     */
    open fun setSecurityAnswers(securityAnswerRequest: SecurityAnswerRequest) {
        SecurityAnswerRequest()
        this.securityAnswerRequest = securityAnswerRequest
        val loginAuthenticationDialogFragment = LoginAuthenticationDialogFragment.getInstance()
        loginAuthenticationDialogFragment.show(childFragmentManager, LoginAuthenticationDialogFragment::class.java.name)

        loginAuthenticationDialogFragment.loginPassword.observe(this, { password ->
            password?.contentIfNotHandled?.also {
                this.securityAnswerRequest = this.securityAnswerRequest?.copy(password = it)
                // The request here was stored at the start of this method, before the dialog could
                // emit.
                securityQuestionsVm.setSecurityQuestions(this.securityAnswerRequest!!)
            }
        })
    }

    protected open fun securityQuestionFailure(apiModel: ApiModel) {
        // A failure to load the questions clears the stack and opens the activity registered for
        // the "LOGIN" code.
        NotificationUtils.errorDialogClearStack(requireContext(), apiModel.message, ApplicationConfiguration.getActivityFromCode("LOGIN"))
    }

    /**
     * Open, so subclasses can change the wording while still receiving the count as text.
     */
    open fun getInformationText(count: String): String {
        return getString(R.string.info_set_security_images, count)
    }

}
