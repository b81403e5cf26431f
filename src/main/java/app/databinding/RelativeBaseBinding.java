/*
 * Abstract base holding one RelativeLayout for a generated binding;
 * ActivityRegistrationContainerBinding fills it from its id-mapped slot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout relativeRoot;
    protected RelativeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeRoot = relativeRoot;
    }
}
