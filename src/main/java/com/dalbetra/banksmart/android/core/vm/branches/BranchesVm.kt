/*
 * Loads branch data from branchesUc into LiveData for the UI. Each method sets loading to true,
 * works on the io scheduler and observes on the main thread. It then clears loading and either
 * publishes the result or sets error from the thrown exception. getPublicBranches and
 * quickAccountBranches both write publicBranchList, so it holds whichever reply arrived last.
 * fetchPublicBranches loads the same public list into branchList instead.
 */
package com.dalbetra.banksmart.android.core.vm.branches

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalbetra.banksmart.android.core.domain.interactor.location.branches.BranchesUc
import com.dalbetra.banksmart.android.core.domain.model.BranchDetail
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.vm.BaseVm
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BranchesVm(private val branchesUc: BranchesUc) : BaseVm() {

    /**
     * Written only inside this class; observers get the read-only branchList view.
     */
    private val _branchList = MutableLiveData<List<BranchDetail>>()
    val branchList: LiveData<List<BranchDetail>> = _branchList
    var publicBranchList = MutableLiveData<List<BranchDetail>>()
    var selectedBranchID = MutableLiveData<String>()

    fun fetchPublicBranches() {
        loading.value = true
        disposables.add(
            branchesUc.getPublicBranches()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loading.value = false
                        _branchList.value = it
                    },
                    {
                        Logger.error(it)
                        loading.value = false
                        error.value = getErrorMessage(it)
                    }
                )
        )
    }

    /**
     * Resolves a branch code to an ID; the result is delivered through selectedBranchID, not
     * returned.
     */
    fun getBranchIdBasedOnBranchCode(code: String) {
        loading.value = true
        disposables.add(
            branchesUc.getBranchIdBasedOnBranchCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    selectedBranchID.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Unlike fetchPublicBranches, this publishes to publicBranchList. Placing observeOn before
     * subscribeOn gives the same threads, because the position of subscribeOn in the chain does
     * not matter.
     */
    fun getPublicBranches() {
        loading.value = true
        disposables.add(
            branchesUc.getPublicBranches()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    publicBranchList.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )
    }

    /**
     * Reuses publicBranchList, so its observers cannot tell quick account branches from public
     * ones.
     */
    fun quickAccountBranches() {

        loading.value = true
        disposables.add(
            branchesUc.quickAccountBranches()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    loading.value = false
                    publicBranchList.value = it
                }, {
                    Logger.error(it)
                    loading.value = false
                    error.value = getErrorMessage(it)
                })
        )

    }
}
