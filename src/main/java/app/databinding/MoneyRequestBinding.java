/*
 * Declares a binding with one LinearLayout container and a MoneyRequestVm field, which stays null
 * until a subclass assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.brarilia.android.digital_banking.moneyrequest.MoneyRequestVm;

public abstract class MoneyRequestBinding extends ViewDataBinding {

    protected MoneyRequestVm vm;
    @NonNull
    public final android.widget.LinearLayout container;

    protected MoneyRequestBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
