/*
 * Shows a list of cheque groups, each of which can unfold into a list of its cheques, and lets the
 * user ask for a cheque to be stopped. The view model loads the groups when the screen is created.
 * Each time it emits a list, the observer builds a fresh group adapter, and each group row holds
 * its own child adapter. The click handler keeps at most one child list open, and
 * expandedRecyclerView records which one that is. A stop request goes first through a Yes/No
 * dialog, and its success or failure comes back as a dialog through LiveData.
 */
package com.dalbetra.brarilia.android.digital_banking.chequedetails

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.Cheque
import com.dalbetra.banksmart.android.core.domain.model.ChequeDetails
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.chequedetails.ChequeDetailsVm
import com.dalbetra.banksmart.android.core.vm.chequedetails.RowChequeChildItemVm
import com.dalbetra.banksmart.android.core.vm.chequedetails.RowChequeGroupItemVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.ActivityChequeDetailListBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowChequeChildItemBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowChequeGroupItemBinding
import org.koin.android.ext.android.inject

class ChequeDetailListActivity : BaseActivity<ActivityChequeDetailListBinding>() {

    private val chequeDetailsVm: ChequeDetailsVm by inject()

    /**
     * The child list that is open at the moment, or null when none is. Its tag holds that row's
     * arrow ImageView, so another row can reset the arrow without that row's binding.
     */
    private var expandedRecyclerView: RecyclerView? = null

    /**
     * Builds a new adapter on every emission, so all the old rows and their expanded state are
     * dropped.
     */
    private val chequeDetailListObs = Observer<List<Cheque>> { chequeDetailList ->
        if (chequeDetailList.isEmpty()) {
            NotificationUtils.showErrorInfo(this, getString(R.string.error_general))
            finish()
        }
        // The previous open list belongs to the adapter being replaced, so the tracking is cleared
        // before it is rebuilt.
        expandedRecyclerView = null
        mBinding.rvChequeDetails.adapter =
            GenericRecyclerAdapter<Cheque, RowChequeGroupItemBinding>(
                chequeDetailList,
                R.layout.row_cheque_group_item
            ) { itemBinding, item, _ ->
                itemBinding.vm = RowChequeGroupItemVm(item)
                // Row bindings are reused. A rebound row is always shown collapsed, so if it was
                // the open one, the tracking is cleared so it matches the screen.
                if (expandedRecyclerView == itemBinding.rvChequeDetails) expandedRecyclerView = null
                itemBinding.rvChequeDetails.visibility = View.GONE
                itemBinding.ivArrow.setImageResource(R.drawable.cr_ic_arrow_down)
                // Stores the arrow on the child list so that the else branch below can reach it
                // through expandedRecyclerView.tag.
                itemBinding.rvChequeDetails.tag = itemBinding.ivArrow

                itemBinding.rvChequeDetails.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(this@ChequeDetailListActivity)
                    adapter =
                        GenericRecyclerAdapter<ChequeDetails, RowChequeChildItemBinding>(
                            item.chequeDetails,
                            R.layout.row_cheque_child_item
                        ) { childItemBinding, childItem, _ ->
                            childItemBinding.vm = RowChequeChildItemVm(childItem)
                            childItemBinding.btnStopCheque.setOnClickListener {
                                showConfirmationDialog(childItem.chequeNo)
                            }
                        }
                }

                // Three cases: nothing is open, so this row opens; this row is open, so it closes;
                // another row is open, so that one closes and this one opens.
                itemBinding.llChequeDetails.setOnClickListener {
                    if (expandedRecyclerView == null) {
                        expandedRecyclerView = itemBinding.rvChequeDetails
                        expand(itemBinding.rvChequeDetails)
                        itemBinding.ivArrow.setImageResource(R.drawable.cr_ic_arrow_up)
                    } else if (expandedRecyclerView == itemBinding.rvChequeDetails) {
                        collapse(itemBinding.rvChequeDetails)
                        expandedRecyclerView = null
                        itemBinding.ivArrow.setImageResource(R.drawable.cr_ic_arrow_down)
                    } else {
                        // In this case the arrows of both rows are changed.
                        (expandedRecyclerView!!.tag as? ImageView)?.setImageResource(R.drawable.cr_ic_arrow_down)
                        // The non-null assertion holds because the first branch has already
                        // handled null.
                        collapse(expandedRecyclerView!!)
                        expandedRecyclerView = itemBinding.rvChequeDetails
                        expand(itemBinding.rvChequeDetails)
                        itemBinding.ivArrow.setImageResource(R.drawable.cr_ic_arrow_up)
                    }
                }
            }
    }

    private fun expand(view: View) {
        // Measures at the parent's exact width with no limit on height, so measuredHeight is the
        // full height of the content even while the view is GONE.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val actualHeight = view.measuredHeight
        // The height is set to 1px before the view becomes visible, so it appears almost flat and
        // then grows.
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        // Grows the view's height from 1px up to its measured height
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The height is scaled from the measured height, so 400px at interpolatedTime 0.5
                // gives 200. At the end it switches to WRAP_CONTENT, which lets later changes in
                // content resize the list.
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                    else (actualHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        // The duration is one millisecond per dp of height. For example, 300px at density 2 gives
        // 150 ms, and an empty list gives 0 ms.
        animation.duration =
            (actualHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)
    }

    /**
     * Collapsing hides the view at once, with no animation.
     */
    private fun collapse(view: View) {
        view.visibility = View.GONE
    }

    @SuppressLint("InflateParams")
    private fun showConfirmationDialog(chequeNo: String) {
        val viewBinding = AlertDialogUtils.getDialogViewBinding(this@ChequeDetailListActivity)
        viewBinding.tvTitle.text = resources.getString(R.string.di_ba_stop_cheque)
        viewBinding.tvMessage.text =
            String.format("%s %s %s", resources.getString(R.string.di_ba_do_you_want_to_stop), chequeNo, getString(R.string.di_ba_question_mark))
        AlertDialog.Builder(this@ChequeDetailListActivity)
            .setCancelable(false)
            .setView(viewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, _ ->
                dialog.dismiss()
                // The request is sent only after Yes, once the dialog has been dismissed.
                stopCheque(chequeNo)
            }
            .setNegativeButton(R.string.action_no) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun stopCheque(chequeNo: String) {
        // The request body has a single entry, "chequeNumber", which holds the chosen cheque
        // number.
        val reqData = hashMapOf<String, String>().apply { put("chequeNumber", chequeNo) }
        chequeDetailsVm.chequeStop(reqData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // The view model is registered as a lifecycle observer before the data is fetched.
        lifecycle.addObserver(chequeDetailsVm)

        chequeDetailsVm.getChequeDetails()
    }

    override fun setupObservers() {
        chequeDetailsVm.loading.observe(this@ChequeDetailListActivity, loadingObs)
        chequeDetailsVm.chequeDetailList.observe(this@ChequeDetailListActivity, chequeDetailListObs)
        // The results of a stop request are shown only as dialogs holding the message from the
        // view model.
        chequeDetailsVm.chequeStopSuccess.observe(this@ChequeDetailListActivity) {
            NotificationUtils.successDialog(this, it.message)
        }
        chequeDetailsVm.chequeStopFailure.observe(this@ChequeDetailListActivity) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_cheque_details)
        mBinding.rvChequeDetails.setHasFixedSize(true)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            // Calls the superclass back handling directly, bypassing any override of onBackPressed
            // in this class.
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_cheque_detail_list

}
