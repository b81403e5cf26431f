/*
 * Wraps a forgot-password screen whose root RelativeLayout includes the toolbar_main layout. It
 * holds a ForgotPasswordVm and a PasswordPolicyVm, but no view here reads either model. The
 * setters only store the references, and executeBindings just clears the dirty bits and runs the
 * toolbar's bindings. The toolbar binding receives each invalidateAll, pending check and lifecycle
 * owner this binding gets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm;
import com.dalbetra.brarilia.android.activation.password.ForgotPasswordVm;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class ForgotPasswordBinding extends ForgotPasswordDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 (the root container) includes toolbar_main, whose binding is placed at index 1.
        // The id-mapped views at 2 and 3 fill the rest of the 4-entry array.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"toolbar_main"}, new int[]{1}, new int[]{R.layout.toolbar_main});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.formContainer, 3);
    }

    private long mDirtyFlags = -1;

    public ForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, which onFieldChange routes to the toolbar.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (ToolbarMainBinding) bindings[1]
        );
        this.relativeContainer.setTag(null);
        // Marks the toolbar binding as contained in this one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh is 0x8 here. Its value only matters to hasPendingBindings,
                // because executeBindings clears the flags without reading them.
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two variables are accepted, vm and passwordPolicyVm; other ids return false.
        if (BR.vm == variableId) {
            setVm((ForgotPasswordVm) variable);
        }
        else if (BR.passwordPolicyVm == variableId) {
            setPasswordPolicyVm((PasswordPolicyVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable ForgotPasswordVm Vm) {
        // Stores into forgotPasswordVm without setting a dirty bit or requesting a rebind, so
        // nothing on screen changes in response.
        this.forgotPasswordVm = Vm;
    }
    public void setPasswordPolicyVm(@Nullable PasswordPolicyVm PasswordPolicyVm) {
        // Stores the policy model the same way, with no dirty bit and no rebind.
        this.passwordPolicyVm = PasswordPolicyVm;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarMainBinding Toolbar, int fieldId) {
        // A whole-object toolbar change sets bit 0x1, making hasPendingBindings true until the
        // next executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears all bits, then lets the toolbar bind its own views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
}
