/*
 * Abstract base for a toolbar layout binding that holds a Toolbar, a title text view and a
 * progress bar. It only stores the views handed in by a concrete subclass, which does the mapping
 * and any rebinding. The local field count goes to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarAlternateBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ProgressBar progressBar;

    protected ToolbarAlternateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Toolbar toolbar,
                                      TextView titleView,
                                      ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

}
