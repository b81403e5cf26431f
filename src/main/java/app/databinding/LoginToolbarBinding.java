/*
 * Binds a layout whose root is a Toolbar holding three images, passing all four views to
 * ToolbarImagesBinding. It has no includes, variables or observed fields. invalidateAll sets 0x1,
 * and executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.manjushreefinance.R;

public class LoginToolbarBinding extends ToolbarImagesBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * loginFirstImage is at slot 1, loginThirdImage at slot 2 and loginSecondImage at slot 3; slot 0
   * is the Toolbar root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.loginFirstImage, 1);
    sViewsWithIds.put(R.id.loginThirdImage, 2);
    sViewsWithIds.put(R.id.loginSecondImage, 3);
  }

  public LoginToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LoginToolbarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes the first, second and third images in that order, so the slots are read as
    // 1, 3, 2. loginSecondImage from slot 3 goes to secondImage, and loginThirdImage from slot 2
    // goes to thirdImage.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (Toolbar) bindings[0]
        );
    // Clears the toolbar's view tag before setRootTag records this binding on root.
    this.toolbar.setTag(null);
        setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets 0x1 and asks for a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True until executeBindings clears the bit.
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
   * Every id returns true, and the value is discarded.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * No fields are observed, so this is always false.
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
