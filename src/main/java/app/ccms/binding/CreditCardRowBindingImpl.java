package app.ccms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.teldanex.ViewIds;

public class CreditCardRowBindingImpl extends CreditCardRowBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to a slot in the bindings array. Slot 0 is the root frame, so the ids use
    // slots 1 through 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.card, 1);
    sViewsWithIds.put(ViewIds.rootLayout, 2);
    sViewsWithIds.put(ViewIds.guideEnd, 3);
    sViewsWithIds.put(ViewIds.guideStart, 4);
    sViewsWithIds.put(ViewIds.arrowImage, 5);
    sViewsWithIds.put(ViewIds.iconImage, 6);
    sViewsWithIds.put(ViewIds.labelPrimary, 7);
    sViewsWithIds.put(ViewIds.headerLayout, 8);
    sViewsWithIds.put(ViewIds.labelSecondary, 9);
    sViewsWithIds.put(ViewIds.dateText, 10);
    sViewsWithIds.put(ViewIds.valueText, 11);
    sViewsWithIds.put(ViewIds.amountText, 12);
    sViewsWithIds.put(ViewIds.subtitleText, 13);
    sViewsWithIds.put(ViewIds.labelTertiary, 14);
  }

  @NonNull
  private final FrameLayout rootFrame;

  /**
   * Starts with all bits set, so the binding counts as pending before invalidateAll runs.
   */
  private long pendingFlags = -1L;

  public CreditCardRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the size of the bindings array: the root at index 0 plus the 14 mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private CreditCardRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, so onFieldChange has nothing to track.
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
    // Clears the tag on the root frame before setRootTag tags the root with this binding.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Setting it forces one rebind pass.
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
    // Accepts any variable id and returns true without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole binding pass; no view is written.
      this.pendingFlags = 0;
    }
  }
}
