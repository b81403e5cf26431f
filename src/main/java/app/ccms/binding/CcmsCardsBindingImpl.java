/*
 * Maps the inflated card list layout into an eight-slot array, hands the views to the base class,
 * and keeps one contained child binding, tabs, in step with itself. The constructor runs
 * mapBindings with the static include and id tables, then registers the child, tags the root and
 * calls invalidateAll. A change reported for the child sets bit 0x1 and a full invalidation sets
 * 0x2. hasPendingBindings is true while the local flags are nonzero or the child still has work.
 * executeBindings clears the flags under the lock and then lets the child bind.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbetra.banksmart.android.core.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding of the ccms card list (ccms_cards): the card pager with its dots, the selected card's
 * statement card (an included layout), the menu grid and the container for the card request
 * screen. The layout has no variables.
 */
public class CcmsCardsBindingImpl extends CcmsCardsBinding {

  /**
   * Built once in the static block and shared by every instance; mapBindings uses it to place the
   * included layout in slot 1.
   */
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots: the root at 0, the statement include at 1 and the six id-mapped views at 2
    // through 7; this must match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0,
        new String[] {"ccms_card_statement"},
        new int[] {1},
        new int[] {R.layout.ccms_card_statement});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ccms_content_layout, 2);
    sViewsWithIds.put(R.id.ccms_banners, 3);
    sViewsWithIds.put(R.id.ccms_dots_indicator, 4);
    sViewsWithIds.put(R.id.ccms_scroll_view, 5);
    sViewsWithIds.put(R.id.ccms_recycler, 6);
    sViewsWithIds.put(R.id.ccms_container, 7);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long pendingFlags = -1L;

  public CcmsCardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private CcmsCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field 0 for the contained child, the only field
    // onFieldChange reacts to.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[7]
        , (ConstraintLayout) bindings[2]
        , (RecyclerView) bindings[6]
        , (CardStatementBinding) bindings[1]
        , (ViewPager2) bindings[3]
        , (DotsIndicator) bindings[4]
        , (NestedScrollView) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.tabs);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 0x2L;
    }
    tabs.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return tabs.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so a caller sees no variable as accepted.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    tabs.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any field id from field 0 sets 0x1; the fieldId argument itself is not examined.
    if (localFieldId == 0) {
      synchronized (this) {
        pendingFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Cleared before the child runs, so changes that arrive during its pass set fresh bits.
    synchronized (this) {
      pendingFlags = 0;
    }
    executeBindingsOn(tabs);
  }
}
