/*
 * Shows a generic form configured by the DISH_HOME form code. When the form supplies its request
 * parameters, it reads the customer identifier field and asks DishHomeVm to validate it. A
 * successful validation routes to the activity registered for DISH_HOME_PAYMENT, bundling the API
 * response with the menu. A failure shows an error dialog. The menu comes from the launching
 * intent's data bundle, and the activity finishes when that extra is absent.
 */
package com.dalbetra.brarilia.android.payment.dish_home.dishhome

import android.os.Bundle
import android.os.Parcelable
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.payment.dish_home.DishHomeVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class DishHomeCustomerValidationFormActivity : GenericFormActivity() {

    private lateinit var menu: Menu

    private val dishHomeVm: DishHomeVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // menu is lateinit and is only assigned when the data bundle contains menuData; the
        // success observer reads it when navigating, so callers must supply it.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            if (bundle!!.containsKey("menuData")) {
                menu = bundle.getParcelable<Parcelable>("menuData") as Menu
                mBinding.toolbarMain.pageTitle.text = menu.name
            }
        } else {
            finish()
        }


        mBinding.lifecycleOwner = this
        // Registers the view model with this activity's lifecycle, which addObserver allows
        // because the view model is a LifecycleObserver.
        lifecycle.addObserver(dishHomeVm)

        formCode = "DISH_HOME"
        formFields = HashMap()

    }

    /**
     * The confirmation list is ignored; the value comes straight from the field keyed
     * customerIdentifierId, so the DISH_HOME form must define that key as a TextInputLayout with
     * an edit text.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val customerIdentifierIdTil =
            formFieldViewMap["customerIdentifierId"]!!.view as TextInputLayout
        val customerIdentifierId = customerIdentifierIdTil.editText!!.text.toString()
        dishHomeVm.customerValidation(customerIdentifierId)
    }

    /**
     * Intentionally empty: this form moves forward from the validation result, not from an
     * authentication step.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun setupObservers() {
        dishHomeVm.loading.observe(this, loadingObs)

        dishHomeVm.customerValidationSuccess.observe(this) { api ->
            val bundle = Bundle().apply {
                putParcelable("apiData", api)
                putParcelable("menuData", menu)
            }
            // The next screen receives apiData and menuData under these exact keys, and its
            // activity is resolved from the DISH_HOME_PAYMENT code.
            Router.getInstance(this, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("DISH_HOME_PAYMENT"))
        }

        dishHomeVm.customerValidationFailure.observe(this) { message ->
            NotificationUtils.errorDialog(this, message)
        }
    }

    override fun setupViews() {
        handleCurvedToolBar(mBinding.curveBg, mBinding.toolbarMain)
    }
}
