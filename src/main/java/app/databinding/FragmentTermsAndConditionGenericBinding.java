/*
 * Binds a consent layout holding a web view, a check box, and reject and accept buttons inside a
 * linear layout root, with no variables or expressions. The id table places the four controls in
 * slots 1 to 4, and the private constructor passes them to the consent base class. The root
 * container is kept in a private field because the base class has no place for it. Rebinding only
 * sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import im.delight.android.webview.AdvancedWebView;

import com.dalbetra.manjushreefinance.R;

public class FragmentTermsAndConditionGenericBinding extends WebViewConsentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.checkBox, 2);
        sViewsWithIds.put(R.id.rejectButton, 3);
        sViewsWithIds.put(R.id.acceptButton, 4);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout container;

    public FragmentTermsAndConditionGenericBinding(@NonNull DataBindingComponent bindingComponent,
                                                   @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private FragmentTermsAndConditionGenericBinding(DataBindingComponent bindingComponent,
                                                    View root, Object[] bindings) {
        // The base constructor takes the controls in reverse slot order: the accept button from
        // slot 4, reject from 3, the check box from 2 and the web view from 1.
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[3],
                (CheckBox) bindings[2],
                (AdvancedWebView) bindings[1]);
        // Slot 0 is the root, the one view found by its binding tag rather than by id, so it is
        // the only one whose tag is cleared.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a full rebind; only hasPendingBindings reads it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
