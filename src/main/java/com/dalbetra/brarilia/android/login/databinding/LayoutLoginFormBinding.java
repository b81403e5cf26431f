/*
 * Declares the view references for the login form layout (username and password inputs,
 * remember-username checkbox, login and help controls, biometric container) and holds the LoginVm
 * variable. The static entry points inflate or bind R.layout.layout_login_form, and the ones
 * without a component use the default DataBindingComponent. The subclass implements setVm, which
 * stores the vm in mVm; getVm reads it back.
 */
package com.dalbetra.brarilia.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout;
import com.dalbetra.brarilia.android.login.R;
import com.dalbetra.brarilia.android.login.login.LoginVm;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class LayoutLoginFormBinding extends ViewDataBinding {

    public final Barrier barrier;

    public final LinearLayout biometricContainer;

    public final TextView btnNeedHelp;

    public final MaterialButton ltLgfLogin;

    public final TextInputEditText ltLgfPasswordEdit;

    public final NoChangingBackgroundTextInputLayout ltLgfPasswordInput;

    public final CheckBox ltLgfRememberUsername;

    public final TextView ltLgfUnableLogin;

    public final TextInputEditText ltLgfUsernameEdit;

    public final NoChangingBackgroundTextInputLayout ltLgfUsernameInput;

    /**
     * Stored by the subclass's setVm; it stays null until a vm is set.
     */
    protected LoginVm mVm;

    /**
     * The view arguments are passed once from the slots the subclass looked up; the fields are
     * final and never change after that.
     */
    protected LayoutLoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     Barrier barrier, LinearLayout biometricContainer,
                                     TextView btnNeedHelp, MaterialButton ltLgfLogin,
                                     TextInputEditText ltLgfPasswordEdit,
                                     NoChangingBackgroundTextInputLayout ltLgfPasswordInput,
                                     CheckBox ltLgfRememberUsername, TextView ltLgfUnableLogin,
                                     TextInputEditText ltLgfUsernameEdit,
                                     NoChangingBackgroundTextInputLayout ltLgfUsernameInput) {
        // _localFieldCount is the number of observable sources the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.biometricContainer = biometricContainer;
        this.btnNeedHelp = btnNeedHelp;
        this.ltLgfLogin = ltLgfLogin;
        this.ltLgfPasswordEdit = ltLgfPasswordEdit;
        this.ltLgfPasswordInput = ltLgfPasswordInput;
        this.ltLgfRememberUsername = ltLgfRememberUsername;
        this.ltLgfUnableLogin = ltLgfUnableLogin;
        this.ltLgfUsernameEdit = ltLgfUsernameEdit;
        this.ltLgfUsernameInput = ltLgfUsernameInput;
    }

    public static LayoutLoginFormBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoginFormBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutLoginFormBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLoginFormBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout by resource id and returns its binding typed as this
        // class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_form, root, attachToRoot, component);
    }

    @Deprecated
    public static LayoutLoginFormBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false means layout parameters from a parent are not
        // applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_form, null, false, component);
    }

    @Deprecated
    public static LayoutLoginFormBinding bind(@NonNull View view, Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (LayoutLoginFormBinding)bind(component, view, R.layout.layout_login_form);
    }

    /**
     * The subclass must store the vm in mVm so that getVm returns it; null is allowed.
     */
    public abstract void setVm(@Nullable LoginVm vm);

    @Nullable
    public LoginVm getVm() {
        return mVm;
    }
}
