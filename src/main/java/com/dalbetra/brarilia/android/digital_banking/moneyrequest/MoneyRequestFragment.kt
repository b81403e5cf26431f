/*
 * Shows money requests in one RecyclerView, filled by whichever of four view-model streams emits:
 * sent, received, sent history or received history. Subclasses choose what to load by implementing
 * getMoneyRequestData, which is called once the view is created. Each emission swaps in a new
 * adapter with its own row layout and per-row view model. Received rows get approve and reject
 * buttons. These route to a named screen with the request's id, amount and username in a map under
 * "data", the shape MoneyRequestApproveRejectActivity reads from its intent.
 */
package com.dalbetra.brarilia.android.digital_banking.moneyrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.MoneyRequest
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AnimationUtils
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.FragmentMoneyRequestBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowMoneyRequestReceiveHistoryBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowMoneyRequestReceivedBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowMoneyRequestSentBinding
import com.dalbetra.brarilia.android.digital_banking.databinding.RowMoneyRequestSentHistoryBinding
import org.koin.android.ext.android.inject

abstract class MoneyRequestFragment : BaseFragment<FragmentMoneyRequestBinding>() {
	protected val moneyRequestVm: MoneyRequestVm by inject()

	/**
	 * The "data" map is the bundle's only entry, and the route name "money_request_approve" picks
	 * the destination.
	 */
	private fun approveRequest(model: MoneyRequest) {
		val bundle = Bundle()
		val data = hashMapOf<String, Any?>()
		data["moneyRequestId"] = model.id
		data["amount"] = model.amount
		data["username"] = model.username
		bundle.putSerializable("data", data)
		Router.getInstance(requireContext(), bundle).route("money_request_approve")
	}

	/**
	 * Identical to approveRequest except for the route name "money_request_reject".
	 */
	private fun rejectRequest(model: MoneyRequest) {
		val bundle = Bundle()
		val data = hashMapOf<String, Any?>()
		data["moneyRequestId"] = model.id
		data["amount"] = model.amount
		data["username"] = model.username
		bundle.putSerializable("data", data)
		Router.getInstance(requireContext(), bundle).route("money_request_reject")
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		super.onCreateView(inflater, container, savedInstanceState)
		mBinding.vm = moneyRequestVm
		mBinding.lifecycleOwner = this
		lifecycle.addObserver(moneyRequestVm)
		return mBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Subclass hook that starts a load. It runs after onCreateView has set the binding, its
		// view model and the lifecycle owner.
		getMoneyRequestData()
	}

	override fun setupObservers() {
		moneyRequestVm.apply {
			fetchingData.observe(this@MoneyRequestFragment, fetchingDataObs)
			moneyRequestSentDetails.observe(this@MoneyRequestFragment) { details ->
				if (details.isNotEmpty()) {
					mBinding.rvMoneyRequest.adapter = GenericRecyclerAdapter(
						details,
						R.layout.row_money_request_sent
					) { binding: RowMoneyRequestSentBinding, data: MoneyRequest, _ ->
						binding.vm = RowMoneyRequestSentVm(data)
					}
				}
			}
			moneyRequestReceivedDetails.observe(this@MoneyRequestFragment) { details ->
				mBinding.rvMoneyRequest.adapter = GenericRecyclerAdapter(
					details,
					R.layout.row_money_request_received,
					object : RecyclerCallback<RowMoneyRequestReceivedBinding, MoneyRequest> {
						override fun bindData(
							binding: RowMoneyRequestReceivedBinding,
							data: MoneyRequest,
							list: List<MoneyRequest>
						) {
							binding.vm = RowMoneyRequestReceivedVm(data)
							// Listeners are set again on every bind and capture this row's own
							// item, so a recycled row acts on the request it currently shows.
							binding.btnApproveRequest.setOnClickListener { approveRequest(data) }
							binding.btnRejectRequest.setOnClickListener { rejectRequest(data) }
						}

					})
			}
			moneyRequestSentHistory.observe(this@MoneyRequestFragment) { data ->
				if (data.isNotEmpty()) {
					mBinding.rvMoneyRequest.adapter = GenericRecyclerAdapter(
						data,
						R.layout.row_money_request_sent_history
					) { binding: RowMoneyRequestSentHistoryBinding, details: MoneyRequest, _ ->
						binding.vm = RowMoneyRequestSentHistoryVm(details)
					}
				}
			}
			moneyRequestReceivedHistory.observe(this@MoneyRequestFragment) { details ->
				mBinding.rvMoneyRequest.adapter = GenericRecyclerAdapter(
					details,
					R.layout.row_money_request_receive_history,
					object : RecyclerCallback<RowMoneyRequestReceiveHistoryBinding, MoneyRequest> {
						override fun bindData(
							binding: RowMoneyRequestReceiveHistoryBinding,
							data: MoneyRequest,
							list: List<MoneyRequest>
						) {
							binding.vm = RowMoneyRequestReceiveHistoryVm(data)
						}

					}
				)
			}
		}
	}

	override fun setupEventListeners() {
	}

	override fun getLayoutId(): Int = R.layout.fragment_money_request

	override fun setupViews() {
		mBinding.rvMoneyRequest.layoutManager = LinearLayoutManager(requireContext())
		// Tells RecyclerView that adapter content changes do not alter the list's own size, so it
		// can skip re-measuring itself on updates.
		mBinding.rvMoneyRequest.setHasFixedSize(true)
	}

	/**
	 * Spins the refresh icon while fetchingDataObs reports a load in progress.
	 */
	override fun fetchingData() {
		val animation = AnimationUtils(requireContext())
		animation.rotateView(mBinding.ivRefresh)
	}

	/**
	 * Stops the rotation that fetchingData started on the same icon.
	 */
	override fun fetchingDataFinished() {
		val animation = AnimationUtils(requireContext())
		animation.stopRotate(mBinding.ivRefresh)
	}

	/**
	 * Implementations must start one of the view-model loads whose streams are observed in
	 * setupObservers, or the list stays empty.
	 */
	abstract fun getMoneyRequestData()
}
