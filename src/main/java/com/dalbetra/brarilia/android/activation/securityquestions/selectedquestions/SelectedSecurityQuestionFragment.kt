/*
 * Shows the user's chosen security questions with their answers masked, fetching them through the
 * injected view model either directly or only after a transaction PIN is entered. onCreate picks
 * the path from a configuration flag: the PIN path opens an authentication screen for a result,
 * and onActivityResult passes the returned password into the same fetch. The observers set up in
 * setupObservers fill the list on success, reopen the PIN screen with the error message when the
 * PIN fails, and switch the change button's icon. The change button navigates up to the activity
 * mapped to a configuration code.
 */
package com.dalbetra.brarilia.android.activation.securityquestions.selectedquestions

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.domain.model.SecurityQuestionsKeyValue
import com.dalbetra.banksmart.android.core.extensions.nonEditable
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.ContainerActivity
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentSelectedSecurityQuestionBinding
import com.dalbetra.brarilia.android.activation.databinding.RowSelectedSecurityQuestionBinding
import com.dalbetra.brarilia.android.activation.securityquestions.SecurityQuestionsVm

import org.koin.android.ext.android.inject

class SelectedSecurityQuestionFragment :
	BaseFragment<FragmentSelectedSecurityQuestionBinding>() {

	/**
	 * One view model instance, injected by Koin, serves the data binding, the lifecycle observer
	 * and every observer below.
	 */
	private val securityQuestionsVm: SecurityQuestionsVm by inject()

	private fun authenticate(pin: String) {
		securityQuestionsVm.getUserSelectedSecurityQuestionsAnswers(
			HashMap<String, Any>().apply {
				// The PIN goes in under "txnPassword"; the non-PIN path in onCreate sends an empty
				// map instead.
				put("txnPassword", pin)
			}
		)
	}

	private fun validatePin(errorMessage: String) {
		requireContext().apply {
			val intent = Intent(this, ContainerActivity::class.java).apply {
				val data = Bundle().apply {
					putString("title", getString(R.string.act_label_authentication))
					// The message is empty on the first launch from onCreate, so no error is shown
					// then; a message arrives only when transactionPinFailure reopens this screen.
					if (errorMessage.isNotEmpty())
						putString("txnPinErrorMessage", errorMessage)
					putString("FRAGMENT_CODE", "GPRS_AUTHENTICATION")
				}

				putExtra("data", data)
			}
			// The result comes back to onActivityResult under this same request code.
			startActivityForResult(intent, IntegerConstants.REQ_CODE_AUTHENTICATION)
		}
	}


	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == IntegerConstants.REQ_CODE_AUTHENTICATION) {
			val txnPass =
				if (data != null && data.hasExtra("intent_result")) {
					data.getParcelableExtra<ConfirmAuthentication>("intent_result")!!.transactionPassword!!
				} else {
					// authentication was cancelled
					requireActivity().finish()
					return
				}
			authenticate(txnPass)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// With the flag set, nothing is fetched until a PIN comes back; without it the fetch
		// starts at once with no credentials.
		if (ApplicationConfiguration.fetchSecurityQuestionsAnswersWithMpin) {
			validatePin("")
		} else {
			securityQuestionsVm.getUserSelectedSecurityQuestionsAnswers(
				hashMapOf()
			)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		mBinding.apply {
			lifecycleOwner = this@SelectedSecurityQuestionFragment
			vm = securityQuestionsVm
			// The view model is registered on the fragment's lifecycle, so it receives the
			// fragment's lifecycle events.
			lifecycle.addObserver(securityQuestionsVm)
		}
		return mBinding.root
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun setupObservers() {
		securityQuestionsVm.run {
			loading.observe(this@SelectedSecurityQuestionFragment, loadingObs)

			securityQuestionSuccess.observe(this@SelectedSecurityQuestionFragment) {
				mBinding.actFgSsqTitle.text =
					getString(R.string.info_selected_security_questions, it.questions.size.toString())
				mBinding.actFgSsqQuestionsList.adapter =
					GenericRecyclerAdapter<SecurityQuestionsKeyValue, RowSelectedSecurityQuestionBinding>(
						it.questions, R.layout.row_selected_security_question
					) { binding, viewModel, _ ->

						viewModel.run {
							// The field is read-only; it only displays the stored answer.
							binding.etAnswer.nonEditable()
							binding.tvQuestion.text = question
							binding.etAnswer.setText(answer)

							// touching the end drawable reveals the answer while pressed
							binding.etAnswer.setOnTouchListener { _, event ->
								if (event.action == MotionEvent.ACTION_DOWN) {
									// A press counts as a tap on the reveal icon only when it
									// lands inside the end drawable's width from the right edge,
									// e.g. a 600px field with a 48px icon accepts x ≥ 552.
									if (event.x >= binding.etAnswer.width - binding.etAnswer.compoundDrawables[2].bounds.width()) {
										// Removing the transformation shows the answer as plain
										// text while the finger is down.
										binding.etAnswer.transformationMethod = null
										return@setOnTouchListener true
									}
								} else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {

									// The answer is masked again only if it was revealed; other
									// lifts fall through and return false, so normal touch
									// handling continues.
									if (binding.etAnswer.transformationMethod == null) {
										binding.etAnswer.transformationMethod = PasswordTransformationMethod()
										return@setOnTouchListener true
									}
								}
								false
							}
							// Each bound row starts masked, even when a recycled row was left
							// revealed.
							binding.etAnswer.transformationMethod = PasswordTransformationMethod()
						}
					}
			}

			securityQuestionFailure.observe(viewLifecycleOwner) {
			}

			transactionPinFailure.observe(viewLifecycleOwner) {
				// Each failed PIN reopens the authentication screen with the error, so the loop
				// ends only on a correct PIN or a cancel, which finishes the activity.
				validatePin(it)
			}

			hasSelectedSecurityImageQuestions.observe(viewLifecycleOwner) {
				// The add icon is shown only while no security image questions have been selected.
				mBinding.btnChangeFavoriteQuestion.icon =
					if (it) null else ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_circle)
			}
		}
	}

	override fun setupViews() {
		mBinding.actFgSsqQuestionsList.setHasFixedSize(true)
		mBinding.actFgSsqContainer.setShadow(gravity = Gravity.TOP)
	}

	override fun getLayoutId(): Int =
		R.layout.fragment_selected_security_question

	override fun getViewEffectedByCurvedToolbar(): View {
		return mBinding.actFgSsqQuestionsCard
	}


	override fun setupEventListeners() {
		mBinding.btnChangeFavoriteQuestion.setOnClickListener {
			// Goes up to the activity that the configuration maps to "CHANGE_SECURITY_QUESTION".
			Router.getInstance(requireContext())
				.upTo(ApplicationConfiguration.getActivityFromCode("CHANGE_SECURITY_QUESTION"))
		}
	}

	companion object {
		/**
		 * The fragment needs no arguments, since all its data comes from the view model.
		 */
		fun getInstance() = SelectedSecurityQuestionFragment()
	}

}
