/*
 * Holds the personal-details form's views as public final fields plus a protected ActivationVmV6
 * reference for subclasses to fill. The constructor passes bindingComponent, root and
 * localFieldCount to ViewDataBinding, then stores each view in parameter order. A subclass must
 * hand views over in exactly that order; neighbours of the same type, such as the two buttons or
 * the paired inputs and layouts, would be swapped without any error if misordered.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.brarilia.android.activation.ActivationVmV6;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract base of the activation's personal-details form (fragment_activation_personal_details): the views
 * ActivationBinding2 hands over, in the order it hands them, and the ActivationVmV6 it binds.
 */
public abstract class ActivationDataBinding extends ViewDataBinding {
    /**
     * Public and final, so callers reach the views directly and the references cannot change after
     * construction.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final EditText emailAddressInput;
    public final NoChangingBackgroundTextInputLayout emailAddressLayout;
    public final EditText firstNameInput;
    public final NoChangingBackgroundTextInputLayout firstNameLayout;
    public final EditText lastNameInput;
    public final NoChangingBackgroundTextInputLayout lastNameLayout;
    public final EditText middleNameInput;
    public final NoChangingBackgroundTextInputLayout middleNameLayout;
    public final ImageView logoImage;
    public final ImageView spinnerIcon;
    public final Spinner selectionSpinner;
    public final ScrollView scrollView;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Starts null; nothing here assigns it, so a subclass must set it.
     */
    protected ActivationVmV6 vm;

    /**
     * No argument is checked, so a null view is stored as null; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ActivationDataBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton primaryButton, MaterialButton secondaryButton,
            EditText emailAddressInput, NoChangingBackgroundTextInputLayout emailAddressLayout,
            EditText firstNameInput, NoChangingBackgroundTextInputLayout firstNameLayout,
            EditText lastNameInput, NoChangingBackgroundTextInputLayout lastNameLayout,
            EditText middleNameInput, NoChangingBackgroundTextInputLayout middleNameLayout,
            ImageView logoImage, ImageView spinnerIcon, Spinner selectionSpinner, ScrollView scrollView,
            TextView subtitleText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.emailAddressInput = emailAddressInput;
        this.emailAddressLayout = emailAddressLayout;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.middleNameInput = middleNameInput;
        this.middleNameLayout = middleNameLayout;
        this.logoImage = logoImage;
        this.spinnerIcon = spinnerIcon;
        this.selectionSpinner = selectionSpinner;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
