/*
 * Concrete binding for the debit card row. It maps the layout's views into an array of 15 slots
 * and casts each slot into the parent's fields. Slot 0 is the root FrameLayout, and slots 1 to 14
 * come from sViewsWithIds. The layout declares no variables, so a single dirty flag is the only
 * state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it. Each
 * of these runs under the instance lock.
 */
package com.dalbetra.banksmart.android.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public class RowNepsDebitCardV3BindingImpl extends RowNepsDebitCardV3Binding {
  private final FrameLayout mboundView0;
  /**
   * Starts at -1, with every bit set, so the binding already counts as pending before the
   * constructor calls invalidateAll; 0 means nothing is pending.
   */
  private long mDirtyFlags = -1L;

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its index in the bindings array. Every index must stay below the 15
   * passed to mapBindings and match the cast used for it in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cs_rdc_card_view, 1);
    sViewsWithIds.put(R.id.card_content_container, 2);
    sViewsWithIds.put(R.id.cs_rdc_guide_start, 3);
    sViewsWithIds.put(R.id.cd_rdc_guide_end, 4);
    sViewsWithIds.put(R.id.cs_rdc_logo, 5);
    sViewsWithIds.put(R.id.cs_visa_logo, 6);
    sViewsWithIds.put(R.id.cs_rdc_card_type, 7);
    sViewsWithIds.put(R.id.cs_rdc_card_number, 8);
    sViewsWithIds.put(R.id.cs_rdc_holder_name_label, 9);
    sViewsWithIds.put(R.id.cs_rdc_holder_name, 10);
    sViewsWithIds.put(R.id.cs_rdc_expiry, 11);
    sViewsWithIds.put(R.id.cs_rdc_expiry_value, 12);
    sViewsWithIds.put(R.id.cs_rdc_status_container, 13);
    sViewsWithIds.put(R.id.cs_rdc_card_status, 14);
  }

  public RowNepsDebitCardV3BindingImpl(DataBindingComponent bindingComponent, View root) {
    // 15 slots: the root at index 0 plus the 14 ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private RowNepsDebitCardV3BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing is observed. Each cast reads the index set in the
    // static map; for example bindings[2] is card_content_container.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.ImageView) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root view's layout tag, then setRootTag stores this binding on root so later
    // lookups of the view's binding find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings return true until executeBindings clears it.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable) {
    // No variable is stored; true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a field change never leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work, since no view takes a bound value; afterwards
      // hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
}
