/*
 * Collects a customer identifier through the generic form framework under the "DISH_HOME_TV" form
 * code and validates it with DishHomeVm. onCreate reads the menu from the "data" extra, registers
 * the view model as a lifecycle observer and loads the form fields. On submit, the text of the
 * "customerIdentifierId" field starts validation. The success observer routes to the payment
 * screen with the API data, menu and identifier, and the failure observer shows an error dialog.
 */
package com.dalbetra.brarilia.android.payment.dish_home.dishhometv

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.payment.dish_home.DishHomeVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import java.util.HashMap

class DishHomeTvCustomerValidationFormActivity : GenericFormActivity() {

    private val dishHomeVm: DishHomeVm by inject()
    /**
     * Assigned only when the bundle holds "menuData"; the success observer reads it and would
     * throw if it was never assigned.
     */
    private lateinit var menu: Menu
    /**
     * Kept so the success observer forwards the identifier that was validated.
     */
    private var customerIdentifierId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(intent.hasExtra("data"))
        {
            intent.getBundleExtra("data")!!.let { bundle ->
                if(bundle.containsKey("menuData")){
                    menu = bundle.getParcelable("menuData")!!
                    mBinding.toolbarMain.pageTitle.text = menu.name
                }
            }
        }else{
            // finish() does not end this method, so the setup below still runs.
            finish()
        }
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(dishHomeVm)
        formCode = "DISH_HOME_TV"
        setFormFields(HashMap())
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The field must exist and be a TextInputLayout with an edit text; otherwise the assertion
        // or the cast throws.
        customerIdentifierId = formFieldViewMap["customerIdentifierId"]!!.view.let { view ->
            view as TextInputLayout
            view.editText!!.text.toString()
        }
        dishHomeVm.customerValidationDishHomeTv(customerIdentifierId)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun setupObservers() {
        dishHomeVm.loading.observe(this, loadingObs)

        dishHomeVm.customerDishHomeTvValidationSuccess.observe(this) {
            val bundle = Bundle().apply {
                putParcelable("apiData", it)
                putParcelable("menuData", menu)
                putString("customerId", customerIdentifierId)
            }
            // The target activity is looked up from the "DISH_HOME_TV_PAYMENT" code, and the
            // bundle carries the validation result onward.
            Router.getInstance(this, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("DISH_HOME_TV_PAYMENT"))
        }

        dishHomeVm.customerDishHomeTvValidationFailure.observe(this) {
            NotificationUtils.errorDialog(this, it)
        }
    }

    override fun setupViews() {
        handleCurvedToolBar(mBinding.curveBg, mBinding.toolbarMain)
    }
}
