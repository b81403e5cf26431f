/*
 * Binds a layout whose root RelativeLayout holds an action button, a title and an icon, and hands
 * all four views to IconRelativeBinding, with the root as container. It has no includes or
 * observed fields. invalidateAll sets 0x1, and executeBindings clears it without updating any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

public class DashboardToolbarBinding extends IconRelativeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1 is the action button, slot 2 the title text and slot 3 the icon image; slot 0 is the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbarActionButton, 1);
    sViewsWithIds.put(R.id.toolbarTitleText, 2);
    sViewsWithIds.put(R.id.toolbarIconImage, 3);
  }

  public DashboardToolbarBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DashboardToolbarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow IconRelativeBinding's order, so the slots are read as 1, 3, 0, 2: action
    // button, icon, root container, title.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[1]
        , (ImageView) bindings[3]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // Clears the root's view tag before setRootTag records this binding on it.
    this.container.setTag(null);
        setRootTag(root);
    invalidateAll();
  }

  /**
   * The single 0x1 bit marks everything dirty; there are no other bits to keep.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports true from invalidateAll until executeBindings clears the bit.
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
   * Every id is accepted and the value dropped, returning true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * No fields are observed (local field count 0), so no change can ask for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Only clears the flags.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
