/*
 * Binds a tabbed pager screen: a CoordinatorLayout root in slot 0 and five ID-mapped views in
 * slots 1 to 5. The private constructor reorders those slots into the FabTabPagerBinding parameter
 * order. The binding has no variables or observed fields. Its only state is dirtyFlags, which
 * invalidateAll sets to 0x1 and executeBindings clears, and hasPendingBindings reports whether it
 * is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalbetra.manjushreefinance.R;

public class ViewpagerTablayoutBinding extends FabTabPagerBinding {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Slots here are pager 1, divider 2, tabs 3, bottom navigation 4 and fab 5. Each must stay
    // below the count of 6.
    viewsWithIds.put(R.id.viewPager, 1);
    viewsWithIds.put(R.id.divider, 2);
    viewsWithIds.put(R.id.tabLayout, 3);
    viewsWithIds.put(R.id.fabBottomNavigation, 4);
    viewsWithIds.put(R.id.fab, 5);
  }

  public ViewpagerTablayoutBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // The count of 6 is the root plus five mapped views. A new mapped view needs a larger count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private ViewpagerTablayoutBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The slots are passed in the order 4, 5, 0, 3, 1, 2 to match the superclass parameters:
    // navigation, fab, coordinator, tabs, pager, divider.
    super(bindingComponent, root, 0
        , (com.dalbetra.banksmart.android.core.view.common.FabBottomNavigationView) bindings[4]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.tabs.TabLayout) bindings[3]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        , (android.view.View) bindings[2]
    );
    // The root coordinator is held by the superclass, so its binding tag is cleared through that
    // field.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x1 and schedules a rebind; hasPendingBindings is true until it runs.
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
      // No views are bound to expressions, so clearing the flags completes the rebind.
      this.dirtyFlags = 0;
    }
  }
}
