/*
 * Base class for a binding that holds one nested tab-layout binding and a nullable view model. The
 * subclass supplies the nested binding through the constructor, so the field can stay final.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BranchesAtmContainerBaseBinding extends ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding tabLayoutBinding;
    // variables
    @Nullable
    protected com.dalbetra.brarilia.android.location.BranchesAtmContainerVm vm;

    /**
     * The local field count tells the base class how many observer slots to allocate. The concrete
     * subclass passes 1.
     */
    protected BranchesAtmContainerBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.dalbetra.banksmart.android.core.databinding.GenericViewpagerTablayoutBinding tabLayoutBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayoutBinding = tabLayoutBinding;
    }
}
