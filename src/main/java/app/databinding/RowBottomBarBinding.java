/*
 * Binds a row whose RelativeLayout root holds an icon and a title, which are passed on to
 * IconTextBinding, while the root is kept privately. Nothing is observed or bound: invalidateAll
 * sets 0x1, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

public class RowBottomBarBinding extends IconTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * bottomBarIconImage is at slot 1 and bottomBarTitleText at slot 2; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bottomBarIconImage, 1);
    sViewsWithIds.put(R.id.bottomBarTitleText, 2);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public RowBottomBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: root, icon, title.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RowBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No fields are observed, hence a count of 0.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's view tag before setRootTag records this binding on root.
    this.rootLayout.setTag(null);
        setRootTag(root);
    invalidateAll();
  }

  /**
   * Overwrites the flags with 0x1 and asks for a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True while 0x1 is set.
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
   * Accepts any id, returns true and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Always false.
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
