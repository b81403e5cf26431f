/*
 * Shows a generic form for adding a linked account and submits it through LinkedAccountVm.
 * onCreate picks a form code and initial field values from the launching intent. The base form
 * class then calls back into onFormFieldAdded to place the built form, and into
 * onFormFieldRequestParameterManaged to submit getRequestData(). The view model's add responses
 * are observed to log an analytics event and show a success or error dialog with the server's
 * message.
 */
package com.dalbetra.banksmart.appcore.components.linkedaccount.form;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.banksmart.android.core.vm.linkedaccount.LinkedAccountVm;
import com.dalbetra.banksmart.form.GenericFormActivity;
import com.dalbetra.manjushreefinance.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class AddLinkedAccountFormActivity extends GenericFormActivity<ActivityGenericContainerBinding> {

  /**
   * One view model instance carries both the submit call and the response LiveData observed below,
   * so both must use this same field.
   */
  LinkedAccountVm linkedAccountVm = o.a.e.a.a(LinkedAccountVm.class);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding.toolbarMain.pageTitle.setText(getString(R.string.title_add_fav_account));
    // With a "data" extra the form uses code "ALAQS" and is prefilled from the unwrapped map.
    // Without it, the code is "ADD_LA" and the form starts from an empty map.
    if (getIntent().hasExtra("data")) {
      setFormCode("ALAQS");
      Map<String, Object> data = Parcels.unwrap(getIntent().getParcelableExtra("data"));
      setFormFields(data);
    } else {
      setFormCode("ADD_LA");
      setFormFields(new HashMap<>());
    }
  }

  @Override
  public void setupEventListeners() {
    mBinding.toolbarMain.myToolbar.setNavigationOnClickListener(view -> {
      onBackPressed();
    });
  }

  @Override
  public void setupViews() {

  }

  @Override
  public void setupObservers() {
    // Loading, failure and error use the observers inherited from the base form class. Only the
    // two add-response streams have handlers of their own in this class.
    linkedAccountVm.loading.observe(this, loadingObs);
    linkedAccountVm.failure.observe(this, failureObs);
    linkedAccountVm.error.observe(this, errorObs);
    linkedAccountVm.addSuccessResponse.observe(this, successObserver);
    linkedAccountVm.addFailureResponse.observe(this, failureObserver);
  }

  private final Observer<ApiModel> successObserver = apiModel -> {
    mFirebaseAnalytics.logEvent("add_linked_account_success", new Bundle());
    NotificationUtils.successDialogActivityFinish(this, apiModel.getMessage());
  };

  private final Observer<ApiModel> failureObserver = apiModel -> {
    mFirebaseAnalytics.logEvent("add_linked_account_failure", new Bundle());
    NotificationUtils.errorDialog(this, apiModel.getMessage());
  };

  /**
   * The container is made visible here, so the form only appears once the base class reports that
   * its fields are ready.
   */
  @Override
  protected void onFormFieldAdded() {
    mBinding.container.setVisibility(View.VISIBLE);
    mBinding.container.addView(buildForm());
  }

  @Override
  protected void onFormFieldRequestParameterManaged(List<ConfirmationModel> confirmationModels) {
    linkedAccountVm.addLinkedAccount(getRequestData());
  }

  /**
   * No extra step runs after authentication, and no transaction-limit handling is done for this
   * form.
   */
  @Override
  protected void onAuthenticated(Map<String, Object> processedForm) {

  }

  @Override
  protected void txnLimit(String fieldKey) {

  }
}
