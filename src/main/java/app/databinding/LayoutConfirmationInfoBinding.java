/*
 * Binds the confirmation info layout: a ConstraintLayout root in slot 0, an icon in slot 1 and
 * text in slot 2. The icon and text become the ImageTextBinding fields, so the inflate factories
 * in that class return an instance of this type. The root is kept in a private field. dirtyFlags
 * is set by invalidateAll and cleared by executeBindings, and no view is updated by a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbetra.manjushreefinance.R;

public class LayoutConfirmationInfoBinding extends ImageTextBinding {
	private static final IncludedLayouts includes;

	private static final SparseIntArray viewsWithIds;

	private long dirtyFlags = -1;

	/**
	 * Private; the public view fields come from ImageTextBinding.
	 */
	private final ConstraintLayout constraintLayout;

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// These slot numbers match the casts in the private constructor, with icon at 1 and text
		// at 2.
		viewsWithIds.put(R.id.confirmationIcon, 1);
		viewsWithIds.put(R.id.confirmationText, 2);
	}

	public LayoutConfirmationInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// The count of 3 is the root plus two ID-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private LayoutConfirmationInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
		// A local field count of 0 means onFieldChange never has a field to handle.
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[1]
				, (android.widget.TextView) bindings[2]
		);
		this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// Clears the tag mapBindings used to find the root view.
		this.constraintLayout.setTag(null);
		setRootTag(root);
		// Schedules the first rebind, so the binding reports pending bindings until it runs.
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
			this.dirtyFlags = 0;
		}
	}
}
