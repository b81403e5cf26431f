/*
 * Abstract base for a menu-row layout that holds its icon, root layout and title views, plus a
 * RowMenuVm field. Subclasses fill the model and bind it to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.vm.menu.RowMenuVm;

//CHECKSTYLE:OFF
public abstract class RowMenuDataBinding extends ViewDataBinding {
    // views
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    // variables
    protected RowMenuVm rowMenuVm;

    /**
     * The views are stored in the parameter order, so callers must pass them in that order.
     * localFieldCount sets the subclass's observer slots.
     */
    protected RowMenuDataBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconImage
            , ConstraintLayout rootLayout
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

}
//CHECKSTYLE:ON
