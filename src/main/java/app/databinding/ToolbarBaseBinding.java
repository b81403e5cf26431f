/*
 * Abstract base for a toolbar layout: it stores left and right images, the Toolbar and a title
 * TextView, set once in that order by a subclass constructor, and forwards the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleText;
    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, ImageView rightImage, Toolbar toolbar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
