/*
 * Abstract base for card layouts that hold a title, a subtitle, an action button, two dividers,
 * three progress bars and four text views inside a ConstraintLayout. It only stores the view
 * references handed in by a concrete binding, which finds them through its slot mapping. It passes
 * the binding component, root and observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardProgressBaseBinding extends ViewDataBinding {
    /**
     * Fields are public, final and marked non-null, set once in the constructor, so a subclass
     * must supply every view.
     */
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ProgressBar progressOne;
    @NonNull
    public final ProgressBar progressTwo;
    @NonNull
    public final ProgressBar progressThree;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Argument order is fixed: a subclass must pass each view in this exact position, because the
     * types alone do not tell the three ProgressBars or the six TextViews apart, and swapping two
     * would silently bind the wrong widgets.
     */
    protected CardProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout linearContainer, MaterialCardView cardView, MaterialButton actionButton, View topDivider, View bottomDivider, TextView titleText, TextView subtitleText, ProgressBar progressOne, ProgressBar progressTwo, ProgressBar progressThree, TextView textOne, TextView textTwo, TextView textThree, TextView textFour, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearContainer = linearContainer;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.progressThree = progressThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.rootLayout = rootLayout;
    }
}
