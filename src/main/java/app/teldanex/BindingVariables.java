package app.teldanex;

import com.dalbetra.banksmart.android.core.BR;

/**
 * The data-binding variable ids (BR) that the ccms binding classes read: "observable" is the id a
 * LiveData change reports and "viewModel" the id an included binding's change reports (both every
 * property, BR._all).
 */
public final class BindingVariables {
    public static final int observable = BR._all;
    public static final int vm = BR.vm;
    public static final int viewModel = BR._all;

    private BindingVariables() {
    }
}
