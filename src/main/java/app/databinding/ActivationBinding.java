/*
 * Declares the typed view references for an activation screen layout: the constructor receives
 * each view already looked up and stores it in a public final field, so code holding the binding
 * reaches views without lookups. The binding component, root view and local field count go
 * straight to ViewDataBinding. A protected view-model field sits alongside the views, and nothing
 * in this class assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.activation.ActivationVmV6;

public abstract class ActivationBinding extends ViewDataBinding {
    /**
     * The view arguments arrive in the same order as the fields below. Swapping two arguments of
     * the same type, such as the two buttons or the two input fields, would still compile but
     * would wire the wrong view.
     */
    protected ActivationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton primaryButton
        , com.google.android.material.button.MaterialButton secondaryButton
        , android.widget.EditText inputFieldOne
        , com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout inputLayoutOne
        , android.widget.EditText inputFieldTwo
        , com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout inputLayoutTwo
        , android.widget.ImageView imageView
        , android.widget.ScrollView scrollView
        , android.widget.TextView textViewOne
        , android.widget.TextView textViewTwo
        , android.widget.TextView textViewThree
        , android.widget.TextView textViewFour
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inputFieldOne = inputFieldOne;
        this.inputLayoutOne = inputLayoutOne;
        this.inputFieldTwo = inputFieldTwo;
        this.inputLayoutTwo = inputLayoutTwo;
        this.imageView = imageView;
        this.scrollView = scrollView;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
    }
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final com.google.android.material.button.MaterialButton secondaryButton;
    public final android.widget.EditText inputFieldOne;
    public final com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout inputLayoutOne;
    public final android.widget.EditText inputFieldTwo;
    public final com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout inputLayoutTwo;
    public final android.widget.ImageView imageView;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView textViewOne;
    public final android.widget.TextView textViewTwo;
    public final android.widget.TextView textViewThree;
    public final android.widget.TextView textViewFour;
    /**
     * Holds the view model for this layout; it starts null, so any reader must allow for null.
     */
    protected ActivationVmV6 mVm;
}
