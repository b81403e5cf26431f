/*
 * Base class for a list-row binding that exposes a LinearLayout container, an icon ImageView and
 * description and menu-name TextViews as final public fields, plus a nullable row view model.
 * Because setVm is abstract, callers can assign the view model through this type, while the
 * subclass decides what marking and rebinding follow.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RowListWithImageBaseBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionView;
    @androidx.annotation.NonNull
    public final android.widget.TextView menuNameView;
    // variables
    @Nullable
    protected com.dalbetra.banksmart.android.core.vm.list.RowListWithImageVm vm;

    /**
     * Each view is stored exactly as passed; the subclass casts them from its mapped array.
     */
    protected RowListWithImageBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.ImageView iconView, android.widget.TextView descriptionView, android.widget.TextView menuNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.menuNameView = menuNameView;
    }

    public abstract void setVm(@Nullable com.dalbetra.banksmart.android.core.vm.list.RowListWithImageVm Vm);
}
