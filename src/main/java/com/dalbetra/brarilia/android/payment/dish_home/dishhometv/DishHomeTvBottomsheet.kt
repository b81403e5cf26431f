/*
 * Builds a two-level list in a bottom sheet, where each outer row binds a group label and creates
 * its own inner adapter over that group's options. onCreateView inflates the layout, copies the
 * customer's icon into a field that every inner row loads, and then hands the customer's options
 * to setData. A tap on an inner row dismisses the sheet, normalises the duration into a shared
 * field and sends a DishhomeBottomSheetOnclickModel to the listener. Calling
 * setBottomSheetListener before onCreate keeps that listener; otherwise the activity is used.
 */
package com.dalbetra.brarilia.android.payment.dish_home.dishhometv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Nullable
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.domain.model.DishHomeCustomerValidationApi
import com.dalbetra.banksmart.android.core.domain.model.Option
import com.dalbetra.banksmart.android.core.domain.model.Options
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.view.common.ListItemDecorator
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.DishHomePackageBottomsheetBinding
import com.dalbetra.brarilia.android.payment.databinding.RowDishHomeInnerPackageBinding
import com.dalbetra.brarilia.android.payment.databinding.RowDishHomePackageItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the packages of a validated customer as groups, each with its priced options; tapping an
 * option reports it through the listener. The customer is kept in the arguments, and a sheet the
 * framework re-created takes the activity as its listener.
 */
class DishHomeTvBottomsheet() : BottomSheetDialogFragment() {

    /**
     * Storing the customer in arguments rather than a field lets the no-argument constructor, used
     * on re-creation, still find it.
     */
    constructor(item: DishHomeCustomerValidationApi) : this() {
        arguments = bundleOf("item" to item)
    }

    /**
     * Read from arguments on every access; the non-null assertion throws if the sheet was created
     * without the "item" argument.
     */
    private val item: DishHomeCustomerValidationApi get() = requireArguments().getParcelable("item")!!

    /**
     * Set through setBottomSheetListener or, as a fallback in onCreate, from the host activity.
     */
    private var bottomSheetListener: DishHomeBottomSheetListener? = null
    private lateinit var dishHomePackageBottomsheetBinding: DishHomePackageBottomsheetBinding
    /**
     * Filled in onCreateView and read by every inner row when it loads its image.
     */
    private var icon: String = ""
    /**
     * Written only by the tap handler, just before it builds the click model.
     */
    private var duration = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check keeps a listener set before creation, and the safe cast leaves it null
        // when the activity does not implement the interface.
        if (bottomSheetListener == null) bottomSheetListener = activity as? DishHomeBottomSheetListener
        // setStyle runs in onCreate, before the dialog is built, so the overlay theme applies to
        // it.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the returned root is attached by the dialog, not by this
        // call.
        dishHomePackageBottomsheetBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.dish_home_package_bottomsheet,
            container, false
        )
        // Set before setData so rows bound afterwards load this customer's icon.
        icon = item.icon
        setData(item.options)

        dishHomePackageBottomsheetBinding.fgBtmShtLstClose.setOnClickListener { dismiss() }

        return dishHomePackageBottomsheetBinding.root
    }

    protected fun setData(options: List<Options>) {
        dishHomePackageBottomsheetBinding.rvDishHomeGroup.setHasFixedSize(true)
        dishHomePackageBottomsheetBinding.rvDishHomeGroup.layoutManager =
            LinearLayoutManager(requireContext())

        dishHomePackageBottomsheetBinding.rvDishHomeGroup.adapter =
            GenericRecyclerAdapter(
                items = options,
                layoutId = R.layout.row_dish_home_package_item
            ) { itemBinding: RowDishHomePackageItemBinding, item: Options, _ ->
                itemBinding.tvDishhomePackageLabel.text = item.label

                itemBinding.rvDishhomeChildPackage.setHasFixedSize(true)
                itemBinding.rvDishhomeChildPackage.layoutManager =
                    LinearLayoutManager(requireContext())
                // The divider is added only once, so a recycled outer row keeps a single divider
                // on its inner list.
                if (itemBinding.rvDishhomeChildPackage.itemDecorationCount == 0) {
                    itemBinding.rvDishhomeChildPackage.addItemDecoration(ListItemDecorator(requireContext()))
                }

                // A new inner adapter is made on each bind, so a recycled outer row shows the
                // options of the group now bound to it.
                itemBinding.rvDishhomeChildPackage.adapter =
                    GenericRecyclerAdapter(
                        items = item.options,
                        layoutId = R.layout.row_dish_home_inner_package,
                        callback = RecyclerCallback { binder: RowDishHomeInnerPackageBinding,
                                                      it: Option, _ ->
                            Glide.with(this@DishHomeTvBottomsheet).load(icon)
                                .placeholder(R.drawable.ic_report_an_error)
                                .into(binder.ivListItem)
                            binder.tvDishHomeCurrencyCode.text =
                                resources.getText(R.string.label_npr_capital)
                            binder.tvTitle.text =
                                AmountFormatUtil.formatAmount(it.amount.toDouble())
                            // Duration "3" shows as "3" followed by the months label, while an
                            // empty duration falls back to the option's label.
                            if (it.duration.isNotEmpty()) {
                                binder.tvDescription.text =
                                    it.duration + " " + getString(R.string.cr_label_months)
                            } else {
                                binder.tvDescription.text = it.label
                            }
                            binder.root.setOnClickListener { view: View? ->
                                dismiss()
                                // An empty duration is sent as "0", so the model never carries an
                                // empty duration.
                                duration = it.duration.ifEmpty {
                                    "0"
                                }
                                // message joins the currency label, the formatted amount, " | "
                                // and the option label, the same amount formatting the row shows.
                                val bottomSheetOnclickModel = DishhomeBottomSheetOnclickModel(
                                    message = getString(R.string.label_npr_capital) + " " + AmountFormatUtil.formatAmount(
                                        it.amount.toDouble()
                                    ) + " | " + it.label,
                                    label = it.label,
                                    amount = it.amount,
                                    dthType = it.optionValue,
                                    duration = duration,
                                    packageLabel = it.packageTypeLabel
                                )
                                // The listener is required here: if setBottomSheetListener was not
                                // called and the activity is no listener, this throws a
                                // NullPointerException.
                                bottomSheetListener!!.onActionClicked(bottomSheetOnclickModel)
                            }
                        }
                    )
            }
    }

    /**
     * Only a listener set before onCreate survives that call's fallback, and the listener is not
     * kept when the framework re-creates the sheet.
     */
    fun setBottomSheetListener(listener: DishHomeBottomSheetListener) {
        this.bottomSheetListener = listener
    }
}
