/*
 * Builds the account recovery screen: a set of menu rows that lead to other flows, plus a contact
 * panel filled from customer care data. setupViews sets the row texts and shows or hides some rows
 * from ApplicationConfiguration flags, and setupEventListeners sends each row's click to Router.
 * setupObservers watches the injected customer care object's contact info, social networks,
 * loading flag and error, then starts the fetch. Each contact emission rebuilds clickable rows
 * with getContactRow, and their handlers launch dialer, email or SMS intents, showing an error
 * dialog when startActivity throws ActivityNotFoundException.
 */
package com.dalbetra.brarilia.android.activation.recovery

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.contract.CustomerCareVmInterface
import com.dalbetra.banksmart.android.core.contract.SocialNetworkRenderInterface
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ContactModel
import com.dalbetra.banksmart.android.core.extensions.colorFromTheme
import com.dalbetra.banksmart.android.core.extensions.resolveThemeAttribute
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.utils.smsVerificationNewDevice
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentAccountRecoveryVaBinding
import org.koin.android.ext.android.inject

/**
 * Declared open so it can be subclassed; the binding type argument must match the layout that
 * getLayoutId returns.
 */
open class AccountRecoveryFragmentVA : BaseFragment<FragmentAccountRecoveryVaBinding>() {

    /**
     * Both are resolved lazily through Koin on first access; customerCare supplies every LiveData
     * observed in setupObservers and the fetch call.
     */
    private val customerCare: CustomerCareVmInterface by inject()
    private val socialNetworkRender: SocialNetworkRenderInterface by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_account_recovery_va
    }

    /**
     * Builds one contact row as a TextView styled by the theme attribute rVVaContactTextStyle,
     * with a 20 by 20 start icon tinted with colorDark; callers add the click listener and put the
     * row in the contact LinearLayout.
     */
    private fun getContactRow(information: String, iconImage: Int): View {
        return TextView(ctx, null, 0, resolveThemeAttribute(ctx, R.attr.rVVaContactTextStyle))
            .apply {
                ViewUtils.setTextViewDrawableStart(
                    this,
                    iconImage, 20, 20, colorFromTheme(
                        ctx, R.attr.colorDark
                    )
                )
                text = information

            }
            .apply {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, Converter.dpToPx(requireContext(), 6), 0, 0)
                    // Inside this apply the receiver is the LayoutParams, so layoutParams resolves
                    // to the TextView's property, giving each row a 6dp top margin below the
                    // previous one.
                    layoutParams = this
                }
            }
    }

    /**
     * Feeds CallDialog with a list holding at most one labelled entry, the telephone number; it
     * reads contactInfo.value at call time and returns an empty list when that value is null or
     * its number is empty.
     */
    private fun customerCareInformationJson(): List<ContactModel> {
        val customerCareInformationModels: MutableList<ContactModel> = ArrayList()
        val customerCareApi = customerCare.contactInfo.value
        if (customerCareApi?.telephoneNumber != null && customerCareApi.telephoneNumber.isNotEmpty()) {
            customerCareInformationModels.add(
                ContactModel(
                    resources.getString(R.string.label_telephonenumber),
                    listOf(customerCareApi.telephoneNumber)
                )
            )
        }
        return customerCareInformationModels
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
     * when no app can handle it, the exception is caught and an error dialog is shown.
     */
    private fun openDialerApp(number: String) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:${number}")
        try {
            requireContext().startActivity(callIntent)
        } catch (ae: ActivityNotFoundException) {
            NotificationUtils.errorDialog(requireContext(), "Dialer application not found")
        }
    }

    /**
     * SENDTO with a bare mailto: URI limits matches to email apps, and the recipient goes in
     * EXTRA_EMAIL as an array; the intent is wrapped in a chooser titled "Send feedback".
     */
    private fun openEmailApp(email: String) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        try {
            requireContext().startActivity(Intent.createChooser(emailIntent, "Send feedback"))
        } catch (ae: ActivityNotFoundException) {
            NotificationUtils.errorDialog(requireContext(), "Email application not found")
        }
    }

    /**
     * Splits the single sms string in two: its digits become the recipient and all other
     * characters become the message. For example, "Send HELP to 12345" gives address "12345" and
     * message text "Send HELP to ", which the loop trims to "Send HELP to".
     */
    private fun openSmsApp(number: String) {
        val formattedNumber = number.replace("[^0-9]".toRegex(), "")
        val messageText = number.replace("[0-9]".toRegex(), "")
        // Two-phase trim: while isMatch is false, the start index moves past characters at or
        // below ' '. At the first other character, isMatch turns true and the end index moves back
        // instead, until it also meets such a character. For "Send HELP to ", start stays 0 and
        // end goes from 12 to 11.
        var matchStartIndex = 0
        var matchEndIndex: Int = messageText.length - 1
        var isMatch = false

        // Trims leading and trailing whitespace from the message text
        while (matchStartIndex <= matchEndIndex) {
            val value = if (isMatch == false)
                matchStartIndex
            else
                matchEndIndex
            val startMatch = messageText[value] <= ' '

            if (!isMatch) {
                if (startMatch) {
                    matchStartIndex++
                } else {
                    isMatch = true
                }
            } else {
                if (!startMatch) {
                    break
                } else {
                    matchEndIndex--
                }
            }
        }

        // For an empty or all-blank message, start ends at end + 1, so this subSequence yields ""
        // without throwing. For "   ", start reaches 3 and end stays 2, giving subSequence(3, 3).
        val message = messageText.subSequence(matchStartIndex, matchEndIndex + 1).toString()
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse("smsto:")
        // The recipient is passed in the "address" extra because the smsto: URI carries no number.
        sendIntent.putExtra("address", formattedNumber)

        // The body goes in EXTRA_TEXT when smsVerificationNewDevice() is true and in "sms_body"
        // otherwise.
        if (requireContext().smsVerificationNewDevice()) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, message)
        } else {
            sendIntent.putExtra("sms_body", message)
        }

        try {
            requireContext().startActivity(sendIntent)
        } catch (ae: ActivityNotFoundException) {
            NotificationUtils.errorDialog(requireContext(), "Sms application not found")
        }
    }

    /**
     * Every row routes through the Router singleton by a string key, except Need help, which opens
     * needHelpInRecoveryUrl in a web view titled with avt_need_help.
     */
    override fun setupEventListeners() {
        mBinding.avtFgArVaForgotPassword.root.setOnClickListener {
            Router.getInstance(requireContext())
                .route("FORGOT_PASSWORD")
        }
        mBinding.avtFgArVaRegister.root.setOnClickListener {
            Router.getInstance(requireContext())
                .route("NOT_ACTIVATED_YET")
        }
        mBinding.avtFgArVaNeedHelp.root.setOnClickListener {
            Router.getInstance(requireContext())
                .openInWebView(
                    ApplicationConfiguration.needHelpInRecoveryUrl,
                    getString(R.string.avt_need_help)
                )
        }
        mBinding.avtFgArVaBranchesAtms.root.setOnClickListener {
            Router.getInstance(requireContext())
                .route("LOGIN_BRANCHES_ATM")
        }
        mBinding.accountRecoveryVideoTutorial.root.setOnClickListener {
            Router.getInstance(requireContext())
                .route("VIDEO_TUTORIAL")
        }

    }

    override fun setupObservers() {
        customerCare.contactInfo.observe(viewLifecycleOwner) {
            // Clearing first keeps repeated emissions from stacking duplicate rows. The rows are
            // then added in this order: toll-free number, toll-free list, telephone, email, sms,
            // each only when non-empty.
            mBinding.avtFgArVaDetailContactLayout.removeAllViews()

            if (it.tollFreeNumber.isNotEmpty()) {
                val txTollFreeNumber = getContactRow(
                    it.tollFreeNumber,
                    R.drawable.ic_phone_ringer_line_outline
                ).apply {
                    // The listener captures the number from this emission, so a later emission
                    // builds new rows rather than changing this one.
                    setOnClickListener { vw ->
                        openDialerApp(it.tollFreeNumber)
                    }
                }
                mBinding.avtFgArVaDetailContactLayout.addView(
                    txTollFreeNumber
                )
            }
            if (it.tollFreeNumberList.isNotEmpty()) {
                it.tollFreeNumberList.forEach { number ->
                    val txTollFreeNumber = getContactRow(
                        number.value,
                        R.drawable.ic_phone_ringer_line_outline
                    )
                        .apply {
                            setOnClickListener { vw ->
                                openDialerApp(number.value)
                            }
                        }

                    mBinding.avtFgArVaDetailContactLayout.addView(
                        txTollFreeNumber
                    )
                }

            }

            if (it.telephoneNumber.isNotEmpty()) {
                val txTele = getContactRow(
                    it.telephoneNumber,
                    R.drawable.ic_phone_office_outline
                ).apply {
                    // Unlike the other rows, the office number opens CallDialog, whose list is
                    // rebuilt from the LiveData's current value at click time.
                    setOnClickListener { vw ->
                        CallDialog(requireContext(), customerCareInformationJson()).showCallDialog(
                            getString(R.string.label_call_now)
                        )
                    }
                }
                mBinding.avtFgArVaDetailContactLayout.addView(
                    txTele
                )
            }

            if (it.email.isNotEmpty()) {
                val txEmail =
                    getContactRow(it.email, R.drawable.ic_envelope_normal_line_outline)
                        .apply {
                            setOnClickListener { vw ->
                                openEmailApp(it.email)
                            }
                        }
                mBinding.avtFgArVaDetailContactLayout.addView(
                    txEmail
                )
            }

            if (it.sms.isNotEmpty()) {
                val txSms = getContactRow(it.sms, R.drawable.ic_sms)
                    .apply {
                        setOnClickListener { vw ->
                            openSmsApp(it.sms)
                        }
                    }
                mBinding.avtFgArVaDetailContactLayout.addView(
                    txSms
                )
            }
        }
        customerCare.socialNetworks.observe(viewLifecycleOwner) {
            // The container is cleared, then the title is added and one link view per model; an
            // empty list still shows the title.
            mBinding.avtFgArVaDetailSocialLayout.removeAllViews()
            mBinding.avtFgArVaDetailSocialLayout.apply {
                addView(
                    socialNetworkRender.getNetworkTitle(requireContext())
                )
                it.forEach { socialNetworkModel ->
                    addView(
                        socialNetworkRender.getSocialLinks(
                            socialNetworkModel,
                            requireContext()
                        )

                    )
                }
            }
        }
        customerCare.loading.observe(viewLifecycleOwner) {
            // The same flag drives both calls, so the progress card and the static group switch
            // together while loading.
            ViewUtils.setVisible(mBinding.avtFgArVaCardProgress, it)
            ViewUtils.setInVisible(mBinding.avtFgArVaCardStaticGroup, it)
        }
        customerCare.error.observe(viewLifecycleOwner) {
            // The error may be null, in which case a null message is passed to the dialog.
            NotificationUtils.errorDialog(requireContext(), it?.message)
        }

        // The fetch is requested only after all four observers are attached, and again each time
        // setupObservers runs.
        customerCare.fetchCustomerCareDetails()
    }

    override fun setupViews() {
        // Only the forgot-password, need-help and video-tutorial rows are toggled by configuration
        // flags; the register and branches rows stay as the layout defines them.
        mBinding.avtFgArVaForgotPassword.root.isVisible =
            ApplicationConfiguration.enableForgotPasswordInAccountRecovery
        mBinding.avtFgArVaForgotPassword.apply {
            ltRmiTitle.text = getString(R.string.avt_forgot_password)
            ltRmiDescription.text = getString(R.string.avt_forgot_password_info)
        }
        mBinding.avtFgArVaRegister.apply {
            ltRmiTitle.text = getString(R.string.avt_activate_account)
            ltRmiDescription.text = getString(R.string.avt_activate_acccount_info)
        }
        mBinding.avtFgArVaNeedHelp.apply {
            ltRmiTitle.text = getString(R.string.avt_need_help)
            ltRmiDescription.text = getString(R.string.avt_need_help_desc)
        }
        mBinding.avtFgArVaNeedHelp.root.isVisible =
            ApplicationConfiguration.enableNeedHelpInRecovery

        mBinding.accountRecoveryVideoTutorial.apply {
            // The video tutorial row reuses the avt_need_help title and differs from the Need help
            // row only in its description.
            ltRmiTitle.text = getString(R.string.avt_need_help)
            ltRmiDescription.text = getString(R.string.avt_need_help_video_desc)
        }
        mBinding.accountRecoveryVideoTutorial.root.isVisible =
            ApplicationConfiguration.enableVideoTutorialInAccountRecovery
    }

}
