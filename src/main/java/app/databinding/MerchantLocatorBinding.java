/*
 * Abstract base for the merchant list layout that holds the icon, the map container, the recycler
 * view, the empty label and the included toolbar binding, plus the merchant locator view model.
 * The constructor stores the views handed in by a concrete binding. The subclass sets vm and reads
 * it when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.brarilia.android.location.vm.merchantlocator.MerchantLocatorVm;

public abstract class MerchantLocatorBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout mapContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarMainBinding toolbar;
    @NonNull
    public final TextView emptyLabel;
    // Data Variables
    protected MerchantLocatorVm vm;

    /**
     * The model field is not set here and stays null until the subclass's setter stores one; the
     * rebinding code treats null as having no data.
     */
    protected MerchantLocatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView icon,
                                     RelativeLayout mapContainer,
                                     RecyclerView recyclerView,
                                     ToolbarMainBinding toolbar,
                                     TextView emptyLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.mapContainer = mapContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyLabel = emptyLabel;
    }
}
