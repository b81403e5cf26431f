/*
 * Abstract data binding holder for a prepaid card list row, exposing the same row views as the
 * other card rows as public final fields. inflate goes through ViewDataBinding.inflateInternal
 * with the prepaid card row layout and the default component. A generated subclass supplies the
 * mapped views to the protected constructor, which only stores them.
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

public abstract class PrepaidCardRowBinding extends ViewDataBinding {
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
   * Unlike the field order, the parameters here come in alphabetical order by name, and because
   * many are TextViews, a subclass passing views in field order would still compile but fill the
   * wrong fields.
   */
  protected PrepaidCardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, ImageView arrowImage, MaterialCardView cardBackground, TextView dateText,
      Guideline guideEnd, Guideline guideStart, RelativeLayout headerLayout, ImageView iconImage,
      TextView labelPrimary, TextView labelSecondary, TextView labelTertiary,
      ConstraintLayout rootLayout, TextView subtitleText, TextView valueText) {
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
  public static PrepaidCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes on the default component from DataBindingUtil, which is null when none has been set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrepaidCardRowBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent with attachToParent false leaves the row detached, so the caller must add
    // the returned root to a container.
    return ViewDataBinding.<PrepaidCardRowBinding>inflateInternal(inflater, R.layout.row_ccms_prepaid_card, null, false, bindingComponent);
  }
}
