/*
 * Prepaid row binding that observes the showBalance LiveData of HideShowBalanceVm and swaps the
 * drawable of visibilityIcon to match. Three dirty bits trigger work: bit 0x2 when the view model
 * is set, bit 0x1 when the LiveData changes, and bit 0x4 on invalidateAll. Each of these paths
 * requests a rebind. executeBindings then takes and clears the flags under the lock, registers the
 * current LiveData as local field 0, and picks ic_visibility_off when showBalance is true and
 * ic_visibility otherwise. visibilityIcon sits in slot 1 without an entry in sViewsWithIds.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.BR;
import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class RowPrepaidCardV3BindingImpl extends RowPrepaidCardV3Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Indices start at 2 because slot 0 is the root FrameLayout and slot 1 is visibilityIcon.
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
  // views
  @NonNull
  private final FrameLayout mboundView0;

  // 0x1: showBalance changed, 0x2: view model set, 0x4: full rebind
  private long mDirtyFlags = -1L;

  public RowPrepaidCardV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root, visibilityIcon, and the 14 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private RowPrepaidCardV3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field: slot 0 holds the observed showBalance LiveData, the same slot that
    // onFieldChange and updateLiveDataRegistration use.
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
    this.mboundView0.setTag(null);
    // Clears the binding tag on the root and on visibilityIcon once their references are captured.
    this.visibilityIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4L is the full-rebind bit; executeBindings tests the mask 0x7, so this bit alone
        // refreshes the icon.
        mDirtyFlags = 4L;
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
    // Only BR.hideShowBalanceVm is accepted; any other id returns false and ignores the value. A
    // non-null value of another type fails the cast with ClassCastException.
    if (BR.hideShowBalanceVm == variableId) {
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
      // Bit 0x2 makes the next executeBindings read the new view model. notifyPropertyChanged
      // informs listeners of this binding, and requestRebind schedules the pass.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.hideShowBalanceVm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the showBalance LiveData registered in executeBindings; other ids report no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeHideShowBalanceVmShowBalance((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHideShowBalanceVmShowBalance(MutableLiveData<Boolean> HideShowBalanceVmShowBalance, int fieldId) {
    // Only BR._all sets bit 0x1 and returns true. Any other field id returns false and leaves the
    // flags unchanged.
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
    // Copying and clearing the flags under the lock means a change that arrives while the body
    // runs sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Boolean> hideShowBalanceVmShowBalance = null;
    boolean safeUnboxHideShowBalanceVmShowBalanceGetValue = false;
    Boolean hideShowBalanceVmShowBalanceGetValue = null;
    HideShowBalanceVm hideShowBalanceVm = mHideShowBalanceVm;
    int visibilityIconDrawableRes = 0;
    Context visibilityIconContext = null;
    Drawable visibilityIconDrawable = null;

    // 0x7 covers all three trigger bits, so a view model change, a LiveData change or a full
    // rebind all recompute the icon.
    if ((dirtyFlags & 0x7L) != 0) {

        // With a null view model the LiveData stays null.
        if (hideShowBalanceVm != null) {
          // read hideShowBalanceVm.showBalance
          hideShowBalanceVmShowBalance = hideShowBalanceVm.getShowBalance();
        }
        // Replaces whatever LiveData was observed in slot 0; passing null stops observing the
        // previous one.
        updateLiveDataRegistration(0, hideShowBalanceVmShowBalance);

        // getValue can be null before a value is posted. safeUnbox then turns null into false, so
        // a missing view model, a missing LiveData or an unset value all lead to ic_visibility.
        if (hideShowBalanceVmShowBalance != null) {
          // read hideShowBalanceVm.showBalance.getValue()
          hideShowBalanceVmShowBalanceGetValue = hideShowBalanceVmShowBalance.getValue();
        }

        // read safeUnbox(hideShowBalanceVm.showBalance.getValue())
        safeUnboxHideShowBalanceVmShowBalanceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(hideShowBalanceVmShowBalanceGetValue);
      // Bit 0x10 marks the true branch and bit 0x8 the false branch; both are set only in the
      // local copy of the flags.
      if((dirtyFlags & 0x7L) != 0) {
        if(safeUnboxHideShowBalanceVmShowBalanceGetValue) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
      // Example: showBalance true selects ic_visibility_off, while false or null selects
      // ic_visibility.
      if (safeUnboxHideShowBalanceVmShowBalanceGetValue) {
          visibilityIconContext = visibilityIcon.getContext();
          visibilityIconDrawableRes = R.drawable.ic_visibility_off;
        }
        else {
          visibilityIconContext = visibilityIcon.getContext();
          visibilityIconDrawableRes = R.drawable.ic_visibility;
        }
        // Resolved through the icon's own context, so the drawable is themed like the view that
        // shows it.
        visibilityIconDrawable = AppCompatResources.getDrawable(visibilityIconContext, visibilityIconDrawableRes);
    }
    // The drawable is applied on every pass whose flags meet the mask, even when the chosen
    // drawable is the same as before.
    if ((dirtyFlags & 0x7L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.visibilityIcon, visibilityIconDrawable);
    }
  }
}
