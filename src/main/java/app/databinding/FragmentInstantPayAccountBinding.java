/*
 * Binds the linked-account list layout, showing either its RecyclerView or its title text
 * depending on whether the view model reports data. setVm stores the model and requests a rebind.
 * executeBindings reads the model's hasData LiveData, registers it as observed field 0 and turns
 * its Boolean value into opposite visibilities for the two views. Later LiveData changes arrive
 * through onFieldChange, set a dirty bit and lead to another executeBindings pass. Every
 * dirty-flag update is guarded by synchronizing on this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentInstantPayAccountBinding extends LinkedAccountBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expressions are mapped by id to slots 3 to 7; slots 0 to 2 (root
        // frame, title, list) are the views whose tags are cleared below, which makes 8 slots in
        // total.
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.linkedAccountDivider, 3);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.linkedAccountContentLayout, 4);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.linkedAccountRelativeContainer, 5);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.linkedAccountBackImage, 6);
        sViewsWithIds.put(com.dalbetra.manjushreefinance.R.id.linkedAccountCloseImage, 7);
    }

    /**
     * Bit 0x1 marks a hasData change, 0x2 a new view model and 0x4 a full invalidation;
     * executeBindings tests all three with mask 0x7.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public FragmentInstantPayAccountBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentInstantPayAccountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local id 0 is the hasData LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Clears the tags on the three views that executeBindings writes to.
        this.frameContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false.
        if (com.dalbetra.manjushreefinance.BR.vm == variableId) {
            setVm((com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountVm vm) {
        this.vm = vm;
        synchronized(this) {
            // Marks the model as changed so the next pass re-reads hasData from it.
            dirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs listeners of this binding's vm property, then
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(com.dalbetra.manjushreefinance.BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmHasData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        // Any other field id is ignored, so only a change of all fields sets bit 0x1 and triggers
        // a rebind.
        if (fieldId == com.dalbetra.manjushreefinance.BR._all) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change that arrives while views
            // are being set marks a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxVmHasDataViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmHasData = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmHasDataViewGONEViewVISIBLE = 0;
        java.lang.Boolean vmHasDataGetValue = null;
        com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountVm vm = this.vm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmHasData = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model vmHasData stays null, and registering null below drops any
                // earlier observation of an old model's LiveData.
                if (vm != null) {
                    // read vm.getHasData()
                    vmHasData = vm.getHasData();
                }
                // Registering the LiveData routes its later changes to onFieldChange with local id
                // 0; LiveData changes are only observed once a lifecycle owner is set.
                updateLiveDataRegistration(0, vmHasData);


                // getValue can be null before any value is set; safeUnbox below turns null into
                // false, so a missing model or unset value counts as no data.
                if (vmHasData != null) {
                    // read vm.getHasData().getValue()
                    vmHasDataGetValue = vmHasData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmHasData = androidx.databinding.ViewDataBinding.safeUnbox(vmHasDataGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmHasData) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasData.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmHasDataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmHasData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.hasData.getValue()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxVmHasDataViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmHasData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Views are updated only when one of the three tracked bits was set. For example, hasData
        // true gives the list VISIBLE and the title GONE, while false or null gives the reverse,
        // so exactly one of the two is shown.
        if ((dirtyFlags & 0x7L) != 0) {

            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmHasDataViewVISIBLEViewGONE);
            this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmHasDataViewGONEViewVISIBLE);
        }
    }
}
