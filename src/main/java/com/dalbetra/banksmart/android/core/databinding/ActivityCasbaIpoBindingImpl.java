/*
 * Generated implementation that shows either the IPO list or the no-data text depending on
 * vm.hasData. It forwards invalidation, the lifecycle owner and pending work to the included
 * toolbar binding. Changes are kept as bits in mDirtyFlags: 0x1 for the hasData LiveData, 0x2 for
 * the toolbar, 0x4 for setVm and 0x8 for invalidateAll. executeBindings takes and clears these
 * bits under the lock.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.BR;
import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.casbaipo.CasbaIpoVm;

public class ActivityCasbaIpoBindingImpl extends ActivityCasbaIpoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root slot lists one include, the toolbar_main layout at binding index 3; the 4 is
        // the total binding count, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_main"},
            new int[] {3},
            new int[] {R.layout.toolbar_main});
        // No views are found by id alone; the list, text view and root all come from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set, though the constructor's invalidateAll narrows it to 0x8 straight
     * away, which still passes the 0xd check on the first run.
     */
    private long mDirtyFlags = -1L;

    public ActivityCasbaIpoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCasbaIpoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for vm.hasData and slot 1 for the toolbar binding.
        // In the array, 0 is the root, 1 the list, 2 the no-data text and 3 the toolbar.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvIPoDetail.setTag(null);
        this.tvNoDataFound.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((CasbaIpoVm) variable);
        }
        else {
            // Returns false for any id other than BR.vm, so the caller can tell that this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CasbaIpoVm Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xd mask, so setting a new view model, null included, makes
            // the next executeBindings re-read hasData and re-register its observer.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeToolbarMain((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarMain(com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding ToolbarMain, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        int vmHasDataGoneViewGone = 0;
        com.dalbetra.banksmart.android.core.vm.casbaipo.CasbaIpoVm vm = mVm;
        int vmHasDataVisibleViewVisible = 0;
        boolean vmHasDataGetValueOnVmHasDataBoolean = false;

        // 0xd is 0x1|0x4|0x8, so a change that touches only the toolbar (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read vm.hasData
                    androidx.lifecycle.LiveData<java.lang.Boolean> vmHasData = null;
                    if (vm != null) {
                        vmHasData = vm.getHasData();
                    }
                    // Registers the LiveData as local field 0 so its updates reach onFieldChange;
                    // passing null when vm is null drops any earlier registration.
                    updateLiveDataRegistration(0, vmHasData);


                    if (vmHasData != null) {
                        // read vm.hasData.getValue()
                        java.lang.Boolean vmHasDataGetValue = null;
                        vmHasDataGetValue = vmHasData.getValue();

                        // read safeUnbox(vm.hasData.getValue())
                        vmHasDataGetValueOnVmHasDataBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmHasDataGetValue);
                    }
            if((dirtyFlags & 0xdL) != 0) {
                if(vmHasDataGetValueOnVmHasDataBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(vm.hasData.getValue()) ? View.VISIBLE : View.GONE
                vmHasDataVisibleViewVisible = ((vmHasDataGetValueOnVmHasDataBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read safeUnbox(vm.hasData.getValue()) ? View.GONE : View.VISIBLE
                vmHasDataGoneViewGone = ((vmHasDataGetValueOnVmHasDataBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.rvIPoDetail.setVisibility(vmHasDataVisibleViewVisible);
            this.tvNoDataFound.setVisibility(vmHasDataGoneViewGone);
        }
        // The toolbar's pending bindings run after this layout's on every pass, whichever bits
        // were set.
        executeBindingsOn(toolbarMain);
    }
}
