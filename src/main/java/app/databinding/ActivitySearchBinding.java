/*
 * Binds the search screen layout, which has no data-binding expressions. The static table puts
 * four view IDs into slots 1 to 4 of the array that mapBindings fills, and the root
 * ConstraintLayout lands in slot 0. The private constructor passes those views to
 * FastScrollListBinding in that class's parameter order. The binding's only state is dirtyFlags:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalbetra.manjushreefinance.R;

public class ActivitySearchBinding extends FastScrollListBinding {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 0x1, and
   * executeBindings sets it back to 0.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    includes = null;
    // Each slot number here must be below the count of 5 that is passed to mapBindings, or the
    // views will not fit the array.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.searchInput, 2);
    viewsWithIds.put(R.id.anchorView, 3);
    viewsWithIds.put(R.id.indexList, 4);
  }

  public ActivitySearchBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The count 5 is the root in slot 0 plus the four views that have IDs. Adding a mapped view
    // means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private ActivitySearchBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // A local field count of 0 means nothing is observed. The slots are reordered here (3, 2, 4,
    // 1) to match the superclass parameters: anchor, input, list, toolbar.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
    );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that marked this view for mapBindings.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    // Marks the binding dirty and schedules a first executeBindings.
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
      // This is true only between an invalidateAll and the next executeBindings.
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
      // The layout has no expressions, so resetting the flags is all a rebind does.
      this.dirtyFlags = 0;
    }
  }
}
