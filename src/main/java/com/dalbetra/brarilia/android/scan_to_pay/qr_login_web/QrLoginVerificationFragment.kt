/*
 * Shows the device, IP and time of a pending QR web login and lets the user confirm or deny it
 * through Scan2PayVm, then routes to a result screen. onViewCreated reads the QrLoginApi and
 * qrLoginId from the fragment arguments, then fills or hides each detail. setupEventListeners
 * sends the id with a "QR_LOGIN_CONFIRM" or "QR_LOGIN_DENY" request. setupObservers turns each
 * result into a Router call that passes the QrLoginApi under "qrData". Confirm results, success or
 * failure, go to "QR_LOGIN_WEB_COMPLETE", while the deny result goes to
 * "QR_LOGIN_WEB_COMPLETE_DENY".
 */
package com.dalbetra.brarilia.android.scan_to_pay.qr_login_web

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.QrLoginApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.scan_to_pay.R
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayVm
import com.dalbetra.brarilia.android.scan_to_pay.databinding.FragmentQrLoginVerificationBinding
import org.koin.android.ext.android.inject

open class QrLoginVerificationFragment :
    BaseFragment<FragmentQrLoginVerificationBinding>() {

    /**
     * Koin supplies this property, and both the button requests and the result observers use it.
     */
    protected val scan2PayVm: Scan2PayVm by inject()

    init {
        hasToolbar = true
    }

    protected var qrLoginApi: QrLoginApi? = null
    /**
     * Sent as the only entry of the parameter map for both the confirm and the deny requests.
     */
    private var qrLoginId = ""

    private fun routeToComplete(api: QrLoginApi) {
        val bundle = Bundle()
        bundle.putParcelable("qrData", api)
        Router.getInstance(requireContext(), bundle)
            .route("QR_LOGIN_WEB_COMPLETE")
    }

    private fun routeToDeny(api: QrLoginApi) {
        val bundle = Bundle()
        bundle.putParcelable("qrData", api)
        Router.getInstance(requireContext(), bundle)
            .route("QR_LOGIN_WEB_COMPLETE_DENY")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            qrLoginApi = it.getParcelable<QrLoginApi>("qrData")!!
            // Bundle.getString returns null for an absent key, and the string template then turns
            // it into the text "null" rather than leaving it empty.
            qrLoginId = "${it.getString("qrLoginId")}"
        }
        // Each detail is shown only when non-empty. An empty value sets its view to GONE, so it
        // takes no layout space.
        if (qrLoginApi!!.device.isNotEmpty())
            mBinding.s2pLvTvDevice.text = qrLoginApi!!.device
        else mBinding.s2pLvTvDevice.visibility = View.GONE

        if (qrLoginApi!!.ip.isNotEmpty())
            mBinding.s2pLvTvIp.text = qrLoginApi!!.ip
        else mBinding.s2pLvTvIp.visibility = View.GONE

        if (qrLoginApi!!.time.isNotEmpty())
            mBinding.s2pLvTvTime.text = qrLoginApi!!.time
        else mBinding.s2pLvTvTime.visibility = View.GONE

    }

    override fun setupEventListeners() {
        mBinding.btnYes.setOnClickListener {
            // A new map is built on every tap, holding the single qrLoginId entry read in
            // onViewCreated.
            val params = linkedMapOf<String, String>()
            params["qrLoginId"] = qrLoginId
            scan2PayVm.qrLogin("QR_LOGIN_CONFIRM", params)
        }
        mBinding.btnNo.setOnClickListener {
            val params = linkedMapOf<String, String>()
            params["qrLoginId"] = qrLoginId
            scan2PayVm.qrLoginDeny("QR_LOGIN_DENY", params)
        }
    }

    override fun setupObservers() {
        scan2PayVm.loading.observe(this, loadingObs)
        // Observing with viewLifecycleOwner removes these routing callbacks when the view is
        // destroyed, so a recreated view does not stack extra observers.
        scan2PayVm.getQrLoginApiSuccess().observe(viewLifecycleOwner, {
            routeToComplete(it)
        })

        scan2PayVm.getQrLoginApiFailure().observe(viewLifecycleOwner, {
            routeToComplete(it)
        })
        scan2PayVm.getQrLoginDenyApi().observe(viewLifecycleOwner, {
            routeToDeny(it)
        })

    }

    override fun setupViews() {
        // No back arrow or logout button appears on this toolbar; the only toolbar content set
        // here is the page title.
        mBinding.toolbar.myToolbar.navigationIcon = null
        mBinding.toolbar.toolbarButtonLogout.visibility = View.GONE
        mBinding.toolbar.pageTitle.text = getString(R.string.scan_2_pay_lv_title_login_verification)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qr_login_verification
    }
}
