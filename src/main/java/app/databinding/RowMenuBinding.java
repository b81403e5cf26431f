/*
 * Shows the label LiveData of a RowMenuVm in the row's title text, one way only. Bit 0x1 means the
 * label changed, 0x2 a new view model and 0x4 a full refresh. setVm and invalidateAll set their
 * bit and request a rebind, while the label's observer sets 0x1 through onFieldChange.
 * executeBindings takes and clears the bits under the lock, re-reads vm.label and writes its value
 * into titleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.vm.menu.RowMenuVm;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class RowMenuBinding extends RowMenuDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the icon is found by id (index 2); the root and titleText are tagged at indexes 0
        // and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuIcon, 2);
    }

    private long mDirtyFlags = -1;

    public RowMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RowMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, used for vm.label.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full refresh re-reads the label.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only vm is recognised; other ids return false.
        if (BR.vm == variableId) {
            setVm((RowMenuVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable RowMenuVm Vm) {
        // Stores the model as rowMenuVm, the field executeBindings reads.
        this.rowMenuVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the label registration made in executeBindings; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLabel((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmLabel(MutableLiveData<String> VmLabel, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot-and-clear under the lock keeps a label change that arrives mid-bind for the
            // next pass.
            mDirtyFlags = 0;
        }
        LiveData<String> vmLabel = null;
        java.lang.String vmLabelGet = null;
        RowMenuVm vm = this.rowMenuVm;


        // 0x7 covers every bit, so any dirty state re-reads the label. For example, a label change
        // alone (0x1) still repeats the vm.label lookup and registers slot 0 again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.label
                    vmLabel = vm.label;
                }
                // Registering on each pass keeps slot 0 on the current view model's LiveData after
                // setVm swaps the model.
                updateLiveDataRegistration(0, vmLabel);


                if (vmLabel != null) {
                    // read vm.label.get()
                    vmLabelGet = vmLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no label LiveData, the title receives null.
            TextViewBindingAdapter.setText(this.titleText, vmLabelGet);
        }
    }
}
