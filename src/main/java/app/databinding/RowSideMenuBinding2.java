/*
 * Abstract base for a side-menu row binding that holds the icon, the ConstraintLayout root, the
 * label text view and the row's view model. The constructor stores the views passed by a concrete
 * binding. vm stays null until that subclass's setter stores a model, and the subclass reads it
 * when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.vm.home.RowSideMenuVm;

public abstract class RowSideMenuBinding2 extends ViewDataBinding {

    // Views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView label;
    // Data Variables
    protected RowSideMenuVm vm;

    protected RowSideMenuBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView icon,
                                  ConstraintLayout root,
                                  TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.root = root;
        this.label = label;
    }

    /* flag mapping
        flag 0 (0x1L): vm.label
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
