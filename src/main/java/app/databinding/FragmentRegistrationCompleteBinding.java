/*
 * Binds a layout with a RelativeLayout root holding an icon, four row layouts, a divider and a
 * submit button, and passes the seven child views to WelcomeBinding's public fields. mapBindings
 * fills eight slots: the root at 0 and the children at 1 to 7 by id. Nothing is observed or bound,
 * so the flags only track invalidateAll's 0x1 until executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.dalbetra.manjushreefinance.R;

public class FragmentRegistrationCompleteBinding extends WelcomeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers do not follow the row order: row one is at 5 and row two at 2, while rows three
   * and four are at 6 and 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.registrationIconImage, 1);
    sViewsWithIds.put(R.id.registrationRowTwoLayout, 2);
    sViewsWithIds.put(R.id.registrationSubmitButton, 3);
    sViewsWithIds.put(R.id.registrationDivider, 4);
    sViewsWithIds.put(R.id.registrationRowOneLayout, 5);
    sViewsWithIds.put(R.id.registrationRowThreeLayout, 6);
    sViewsWithIds.put(R.id.registrationRowFourLayout, 7);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public FragmentRegistrationCompleteBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 8 is the root plus the seven ids above.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentRegistrationCompleteBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow WelcomeBinding's parameter order: slots 3, 4, 1, 5, 2, 6, 7 become
    // submitButton, divider, iconImage, then rowOneLayout through rowFourLayout. For example,
    // registrationRowTwoLayout at slot 2 lands in rowTwoLayout.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        , (View) bindings[4]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's view tag before setRootTag records this binding on it.
    this.rootLayout.setTag(null);
        setRootTag(root);
    invalidateAll();
  }

  /**
   * 0x1 is the only bit; invalidating replaces the all-ones initial value.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * True between invalidateAll and the next executeBindings.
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
   * Returns true for any id and ignores the value.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Always false, since no fields are observed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Only resets the flags.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
