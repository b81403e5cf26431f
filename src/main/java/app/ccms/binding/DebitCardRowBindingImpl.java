/*
 * Concrete binding for the debit card row. It turns the inflated tree into fifteen slots, casts
 * them to their view types for the parent constructor and keeps the root frame. There are no
 * included layouts, variables or observed fields. invalidateAll therefore only sets a flag and
 * requests a rebind, and executeBindings only resets that flag. The flag is accessed under the
 * object's lock.
 */
package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.R;

public class DebitCardRowBindingImpl extends DebitCardRowBinding {
  /**
   * mapBindings receives null includes because this row nests no other layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root frame, and each id here has a fixed slot, so ccms_label_primary, for
    // example, takes slot 7 and becomes labelPrimary.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ccms_card, 1);
    sViewsWithIds.put(R.id.ccms_root_layout, 2);
    sViewsWithIds.put(R.id.ccms_guide_end, 3);
    sViewsWithIds.put(R.id.ccms_guide_start, 4);
    sViewsWithIds.put(R.id.ccms_arrow_image, 5);
    sViewsWithIds.put(R.id.ccms_icon_image, 6);
    sViewsWithIds.put(R.id.ccms_label_primary, 7);
    sViewsWithIds.put(R.id.ccms_header_layout, 8);
    sViewsWithIds.put(R.id.ccms_label_secondary, 9);
    sViewsWithIds.put(R.id.ccms_date_text, 10);
    sViewsWithIds.put(R.id.ccms_value_text, 11);
    sViewsWithIds.put(R.id.ccms_amount_text, 12);
    sViewsWithIds.put(R.id.ccms_subtitle_text, 13);
    sViewsWithIds.put(R.id.ccms_label_tertiary, 14);
  }

  @NonNull
  private final FrameLayout rootFrame;

  /**
   * Every bit starts set, and the constructor's invalidateAll narrows the value to 0x1L.
   */
  private long pendingFlags = -1L;

  public DebitCardRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 15 is the root plus fourteen id slots, and it must grow with any id added to
    // the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private DebitCardRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts are written in the parent's parameter order, so slot indexes jump around, for
    // example slot 1 becomes cardBackground and slot 12 becomes amountText.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.ImageView) bindings[5]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared once mapping has found the root.
    this.rootFrame.setTag(null);
    // Attaches this binding to the root view so it can be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        pendingFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Nothing is kept, and true is returned whatever the id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this never reports a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so executing only clears the pending flag.
      this.pendingFlags = 0;
    }
  }
}
