/*
 * Serves customer data to callers, mostly by passing requests straight to CustomerInfoRepo and
 * sometimes reshaping the repository's customer info into derived values such as the primary
 * account number, account count or display-ready accounts. It also keeps a BehaviorSubject of user
 * data that refreshUserData fills in the background and clearData completes and replaces. Code
 * that caches the subject from getCachedUserData must fetch it again after clearData to see new
 * values. userEmailStatus combines the initial-data enforcement flag with the user data to pick an
 * email status.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.customerinfo

import android.annotation.SuppressLint
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CustomerEmailStatus
import com.dalbetra.banksmart.android.core.domain.model.EmailStatus
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.UserData
import com.dalbetra.banksmart.android.core.domain.repository.CustomerInfoRepo
import com.dalbetra.banksmart.android.core.utils.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CustomerInfoUc(
    private val customerInfoRepo: CustomerInfoRepo,
    private val initialDataUc: InitialDataUc
) {
    /**
     * This is a var because clearData swaps in a fresh subject; as a BehaviorSubject, it replays
     * the last UserData to each new subscriber.
     */
    private var cachedUserData: BehaviorSubject<UserData> = BehaviorSubject.create()

    fun getToken() = customerInfoRepo.getToken()

    fun saveToken(token: String) =
        customerInfoRepo.saveToken(token)

    fun getLoginCredentials() = customerInfoRepo.getLoginCredentials()

    fun saveLoginCredentials(loginCredentials: Map<String, String>) =
        customerInfoRepo.saveLoginCredentials(loginCredentials)

    fun getLoginUsername(): Observable<String> = customerInfoRepo.getCustomerInfo()
        .map(LoginApi::customerName)

    fun getAccountNumber(): Observable<String> =
        customerInfoRepo.getCustomerInfo()
            .map { data -> data.bankAccounts.firstOrNull { it.primary.equals("Y", true) }?.accountNumber ?: "" }

    fun saveCustomerInfo(loginApi: LoginApi) =
        customerInfoRepo.saveCustomerInfo(loginApi)

    fun getCustomerInfo(): Observable<LoginApi> =
        customerInfoRepo.getCustomerInfo()

    /** Callers read the customer info, accounts, user data and user name also as properties. */
    val customerInfo: Observable<LoginApi>
        /**
         * The JvmName annotations keep these property getters from clashing on the JVM with the
         * functions of the same getter name, such as getCustomerInfo().
         */
        @JvmName("customerInfoObservable") get() = getCustomerInfo()

    val bankAccounts: Observable<List<BankAccountInformation>>
        @JvmName("bankAccountsObservable") get() = getBankAccounts()

    val userData: Observable<UserData>
        @JvmName("userDataObservable") get() = getUserData()

    val userName: Observable<String>
        @JvmName("userNameObservable") get() = getUserName()

    fun bankAccountSize(): Observable<Int> =
        customerInfoRepo.getCustomerInfo()
            .map { it.bankAccounts.size }

    fun getBankAccounts(): Observable<List<BankAccountInformation>> =
        customerInfoRepo.getCustomerInfo()
            .map { data ->
                data.bankAccounts.map { account ->
                    account.copy(
                        availableBalance = if (account.availableBalance.isEmpty()) "N/A" else account.availableBalance,
                        ledgerBalance = if (account.ledgerBalance.isEmpty()) "N/A" else account.ledgerBalance,
                        accountHolderName = if (account.accountHolderName.isEmpty()) data.customerName else account.accountHolderName
                    )
                }
            }

    fun getCreditCardPaymentCode() =
        customerInfoRepo.getCreditCardPaymentCode()

    fun saveCreditCardPaymentCode(creditCardPaymentCode: String) =
        customerInfoRepo.saveCreditCardPaymentCode(creditCardPaymentCode)

    fun getUserName(): Observable<String> =
        customerInfoRepo.getUserName()

    fun getUserData(): Observable<UserData> =
        customerInfoRepo.getUserData()

    fun getCreditScore(): Observable<ApiModel> =
        customerInfoRepo.getCreditScore()
            .map { it }

    fun getCreditScoreHistory(): Observable<ApiModel> =
        customerInfoRepo.getCreditScoreHistory()
            .map { it }

    fun getCustomerFeatures(data: Map<String, Any>) =
        customerInfoRepo.getCustomerFeatures(data)

    fun getProfileDetails() = customerInfoRepo.fetchProfileDetails()

    fun customerTxnFees() = customerInfoRepo.customerTxnFees()

    fun fetchCustomerProfileDetail() =
        customerInfoRepo.customerProfileDetail()

    @SuppressLint("CheckResult")
    fun refreshUserData() {
        // The subject is captured when the call is made, so if clearData runs before the response
        // arrives, the result goes to the old, completed subject and is dropped rather than
        // leaking into the new session.
        val target = cachedUserData
        // The Disposable is not kept, so the request cannot be cancelled and runs to completion on
        // the io scheduler.
        customerInfoRepo.refreshUserData()
            .subscribeOn(Schedulers.io())
            .subscribe({
                target.onNext(it)
            }, {
                Logger.error(it)
                // On failure, subscribers still receive a value, a default-constructed UserData,
                // after the error is logged.
                target.onNext(UserData())
            })
    }

    fun clearData() {
        // Order matters: the repository is cleared, then current subscribers get onComplete, and
        // only then is a new subject created for later refreshes.
        customerInfoRepo.clearData()
        cachedUserData.onComplete()
        cachedUserData = BehaviorSubject.create()
    }

    fun getCachedUserData() = cachedUserData

    fun userEmailStatus(): Observable<CustomerEmailStatus> {
        return initialDataUc
            .getInitialDataObservable()
            .map { it.isEmailVerificationEnforced() }
            .flatMap {
                when (it) {
                    true -> getUserData().map {
                        when {
                            // The setup check comes before the verified check and wins over it;
                            // only NOT_VERIFIED carries the email address.
                            it.setupEmailAddress() -> CustomerEmailStatus(
                                status = EmailStatus.SETUP_EMAIL
                            )
                            it.isEmailVerified() -> CustomerEmailStatus(
                                status = EmailStatus.VERIFIED
                            )
                            else -> CustomerEmailStatus(
                                status = EmailStatus.NOT_VERIFIED,
                                emailAddress = it.emailAddress
                            )
                        }
                    }
                    else -> Observable.just(
                        CustomerEmailStatus(
                            status = EmailStatus.VERIFIED
                        )
                    )
                }
            }
    }

    /**
     * From here on, methods pass straight through to the repository with no reshaping.
     */
    fun fetchAllCombinedProfileDetails() = customerInfoRepo.fetchAllCombinedProfileDetails()

    fun getDematDetail() = customerInfoRepo.getDematDetail()

    fun getParticularDematDetails(data: Map<String, Any>) =
        customerInfoRepo.getParticularDematDetails(data)

    fun userVerify() = customerInfoRepo.userVerify()

}
