/*
 * Concrete binding for the action message layout. It maps the inflated tree into an eight-slot
 * array, hands the typed views to the abstract parent and keeps the included toolbar binding in
 * step with this one. pendingFlags records pending work: invalidateAll and toolbar change reports
 * set its bits, and executeBindings clears them, always under the object's lock. Invalidation,
 * pending checks, the lifecycle owner and execution are all passed on to the toolbar binding. No
 * variables are stored, so executeBindings has nothing of its own to bind.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalbetra.banksmart.android.core.R;
import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;

import com.dalbetra.banksmart.android.core.BR;

public class ActionMessageBindingImpl extends ActionMessageBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are eight slots: 0 is the root ConstraintLayout, 1 is the included toolbar, and 2 to 7
    // are the views with ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The toolbar layout is included inside the view at slot 0, and its binding is placed in slot
    // 1.
    sIncludes.setIncludes(0,
        new String[] {"incl_curve_edge_toolbar_view"},
        new int[] {1},
        new int[] {R.layout.incl_curve_edge_toolbar_view});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its array slot, so the bottom guideline, for example, lands in slot 2 and is
    // passed as guideBottom.
    sViewsWithIds.put(R.id.ccms_guide_bottom, 2);
    sViewsWithIds.put(R.id.ccms_guide_top, 3);
    sViewsWithIds.put(R.id.ccms_action_icon_image, 4);
    sViewsWithIds.put(R.id.ccms_action_subtitle_text, 5);
    sViewsWithIds.put(R.id.ccms_label_text, 6);
    sViewsWithIds.put(R.id.ccms_button, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Every bit is set at first, and the constructor's invalidateAll then replaces this with 0x2L.
   */
  private long pendingFlags = -1L;

  public ActionMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root once and fills the array that the private constructor then
    // unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActionMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A count of 1 local field means field 0 is the included toolbar, which onFieldChange watches.
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping has located the root.
    this.rootLayout.setTag(null);
    setContainedBinding(this.curveToolbar);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2L marks a full invalidation, while bit 0x1L is kept for toolbar changes.
        pendingFlags = 0x2L;
    }
    // The included binding is invalidated as well, so both rebind in the same pass.
    curveToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This binding's own flags are checked under the lock, and the included binding is checked
      // after the lock is released.
      if (pendingFlags != 0) {
        return true;
      }
    }
    if (curveToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and the method reports true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    curveToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the toolbar, is observed, and any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCurveToolbar((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCurveToolbar(InclCurveEdgeToolbarViewBinding CurveToolbar,
      int fieldId) {
    switch (fieldId) {
      // Only a whole-binding change in the toolbar marks this binding, and other field ids are
      // ignored.
      case BR._all: {
        synchronized(this) {
          pendingFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the work starts, so changes that arrive during execution set
      // fresh bits for the next pass.
      this.pendingFlags = 0;
    }
    // No views are set here, and execution only runs the included toolbar's pending bindings.
    executeBindingsOn(curveToolbar);
  }
}
