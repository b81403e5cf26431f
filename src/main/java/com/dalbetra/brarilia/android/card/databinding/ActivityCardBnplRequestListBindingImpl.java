/*
 * Concrete binding for activity_card_bnpl_request_list that maps the inflated view tree into seven
 * slots, passes them to the base class and keeps two included toolbar bindings in step with its
 * own rebinds. A dirty mask records pending work: 0x1 and 0x2 mark a change reported by one of the
 * included bindings, and 0x4 marks a full invalidation. No expressions of its own are bound, so
 * executing only clears the mask and forwards execution to the two children.
 */
package com.dalbetra.brarilia.android.card.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.brarilia.android.card.BR;

public class ActivityCardBnplRequestListBindingImpl extends ActivityCardBnplRequestListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root container, whose included layouts fill slots 1 and 2. The id map places
    // the four other views in slots 3 to 6, giving seven slots in all, matching the array indexes
    // the private constructor reads.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
            new String[] {"incl_curve_edge_toolbar_view", "toolbar_main"},
            new int[] {1, 2},
            new int[] {R.layout.incl_curve_edge_toolbar_view,
                R.layout.toolbar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.rvBnplRequest, 3);
    sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.tvEmpty, 4);
    sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.cdBnplRequest, 5);
    sViewsWithIds.put(com.dalbetra.brarilia.android.card.R.id.btnBnplRequest, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityCardBnplRequestListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityCardBnplRequestListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 2 covers the two included bindings, which onFieldChange receives as
    // ids 0 and 1.
    super(bindingComponent, root, 2
      , (com.google.android.material.button.MaterialButton) bindings[6]
      , (com.google.android.material.card.MaterialCardView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[2]
      , (com.dalbetra.banksmart.android.core.view.common.EmptyCardView) bindings[4]
      );
    // Clearing the container tag leaves only the root tag that setRootTag writes. Registering both
    // included bindings as contained makes them part of this binding's rebind cycle.
    this.container.setTag(null);
    setContainedBinding(this.dbAvtAptCurvedToolbarBg);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask with the full-invalidation bit 0x4 rather than OR-ing it in, then
        // invalidates both children so the next pass redoes everything.
        mDirtyFlags = 0x4L;
    }
    dbAvtAptCurvedToolbarBg.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Example: after only the toolbar reported a change, the mask is 0x2, so this returns true
        // without asking either child.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (dbAvtAptCurvedToolbarBg.hasPendingBindings()) {
        return true;
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This binding holds no variables; every id gets true and no state changes.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    dbAvtAptCurvedToolbarBg.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDbAvtAptCurvedToolbarBg((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
      case 1 :
        return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDbAvtAptCurvedToolbarBg(
      com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding DbAvtAptCurvedToolbarBg,
      int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1. Other field ids return false, so no
    // rebind is requested.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToolbar(
      com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding Toolbar,
      int fieldId) {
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
    // The mask is cleared before the children run, so a change reported during their execution
    // sets a fresh bit that the next pass picks up.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(dbAvtAptCurvedToolbarBg);
    executeBindingsOn(toolbar);
  }
  /* flag mapping
      flag 0 (0x1L): dbAvtAptCurvedToolbarBg
      flag 1 (0x2L): toolbar
      flag 2 (0x4L): null
    flag mapping end*/
}
