/*
 * Binds a layout whose root LinearLayout holds an included toolbar, a scroll view, a card, an icon
 * and a content layout, and exposes them through MainScrollBinding's fields. The public
 * constructor has ViewDataBinding.mapBindings collect six views into an array, and the private one
 * casts them by slot into the parent's constructor. A single mDirtyFlags word, guarded by
 * synchronized(this), tracks pending work. invalidateAll and whole-object toolbar changes set bits
 * in it, and hasPendingBindings reads it together with the toolbar's own state. executeBindings
 * clears it and rebinds only the toolbar; setVariable keeps no value, so no view here is bound
 * from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.google.android.material.card.MaterialCardView;

import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class ActivityAddInstantPayBinding extends MainScrollBinding {

  /**
   * Tells mapBindings to put the toolbar_main include in slot 1; the 6 passed to IncludedLayouts
   * is the length of the bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps the four view ids to slots 2 to 5; slot 0 is the root and slot 1 the include, so all six
   * slots are filled.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    // toolbar_main is included into the root view at binding index 1
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"toolbar_main"},
            new int[] {1},
            new int[] {R.layout.toolbar_main});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.instantPayScrollView, 2);
    sViewsWithIds.put(R.id.instantPayCardView, 3);
    sViewsWithIds.put(R.id.instantPayIconImage, 4);
    sViewsWithIds.put(R.id.instantPayContentLayout, 5);
  }

  public ActivityAddInstantPayBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the views under root and returns an array of length 6, indexed by the slot
    // numbers set up in sIncludes and sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityAddInstantPayBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observed local field, id 0, for the toolbar binding. Note that slot 0,
    // the root LinearLayout, becomes footerLayout, while slot 5 becomes contentLayout.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[5]
        , (MaterialCardView) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[0]
        , (ScrollView) bindings[2]
        , (ToolbarMainBinding) bindings[1]
        );
    // Clears the root layout's view tag before setRootTag records this binding on root.
    this.footerLayout.setTag(null);
        // Registers the toolbar binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
    // This runs after the field initializers, so it replaces the all-ones starting value of
    // mDirtyFlags with 0x2 and asks for the first rebind.
    invalidateAll();
  }

  /**
   * Assigns rather than ORs, so a pending toolbar bit 0x1 is dropped; the toolbar is invalidated
   * directly instead, and requestRebind asks for executeBindings to run later.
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
   * True when this binding has any dirty bit or the toolbar has pending work of its own; for
   * example, flags of 0 with the toolbar still pending still give true.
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
   * Returns true for every variableId and ignores the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Gives the toolbar binding the same lifecycle owner as this one.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Local field 0 is the toolbar binding; any other id returns false, so no rebind is asked for.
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
   * other fieldId returns false and leaves the flags alone.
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
   * Clears the flags without reading them, because no view here takes a bound value, then lets the
   * toolbar run its own pending bindings.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }
}
