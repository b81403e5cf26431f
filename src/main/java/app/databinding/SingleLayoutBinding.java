/*
 * Abstract base for layouts whose only bound view is a linear layout root. The constructor stores
 * that container and passes everything else to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    protected SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
