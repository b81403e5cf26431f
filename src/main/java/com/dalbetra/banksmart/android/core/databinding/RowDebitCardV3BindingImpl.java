/*
 * Binds row_debit_card_v3 and keeps a single view, visibilityIcon, in sync with
 * HideShowBalanceVm.getShowBalance(): a true value shows ic_visibility_off, and false or a missing
 * value shows ic_visibility. Shared state is the bit mask mDirtyFlags. Bit 0x1 marks a change in
 * the observed showBalance LiveData, 0x2 marks a newly set view model, and 0x4 marks a full
 * invalidate. Setters and change callbacks set bits under the object lock and request a rebind.
 * executeBindings takes a snapshot of the mask and clears it, reads the view model, registers its
 * LiveData and applies the matching drawable.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.BR;
import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class RowDebitCardV3BindingImpl extends RowDebitCardV3Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is already true during construction.
     * invalidateAll in the constructor then replaces the mask with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 15 of the bindings array. Slot 0, the root FrameLayout, and
        // slot 1, visibilityIcon, are not listed here; the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cs_rdc_card_view, 2);
        sViewsWithIds.put(R.id.card_content_container, 3);
        sViewsWithIds.put(R.id.cs_rdc_guide_start, 4);
        sViewsWithIds.put(R.id.cd_rdc_guide_end, 5);
        sViewsWithIds.put(R.id.cs_rdc_logo, 6);
        sViewsWithIds.put(R.id.cs_visa_logo, 7);
        sViewsWithIds.put(R.id.cs_rdc_card_type, 8);
        sViewsWithIds.put(R.id.cs_rdc_card_number, 9);
        sViewsWithIds.put(R.id.cs_rdc_holder_name_label, 10);
        sViewsWithIds.put(R.id.cs_rdc_holder_name, 11);
        sViewsWithIds.put(R.id.cs_rdc_expiry, 12);
        sViewsWithIds.put(R.id.cs_rdc_expiry_value, 13);
        sViewsWithIds.put(R.id.cs_rdc_status_container, 14);
        sViewsWithIds.put(R.id.cs_rdc_card_status, 15);
    }

    public RowDebitCardV3BindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 16 slots: the root, visibilityIcon and the 14 ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RowDebitCardV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Local field count 1 reserves slot 0 for the showBalance LiveData, which executeBindings
        // registers. The array indices follow the slot numbers in sViewsWithIds.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags on the two tagged views stops them from being mistaken for binding
        // markers later.
        this.mboundView0.setTag(null);
        this.visibilityIcon.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the icon is set even if no view model is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 alone already forces every binding to be
                // recomputed.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an unknown id, so a caller can tell that this layout does not declare
        // the variable.
        if (BR.hideShowBalanceVm == variableId) {
            // The cast throws ClassCastException if the object passed is not a HideShowBalanceVm.
            setHideShowBalanceVm((HideShowBalanceVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHideShowBalanceVm(@Nullable HideShowBalanceVm HideShowBalanceVm) {
        this.mHideShowBalanceVm = HideShowBalanceVm;
        synchronized(this) {
            // Setting 0x2 makes the next executeBindings read the new model's LiveData and move
            // the registration to it.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable changed, then queues the rebind.
        notifyPropertyChanged(BR.hideShowBalanceVm);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the showBalance LiveData registered in executeBindings. Any other slot
                // is ignored and returns false.
                return onChangeHideShowBalanceVmShowBalance((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHideShowBalanceVmShowBalance(MutableLiveData<Boolean> HideShowBalanceVmShowBalance, int fieldId) {
        // Only BR._all marks the field dirty and returns true; any other field id leaves the mask
        // unchanged.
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
        // The mask is copied and cleared under the lock, so a change that arrives while binding
        // runs sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HideShowBalanceVm hideShowBalanceVm = mHideShowBalanceVm;
        boolean safeUnboxHideShowBalanceVmShowBalance = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> hideShowBalanceVmShowBalance = null;
        android.graphics.drawable.Drawable drawableVisibilityIconVisibilityDrawableDrawablePrimaryVisibilityDrawableDrawableSecondary = null;
        android.content.Context visibilityIconContext = null;
        java.lang.Boolean hideShowBalanceVmShowBalanceGetValue = null;

        // 0x7 covers all three cause bits, so any cause recomputes the icon.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (hideShowBalanceVm != null) {
                        // read hideShowBalanceVm.showBalance
                        hideShowBalanceVmShowBalance = hideShowBalanceVm.getShowBalance();
                    }
                    // Registers the current LiveData in slot 0 and replaces any earlier
                    // registration. When the model is null, null is passed.
                    updateLiveDataRegistration(0, hideShowBalanceVmShowBalance);


                    // When the model, its LiveData or the current value is null, safeUnbox yields
                    // false. For example, with no model set the icon becomes ic_visibility.
                    if (hideShowBalanceVmShowBalance != null) {
                        // read hideShowBalanceVm.showBalance.getValue()
                        hideShowBalanceVmShowBalanceGetValue = hideShowBalanceVmShowBalance.getValue();
                    }


                    // read safeUnbox(hideShowBalanceVm.showBalance.getValue())
                    safeUnboxHideShowBalanceVmShowBalance = ViewDataBinding.safeUnbox(hideShowBalanceVmShowBalanceGetValue);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(safeUnboxHideShowBalanceVmShowBalance) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                if((dirtyFlags & 0x7L) != 0) {
                     // true means the balance is shown, so the drawable is ic_visibility_off;
                     // otherwise it is ic_visibility.
                     if(safeUnboxHideShowBalanceVmShowBalance) {
                                visibilityIconContext = visibilityIcon.getContext();
                                drawableVisibilityIconVisibilityDrawableDrawablePrimaryVisibilityDrawableDrawableSecondary = AppCompatResources.getDrawable(visibilityIconContext, R.drawable.ic_visibility_off);
                    }
                    else {
                                visibilityIconContext = visibilityIcon.getContext();
                                drawableVisibilityIconVisibilityDrawableDrawablePrimaryVisibilityDrawableDrawableSecondary = AppCompatResources.getDrawable(visibilityIconContext, R.drawable.ic_visibility);
                    }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applied whenever any cause bit was set, even if the chosen drawable is the same as
            // before.
            ImageViewBindingAdapter.setImageDrawable(this.visibilityIcon, drawableVisibilityIconVisibilityDrawableDrawablePrimaryVisibilityDrawableDrawableSecondary);
        }
    }
}
