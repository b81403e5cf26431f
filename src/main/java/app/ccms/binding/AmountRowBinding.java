/*
 * Base binding for a row layout that exposes its four views as public final fields, so callers
 * reach them directly without lookups. A subclass finds the views in the inflated hierarchy and
 * hands them to the protected constructor.
 */
package app.ccms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.view.common.AmountView;

public abstract class AmountRowBinding extends ViewDataBinding {

    public final AmountView amountView;
    public final TextView titleText;
    public final TextView valueText;
    public final Guideline guideline;

    protected AmountRowBinding(Object component, View view, int localFieldCount, AmountView amountView,
            TextView titleText, TextView valueText, Guideline guideline) {

        // The superclass receives the component, root view and observed-field count before the
        // view fields are stored.
        super(component, view, localFieldCount);
        this.amountView = amountView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.guideline = guideline;
    }

}
