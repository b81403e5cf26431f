/*
 * Shows one push notification passed in the intent's "data" bundle (title, plain or HTML message,
 * optional banner image) and decides what its single button does. onCreate reads the bundle, turns
 * a bannerUrl carrying a menu, merchant, fonepay or foneloan marker into a NotificationDeepLink
 * via extractDeepLinkData, and wires the button. A click reports the notification id through
 * AlertLogVm, then fetches a Fonepay user token, asks FoneloanDeepLinkVm for loan status, routes
 * to a menu, opens the URL externally, or just goes back. Results from PaymentVm and
 * FoneloanDeepLinkVm arrive on LiveData observed in setupObservers and open a web view, a loan
 * screen or an error dialog. Users who are not logged in have the chosen menu parked in
 * SelectedMenuContainer and are sent to login.
 */
package com.dalbetra.brarilia.android.logs.alertmessage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FonepayCategory
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.FoneloanDeepLinkVm
import com.dalbetra.brarilia.android.logs.R
import com.dalbetra.brarilia.android.logs.databinding.ActivityAlertMessageBinding
import com.dalbetra.brarilia.android.menu.v3.login.SelectedMenuContainer
import com.bumptech.glide.Glide
import org.koin.android.ext.android.inject

class AlertMessageActivity : BaseActivity<ActivityAlertMessageBinding>() {

    /**
     * Added as a lifecycle observer in onCreate; its token result, observed in setupObservers,
     * opens the Fonepay web view.
     */
    private val paymentVm by inject<PaymentVm>()
    private val alertLogVm by inject<AlertLogVm>()
    /**
     * Reports the loan state for a foneloan link on separate LiveData for registration, applying
     * and failure.
     */
    private val foneloanDeepLinkVm by inject<FoneloanDeepLinkVm>()

    override fun getLayoutId(): Int = R.layout.activity_alert_message

    override fun setupViews() {
        mBinding.lgToolbar.pageTitle.text = getString(R.string.lo_label_notification)
    }

