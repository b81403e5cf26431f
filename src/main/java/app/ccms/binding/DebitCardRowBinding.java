/*
 * Abstract data binding holder for a debit card list row, with the same set of public final view
 * fields as the other card rows. inflate takes the default binding component and calls
 * ViewDataBinding.inflateInternal with the debit card row layout. The generated subclass then
 * passes the mapped views to the protected constructor, which only stores them after the base
 * setup.
 */
package app.ccms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import com.dalbetra.banksmart.android.core.R;

public abstract class DebitCardRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final TextView labelPrimary;

  @NonNull
  public final TextView labelSecondary;

  @NonNull
  public final TextView labelTertiary;

  @NonNull
  public final MaterialCardView cardBackground;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Parameters follow field declaration order, and many share the TextView type, so a subclass
   * that swaps two of them would still compile but fill the wrong fields.
   */
  protected DebitCardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Guideline guideStart, TextView labelPrimary,
      TextView labelSecondary, TextView labelTertiary, MaterialCardView cardBackground, TextView valueText,
      TextView subtitleText, Guideline guideEnd, TextView amountText, TextView dateText,
      ImageView iconImage, RelativeLayout headerLayout, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guideStart = guideStart;
    this.labelPrimary = labelPrimary;
    this.labelSecondary = labelSecondary;
    this.labelTertiary = labelTertiary;
    this.cardBackground = cardBackground;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.guideEnd = guideEnd;
    this.amountText = amountText;
    this.dateText = dateText;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.arrowImage = arrowImage;
  }

  @NonNull
  public static DebitCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on the default component from DataBindingUtil, which is null when none has been set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebitCardRowBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout is inflated without a parent and left unattached, so the caller places the
    // returned root into a container itself.
    return ViewDataBinding.<DebitCardRowBinding>inflateInternal(inflater, R.layout.row_ccms_debit_card, null, false, bindingComponent);
  }
}
