/*
 * Base binding for a statement group row that exposes its statement RecyclerView and title
 * TextView as public final fields. It also keeps a protected view-model reference, which
 * subclasses set through setVm.
 */
package app.ccms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.ccms.RowCardStatementGroupVm;

public abstract class StatementGroupBinding extends ViewDataBinding {

    public final RecyclerView statementList;
    public final TextView titleText;

    protected RowCardStatementGroupVm vm;

    protected StatementGroupBinding(Object component, View view, int localFieldCount,
            RecyclerView statementList, TextView titleText) {

        super(component, view, localFieldCount);
        this.statementList = statementList;
        this.titleText = titleText;
    }

    /**
     * StatementGroupBindingImpl stores the model and schedules a rebind that writes its statement
     * date into the title.
     */
    public abstract void setVm(RowCardStatementGroupVm vm);

}
