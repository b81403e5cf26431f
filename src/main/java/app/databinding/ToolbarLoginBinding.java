/*
 * Binds the login toolbar: a RelativeLayout root in slot 0 and a logo ImageView in slot 1. The
 * logo goes to ImageBaseBinding, and the root is kept privately. There are no variables or
 * observed fields. invalidateAll sets dirtyFlags to 0x1 and requests a rebind, and executeBindings
 * clears it back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.manjushreefinance.R;

public class ToolbarLoginBinding extends ImageBaseBinding {
	private static final IncludedLayouts includes;

	private static final SparseIntArray viewsWithIds;

	private long dirtyFlags = -1;

	private final RelativeLayout rootLayout;

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// The only ID-mapped view takes slot 1; slot 0 is the root.
		viewsWithIds.put(R.id.toolbarLogo, 1);
	}

	public ToolbarLoginBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// The count of 2 covers the root and the logo.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
	}

	private ToolbarLoginBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
		// Only the logo from slot 1 goes to the superclass, with a local field count of 0.
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[1]
		);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		// Clears the root's binding tag after it is stored.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Starts the binding pending, so hasPendingBindings is true until the first
		// executeBindings.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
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
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			// Resetting the flags is the entire rebind, since no view depends on a variable.
			this.dirtyFlags = 0;
		}
	}
}
