/*
 * Decides where a FoneLoan deep link should lead by fetching the customer's loan verification data
 * and reading each account's customer stage. foneloanStatus runs the fetch on the io scheduler and
 * delivers the result on the main thread. From there it posts the given Menu to the register or
 * apply LiveData, or posts a message ApiModel to the failure LiveData. The subscription is kept in
 * the inherited disposables container. loading is set true before the call and false on both the
 * success and error paths.
 */
package com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan

import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import com.dalbetra.brarilia.android.foneloanv2.core.domain.interactor.foneloan.LoanVerificationUcV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.AccountEligibilityInfoApiV2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FoneloanDeepLinkVm(
    loanVerificationUcV2: LoanVerificationUcV2
) : BaseVm() {

    /**
     * Assigned in init from the constructor argument of the same name.
     */
    private val loanVerificationUcV2: LoanVerificationUcV2

    val foneloanApplyLoanSuccess = MutableLiveData<Menu>()
    val foneloanRegisterSuccess = MutableLiveData<Menu>()
    val foneloanApplyLoanFailure = MutableLiveData<ApiModel>()

    init {
        this.loanVerificationUcV2 = loanVerificationUcV2
    }

    fun foneloanStatus(menu: Menu) {
        loading.value = true
        // A failed fetch reaches the error branch of subscribe.
        disposables.add(
            loanVerificationUcV2.getFoneLoan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    var isLoanApply = false
                    var isRegistered = false
                    // The loop skips elements that are not AccountEligibilityInfoApiV2 and stops
                    // at the first account whose stage is exactly "NO_LOAN" or "UNREGISTERED",
                    // matched case-sensitively. For example, in the list [other stage, NO_LOAN,
                    // UNREGISTERED] it breaks at NO_LOAN, so only isLoanApply is set.
                    if (!it.loanInformationDetails.isEmpty()) {
                        for (account in it.loanInformationDetails) {
                            if (account is AccountEligibilityInfoApiV2) {
                                if (account.customerStage.equals("NO_LOAN")) {
                                    isLoanApply = true
                                    break
                                }
                                if (account.customerStage.equals("UNREGISTERED")) {
                                    isRegistered = true
                                    break
                                }
                            }
                        }
                    }
                    // Because the loop breaks on the first match, at most one flag is true. The
                    // order of these checks only matters if that changes.
                    if (isRegistered) {
                        foneloanRegisterSuccess.value = menu
                    } else if (isLoanApply) {
                        foneloanApplyLoanSuccess.value = menu
                    } else {
                        // Reached for an empty list, or any stage other than
                        // NO_LOAN and UNREGISTERED.
                        foneloanApplyLoanFailure.value = getApiModel("You are not eligible to apply loan at this moment. Try Later!")
                    }
                }, { e ->
                    Logger.error(e)
                    // A failed fetch clears loading and reports a generic retry message; the menu
                    // is never posted.
                    loading.value = false
                    foneloanApplyLoanFailure.value = getApiModel("We could not process your request now. Try Later!")
                })
        )
    }
}
