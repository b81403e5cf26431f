/*
 * Shows one transaction limit entry in a bottom sheet: today's and this month's consumed and total
 * amounts, the remaining amount, today's transaction count and the per-transaction maximum, with
 * progress bars coloured by the share used. The entry travels as Gson JSON in the fragment
 * arguments, and the lazy item decodes it on first read. onCreateView fills the views through
 * populateBottomSheet, which ends by subscribing to the view model's fee information, and then
 * starts the fee request. When fee data arrives, the slabs of the category whose feature code
 * equals the entry's are numbered and listed; otherwise the fees section is hidden. featureCode
 * and slabInformation carry state from the fill step to that observer.
 */
package com.dalbetra.brarilia.android.dashboard.profile.mylimits

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.domain.model.FeatureTxnLimit
import com.dalbetra.banksmart.android.core.domain.model.Slabs
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.CustomerTxnLimitBottomsheetBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowCustomerInfoChargeSlabBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import org.koin.android.ext.android.inject

/**
 * The limit item is kept in the arguments (as JSON), so it is restored if the system recreates
 * the fragment.
 */
class MyTransactionLimitBottomSheetFragment() : BottomSheetDialogFragment() {

    /**
     * Encodes the entry under the "item" key, and the lazy item reads that same key back, so both
     * must stay in step.
     */
    constructor(item: FeatureTxnLimit) : this() {
        arguments = bundleOf("item" to Gson().toJson(item))
    }

    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments, for
     * example when it is built with the no-argument constructor and nothing is set.
     */
    val item: FeatureTxnLimit by lazy { Gson().fromJson(requireArguments().getString("item"), FeatureTxnLimit::class.java) }

