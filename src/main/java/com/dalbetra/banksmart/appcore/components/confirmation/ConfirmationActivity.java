/*
 * Shows a list of ConfirmationModel rows for review and reports the choice back to the caller. The
 * rows arrive as a Parceler-wrapped list under the extra "data", with an optional title under
 * "pageTitle". Confirm sets RESULT_OK and finishes, while cancel only finishes.
 */
package com.dalbetra.banksmart.appcore.components.confirmation;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter;
import com.dalbetra.banksmart.android.core.base.BaseActivity;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.utils.BackgroundUtils;
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm;
import com.dalbetra.banksmart.databinding.ConfirmationBinding;
import com.dalbetra.banksmart.databinding.RowConfirmationBinding;
import com.dalbetra.manjushreefinance.R;

import java.util.List;

import org.parceler.Parcels;

public class ConfirmationActivity extends BaseActivity<ConfirmationBinding> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Lets the list skip relayout when its content changes, which suits a list that is set
		// once and never edited.
		mBinding.recyclerView.setHasFixedSize(true);
		mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// Without an intent the screen closes at once and no adapter is set.
		if (getIntent() == null) {
			finish();
		} else {
			if (getIntent().hasExtra("pageTitle")) {
				mBinding.titleText.setText(getIntent().getStringExtra("pageTitle"));
			}
			// "data" must hold a Parceler-wrapped List<ConfirmationModel>; each item becomes one
			// row.
			List<ConfirmationModel> dataList = Parcels.unwrap(getIntent().getParcelableExtra("data"));
			mBinding.recyclerView.setAdapter(new GenericRecyclerAdapter<>(dataList, R.layout.row_confirmation,
					(binding, model, items) -> {
						// The cast relies on row_confirmation producing a RowConfirmationBinding.
						// Each row gets a new RowConfirmationVm that wraps its model.
						RowConfirmationBinding rowConfirmationBinding = (RowConfirmationBinding) binding;
						rowConfirmationBinding.setViewModel(new RowConfirmationVm(model));
					}));
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_confirmation;
	}

	@Override
	public void setupObservers() {

	}

	@Override
	public void setupEventListeners() {
		mBinding.confirmButton.setOnClickListener(v -> {
			setResult(RESULT_OK);
			finish();
		});
		// No result is set here, so the caller receives Android's default RESULT_CANCELED.
		mBinding.cancelButton.setOnClickListener(v -> finish());
	}

	@Override
	public void setupViews() {
		// Draws the screen background through BackgroundUtils onto the background view.
		new BackgroundUtils(this).setBackgroundDrawable(mBinding.background);
	}
}
