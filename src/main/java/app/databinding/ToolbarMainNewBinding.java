/*
 * Binds the main toolbar layout: a LinearLayout root in slot 0, plus a progress bar, an image and
 * a title in slots 1 to 3. The constructor passes these to ImageTextProgressBinding in the order
 * image, title, progress, which differs from slot order. The root is kept privately. dirtyFlags is
 * 0x1 after invalidateAll and 0 after executeBindings, and no variable or field drives any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbetra.manjushreefinance.R;

public class ToolbarMainNewBinding extends ImageTextProgressBinding {
	private static final IncludedLayouts includes;

	private static final SparseIntArray viewsWithIds;

	private long dirtyFlags = -1;

	private final LinearLayout linearLayout;

	static {
		includes = null;
		viewsWithIds = new SparseIntArray();
		// These slot numbers are what the casts in the private constructor rely on: progress 1,
		// image 2, title 3.
		viewsWithIds.put(R.id.toolbarProgress, 1);
		viewsWithIds.put(R.id.toolbarImage, 2);
		viewsWithIds.put(R.id.toolbarTitle, 3);
	}

	public ToolbarMainNewBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// Four slots: the root plus the three ID-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
	}

	private ToolbarMainNewBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
		// Slot 2 becomes the image, slot 3 the text and slot 1 the progress bar, in the
		// superclass's parameter order.
		super(bindingComponent, root, 0
				, (android.widget.ImageView) bindings[2]
				, (android.widget.TextView) bindings[3]
				, (android.widget.ProgressBar) bindings[1]
		);
		this.linearLayout = (android.widget.LinearLayout) bindings[0];
		// Clears the tag that marked the root for mapBindings.
		this.linearLayout.setTag(null);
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
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
