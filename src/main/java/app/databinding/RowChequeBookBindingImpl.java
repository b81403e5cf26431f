/*
 * Binds one cheque book request row to a RowChequeBookVm: three LiveData strings supply the number
 * of leaves, the requested date and the status text, and the status also selects the row's
 * background drawable. A dirtyFlags mask tracks the work: 0x1, 0x2 and 0x4 mark those LiveData as
 * changed, 0x8 a new view model and 0x10 a full invalidation. executeBindings copies and clears
 * the mask, re-reads only the flagged values and updates the matching views. On its local copy it
 * also adds bits for the completed and cancelled branches of the status choice.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import adapters.ViewBindingAdapters;
import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;
import com.dalbetra.banksmart.android.core.vm.gprsrequest.RowChequeBookVm;
import resolvers.DrawableResolver;

public class RowChequeBookBindingImpl extends RowChequeBookBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * All bits set until the constructor's invalidateAll narrows the mask to 0x10.
     */
    private long dirtyFlags = -1;
    public RowChequeBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the card at 0, text views at 1 to 3, and statusText, found by id, at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, (View)root, (int)5, INCLUDES, VIEWS_WITH_IDS));
    }
    private RowChequeBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, 0 to 2, for leaves, date and status.
        super((androidx.databinding.DataBindingComponent)bindingComponent, (View)root, (int)3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootView.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.requestedDateText = (android.widget.TextView) bindings[2];
        this.requestedDateText.setTag(null);
        this.noOfLeavesText = (android.widget.TextView) bindings[3];
        this.noOfLeavesText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every field mask used below (0x19, 0x1a, 0x1c), so a full
                // invalidation reloads all three values.
                dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setRowChequeBookVm((RowChequeBookVm) variable);
        }
        else {
            variableSet = false;
                }
        return variableSet;
    }

    @Override
    public void setRowChequeBookVm(RowChequeBookVm Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x8 also sits in every field mask, so a new model re-reads every value and moves the
            // LiveData registrations to it.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration below: 0 leaves, 1 requested date, 2
        // status. Each handler sets its bit only for BR.all.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNoOfLeaves((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmRequestedDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNoOfLeaves(androidx.lifecycle.MutableLiveData<java.lang.String> VmNoOfLeaves, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRequestedDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmRequestedDate, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatus(androidx.lifecycle.MutableLiveData<java.lang.String> VmStatus, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock lets changes that arrive mid-pass
            // schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmNoOfLeavesGet = null;
        java.lang.String vmRequestedDateGet = null;
        java.lang.String vmStatusGet = null;
        boolean vmStatusEqualsCompleted = false;
        boolean vmStatusEqualsCancelled = false;
        Drawable cancelledOrDefaultBackground = null;
        Drawable statusBackground = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmNoOfLeaves = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmRequestedDate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStatus = null;
        RowChequeBookVm vm = this.vm;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                        if (vm != null) {
                            // read vm.noOfLeaves
                            vmNoOfLeaves = vm.noOfLeaves;
                        }
                        // Registering even a null LiveData drops the observer on any previous
                        // model's field.
                        updateLiveDataRegistration(0, vmNoOfLeaves);

                        if (vmNoOfLeaves != null) {
                            // read vm.noOfLeaves.getValue()
                            vmNoOfLeavesGet = vmNoOfLeaves.getValue();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (vm != null) {
                            // read vm.requestedDate
                            vmRequestedDate = vm.requestedDate;
                        }
                        updateLiveDataRegistration(1, vmRequestedDate);

                        if (vmRequestedDate != null) {
                            // read vm.requestedDate.getValue()
                            vmRequestedDateGet = vmRequestedDate.getValue();
                        }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (vm != null) {
                            // read vm.status
                            vmStatus = vm.status;
                        }
                        updateLiveDataRegistration(2, vmStatus);

                        if (vmStatus != null) {
                            // read vm.status.getValue()
                            vmStatusGet = vmStatus.getValue();
                        }


                // Status comparisons ignore case and treat null as neither value, so a missing
                // status falls through to the default icon.
                if (vmStatusGet != null) {
                    // read vm.status.getValue().equalsIgnoreCase("COMPLETED")
                    vmStatusEqualsCompleted = vmStatusGet.equalsIgnoreCase("COMPLETED");
                }
                // Bits 0x40 (completed) and 0x20 (not completed) exist only in the local copy and
                // steer the rest of this pass; they are never stored back to the field.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (vmStatusEqualsCompleted) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

            }
        }
        // the cancelled/default background is only needed when the status is not completed
        if ((dirtyFlags & 0x20L) != 0) {

                // Reached for any re-read status that is not completed, including null.
                // vmStatusGet is still set from the block above, because 0x20 is only added inside
                // that 0x1c block.
                if (vmStatusGet != null) {
                    // read vm.status.getValue().equalsIgnoreCase("CANCELLED")
                    vmStatusEqualsCancelled = vmStatusGet.equalsIgnoreCase("CANCELLED");
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(vmStatusEqualsCancelled) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // Example: status "cancelled" gives cancelledIcon, while "PENDING" or null gives
            // defaultIcon.
            cancelledOrDefaultBackground = DrawableResolver.resolve(rootView.getContext(), ((vmStatusEqualsCancelled) ? (R.drawable.cancelledIcon) : (R.drawable.defaultIcon)));
        }

        if((dirtyFlags & 0x1cL) != 0) {

            // Example: "Completed" matches case-insensitively, skips the 0x20 block and resolves
            // completedIcon; any other status uses the drawable chosen above.
            statusBackground = ((vmStatusEqualsCompleted) ? (DrawableResolver.resolve(rootView.getContext(), R.drawable.completedIcon)) : (cancelledOrDefaultBackground));
        }

        if((dirtyFlags & 0x1cL) != 0) {

            ViewBindingAdapters.setBackground(this.rootView, statusBackground);
            // The background goes on rootView and the raw status string goes on the status view.
            BindingAdapters.setText(this.statusText, vmStatusGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Date and leaves text are set only when their own bit, the model bit or the
            // invalidation bit is present.
            BindingAdapters.setText(this.requestedDateText, vmRequestedDateGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdapters.setText(this.noOfLeavesText, vmNoOfLeavesGet);
        }
    }
    /**
     * Private view references assigned in the constructor from slots 0, 2 and 3.
     */
    private  final com.google.android.material.card.MaterialCardView cardView;
    private  final android.widget.TextView requestedDateText;
    private  final android.widget.TextView noOfLeavesText;
    static {
        // No included layouts; only statusText is located by id, into slot 4.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.statusText, 4);
    }
}
