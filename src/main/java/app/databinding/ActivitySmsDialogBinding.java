/*
 * Binds the SMS dialog layout, whose only bound view is the root ConstraintLayout. With no ID
 * table and no includes, mapBindings fills a single slot. The private constructor passes that view
 * to ConstraintBaseBinding. dirtyFlags is set by invalidateAll and cleared by executeBindings,
 * which updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivitySmsDialogBinding extends ConstraintBaseBinding {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1;

  static {
    includes = null;
    // This stays null because no child view is mapped by ID; only the root in slot 0 is bound.
    viewsWithIds = null;
  }

  public ActivitySmsDialogBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The count of 1 covers just the root view in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private ActivitySmsDialogBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A local field count of 0 means this binding observes no fields, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
    );
    // The superclass has already stored the view, so its binding tag can be cleared through the
    // inherited field.
    this.constraintLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x1 and schedules a rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
