package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The name under which the data-binding mapper creates the binding of activity_search: the first
 * commit's ActivitySearchBinding is itself the complete binding, so this only hands the view on.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
