/*
 * Binds a merchant list screen to a merchant locator view model, showing or hiding four views from
 * two LiveData booleans on that model. setVm stores the model and requests a rebind.
 * executeBindings reads the model's hasData and fetchingData values, registers observers on them,
 * and turns each value into a pair of opposite visibilities. When either LiveData or the included
 * toolbar changes, onFieldChange sets the matching dirty bit, and the next pass touches only the
 * views that depend on that source.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.banksmart.android.core.vm.BaseVm;
import com.dalbetra.brarilia.android.location.vm.merchantlocator.MerchantLocatorVm;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class ActivityMerchantListBinding extends MerchantLocatorBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots and no id table, so every view is located by its binding tag. Index 0 is the
        // root map container and index 5 is the toolbar included from toolbar_main.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_main"},
                new int[]{5},
                new int[]{R.layout.toolbar_main});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout contentContainer;

    public ActivityMerchantListBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private ActivityMerchantListBinding(DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // Local field count 3 matches the three ids dispatched in onFieldChange: 0 for hasData, 1
        // for the toolbar and 2 for fetchingData. The content container from slot 2 has no field
        // in the base class, so it is kept in a private field here.
        super(bindingComponent, root, 3,
                (ImageView) bindings[1],
                (RelativeLayout) bindings[0],
                (RecyclerView) bindings[4],
                (ToolbarMainBinding) bindings[5],
                (TextView) bindings[3]);
        // Each view driven by an expression carried a binding tag, which is cleared once the view
        // has been mapped.
        this.icon.setTag(null);
        this.contentContainer = (LinearLayout) bindings[2];
        this.contentContainer.setTag(null);
        this.mapContainer.setTag(null);
        this.recyclerView.setTag(null);
        setContainedBinding(this.toolbar);
        this.emptyLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is the full-rebind bit. It lies inside both the 0x19 and 0x1c masks in
            // executeBindings, so every visibility is recomputed.
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is known here; for any other id the method returns false and stores
        // nothing. A value of the wrong type fails at the cast.
        if (BR.vm == variableId) {
            setVm((MerchantLocatorVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable MerchantLocatorVm Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 0x8 is in both masks, so a new model recomputes all four visibilities and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Ids 0 and 2 are the LiveData slots registered in executeBindings and id 1 is the
                // included toolbar; any other id reports no change.
                return onChangeVmHasData((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeToolbar((ToolbarMainBinding) object, fieldId);
            case 2:
                return onChangeVmFetchingData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmHasData(MutableLiveData<Boolean> vmHasData, int fieldId) {
        // A change counts only for the whole-object field id. It sets bit 0x1, which lies only in
        // the 0x19 mask, so just the recycler view and the empty label are rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarMainBinding Toolbar, int fieldId) {
        // Bit 0x2 is in neither visibility mask. It only keeps hasPendingBindings true until the
        // next pass runs the toolbar's bindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFetchingData(MutableLiveData<Boolean> vmFetchingData, int fieldId) {
        // Bit 0x4 lies only in the 0x1c mask, so a change here rebinds just the icon and the
        // content container.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // This variable needs a starting value because it is assigned only inside the fetchingData
        // branch, and definite assignment cannot tie that branch to the later check of the same
        // mask.
        int iconVisibility = 0;
        int recyclerViewVisibility;
        int emptyLabelVisibility;
        int contentContainerVisibility;
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one model even if setVm runs
        // meanwhile.
        BaseVm vm = this.vm;

        // 0x1d is 0x1 | 0x4 | 0x8 | 0x10, every bit that can change a visibility. A change to the
        // toolbar bit 0x2 alone skips straight to the toolbar pass.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 covers hasData, vm and the full rebind.
            if ((dirtyFlags & 0x19L) != 0) {
                // read vm.hasData
                LiveData<Boolean> vmHasData = null;
                if (vm != null) {
                    vmHasData = vm.getHasData();
                }
                // Observes this LiveData in slot 0, replacing any earlier registration; with a
                // null model the slot is unregistered. Changes reach onFieldChange only once a
                // lifecycle owner is set.
                updateLiveDataRegistration(0, vmHasData);
                // A missing LiveData or a null value unboxes to false. For example, hasData
                // holding true makes the recycler view VISIBLE and the empty label GONE, while
                // null gives the reverse.
                boolean vmHasDataGet = safeUnbox(vmHasData != null ? vmHasData.getValue() : null);
                // record which branch of vm.hasData was taken
                if (vmHasDataGet) {
                    // These higher bits are set only in the local copy, never in mDirtyFlags.
                    dirtyFlags |= 0x40L | 0x1000L;
                } else {
                    dirtyFlags |= 0x20L | 0x800L;
                }
                recyclerViewVisibility = vmHasDataGet ? View.VISIBLE : View.GONE;
                emptyLabelVisibility = vmHasDataGet ? View.GONE : View.VISIBLE;
            } else {
                // Reached only when fetchingData alone changed. These values are never applied,
                // because the 0x19 check below is false as well.
                emptyLabelVisibility = 0;
                recyclerViewVisibility = 0;
            }

            // 0x1c covers fetchingData, vm and the full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read vm.fetchingData
                LiveData<Boolean> vmFetchingData = null;
                if (vm != null) {
                    vmFetchingData = vm.getFetchingData();
                }
                updateLiveDataRegistration(2, vmFetchingData);
                // For example, fetchingData true shows the icon and hides the content container,
                // while false or unset hides the icon and shows the content.
                boolean vmFetchingDataGet = safeUnbox(vmFetchingData != null ? vmFetchingData.getValue() : null);
                // record which branch of vm.fetchingData was taken
                if (vmFetchingDataGet) {
                    dirtyFlags |= 0x100L | 0x400L;
                } else {
                    dirtyFlags |= 0x80L | 0x200L;
                }
                iconVisibility = vmFetchingDataGet ? View.VISIBLE : View.GONE;
                contentContainerVisibility = vmFetchingDataGet ? View.GONE : View.VISIBLE;
            } else {
                // Reached when hasData alone changed. The value is not applied, because the 0x1c
                // check below is false as well.
                contentContainerVisibility = 0;
            }
        } else {
            // Only the toolbar bit was set, so no visibility is written below.
            contentContainerVisibility = 0;
            emptyLabelVisibility = 0;
            recyclerViewVisibility = 0;
        }
        // Each pair of views is written only when its own source changed, so a toolbar-only change
        // leaves all four visibilities as they are.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.icon.setVisibility(iconVisibility);
            this.contentContainer.setVisibility(contentContainerVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.emptyLabel.setVisibility(emptyLabelVisibility);
        }
        // Runs the included toolbar's pending bindings as part of the same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar's LiveData observers follow the same lifecycle as this
        // screen.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /* flag mapping
        flag 0 (0x1L): vm.hasData
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): vm.fetchingData
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
