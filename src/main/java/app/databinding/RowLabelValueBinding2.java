/*
 * Two-way binds two TextViews in a ConstraintLayout row to the view model's value and label
 * LiveData. labelText shows and edits vm.value, and valueText shows and edits vm.label.
 * executeBindings re-reads only the LiveData its dirty bits call for, registers each in its own
 * observer slot and sets the text. On a full rebind it attaches a text watcher to each view, and
 * the watcher's listener writes edited text back into the matching LiveData. setVm and LiveData
 * change callbacks only set bits and request a rebind; the view work happens on the next
 * execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dalbetra.manjushreefinance.BR;

public class RowLabelValueBinding2 extends RowLabelValueBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener valueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.value.getValue()
            String valueValue = TextViewBindingAdapter.getTextString(labelText);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.value
            androidx.lifecycle.MutableLiveData<java.lang.String> vmValue = null;
            // vm
            RowLabelValueVm vm = RowLabelValueBinding2.this.vm;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // vm.value != null
            boolean vmValueJavaLangObjectNull1 = false;
            if (vmJavaLangObjectNull) {

                vmValue = vm.value;

                vmValueJavaLangObjectNull1 = (vmValue) != (null);
                if (vmValueJavaLangObjectNull1) {




                    vmValue.setValue(((java.lang.String) (valueValue)));
                }
            }
        }
    };
    /**
     * Mirrors valueListener: copies valueText into vm.label, with the same null checks.
     */
    private InverseBindingListener labelListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.label.getValue()
            String labelValue = TextViewBindingAdapter.getTextString(valueText);
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.label
            androidx.lifecycle.MutableLiveData<java.lang.String> vmLabel = null;
            // vm
            RowLabelValueVm vm = RowLabelValueBinding2.this.vm;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // vm.label != null
            boolean vmLabelJavaLangObjectNull = false;
            if (vmJavaLangObjectNull) {

                vmLabel = vm.label;

                vmLabelJavaLangObjectNull = (vmLabel) != (null);
                if (vmLabelJavaLangObjectNull) {




                    vmLabel.setValue(((java.lang.String) (labelValue)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 means vm.value changed, 0x2 means vm.label changed, 0x4 means vm was replaced, 0x8
     * means a full rebind. The field starts as all ones.
     */
    private long mDirtyFlags = -1L;

    public RowLabelValueBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two TextViews at 1 and 2.
        this(bindingComponent, root
                , mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RowLabelValueBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings
    ) {
        // Two local fields, one for each observed LiveData; slot 0 is vm.value and slot 1 is
        // vm.label.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 alone stands for everything, because each mask executeBindings tests (0xf,
            // 0xd, 0xe, 0x8) contains 0x8.
            mDirtyFlags = 0x8L;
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
        if (BR.vm == variableId) {
            setVm((com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 2, which falls inside both 0xd and 0xe, so a new view model re-reads both LiveData
     * and resets both texts. notifyPropertyChanged lets observers of this binding's vm property
     * react.
     */
    public void setVm(@Nullable com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm Vm) {
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is
        // vm.value and 1 is vm.label.
        switch (localFieldId) {
            case 0:
                return onChangeVmValue(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 1:
                return onChangeVmLabel(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeVmValue(androidx.lifecycle.MutableLiveData<java.lang.String> VmValue, int fieldId) {
        // A whole-object change sets bit 0 only, so the next pass refreshes labelText alone; any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmLabel(androidx.lifecycle.MutableLiveData<java.lang.String> VmLabel, int fieldId) {
        // Bit 1 only, so valueText alone is refreshed on the next pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // update set new bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field references
        java.lang.String vmValueGetValue = null;
        java.lang.String vmLabelGetValue = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.value != null
        boolean vmValueJavaLangObjectNull = false;
        // vm.value
        androidx.lifecycle.MutableLiveData<java.lang.String> vmValue = null;
        // vm
        RowLabelValueVm vm = this.vm;
        // vm.label != null
        boolean vmLabelJavaLangObjectNull = false;
        // vm.label
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLabel = null;


        // 0xf matches any bit. The null check on vm is done once and shared by both branches
        // below.
        if ((dirtyFlags & 0xfL) != 0) {





                // read vm != null
                vmJavaLangObjectNull = (vm) != (null);


            // 0xd = value (0x1) + vm (0x4) + full (0x8). Example: if only vm.label changed,
            // dirtyFlags is 0x2, and 0x2 & 0xd is 0, so this read and the labelText update are
            // both skipped.
            if ((dirtyFlags & 0xdL) != 0) {





                if (vmJavaLangObjectNull) {


                        // read vm.value
                        vmValue = vm.value;
                }
                // Re-registering slot 0 on each pass, even with null, moves the observer to the
                // current LiveData, so an older view model's value no longer triggers rebinds.
                updateLiveDataRegistration(0, vmValue);

                    // read vm.value != null
                    vmValueJavaLangObjectNull = (vmValue) != (null);
                if (vmValueJavaLangObjectNull) {


                        // read vm.value.getValue()
                        vmValueGetValue = vmValue.getValue();
                }
            }
            // 0xe = label (0x2) + vm + full. A change to vm.value alone (0x1) gives 0x1 & 0xe = 0,
            // so this branch is skipped.
            if ((dirtyFlags & 0xeL) != 0) {





                if (vmJavaLangObjectNull) {


                        // read vm.label
                        vmLabel = vm.label;
                }
                // Slot 1 follows the current vm.label in the same way that slot 0 follows
                // vm.value.
                updateLiveDataRegistration(1, vmLabel);

                    // read vm.label != null
                    vmLabelJavaLangObjectNull = (vmLabel) != (null);
                if (vmLabelJavaLangObjectNull) {


                        // read vm.label.getValue()
                        vmLabelGetValue = vmLabel.getValue();
                }
            }
        }


        if ((dirtyFlags & 0xdL) != 0) {

            // Shows vm.value, or null when vm or its LiveData is null.
            TextViewBindingAdapter.setText(this.labelText, vmValueGetValue);
        }
        // The watchers are attached only on a full rebind, once per invalidateAll rather than on
        // every text change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.labelText, null, null, null, valueListener);
            TextViewBindingAdapter.setTextWatcher(this.valueText, null, null, null, labelListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Shows vm.label under the same 0xe condition that governed reading it.
            TextViewBindingAdapter.setText(this.valueText, vmLabelGetValue);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.value
        flag 1 (0x2L): vm.label
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
