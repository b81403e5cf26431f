/*
 * Binds one banner list item: a ConstraintLayout root in slot 0, an image in slot 1 and a text
 * view in slot 2. All three go to ConstraintImageTextBinding in slot order. Nothing is observed
 * and setVariable stores nothing. dirtyFlags is 0x1 after invalidateAll and 0 after
 * executeBindings, which changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalbetra.manjushreefinance.R;

public class LoginBannerListItemsBinding extends ConstraintImageTextBinding {
  private static final IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The two IDs map to slots 1 and 2. Both must stay below the count of 3 passed to mapBindings.
    viewsWithIds.put(R.id.bannerImage, 1);
    viewsWithIds.put(R.id.bannerText, 2);
  }

  public LoginBannerListItemsBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Three slots: the root plus the image and text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private LoginBannerListItemsBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Slots 0, 1 and 2 map directly to the layout, image and text parameters; the local field
    // count is 0.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    // The superclass has stored the root in constraintLayout, so its tag is cleared through that
    // field.
    this.constraintLayout.setTag(null);
    setRootTag(root);
    // Sets dirtyFlags to 0x1 and schedules a rebind.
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
      this.dirtyFlags = 0;
    }
  }
}
