/*
 * Binds a layout with a LinearLayout root and two LinearLayouts found by id, exposed as
 * TwoLinearLayoutBinding's firstLayout and secondLayout. There are no includes and no observed
 * fields, so the dirty flags only record invalidateAll's 0x1 bit, and executeBindings just clears
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

public class DashboardHeaderNavBinding extends TwoLinearLayoutBinding {

  /**
   * No included layouts, so mapBindings only resolves the root and the ids below.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * navFirstLayout goes to slot 1 and navSecondLayout to slot 2; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.navFirstLayout, 1);
    sViewsWithIds.put(R.id.navSecondLayout, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public DashboardHeaderNavBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  /**
   * A local field count of 0 means nothing is observed, which is why onFieldChange always returns
   * false.
   */
  private DashboardHeaderNavBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
        setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and asks for the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True only while 0x1 is set, that is, between invalidateAll and the next executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for every id and keeps no value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * No view takes a bound value, so this only resets the flags to 0.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
