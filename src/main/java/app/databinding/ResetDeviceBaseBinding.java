/*
 * Base class that holds a nullable reset-device view model for its subclass binding. It exposes no
 * views and passes its constructor arguments straight to the base.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ResetDeviceBaseBinding extends ViewDataBinding {
    // variables
    @Nullable
    protected com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm vm;

    protected ResetDeviceBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
