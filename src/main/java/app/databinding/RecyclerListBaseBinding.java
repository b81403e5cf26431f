/*
 * Abstract base for a list layout with a toolbar: it stores the root ConstraintLayout, a
 * LinearLayout, a RecyclerView, a divider and the included ToolbarMainBinding, and hands the
 * component, root and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;

public abstract class RecyclerListBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A binding of an included layout rather than a plain view.
     */
    @NonNull
    public final ToolbarMainBinding toolbar;
    @NonNull
    public final View divider;
    protected RecyclerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintRoot, LinearLayout linearContainer, RecyclerView recyclerView, ToolbarMainBinding toolbar, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.linearContainer = linearContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.divider = divider;
    }
}
