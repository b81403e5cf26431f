/*
 * Abstract base for consent layouts that hold an AdvancedWebView, a check box, and accept and
 * reject buttons. It adds no logic: the constructor stores the four views a concrete subclass
 * passes in. The subclass keeps any other view, such as its root container, in its own fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import im.delight.android.webview.AdvancedWebView;

public abstract class WebViewConsentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton acceptButton;
    @NonNull
    public final MaterialButton rejectButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final AdvancedWebView webView;

    /**
     * The buttons come first in the parameter list, accept before reject, so a subclass must pass
     * them in that order.
     */
    protected WebViewConsentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    MaterialButton acceptButton,
                                    MaterialButton rejectButton,
                                    CheckBox checkBox,
                                    AdvancedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptButton = acceptButton;
        this.rejectButton = rejectButton;
        this.checkBox = checkBox;
        this.webView = webView;
    }

}
