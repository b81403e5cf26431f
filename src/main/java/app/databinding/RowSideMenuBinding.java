/*
 * Binds one side-menu row to its view model, copying the model's label LiveData into the row's
 * text view. setVm stores the model and marks it dirty. executeBindings reads the label, registers
 * an observer on it in slot 0 and sets the text. onFieldChange marks the label dirty when that
 * LiveData changes, so the next pass sets the new text. The icon is only mapped by id and is never
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.vm.home.RowSideMenuVm;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class RowSideMenuBinding extends RowSideMenuBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id, in slot 2. The root in slot 0 and the label in slot 1 are
        // found by their binding tags.
        sViewsWithIds.put(R.id.icon, 2);
    }

    private long mDirtyFlags = -1L;

    public RowSideMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RowSideMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the label LiveData.
        super(bindingComponent, root, 1,
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        // this.root is the base class's ConstraintLayout field, while the bare root passed to
        // setRootTag below is the constructor's View parameter.
        this.root.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false without storing anything; a value of the wrong type fails at
        // the cast.
        if (BR.vm == variableId) {
            setVm((RowSideMenuVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable RowSideMenuVm Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 0x2 lies in the 0x7 mask, so a new model has its label read again and the
            // observer moved to the new LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVmLabel((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmLabel(MutableLiveData<String> vmLabel, int fieldId) {
        // Only a whole-object change counts. It sets 0x1 so the next pass reads the text again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a label change during this pass sets
        // new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String vmLabelGet = null;
        RowSideMenuVm vm = this.vm;

        // 0x7 covers the label, vm and the full rebind, so any dirty bit leads here.
        if ((dirtyFlags & 0x7L) != 0) {
            // read vm.label
            LiveData<String> vmLabel = null;
            if (vm != null) {
                vmLabel = vm.label;
            }

            // Replaces the observer in slot 0, or drops it when the model is null. Updates arrive
            // only after a lifecycle owner is set.
            updateLiveDataRegistration(0, vmLabel);

            // A null model, a null LiveData and an unset value all leave the text argument null.
            if (vmLabel != null) {
                vmLabelGet = vmLabel.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.label, vmLabelGet);
        }
    }
}
