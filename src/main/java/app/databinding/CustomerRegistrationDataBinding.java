/*
 * Abstract base for a customer-registration layout that holds final references to its buttons,
 * input fields, images, containers and text views, plus the registration view model. Subclasses
 * supply the binding logic and must implement the view-model setter. Every view field is assigned
 * exactly once, in the constructor, from the arguments in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm;
import com.google.android.material.button.MaterialButton;

//CHECKSTYLE:OFF
public abstract class CustomerRegistrationDataBinding extends ViewDataBinding {
    // views
    public final MaterialButton primaryButton;
    public final ImageView logoImage;
    public final MaterialButton secondaryButton;

    /**
     * The two input fields are separate EditText views. Any two-way binding on them is left to a
     * subclass.
     */
    public final EditText inputField;
    public final EditText secondInputField;

    public final ImageView imageView;

    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;

    public final ScrollView scrollContainer;

    public final TextView titleText;
    public final TextView subtitleText;
    // variables
    protected CustomerRegistrationVm customerRegistrationVm;

    /**
     * localFieldCount goes to ViewDataBinding and sets how many observable slots the subclass may
     * register. Views must be passed in the parameter order, or the fields will hold the wrong
     * views.
     */
    protected CustomerRegistrationDataBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton primaryButton
            , ImageView logoImage
            , MaterialButton secondaryButton
            , EditText inputField
            , EditText secondInputField
            , ImageView imageView
            , LinearLayout firstContainer
            , LinearLayout secondContainer
            , ScrollView scrollContainer
            , TextView titleText
            , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.logoImage = logoImage;
        this.secondaryButton = secondaryButton;
        this.inputField = inputField;
        this.secondInputField = secondInputField;
        this.imageView = imageView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Marked Nullable, so implementations must accept null. A null model leaves the bound views
     * with null values.
     */
    public abstract void setCustomerRegistrationVm(@Nullable CustomerRegistrationVm vm);
}
//CHECKSTYLE:ON
