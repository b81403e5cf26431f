/*
 * Concrete binding for a container screen with two included toolbars. It maps the inflated tree
 * into four slots, hands the container and both nested bindings to the parent, and watches both
 * nested bindings as local fields. pendingFlags uses one bit per toolbar plus one bit for full
 * invalidation, and it is set and cleared under the object's lock. Invalidation, pending checks,
 * the lifecycle owner and execution are passed on to both included bindings. executeBindings only
 * runs their bindings, because this layout stores no variables of its own.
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
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;

import com.dalbetra.banksmart.android.core.BR;

public class ToolbarContainerBindingImpl extends ToolbarContainerBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are four slots: 0 is the root ConstraintLayout, 1 and 2 are the included toolbars, and
    // 3 is the frame container.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Both toolbars are included inside the root at slot 0, and their names, slots and layout ids
    // pair up by position.
    sIncludes.setIncludes(0,
        new String[] {"incl_curve_edge_toolbar_view", "toolbar_main"},
        new int[] {1, 2},
        new int[] {R.layout.incl_curve_edge_toolbar_view,
            R.layout.toolbar_main});
    sViewsWithIds = new SparseIntArray();
    // Only the container needs an id lookup, and it takes slot 3.
    sViewsWithIds.put(R.id.ccms_container, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Every bit is set until the constructor's invalidateAll sets the value to 0x4L.
   */
  private long pendingFlags = -1L;

  public ToolbarContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ToolbarContainerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are two local fields, 0 for the curved toolbar and 1 for the main toolbar, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[3]
        , (com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) bindings[1]
        , (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Both included bindings are registered as contained before the first invalidation reaches
    // them.
    setContainedBinding(this.curveToolbar);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The bits are laid out as 0x1 for a curved toolbar change, 0x2 for a main toolbar change
        // and 0x4 for a full invalidation.
        pendingFlags = 0x4L;
    }
    // Both included bindings are invalidated as well, so the whole screen rebinds in the same
    // pass.
    curveToolbar.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true if this binding or either included binding has work pending, and this binding's
    // own flags are checked first, under the lock.
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    if (curveToolbar.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Nothing is stored, and true is returned for any id.
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is passed down, so both included layouts observe the same lifecycle.
    curveToolbar.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // For example, when the main toolbar reports BR._all it arrives as local field 1 and sets bit
    // 0x2, and hasPendingBindings then stays true until executeBindings runs.
    switch (localFieldId) {
      case 0 :
        return onChangeCaStatementToolbarView((com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding) object, fieldId);
      case 1 :
        return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCaStatementToolbarView(
      InclCurveEdgeToolbarViewBinding CaStatementToolbarView, int fieldId) {
    switch (fieldId) {
      // Only whole-binding changes are tracked, and specific field ids return false.
      case BR._all: {
        synchronized(this) {
          pendingFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeToolbar(ToolbarMainBinding Toolbar,
      int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
          pendingFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the included bindings run, so changes raised while they execute
      // stay pending for the next pass.
      this.pendingFlags = 0;
    }
    executeBindingsOn(curveToolbar);
    // The curved toolbar runs first and the main toolbar second, and this binding sets no view
    // values itself.
    executeBindingsOn(toolbar);
  }
}
