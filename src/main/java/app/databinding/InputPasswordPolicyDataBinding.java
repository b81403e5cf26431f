/*
 * Binds a password-policy row: a RelativeLayout root in slot 0, with an icon in slot 1 and text in
 * slot 2. The icon and text are passed to ImageTextBaseBinding, and the root is kept privately.
 * The binding observes nothing. dirtyFlags is 0x1 after invalidateAll and 0 after executeBindings,
 * and hasPendingBindings returns true only while it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.manjushreefinance.R;

public class InputPasswordPolicyDataBinding extends ImageTextBaseBinding {
	private static final IncludedLayouts includes;

	private static final SparseIntArray viewsWithIds;

	private long dirtyFlags = -1;

	private final RelativeLayout rootLayout;

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// Slots 1 and 2 must stay within the count of 3 passed to mapBindings.
		viewsWithIds.put(R.id.policyIcon, 1);
		viewsWithIds.put(R.id.policyText, 2);
	}

	public InputPasswordPolicyDataBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// Three slots: the root plus the two views in the ID table.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private InputPasswordPolicyDataBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
		// The image from slot 1 and the text from slot 2 are passed in that order; the local field
		// count is 0.
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[1]
				, (android.widget.TextView) bindings[2]
		);
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		// Clears the root's binding tag once the root has been stored.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Sets dirtyFlags to 0x1 and requests the first rebind.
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
		// There are no expressions to evaluate, so executing only clears the pending state.
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
