/*
 * Abstract base for layouts made of a linear layout container and an included view-pager tab
 * layout binding. The constructor stores both as given; a concrete subclass finds them and passes
 * them in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding;

public abstract class TabLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final GenericViewpagerTablayoutBinding tabLayoutBinding;

    protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout container,
                               GenericViewpagerTablayoutBinding tabLayoutBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabLayoutBinding = tabLayoutBinding;
    }

}