    override fun setupEventListeners() {
        mBinding.lgToolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * These markers are matched as plain substrings anywhere in bannerUrl. onCreate needs at least
     * one to build a deep link, and extractDeepLinkData tests them in order, so a URL containing
     * both menuCode and merchantCode is treated as a menu link. fonepay=true has no branch of its
     * own and lands in the else branch.
     */
    private val menuInterceptor = "menuCode"
    private val merchantInterceptor = "merchantCode"
    private val fonepayInterceptor = "fonepay=true"
    private val foneloanInterceptor = "foneloan=true"

    /**
     * The first matching marker picks the menu type: F for menuCode, M for merchantCode,
     * MENU_FONELOAN with the whole query map as data, otherwise FP with serviceCode and pathUrl.
     * Example: a query of menuCode=ABC&name=Pay gives code ABC, buttonName Pay and menuType F.
     */
    private fun extractDeepLinkData(deeplink: String): NotificationDeepLink {
        // '#' would start a URI fragment, so it is masked while the query is parsed
        val shortUrl = deeplink.replace("#", "->")
        val uri: Uri = Uri.parse(shortUrl)
        val queryMap = mutableMapOf<String, String>()
        // queryParameterNames holds each name once and getQueryParameter returns that name's first
        // value; a name with no value is skipped rather than stored.
        uri.queryParameterNames.forEach {
            queryMap[it] = uri.getQueryParameter(it) ?: return@forEach
        }
        return when {
            shortUrl.contains(menuInterceptor) -> NotificationDeepLink(
                success = true,
                buttonName = queryMap["name"],
                code = queryMap["menuCode"],
                name = queryMap["name"],
                menuType = "F"
            )

            shortUrl.contains(merchantInterceptor) -> NotificationDeepLink(
                success = true,
                buttonName = queryMap["name"],
                code = queryMap["merchantCode"],
                name = queryMap["name"],
                menuType = "M",
            )

            shortUrl.contains(foneloanInterceptor) -> NotificationDeepLink(
                success = true,
                buttonName = queryMap["name"],
                code = "MENU_FONELOAN",
                name = queryMap["name"],
                menuType = "MENU_FONELOAN",
                data = queryMap
            )

            else -> {
                // Reached only for fonepay links, which must carry pathUrl. The masked '#' is
                // turned back so the web link keeps its fragment.
                val pathUrl = queryMap["pathUrl"]!!.replace(
                    "->", "#"
                )
                NotificationDeepLink(
                    success = true,
                    buttonName = queryMap["name"],
                    code = queryMap["serviceCode"],
                    name = queryMap["name"],
                    menuType = "FP",
                    pathUrl = pathUrl
                )
            }
        }
    }

    /**
     * navLink is used when non-empty, otherwise pathUrl; a null serviceCode falls back to code.
     * The token result comes back on fonepayUserTokenSuccess or fonepayUserTokenFailure.
     */
    private fun onCategoryClicked(menu: Menu) {
        val item = FonepayCategory(
            _name = menu.name,
            code = menu.code,
            pathUrl = menu.navLink.ifEmpty { menu.pathUrl },
            serviceCode = menu.serviceCode ?: menu.code,
            menuType = menu.menuType
        )
        paymentVm.getFonepayUserToken(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(paymentVm)
        // Without a data bundle nothing is filled in and the button gets no listener.
        if (intent.getBundleExtra("data") == null) return
        // Stays unsuccessful unless bannerUrl carries a marker, so a plain link is opened in an
        // external viewer on click.
        var notificationDeepLink = NotificationDeepLink(false)
        val notificationBundle: Bundle = intent.getBundleExtra("data")!!

        val hasImage = notificationBundle.containsKey("bannerImage")
        val hasBannerUrl = notificationBundle.containsKey("bannerUrl")
        val hasNotificationId = notificationBundle.containsKey("notificationId")
        // A missing key turns into the text "null" here, which contains no marker.
        val bannerUrl = notificationBundle["bannerUrl"].toString()
        if (bannerUrl.contains(menuInterceptor) ||
            bannerUrl.contains(merchantInterceptor) ||
            bannerUrl.contains(fonepayInterceptor) ||
            bannerUrl.contains(foneloanInterceptor)
        ) {
            notificationDeepLink = extractDeepLinkData(bannerUrl)
        }

        mBinding.tvTitle.text = notificationBundle.getString("title")

        // HTML detail, when present, replaces the plain message entirely.
        if (notificationBundle.containsKey("messageDetail")) {
            mBinding.tvMessage.visibility = View.GONE
            mBinding.tvMessageDetail.visibility = View.VISIBLE
            mBinding.tvMessageDetail.setHtml(
                notificationBundle.getString("messageDetail")
            )
        } else {
            mBinding.tvMessage.visibility = View.VISIBLE
            mBinding.tvMessageDetail.visibility = View.GONE
            mBinding.tvMessage.text =
                notificationBundle.getString("message")
        }

        if (hasImage) {
            Glide.with(mBinding.ivBannerImage)
                .load(notificationBundle.getString("bannerImage"))
                .into(mBinding.ivBannerImage)

            // Opens bannerUrl in whatever app handles it. If none exists the error is only logged,
            // and unlike the button path this screen stays open.
            mBinding.ivBannerImage.setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(
                        notificationBundle.getString(
                            "bannerUrl"
                        )
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.error(e)
                }
            }
        } else {
            mBinding.ivBannerImage.visibility = View.GONE
        }
        // "Go to link" when there is a URL, "OK" otherwise; a parsed deep link then overrides this
        // with its own name.
        mBinding.btnGoToLink.text = getString(
            if (hasBannerUrl) {
                R.string.label_go_to_link
            } else {
                R.string.label_ok
            }
        )
        if (notificationDeepLink.success) {
            mBinding.btnGoToLink.text = notificationDeepLink.buttonName
        }
        mBinding.btnGoToLink.setOnClickListener {
            // Sent on every click before any navigation; a missing notificationId is sent as the
            // text "null".
            alertLogVm.notificationLinkStatus(fcmMessageId = notificationBundle["notificationId"].toString())
            if (hasBannerUrl) {
                if (notificationDeepLink.success) {
                    // FP links need name, code and pathUrl to be non-null; code is reused as the
                    // service code.
                    if (notificationDeepLink.menuType.equals("FP") ||
                        notificationDeepLink.menuType.equals("TWV")
                    ) {
                        // Logged-in users fetch a Fonepay token directly; others go through
                        // routeMenu, which sends them to login first.
                        if (LoginSession.isUserLoggedIn()) {
                            onCategoryClicked(
                                Menu(
                                    name = notificationDeepLink.name!!,
                                    code = notificationDeepLink.code!!,
                                    menuType = notificationDeepLink.menuType!!,
                                    serviceCode = notificationDeepLink.code!!,
                                    pathUrl = notificationDeepLink.pathUrl!!
                                )
                            )
                        } else {
                            routeMenu(
                                menu = Menu(
                                    code = notificationDeepLink.code!!,
                                    menuType = notificationDeepLink.menuType!!,
                                    serviceCode = notificationDeepLink.code!!,
                                    pathUrl = notificationDeepLink.pathUrl!!
                                )
                            )
                        }
                    } else if (notificationDeepLink.menuType.equals("MENU_FONELOAN")) {
                        // Logged-in users ask for the loan status, carrying the query map so an
                        // amount can reach the loan screen later.
                        if (LoginSession.isUserLoggedIn()) {
                            onFoneloanItemClicked(
                                menu = Menu(name = "MENU_FONELOAN",
                                    code = "MENU_FONELOAN",
                                    menuType = "MENU_FONELOAN",
                                    data = notificationDeepLink.data
                                )
                            )
                        } else {
                            routeMenu(
                                menu = Menu(code = "MENU_FONELOAN",
                                    menuType = "MENU_FONELOAN",
                                    data = notificationDeepLink.data
                                )
                            )
                        }
                    } else {
                        // Menu (F) and merchant (M) links carry only code and type; routeMenu
                        // handles login.
                        routeMenu(
                            menu = Menu(
                                code = notificationDeepLink.code!!,
                                menuType = notificationDeepLink.menuType!!
                            )
                        )
                    }
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            notificationBundle.getString("bannerUrl")
                        )
                        startActivity(intent)
                        // This screen closes only after the external viewer started, so a failed
                        // launch leaves the notification on screen.
                        finish()
                    } catch (e: ActivityNotFoundException) {
                        Logger.error(e)
                    }
                }
            } else {
                // With no URL the button acts as "OK" and leaves the screen.
                onBackPressed()
            }
        }
    }

    override fun setupObservers() {
        paymentVm.loading.observe(this, getLoadingObs())

        // The returned pathUrl, not the one from the notification, is opened in the merchant web
        // view.
        paymentVm.fonepayUserTokenSuccess.observe(this) { api ->
            Router.getInstance(this).openInWebViewMerchantAfterLogin(
                url = api.pathUrl,
                pageTitle = getString(R.string.cr_fe_pay_title_fonepay_payment)
            )
        }
        paymentVm.fonepayUserTokenFailure.observe(this) { model ->
            NotificationUtils.errorDialog(this, model.message)
        }

        foneloanDeepLinkVm.loading.observe(this, getLoadingObs())
        // Registration success always opens the registration screen; the menu value is not used.
        foneloanDeepLinkVm.foneloanRegisterSuccess.observe(this) { menu ->
            startActivity(
                Intent(
                    this, ApplicationConfiguration.getActivityFromCode(
                        "FONECREDIT_REGISTRATION"
                    )
                )
            )
        }
        // Example: data {amount=5000} forwards "5000" as LOAN_AMOUNT_DYNAMIC_LINK; without an
        // amount key no extra is added.
        foneloanDeepLinkVm.foneloanApplyLoanSuccess.observe(this) { menu ->
            var loanAmount = ""
            menu.data?.let {
                if (it.containsKey("amount")) {
                    it["amount"].toString().also { loanAmount = it }
                }
            }
            val intent = Intent(this, ApplicationConfiguration.getActivityFromCode(
                    "FONECREDIT_EMI_VERIFY_ELIGIBILITY"
                ))
            if (loanAmount.isNotEmpty())
                intent.putExtra("LOAN_AMOUNT_DYNAMIC_LINK", loanAmount)
            startActivity(intent)
        }
        foneloanDeepLinkVm.foneloanApplyLoanFailure.observe(this) { model ->
            NotificationUtils.errorDialog(this, model.message)
        }
    }

    private fun onFoneloanItemClicked(menu: Menu) {
        foneloanDeepLinkVm.foneloanStatus(menu)
    }

    /**
     * Logged-in users are routed at once. Otherwise the container is cleared first so an older
     * selection cannot linger, the menu is stored, and login opens with FROM_NOTIFICATION set to
     * true in its arguments.
     */
    private fun routeMenu(menu: Menu) {
        if (LoginSession.isUserLoggedIn()) {
            Router.getInstance(this).route(menu)
        } else {
            SelectedMenuContainer.clearData()
            SelectedMenuContainer.selectedMenu(menu = menu)
            val args = Bundle()
            args.putBoolean("FROM_NOTIFICATION", true)
            Router.getInstance(this, args)
                .upTo(
                    ApplicationConfiguration.getActivityFromCode("LOGIN")
                )
        }
    }
}
