/*
 * Binds a layout with a LinearLayout root holding a ViewPager and a TabLayout, exposed through
 * PromoOfferTabsBinding. It accepts one variable, a PromoProductOfferVm, through setVariable or
 * setVm. The model is only stored in the inherited vm field: setVm sets no dirty bit and asks for
 * no rebind, and executeBindings reads neither the model nor the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalbetra.brarilia.android.promotions.PromoProductOfferVm;
import com.google.android.material.tabs.TabLayout;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class FragmentOfferContainerBinding extends PromoOfferTabsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * offerViewPager goes to slot 1 and offerTabLayout to slot 2, with the root at 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.offerViewPager, 1);
    sViewsWithIds.put(R.id.offerTabLayout, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public FragmentOfferContainerBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentOfferContainerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // PromoOfferTabsBinding takes the tab layout first, so slot 2 comes before slot 1 here.
    super(bindingComponent, root, 0
        , (TabLayout) bindings[2]
        , (ViewPager) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
        setRootTag(root);
    invalidateAll();
  }

  /**
   * Uses 0x2 as the invalidate-all bit; no other bit is set anywhere in this class.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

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
   * Only BR.vm is accepted. The value is cast, so a non-null object of another type throws
   * ClassCastException, and any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((PromoProductOfferVm) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Clears the flags without touching the views or vm.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // getters and setters
  public void setVm(@Nullable PromoProductOfferVm vm) {
    this.vm = vm;
  }
}
