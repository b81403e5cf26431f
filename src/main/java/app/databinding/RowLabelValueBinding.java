/*
 * Declares a label/value row with two TextViews and a RowLabelValueVm field for a subclass to
 * bind. The constructor stores the views after passing the root and slot count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.vm.txnlimit.RowLabelValueVm;

public abstract class RowLabelValueBinding extends ViewDataBinding {

    protected RowLabelValueVm vm;
    @NonNull
    public final android.widget.TextView labelText;
    @NonNull
    public final android.widget.TextView valueText;

    protected RowLabelValueBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView labelText
        , android.widget.TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
