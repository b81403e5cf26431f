/*
 * Declares the typed view holder for the fragment_enter_unit_number layout: one final public field
 * per exposed view, the bound ApplicableShareVm, and static factories that inflate or bind the
 * layout. A subclass supplies setVm and the binding logic and passes its mapped views to the
 * constructor, which assigns each field once. Each factory without a component argument fetches
 * DataBindingUtil's default component and defers to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_enter_unit_number and casts the
 * result to this type.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.asba.R;

public abstract class FragmentEnterUnitNumberBinding extends ViewDataBinding {
    /**
     * View fields are final and set only in the constructor, so each reference stays the same for
     * the whole lifetime of the binding.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView accountView;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnContinue;
    @NonNull
    public final android.widget.LinearLayout crnNumberWrapper;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText enterKittaEdittext;
    @NonNull
    public final com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout enterKittaTil;
    @NonNull
    public final android.widget.TextView fromAccountAccountNumberValue;
    @NonNull
    public final android.widget.ImageView fromAccountArrow;
    @NonNull
    public final android.widget.TextView fromAccountBalanceValue;
    @NonNull
    public final android.widget.TextView fromAccountHolderName;
    @NonNull
    public final android.widget.TextView fromAccountPrimaryType;
    @NonNull
    public final android.widget.TextView fromAccountType;
    @NonNull
    public final android.widget.ImageView fromAccountVisibility;
    @NonNull
    public final android.widget.TextView fromCrnNumberValue;
    @NonNull
    public final android.widget.TextView labelKittaNumberTv;
    @NonNull
    public final android.widget.RelativeLayout rlChooserView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowFromAccount;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView shareTypeTv;
    @NonNull
    public final android.widget.LinearLayout topShareInfoContainer;
    @NonNull
    public final android.widget.TextView totalAmountLabel;
    @NonNull
    public final android.widget.TextView totalAmountValue;
    @NonNull
    public final android.widget.LinearLayout totalAmountWrapper;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView unpLabelValueContainer;
    @NonNull
    public final android.view.View viewDivider;
    /**
     * Read by getVm and written only by setVm in the subclass; it stays null until a view model is
     * set and may be set back to null.
     */
    protected com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm mVm;
    /**
     * Arguments are positional: a subclass must pass its views in exactly this order, because many
     * neighbouring parameters share a type (TextView, LinearLayout, ImageView) and a swap would
     * still compile while wiring the wrong view to a field. _localFieldCount is handed to
     * ViewDataBinding unchanged as the number of observed fields.
     */
    protected FragmentEnterUnitNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView accountView
        , com.google.android.material.button.MaterialButton btnContinue
        , android.widget.LinearLayout crnNumberWrapper
        , com.google.android.material.textfield.TextInputEditText enterKittaEdittext
        , com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout enterKittaTil
        , android.widget.TextView fromAccountAccountNumberValue
        , android.widget.ImageView fromAccountArrow
        , android.widget.TextView fromAccountBalanceValue
        , android.widget.TextView fromAccountHolderName
        , android.widget.TextView fromAccountPrimaryType
        , android.widget.TextView fromAccountType
        , android.widget.ImageView fromAccountVisibility
        , android.widget.TextView fromCrnNumberValue
        , android.widget.TextView labelKittaNumberTv
        , android.widget.RelativeLayout rlChooserView
        , androidx.constraintlayout.widget.ConstraintLayout rowFromAccount
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView shareTypeTv
        , android.widget.LinearLayout topShareInfoContainer
        , android.widget.TextView totalAmountLabel
        , android.widget.TextView totalAmountValue
        , android.widget.LinearLayout totalAmountWrapper
        , androidx.fragment.app.FragmentContainerView unpLabelValueContainer
        , android.view.View viewDivider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountView = accountView;
        this.btnContinue = btnContinue;
        this.crnNumberWrapper = crnNumberWrapper;
        this.enterKittaEdittext = enterKittaEdittext;
        this.enterKittaTil = enterKittaTil;
        this.fromAccountAccountNumberValue = fromAccountAccountNumberValue;
        this.fromAccountArrow = fromAccountArrow;
        this.fromAccountBalanceValue = fromAccountBalanceValue;
        this.fromAccountHolderName = fromAccountHolderName;
        this.fromAccountPrimaryType = fromAccountPrimaryType;
        this.fromAccountType = fromAccountType;
        this.fromAccountVisibility = fromAccountVisibility;
        this.fromCrnNumberValue = fromCrnNumberValue;
        this.labelKittaNumberTv = labelKittaNumberTv;
        this.rlChooserView = rlChooserView;
        this.rowFromAccount = rowFromAccount;
        this.scrollView = scrollView;
        this.shareTypeTv = shareTypeTv;
        this.topShareInfoContainer = topShareInfoContainer;
        this.totalAmountLabel = totalAmountLabel;
        this.totalAmountValue = totalAmountValue;
        this.totalAmountWrapper = totalAmountWrapper;
        this.unpLabelValueContainer = unpLabelValueContainer;
        this.viewDivider = viewDivider;
    }
    /**
     * The subclass stores the view model in mVm, marks it dirty and requests a rebind; null is
     * allowed.
     */
    public abstract void setVm(@Nullable com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm vm);
    @Nullable
    public com.dalbetra.brarilia.android.asba.components.dashboard.ApplicableShareVm getVm() {
        return mVm;
    }
    @NonNull
    public static FragmentEnterUnitNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnterUnitNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Every inflate path ends here or in the two-argument overload below, and both pass this
        // layout id to inflateInternal.
        return (FragmentEnterUnitNumberBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enter_unit_number, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static FragmentEnterUnitNumberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnterUnitNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToParent false.
        return (FragmentEnterUnitNumberBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_enter_unit_number, null, false, bindingComponent);
    }
    /**
     * Binds to a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static FragmentEnterUnitNumberBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEnterUnitNumberBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Passes this layout id so the library builds the binding that matches the given root.
        return (FragmentEnterUnitNumberBinding)bind(bindingComponent, view, R.layout.fragment_enter_unit_number);
    }
}
