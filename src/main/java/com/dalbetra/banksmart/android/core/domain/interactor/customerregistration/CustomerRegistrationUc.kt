package com.dalbetra.banksmart.android.core.domain.interactor.customerregistration

import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import com.dalbetra.banksmart.android.core.domain.repository.CustomerRegistrationRepo
import io.reactivex.Observable

/**
 * Registration of a new (mobile) customer: verify the number, keep the personal details, set the
 * login password (which gives the token), register, resend the OTP.
 */
class CustomerRegistrationUc(
    private val repo: CustomerRegistrationRepo,
    private val branchesUc: BranchesUc,
) {

    fun verifyMobile(mobileNumber: String): Observable<CustomerRegistrationApi> =
        repo.verifyMobile(mapOf("mobileNumber" to mobileNumber))

    fun storePersonalDetails(data: Map<String, Any>) = repo.storePersonalDetails(data)

    fun generateToken(loginPassword: String): Observable<CustomerRegistrationApi> = repo.generateToken(loginPassword)

    fun register(token: String): Observable<CustomerRegistrationApi> = repo.register(token)

    fun resendOTP(): Observable<CustomerRegistrationApi> = repo.resendOTP()

    fun getPublicBranches(): Observable<List<BranchDetail>> = branchesUc.getPublicBranches()
}
