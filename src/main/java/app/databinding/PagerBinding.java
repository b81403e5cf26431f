/*
 * Declares the two views of a pager layout, a ViewPager and its LinearLayout container, with no
 * view model. The constructor stores the views a subclass passes after handing the root to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PagerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @NonNull
    public final android.widget.LinearLayout container;

    protected PagerBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.viewpager.widget.ViewPager pager
        , android.widget.LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.container = container;
    }
}
