/*
 * Base class for a screen binding that exposes a RelativeLayout container, a RecyclerView, a
 * nested toolbar binding and a title TextView as final public fields. A subclass constructor sets
 * each field exactly once, and the class declares no variables.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBaseBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout container;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding toolbarBinding;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;

    /**
     * Each argument is stored as given; the subclass must cast each one from its mapped view array
     * before passing it.
     */
    protected MainScreenBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.RelativeLayout container, androidx.recyclerview.widget.RecyclerView recyclerView, com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding toolbarBinding, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
        this.titleView = titleView;
    }
}
