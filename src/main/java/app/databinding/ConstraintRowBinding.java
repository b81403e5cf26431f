/*
 * Exposes a row layout's constraint root and title text as public final fields, stored once by the
 * constructor after ViewDataBinding receives the component, root and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRowBinding extends ViewDataBinding {
    protected ConstraintRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintRoot
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.titleText = titleText;
    }
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    public final android.widget.TextView titleText;
}