    private lateinit var customerTxnLimitBottomsheetBinding: CustomerTxnLimitBottomsheetBinding
    /**
     * Resolved by Koin on first use, which is the fee request or observer registration in
     * onCreateView.
     */
    private val customerInfoVm: CustomerInfoVm by inject()
    /**
     * Empty until populateBottomSheet copies it from the entry; the fee observer compares each
     * category's feature code against it.
     */
    private var featureCode = ""
    /**
     * Holds the numbered slabs of the last matching fee category; it stays an empty list until a
     * match arrives.
     */
    private var slabInformation: ArrayList<Slabs> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style has to be set before the dialog is created, which is why this runs in
        // onCreate rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the dialog attaches the returned root itself.
        customerTxnLimitBottomsheetBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.customer_txn_limit_bottomsheet, container, false)
        customerTxnLimitBottomsheetBinding.crBtmShtLstClose.setOnClickListener { this.dismiss() }

        // populateBottomSheet registers the fee observer through displayChargeSlabs, and only
        // after that does the next line start the fee request.
        populateBottomSheet()
        customerInfoVm.customerTxnFees()
        return customerTxnLimitBottomsheetBinding.root
    }

    @SuppressLint("ResourceAsColor")
    fun populateBottomSheet() {
        // Copied so that the fee observer can match categories after this method returns.
        featureCode = item.featureCode
        customerTxnLimitBottomsheetBinding.labelFeatureTxnTitle.text = item.feature

        /* Today's Card */
        customerTxnLimitBottomsheetBinding.valueTotalTxnLeftToday.text = "${item.consumedLimits!!.dailyLimitTxn!!.txnCount}/" +
                "${item.totalLimits!!.dailyLimitTxn!!.txnCount}"

        // Shown as the currency label followed by consumed/total, for example 2500/10000.
        customerTxnLimitBottomsheetBinding.tvConsumedToTotalForToday.text = "${resources.getString(R.string.label_npr)}${item.consumedLimits!!.dailyLimitTxn!!.txnAmount}/" +
                "${item.totalLimits!!.dailyLimitTxn!!.txnAmount}"

        // Remaining equals total minus consumed as Doubles, so 10000 - 2500 shows as 7500.0, with
        // the trailing .0.
        customerTxnLimitBottomsheetBinding.tvTransferrableAmountForToday.text = "${resources.getString(R.string.label_npr)}" +
                "${item.totalLimits!!.dailyLimitTxn!!.txnAmount.toDouble() - item.consumedLimits!!.dailyLimitTxn!!.txnAmount.toDouble()}"
        /* For this month */
        customerTxnLimitBottomsheetBinding.tvConsumedToTotalForMonth.text = "${resources.getString(R.string.label_npr)}${item.consumedLimits!!.monthlyLimitTxn!!.txnAmount}/" +
                "${item.totalLimits!!.monthlyLimitTxn!!.txnAmount}"

        customerTxnLimitBottomsheetBinding.tvTransferrableAmountForMonth.text = "${resources.getString(R.string.label_npr)}" +
                "${item.totalLimits!!.monthlyLimitTxn!!.txnAmount.toDouble() - item.consumedLimits!!.monthlyLimitTxn!!.txnAmount.toDouble()}"

        customerTxnLimitBottomsheetBinding.tvMaxPerTranactionValue.text = "${resources.getString(R.string.label_npr)}" +
                "${item.totalLimits!!.dailyLimitTxn!!.maxAmountPerTxn}"

        // The share of the amount used today, in percent: 2500 / 10000 * 100 = 25.0.
        var dailyAmountPercentTxnconsumed = (item.consumedLimits!!.dailyLimitTxn!!.txnAmount.toDouble() / (item.totalLimits!!.dailyLimitTxn!!.txnAmount.toDouble())) * 100
        var monthlyAmountPercentTxnconsumed = (item.consumedLimits!!.monthlyLimitTxn!!.txnAmount.toDouble() / (item.totalLimits!!.monthlyLimitTxn!!.txnAmount.toDouble())) * 100


        // The bands are at most 50 for the normal colour, over 50 up to 80 for the warning colour,
        // and above 80 for the error colour; 25 gets normal, 65 warning, 90 error. mutate() keeps
        // the tint off other bars built from the same drawable resource.
        if(dailyAmountPercentTxnconsumed <= 50){
            customerTxnLimitBottomsheetBinding.progressbarToday.progressDrawable.mutate().setColorFilter(resources.getColor(R.color.color_circle_menu_item), PorterDuff.Mode.SRC_IN)
        }else if(dailyAmountPercentTxnconsumed > 50 && dailyAmountPercentTxnconsumed <= 80){
            customerTxnLimitBottomsheetBinding.progressbarToday.progressDrawable.mutate().setColorFilter(resources.getColor(R.color.chip_warning), PorterDuff.Mode.SRC_IN)
        }
        else{
            customerTxnLimitBottomsheetBinding.progressbarToday.progressDrawable.mutate().setColorFilter(resources.getColor(R.color.error_text_color_category), PorterDuff.Mode.SRC_IN)
        }

        if(monthlyAmountPercentTxnconsumed <= 50){
            customerTxnLimitBottomsheetBinding.progressbarMonth.progressDrawable.mutate().setColorFilter(resources.getColor(R.color.color_circle_menu_item), PorterDuff.Mode.SRC_IN)
        }else if(monthlyAmountPercentTxnconsumed > 50 && monthlyAmountPercentTxnconsumed <= 80){
            customerTxnLimitBottomsheetBinding.progressbarMonth.progressDrawable.mutate().setColorFilter(resources.getColor(R.color.chip_warning), PorterDuff.Mode.SRC_IN)
        }
        else{
            customerTxnLimitBottomsheetBinding.progressbarMonth.progressDrawable.mutate().setColorFilter(resources.getColor(R.color.error_text_color_category), PorterDuff.Mode.SRC_IN)
        }


        // toInt truncates, so 65.9 percent shows as 65.
        customerTxnLimitBottomsheetBinding.progressbarMonth.progress = (monthlyAmountPercentTxnconsumed.toInt())
        customerTxnLimitBottomsheetBinding.progressbarToday.progress = (dailyAmountPercentTxnconsumed.toInt())

        /*Progress bar*/
        var dailyTxnPercentConsumed = (item.consumedLimits!!.dailyLimitTxn!!.txnCount.toDouble() / item.totalLimits!!.dailyLimitTxn!!.txnCount.toDouble()).toFloat() * 100

        customerTxnLimitBottomsheetBinding.limitsProgressbar.progress = dailyTxnPercentConsumed
        customerTxnLimitBottomsheetBinding.limitsProgressbar.setBackgroundProgressColor(resources.getColor(R.color.color_e5e7eb))

        // Uses the same 50 and 80 bands as the amount bars, and also tints the count text.
        if(dailyTxnPercentConsumed <= 50){
            customerTxnLimitBottomsheetBinding.limitsProgressbar.setForegroundProgressColor(resources.getColor(R.color.color_circle_menu_item))
            customerTxnLimitBottomsheetBinding.valueTotalTxnLeftToday.setTextColor(resources.getColor(R.color.color_circle_menu_item))
        }else if(dailyTxnPercentConsumed > 50 && dailyTxnPercentConsumed <= 80){
            customerTxnLimitBottomsheetBinding.limitsProgressbar.setForegroundProgressColor(resources.getColor(R.color.chip_warning))
            customerTxnLimitBottomsheetBinding.valueTotalTxnLeftToday.setTextColor(resources.getColor(R.color.chip_warning))
        }
        else{
            customerTxnLimitBottomsheetBinding.limitsProgressbar.setForegroundProgressColor(resources.getColor(R.color.error_text_color_category))
            customerTxnLimitBottomsheetBinding.valueTotalTxnLeftToday.setTextColor(resources.getColor(R.color.error_text_color_category))
        }

        // Called last, once featureCode has been set for the observer to compare against.
        displayChargeSlabs()
    }


    /**
     * Sets a fresh vertical layout manager and adapter on each call, so every fee emission
     * rebuilds the list.
     */
    fun populateChargeInformationRv(slabInformation: ArrayList<Slabs>){
        customerTxnLimitBottomsheetBinding.rvTxnChargeSlabs
            .layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        customerTxnLimitBottomsheetBinding.rvTxnChargeSlabs.adapter = GenericRecyclerAdapter(slabInformation, R.layout.row_customer_info_charge_slab) { binding: RowCustomerInfoChargeSlabBinding, slab: Slabs, _ ->
            binding.apply {
                // A row reads as serial number, currency label, then minimum and maximum amount,
                // for example "1. <label> 0 - 500".
                txnFeesFromAndTo.text = "${slab.serialNumber}. ${resources.getString(R.string.label_npr)} ${slab.minimumAmount} - ${slab.maximumAmount}"
                txnFeesCharge.text = slab.charges
            }
        }
    }

    fun displayChargeSlabs(){
        // The block runs for each fee-information value delivered while the fragment's lifecycle
        // is active.
        customerInfoVm.customerTxnFeesInformation.observe(this){
            if(it.success && it.categories.isNotEmpty()){
                // Before a match, each non-matching category hides the container; once a match
                // sets this flag, later non-matching categories leave it visible. When several
                // categories match, the slabs of the last one are kept.
                var matched = false
                for(slabCategory in it.categories){
                    if(this.featureCode == slabCategory.featureCode){
                       matched = true
                       customerTxnLimitBottomsheetBinding.llTxnFeesContainer.visibility = View.VISIBLE
                       // Numbers the slabs from 1 in list order by writing serialNumber into the
                       // slab objects themselves, so three slabs get 1, 2 and 3.
                       slabInformation =  slabCategory.slabs.mapIndexed { index, slabs ->
                            slabs.serialNumber = index + 1
                            return@mapIndexed slabs
                        } as ArrayList<Slabs>
                    }else if(!matched){
                        customerTxnLimitBottomsheetBinding.llTxnFeesContainer.visibility = View.GONE
                    }
                }
                // When nothing matched, this binds whatever slabInformation already holds, which
                // is an empty list on the first delivery.
                populateChargeInformationRv(slabInformation)

            }else{
                // A failed response or an empty category list hides the whole fees section.
                customerTxnLimitBottomsheetBinding.llTxnFeesContainer.visibility = View.GONE
            }
        }

    }
}
