/*
 * Fills the card-details screen of CardServicesFragment from one CreditCardInformation. For credit
 * and prepaid cards it builds the rows of the info list and the bill-date list and fills the
 * pay-now balance fields; for other card types it hides the panel. Rows go through infoAdapter and
 * billDateAdapter, which come from the parent class along with mBinding, sharedPreferences and
 * cardVm. The settings menu is requested from cardVm, and the menu grid is three columns wide.
 */
package com.dalbetra.brarilia.android.card.cards

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.LabelAmount
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.brarilia.android.card.R

class CardServicesFragmentWithGenericOperations : CardServicesFragment() {
    override fun setCreditCardDetails(information: CreditCardInformation) {
        val appLocale = sharedPreferences.getString("appLocale", "")
        // The localized NPR label replaces the code only when the saved app locale is "np" and the
        // card's currency is NPR; in every other case the card's own currency code is used.
        val currencyCode = if (appLocale.equals("np")
            && information.currencyCode.equals("NPR")
        ) getString(R.string.label_npr)
        else information.currencyCode
        // Card type is compared case-insensitively, so "credit" and "Prepaid" also count. Every
        // other type, such as debit, hides the whole info panel and leaves both lists untouched.
        if (!information.cardType.equals("CREDIT", true) &&
            !information.cardType.equals("PREPAID", true)
        ) mBinding.fgLxmCdcDtlCardInfo.visibility = View.GONE
        else {
            mBinding.fgLxmCdcDtlCardInfo.visibility = View.VISIBLE
            // Rows are added in display order. LabelAmount rows carry the currency, and LabelValue
            // rows show their text as given. A field that fails its check adds no row, so the list
            // can end up empty.
            val items: MutableList<Any> = mutableListOf()
            if (information.creditLimit.isNotEmpty())
                items.add(LabelAmount(getString(R.string.fe_cd_label_total_credit_limit), currencyCode, information.creditLimit))
            // The available limit and the outstanding amount also skip the NA placeholder through
            // isNotEmptyOrNotNA, while the other string fields are checked only for emptiness.
            if (information.availableCreditLimit.isNotEmptyOrNotNA())
                items.add(
                    LabelAmount(getString(R.string.fe_cd_label_available_credit_limit), currencyCode, information.availableCreditLimit)
                )
            if (information.totalOutstanding.isNotEmptyOrNotNA())
                items.add(LabelAmount(getString(R.string.cr_label_total_outstanding), currencyCode, information.totalOutstanding))

            if (information.dueAmount.isNotEmpty())
                items.add(LabelValue(getString(R.string.fe_cd_due_amount_as_of_last_stmt_date), information.dueAmount))

            // totalDue is numeric: zero adds no row, and any other value is shown through
            // Double.toString, so 1500 becomes "1500.0".
            if (information.totalDue != 0.0)
                items.add(LabelAmount(getString(R.string.fe_cd_total_due), currencyCode, information.totalDue.toString()))

            if (information.minimumDue.isNotEmpty())
                items.add(LabelAmount(getString(R.string.fe_cd_minimum_due), currencyCode, information.minimumDue))

            if (information.lastPaymentDetail.isNotEmpty())
                items.add(LabelAmount(getString(R.string.fe_cd_payment_done), currencyCode, information.lastPaymentDetail))

            if (information.remainingDue.isNotEmpty())
                items.add(LabelAmount(getString(R.string.fe_cd_remaining_due), currencyCode, information.remainingDue))

            if (information.minPaymentAmount.isNotEmpty())
                items.add(LabelValue(getString(R.string.fe_cd_minimum_payment_amount), information.minPaymentAmount))

            if (information.dueDate.isNotEmpty())
                items.add(LabelValue(getString(R.string.fe_cd_due_date), information.dueDate))

            if (information.graceDate.isNotEmpty())
                items.add(LabelValue(getString(R.string.fe_cd_grace_date), information.graceDate))

            // These prefixes take the raw currency code, not the NPR label chosen above. They keep
            // whatever text they already had when the code is empty or NA.
            if (information.currencyCode.isNotEmptyOrNotNA()) {
                mBinding.fgLxmCdcDtlPayNowCurrentBalancePrefix.text = information.currencyCode
                mBinding.fgLxmCdcDtlPayNowAvailableCreditPrefix.text = information.currencyCode
            }
            mBinding.fgLxmCdcDtlPayNowCurrentBalanceValue.text = information.creditLimit
            mBinding.fgLxmCdcDtlPayNowAvailableCreditValue.text = information.availableCreditLimit
            infoAdapter.refreshData(items)
            // The bill-date list and its divider are shown only when detailDate is set, and both
            // rows take that same date.
            if (information.detailDate.isNotEmpty()) {
                val billDateItems: MutableList<LabelValue> = mutableListOf()
                billDateItems.add(LabelValue(getString(R.string.fe_cd_bill_generated_on), information.detailDate))
                billDateItems.add(LabelValue(getString(R.string.fe_cd_bill_details), information.detailDate))
                billDateAdapter.refreshData(billDateItems)
                mBinding.fgLxmCdcDtlDateList.visibility = View.VISIBLE
                mBinding.dateDivider.root.visibility = View.VISIBLE
            } else {
                mBinding.fgLxmCdcDtlDateList.visibility = View.GONE
                mBinding.dateDivider.root.visibility = View.GONE
            }
        }
    }

    /**
     * Returns nothing and only asks cardVm for the operations menu, so the list itself has to
     * arrive through cardVm.
     */
    override fun getCardSettingsMenus(creditCardInformation: CreditCardInformation) {
        cardVm.getCardOperationsMenuList(creditCardInformation)
    }

    override fun getMenuSpanCount(): GridLayoutManager {
        return GridLayoutManager(requireContext(), 3)
    }

}
