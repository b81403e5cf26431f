/*
 * Declares typed references to a registration form's views: an image, a button, one input field
 * with its text input layout, two linear containers, a scroll view and two text views, each stored
 * once by the constructor in a public final field. Alongside them sits a CustomerRegistrationVm
 * field. setVm is left abstract, so the implementing class defines how the model is stored and the
 * rebind requested.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm;

public abstract class CustomerRegistrationFormBinding extends ViewDataBinding {
    /**
     * Argument order must follow the field order below; the two LinearLayout containers share a
     * type, so a swap would still compile.
     */
    protected CustomerRegistrationFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , com.google.android.material.button.MaterialButton button
        , android.widget.EditText inputField
        , com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout inputLayout
        , android.widget.LinearLayout containerOne
        , android.widget.LinearLayout containerTwo
        , android.widget.ScrollView scrollView
        , android.widget.TextView textViewOne
        , android.widget.TextView textViewTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.button = button;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.scrollView = scrollView;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
    }
    public final android.widget.ImageView imageView;
    public final com.google.android.material.button.MaterialButton button;
    public final android.widget.EditText inputField;
    public final com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout inputLayout;
    public final android.widget.LinearLayout containerOne;
    public final android.widget.LinearLayout containerTwo;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView textViewOne;
    public final android.widget.TextView textViewTwo;
    /**
     * Starts null; it is protected so the implementing class can store and read it.
     */
    protected CustomerRegistrationVm mVm;

    public abstract void setVm(CustomerRegistrationVm Vm);
}
