/*
 * Builds the data for a share-account QR screen by zipping customer info, screen width and
 * sometimes a bank account list into one ShareQRInfoData, then mapping it to a ShareAccountInfo.
 * Public entry points set loading to true and pass an account number, holder name and branch, or a
 * PersonalizeQrBankCode, to a private pipeline. That pipeline runs on the io scheduler and
 * delivers results on the main thread. Single-account results go to shareAccountInfoData or
 * shareAccountInfoFailed, and the multiple-account path has its own pair of LiveData. Each
 * subscription is added to disposables, and both success and error handlers set loading back to
 * false.
 */
package com.dalbetra.banksmart.android.core.vm.sharedata

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.devicedetail.DeviceDetailUc
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.model.LoginApi
import com.dalbetra.banksmart.android.core.domain.model.PersonalizeQrBankCode
import com.dalbetra.banksmart.android.core.domain.model.ShareAccountInfo
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShareAccountVm
constructor(
    private val customerInfoUc: CustomerInfoUc,
    private val deviceDetailUc: DeviceDetailUc,
    private val bankAccountUc: BankAccountUc
) : BaseVm() {

    // Holds a result only when its isSuccess is true; every other outcome sets
    // shareAccountInfoFailed to true instead.
    val shareAccountInfoData = MutableLiveData<ShareAccountInfo>()
    val shareAccountInfoFailed = MutableLiveData<Boolean>()
    // Set only when the result succeeded and its bankAccountList is non-empty; otherwise the
    // failure flag below is set to true.
    val shareAccountInfoWithMultipleBankList = MutableLiveData<ShareAccountInfo>()
    val shareAccountInfoFailureMultipleBankList = MutableLiveData<Boolean>()

    // Shared by all single-account entry points. Each caller sets loading to true before calling,
    // because both subscribe handlers here reset it to false.
    private fun processShareAccountInfo(
        accountNumber: String?, accountHolderName: String?,
        accountBranch: String = "",
        qrBankCode: PersonalizeQrBankCode = PersonalizeQrBankCode()
    ) {
        disposables.add(qrShareData().map {
            // Starts with isSuccess false. A null holder name falls back to the customer name,
            // which is what the fixed deposit and loan paths rely on.
            var shareAccountInfo = ShareAccountInfo(
                isSuccess = false,
                bankCode = it.customerInfoData.bankCode,
                bankName = it.customerInfoData.bankName,
                deviceWidth = it.width,
                accountHolderName = accountHolderName ?: it.customerInfoData.customerName,
                bankCodeCIPS = qrBankCode.bankCodeCIPS,
                bankCodeNPS = qrBankCode.bankCodeNPS,
                bankCodeNPI = qrBankCode.bankCodeNPI
            )
            // An explicit account number always succeeds. Its primary value comes from the
            // customer info's primaryAccount, not from the account passed in.
            if (accountNumber != null) {
                shareAccountInfo = shareAccountInfo.copy(
                    isSuccess = true,
                    accountNumber = accountNumber,
                    primary = it.customerInfoData.primaryAccount,
                    branchName = accountBranch
                )
            } else {
                // With no account number, the primary account chosen in qrShareData is used, and
                // the result succeeds only if that account's primary field is non-empty.
                val primaryAccount = it.primaryBankAccount
                if (!primaryAccount.primary.isNullOrEmpty())
                    shareAccountInfo = shareAccountInfo.copy(
                        isSuccess = true,
                        accountNumber = primaryAccount.accountNumber,
                        primary = primaryAccount.accountType,
                        branchName = primaryAccount.accountBranch
                    )
            }
            return@map shareAccountInfo
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ info ->
            loading.value = false
            // For example, getDataForShareInfo(qrBankCode) with no account marked primary keeps
            // isSuccess false, so shareAccountInfoFailed becomes true.
            if (info.isSuccess) shareAccountInfoData.value = info else shareAccountInfoFailed.value =
                true
        }, { t ->
            Logger.error(t)
            // An error from any zipped source also ends loading and reports the failure.
            loading.value = false
            shareAccountInfoFailed.value = true
        }))
    }

    private fun qrShareData(): Observable<ShareQRInfoData> {
        // This flag decides where the primary account comes from: the registered accounts list, or
        // the accounts carried in the customer info.
        return if (ApplicationConfiguration.fetchRegisteredAccountsInShareQRInfo) {
            qrShareDataForBankAccount()
        } else {
            // The primary account is the first one whose primary field equals "Y", ignoring case,
            // with a default BankAccountInformation() if none matches. The accounts list is left
            // empty on this path.
            Observable.zip(customerInfoUc.customerInfo, deviceDetailUc.screenWidthInPixels,
                { customerInfoData: LoginApi, width: Int ->
                    val bankAccountInfo = customerInfoData.bankAccounts.firstOrNull {
                        it.primary.equals(
                            "Y",
                            ignoreCase = true
                        )
                    } ?: BankAccountInformation()
                    ShareQRInfoData(
                        customerInfoData, width, bankAccountInfo, ArrayList()
                    )
                })
        }
    }

    private fun qrShareDataForBankAccount(): Observable<ShareQRInfoData> {
        // Zip emits only after all three sources have emitted, so a source that never emits means
        // no result and loading stays true.
        return Observable.zip(
            customerInfoUc.customerInfo, deviceDetailUc.screenWidthInPixels,
            bankAccountUc.fetchRegisteredBankAccounts(),
            { customerInfoData: LoginApi, width: Int, bankAccountList: List<BankAccountInformation> ->
                val bankAccountInfo = bankAccountList.firstOrNull {
                    it.primary.equals("Y", ignoreCase = true)
                } ?: BankAccountInformation()
                ShareQRInfoData(
                    customerInfoData, width, bankAccountInfo, bankAccountList
                )
            })
    }


    // The single account here is always a blank BankAccountInformation(). An empty input list is
    // swapped for a new empty ArrayList, so only the accounts list carries data.
    @SuppressLint("CheckResult")
    private fun qrShareDataForMultipleAccounts(): Observable<ShareQRInfoData> {
        return Observable.zip(
            customerInfoUc.customerInfo, deviceDetailUc.screenWidthInPixels,
            bankAccountUc.bankAccountsWithoutBalance(),
            { customerInfoData: LoginApi, width: Int, bankAccountList: List<BankAccountInformation> ->
                val bankAccountInfo = BankAccountInformation()
                if (bankAccountList.isNotEmpty()) ShareQRInfoData(
                    customerInfoData,
                    width,
                    bankAccountInfo,
                    bankAccountList
                )
                else ShareQRInfoData(
                    customerInfoData,
                    width,
                    bankAccountInfo,
                    ArrayList()
                )

            })
    }

    // Dispatches on runtime type. Any other type does nothing, including leaving loading
    // unchanged. A BankAccountInformation goes to getDataForShareInfo, not
    // getDataForShareAccountInfo.
    fun getDataForShare(info: Any) {
        when (info) {
            is BankAccountInformation -> {
                getDataForShareInfo(info)
            }
            is FixedDepositInformation -> {
                getDataForShareInfo(info)
            }
            is LoanInformation -> {
                getDataForShareInfo(info)
            }
        }
    }

    // Makes the same call as getDataForShareInfo(BankAccountInformation): an account number plus
    // holder name and branch, with default bank codes.
    fun getDataForShareAccountInfo(info: BankAccountInformation) {
        loading.value = true
        processShareAccountInfo(
            info.accountNumber,
            info.accountHolderName, info.accountBranch
        )
    }

    fun getDataForShareInfo(info: BankAccountInformation) {
        loading.value = true
        processShareAccountInfo(
            info.accountNumber,
            info.accountHolderName, info.accountBranch,
        )
    }

    // Unlike the single-account entry points, this does not set loading to true itself, although
    // both of its handlers set it to false.
    fun processShareAccountInfoWithList(qrBankCode: PersonalizeQrBankCode) {
        disposables.add(qrShareDataForMultipleAccounts().map {
            var shareAccountInfo: ShareAccountInfo = ShareAccountInfo(
                isSuccess = false,
                bankCode = it.customerInfoData.bankCode,
                bankName = it.customerInfoData.bankName,
                deviceWidth = it.width,
                accountHolderName = "",
                bankAccountList = ArrayList(),
                bankCodeCIPS = qrBankCode.bankCodeCIPS,
                bankCodeNPS = qrBankCode.bankCodeNPS,
                bankCodeNPI = qrBankCode.bankCodeNPI
            )
            // Marks the result a success whatever the list holds and copies listAccounts into
            // bankAccountList. The subscriber's non-empty check is what rejects an empty list.
            shareAccountInfo = shareAccountInfo.copy(
                isSuccess = true,
                accountNumber = "",
                primary = it.customerInfoData.primaryAccount,
                branchName = "",
                deviceWidth = it.width,
                bankAccountList = it.listAccounts.toMutableList(),
                bankCodeCIPS = qrBankCode.bankCodeCIPS,
                bankCodeNPS = qrBankCode.bankCodeNPS,
                bankCodeNPI = qrBankCode.bankCodeNPI
            )

            // Repeats the values of the copy above and keeps the bankAccountList it set.
            if (it.listAccounts.isNotEmpty())
                shareAccountInfo = shareAccountInfo.copy(
                    isSuccess = true,
                    accountNumber = "",
                    primary = it.customerInfoData.primaryAccount,
                    branchName = "",
                    deviceWidth = it.width,
                    bankCodeCIPS = qrBankCode.bankCodeCIPS,
                    bankCodeNPS = qrBankCode.bankCodeNPS,
                    bankCodeNPI = qrBankCode.bankCodeNPI
                )
            return@map shareAccountInfo
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                loading.value = false
                // For example, if bankAccountsWithoutBalance emits an empty list, bankAccountList
                // stays empty and shareAccountInfoFailureMultipleBankList becomes true even though
                // isSuccess is true.
                if (info.isSuccess && info.bankAccountList.isNotEmpty()) shareAccountInfoWithMultipleBankList.value =
                    info else shareAccountInfoFailureMultipleBankList.value = true
            }, { t ->
                Logger.error(t)
                loading.value = false
                // A stream error posts to shareAccountInfoFailureMultipleBankList, which the list
                // screen observes.
                shareAccountInfoFailureMultipleBankList.value = true
            }))
    }

    // Passing null as the holder name makes the pipeline use the customer name. The branch
    // defaults to "" and the bank codes to PersonalizeQrBankCode().
    fun getDataForShareInfo(info: FixedDepositInformation) {
        loading.value = true
        processShareAccountInfo(info.accountNumber, null)
    }


    // Follows the same path as the fixed deposit overload, so the holder name again comes from the
    // customer info.
    fun getDataForShareInfo(info: LoanInformation) {
        loading.value = true
        processShareAccountInfo(info.accountNumber, null)
    }

    // This is the only single-account call that passes bank codes, and with no account number its
    // success depends entirely on the primary account lookup.
    fun getDataForShareInfo(qrBankCode: PersonalizeQrBankCode) {
        loading.value = true
        processShareAccountInfo(null, null, qrBankCode = qrBankCode)
    }
}
