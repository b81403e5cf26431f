/*
 * Binds a card screen to its view model, where one boolean LiveData from the model decides whether
 * the scroll view or the empty card is visible. setVm and changes to that LiveData each set a
 * dirty bit and request a rebind. executeBindings then takes and clears the bits under the lock,
 * re-registers the LiveData observer and sets both visibilities. Bit 0x1 marks a LiveData change,
 * 0x2 a new model and 0x4 a full invalidation; the mask 7 checks all three.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.ccms.CCMSCardVm;
import com.dalbetra.banksmart.android.core.view.common.EmptyCardView;

import com.dalbetra.banksmart.android.core.BR;
import com.dalbetra.banksmart.android.core.R;

public class CcmsCardBindingImpl extends CcmsCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the six views without expressions are mapped by id. Slots 1 and 2 (the empty card and
     * scroll view) are located through their layout tags, and slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ccms_frame_first, 3);
        viewIdMap.put(R.id.ccms_frame_third, 4);
        viewIdMap.put(R.id.ccms_frame_second, 5);
        viewIdMap.put(R.id.ccms_linear_second, 6);
        viewIdMap.put(R.id.ccms_linear_first, 7);
        viewIdMap.put(R.id.ccms_recycler_view, 8);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public CcmsCardBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding
                .mapBindings(component, view, 9, includes, viewIdMap));
    }

    private CcmsCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // There is one observed field: local slot 0, which holds the hasStatements LiveData once
        // executeBindings registers it.
        super(bindingComponent, view, 1, (FrameLayout) bindings[3], (LinearLayout) bindings[7],
                (LinearLayout) bindings[6], (NestedScrollView) bindings[2],
                (RecyclerView) bindings[8], (FrameLayout) bindings[5],
                (FrameLayout) bindings[4], (EmptyCardView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagged views used for mapping have their tags cleared after lookup, like the root.
        this.scrollView.setTag(null);
        this.emptyCard.setTag(null);
        setRootTag(view);

        // Sets only 0x4, which still falls in the mask 7, so the first pass evaluates visibilities
        // even without a model. With both model and LiveData null, hasStatements unboxes to false,
        // so the scroll view goes GONE and the empty card becomes VISIBLE.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the hasStatements LiveData registered in executeBindings; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmHasStatements((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmHasStatements(MutableLiveData<Boolean> vmHasStatement, int fieldId) {
        // A LiveData observer reports its changes with BR._all, so only that id sets bit 0x1.
        // Returning true tells the superclass to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVm(CCMSCardVm vm) {
        this.vm = vm;
        // Bit 0x2 records a new model. The update is locked because observer callbacks also modify
        // the flags.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners of the vm property, then schedules the pass that reads the new model.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CCMSCardVm vm = this.vm;
        int vmHasStatementsViewMULTILESSEMPTYCARDViewGONE = 0;
        boolean vmHasStatements = false;
        int vmHasStatementsViewMULTIVISIBLE = 0;
        MutableLiveData<Boolean> vmHasStatement = null;

        if ((dirtyFlags & 7L) != 0) {
            // Re-registering on every pass moves the observer from an old model's LiveData to the
            // new one; passing null drops the registration.
            if (vm != null) vmHasStatement = vm.getHasStatements();
            updateLiveDataRegistration(0, vmHasStatement);
            // A null LiveData or a null value unboxes to false, so an unset state shows the empty
            // card.
            vmHasStatements = ViewDataBinding.safeUnbox(vmHasStatement != null ? vmHasStatement.getValue() : null);
            if ((dirtyFlags & 7L) != 0) {
                if (vmHasStatements) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // Example: hasStatements true makes the scroll view VISIBLE and the empty card GONE,
            // and false gives the reverse, so exactly one of the two is shown.
            vmHasStatementsViewMULTIVISIBLE = vmHasStatements ? View.VISIBLE : View.GONE;
            vmHasStatementsViewMULTILESSEMPTYCARDViewGONE = vmHasStatements ? View.GONE : View.VISIBLE;
        }
        // Visibilities are applied only when one of the three source bits is set.
        if ((dirtyFlags & 7L) != 0) {
            this.scrollView.setVisibility(vmHasStatementsViewMULTIVISIBLE);
            this.emptyCard.setVisibility(vmHasStatementsViewMULTILESSEMPTYCARDViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with 0x4 rather than OR-ing. That is enough, because 0x4 alone
            // passes the mask and re-reads everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than BR.vm, so a caller can tell the variable was not taken.
        // A BR.vm value that is not a CCMSCardVm fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((CCMSCardVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
