/*
 * Base binding that exposes one RecyclerView, passed in by subclasses such as MenuListBinding and
 * stored once as a public final field; the other arguments go up to ViewDataBinding.
 */
package brarilia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
