/*
 * Binds a layout whose root RelativeLayout holds an included toolbar and one icon image, exposing
 * them through ToolbarImageBinding's fields and keeping the root in rootLayout. mapBindings fills
 * a three-slot array: slot 0 is the root, slot 1 the toolbar_main include and slot 2 the icon.
 * Pending work lives in mDirtyFlags under synchronized(this). Bit 0x2 comes from invalidateAll and
 * bit 0x1 from a whole-object toolbar change, and executeBindings clears both and rebinds only the
 * toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class ActivityBannerViewBinding extends ToolbarImageBinding {

  /**
   * Places the toolbar_main include in slot 1 of a three-slot bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    // toolbar_main is included into the root view at binding index 1
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_main"},
            new int[] {1},
            new int[] {R.layout.toolbar_main});
    // bannerIconImage goes to slot 2, the only view found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bannerIconImage, 2);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public ActivityBannerViewBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 must match the slot count used by sIncludes and sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityBannerViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, id 0, is kept for the toolbar binding.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (ToolbarMainBinding) bindings[1]
        );
    // The root is held here rather than in the parent, which only has slots for the icon and the
    // toolbar.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through it.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
    // Replaces the all-ones value set by the field initializer after super returns with 0x2, and
    // asks for the first rebind.
    invalidateAll();
  }

  /**
   * Overwrites the flags with 0x2, dropping any pending 0x1, and invalidates the toolbar on its
   * own.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  /**
   * True if either this binding's flags or the toolbar's pending state is set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Returns true for every variableId without storing the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * The toolbar gets the same lifecycle owner as this binding.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only local field 0, the toolbar, is observed; other ids return false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarMain((ToolbarMainBinding) object, fieldId);
    }
    return false;
  }
  /**
   * When fieldId is BR._all, this ORs in 0x1, so flags of 0x2 become 0x3, and returns true; any
   * other fieldId returns false.
   */
  private boolean onChangeToolbarMain(ToolbarMainBinding ToolbarMain, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Resets mDirtyFlags to 0, then runs the toolbar's bindings; no view of its own reads the flags.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }
}
