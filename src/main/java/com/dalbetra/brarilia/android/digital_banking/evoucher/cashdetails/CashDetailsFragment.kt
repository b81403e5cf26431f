/*
 * Lets the user count cash by denomination for a deposit and checks that the counted cash covers
 * the deposit amount saved earlier in the shared SaveDataVm. Each count field has an
 * AmountFillUpWatcher tied to a line-total view and a face value, and every text change calls
 * updateAmount to re-add the line totals and show the grand total and change due. On Continue,
 * validate runs first; if it passes, the non-zero counts, the total and the change are written
 * back into SaveDataVm and cashDetailsSuccess is set. Back only sets cashDetailsCanceled, so the
 * host observing these two LiveData values decides what happens next.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher.cashdetails

import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.CashDeposit
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.save_data.SaveDataVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentCashDetailsBinding

import org.koin.android.ext.android.inject

import java.util.ArrayList
import java.util.HashMap

class CashDetailsFragment : BaseFragment<FragmentCashDetailsBinding>() {

    /**
     * Shared store read for the required deposit and written with the breakdown; the
     * "depositAmount" entry must be saved before setupViews runs.
     */
    private val saveDataVm: SaveDataVm by inject()

    /**
     * Set to true only after validation passes and the breakdown is saved, for whoever observes
     * this fragment.
     */
    val cashDetailsSuccess = MutableLiveData<Boolean>()
    val cashDetailsCanceled = MutableLiveData<Boolean>()

    /**
     * Grand total as text from Double.toString, such as "1500.0", kept in step by updateAmount and
     * read by validate and the Continue handler.
     */
    private var mTotalAmount = "0"
    /**
     * Required deposit amount as text, loaded once in setupViews and compared against
     * mTotalAmount.
     */
    private var mDepositAmount = "0"

    companion object {
        fun getInstance() = CashDetailsFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cash_details
    }

    override fun setupViews() {
        mDepositAmount = saveDataVm.getSavedData<String>("depositAmount").toString()
        mBinding.tvGrandTotal.text = AmountFormatUtil.formatAmount(mDepositAmount)
    }

    override fun setupEventListeners() {
        // Each watcher gets the count field, the view for that line's total and the face value,
        // and then calls back so the grand total is refreshed after every edit.
        mBinding.et1000.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et1000, mBinding.tvTotal1000, 1000) {
                updateAmount()
            }
        )
        mBinding.et500.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et500, mBinding.tvTotal500, 500) {
                updateAmount()
            }
        )
        mBinding.et100.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et100, mBinding.tvTotal100, 100) {
                updateAmount()
            }
        )
        mBinding.et50.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et50, mBinding.tvTotal50, 50) {
                updateAmount()
            }
        )
        mBinding.et20.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et20, mBinding.tvTotal20, 20) {
                updateAmount()
            }
        )
        mBinding.et10.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et10, mBinding.tvTotal10, 10) {
                updateAmount()
            }
        )
        mBinding.et5.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et5, mBinding.tvTotal5, 5) {
                updateAmount()
            }
        )
        mBinding.et2.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et2, mBinding.tvTotal2, 2) {
                updateAmount()
            }
        )
        mBinding.et1.addTextChangedListener(
            AmountFillUpWatcher(mBinding.et1, mBinding.tvTotal1, 1) {
                updateAmount()
            }
        )
        // Coins share the face value 1 with the 1 note, so the coin field's line total uses the
        // same multiplier.
        mBinding.etCoins.addTextChangedListener(
            AmountFillUpWatcher(mBinding.etCoins, mBinding.tvTotalCoins, 1) {
                updateAmount()
            }
        )

        mBinding.btnBack.setOnClickListener {
            cashDetailsCanceled.value = true
        }

        // Hiding the keyboard before validating keeps any error dialog from opening under the soft
        // keyboard.
        mBinding.btnContinue.setOnClickListener {
            hideKeyboard()

            if(validate()) {
                val cashDetails = HashMap<String, Any>()
                val cashDepositArray = ArrayList<CashDeposit>()

                // Only fields with a count above zero get an entry, and each CashDeposit holds the
                // count text as typed together with the denomination as text.
                if (getAmountInDouble(mBinding.et1000) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et1000.text.toString(),
                            "1000"
                        )
                    )
                }
                if (getAmountInDouble(mBinding.et500) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et500.text.toString(),
                            "500"
                        )
                    )
                }
                if (getAmountInDouble(mBinding.et100) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et100.text.toString(),
                            "100"
                        )
                    )
                }
                if (getAmountInDouble(mBinding.et50) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et50.text.toString(),
                            "50"
                        )
                    )
                }
                if (getAmountInDouble(mBinding.et20) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et20.text.toString(),
                            "20"
                        )
                    )
                }
                if (getAmountInDouble(mBinding.et10) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et10.text.toString(),
                            "10"
                        )
                    )
                }
                if (getAmountInDouble(mBinding.et5) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et5.text.toString(),
                            "5"
                        )
                    )
                }
                if (getAmountInDouble(mBinding.et2) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et2.text.toString(),
                            "2"
                        )
                    )
                }
                if (getAmountInDouble(mBinding.et1) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.et1.text.toString(),
                            "1"
                        )
                    )
                }
                // Coins are given the denomination code "-1" instead of a face value, which keeps
                // them apart from the 1 note in the saved list.
                if (getAmountInDouble(mBinding.etCoins) > 0) {
                    cashDepositArray.add(
                        CashDeposit(
                            mBinding.etCoins.text.toString(),
                            "-1"
                        )
                    )
                }

                // These two entries are removed before the new map is appended, so no old total or
                // cheque deposit stays beside the cash breakdown.
                saveDataVm.clearData<Any>("totalAmount")
                saveDataVm.clearData<Any>("chequeDeposit")

                cashDetails["totalAmount"] = mTotalAmount
                cashDetails["cashDeposit"] = cashDepositArray
                // The change is saved as the text on screen, so it is "0" when there is no change
                // and formatted text otherwise.
                cashDetails["returns"] = mBinding.tvReturnAmount.text.toString()
                saveDataVm.appendData(cashDetails)

                cashDetailsSuccess.value = true
            }
        }
    }

    /**
     * Returns false after showing an error dialog for the first check that fails, so at most one
     * dialog is shown per tap.
     */
    private fun validate(): Boolean {
        //Check if every amount field is below 1
        if (getAmountInDouble(mBinding.et1000) < 1 &&
            getAmountInDouble(mBinding.et500) < 1 &&
            getAmountInDouble(mBinding.et100) < 1 &&
            getAmountInDouble(mBinding.et50) < 1 &&
            getAmountInDouble(mBinding.et20) < 1 &&
            getAmountInDouble(mBinding.et10) < 1 &&
            getAmountInDouble(mBinding.et5) < 1 &&
            getAmountInDouble(mBinding.et2) < 1 &&
            getAmountInDouble(mBinding.et1) < 1 &&
            getAmountInDouble(mBinding.etCoins) < 1
        ) {
            NotificationUtils.errorDialog(
                requireContext(),
                getString(R.string.fe_di_ba_please_enter_amount_to_deposit)
            )
            return false
        }

        //Check if total amount is less than deposit amount
        if (mTotalAmount.toDouble() < mDepositAmount.toDouble()) {
            NotificationUtils.errorDialog(
                requireContext(),
                getString(R.string.fe_di_ba_total_cash_must_be_more_equal_to) + saveDataVm.getSavedData<String>(
                    "depositAmount"
                )
            )
            return false
        }

        return true
    }

    override fun setupObservers() {}

    /**
     * Re-adds the line-total views instead of the count fields, so the result depends on what the
     * watchers have written into them.
     */
    private fun updateAmount() {
        // Example: line totals 1000 and 500 give 1500.0, so mTotalAmount becomes "1500.0".
        mTotalAmount =
            (getAmountInDouble(mBinding.tvTotal1000) + getAmountInDouble(mBinding.tvTotal500) +
                    getAmountInDouble(mBinding.tvTotal100) + getAmountInDouble(mBinding.tvTotal50) +
                    getAmountInDouble(mBinding.tvTotal20) + getAmountInDouble(mBinding.tvTotal10) +
                    getAmountInDouble(mBinding.tvTotal5) + getAmountInDouble(mBinding.tvTotal2) +
                    getAmountInDouble(mBinding.tvTotal1) + getAmountInDouble(mBinding.tvTotalCoins))
                .toString()
        mBinding.tvTotalAmount.text = AmountFormatUtil.formatAmount(mTotalAmount.toString())
        // When the total falls short, the change shows "0" rather than a negative number.
        if (mTotalAmount.toDouble() < mDepositAmount.toDouble()) {
            mBinding.tvReturnAmount.text = "0"
        } else {
            // With a deposit of 1250 and a total of 1500, the change is 250. Math.abs has no
            // effect here because this branch runs only when the total is at least the deposit.
            mBinding.tvReturnAmount.text =
                AmountFormatUtil.formatAmount(Math.abs(mDepositAmount.toDouble() - mTotalAmount.toDouble()).toString())
        }
    }

    private fun getAmountInDouble(view: View): Double {
        // EditText extends TextView, so EditText is matched first, although both branches do the
        // same parsing.
        return when (view) {
            is EditText -> {
                if (view.text != null && view.text.toString().isNotEmpty())
                    view.text.toString().toDouble()
                else
                    0.00
            }
            is TextView -> {
                if (view.text != null && view.text.toString().isNotEmpty())
                    view.text.toString().toDouble()
                else
                    0.00
            }
            else -> {
                // Views that are not text views count as zero.
                0.00
            }
        }
    }

}
