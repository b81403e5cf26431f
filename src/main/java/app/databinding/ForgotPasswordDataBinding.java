/*
 * Abstract base for a forgot-password layout that holds two linear containers, a relative
 * container and an included toolbar binding. It also declares fields for two view models, which
 * subclasses fill and bind. Every view field is Nullable, so callers must check for null before
 * use.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm;
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm;

//CHECKSTYLE:OFF
public abstract class ForgotPasswordDataBinding extends ViewDataBinding {
    // views
    @Nullable
    public final LinearLayout firstContainer;
    @Nullable
    public final LinearLayout secondContainer;
    @Nullable
    public final RelativeLayout relativeContainer;
    /**
     * Holds the child binding of an included toolbar layout, not a view.
     */
    @Nullable
    public final ToolbarMainBinding toolbarBinding;
    // variables
    protected ForgotPasswordVm forgotPasswordVm;
    /**
     * Sits beside forgotPasswordVm. No setter for either is declared here, so subclasses expose
     * them.
     */
    protected PasswordPolicyVm passwordPolicyVm;

    /**
     * Stores the views in the parameter order. localFieldCount sets the observable slots for the
     * subclass.
     */
    protected ForgotPasswordDataBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout firstContainer
            , LinearLayout secondContainer
            , RelativeLayout relativeContainer
            , ToolbarMainBinding toolbarBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.relativeContainer = relativeContainer;
        this.toolbarBinding = toolbarBinding;
    }

}
//CHECKSTYLE:ON
