/*
 * Binds a layout that includes the toolbar_main layout and holds a recycler view. Unlike the other
 * bindings here, it tracks one local field, the included toolbar's own binding. A change reported
 * by that child sets bit 0x1 of dirtyFlags through onFieldChange, and invalidateAll sets 0x2 and
 * invalidates the child. hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * the child too, so the two bindings stay in step. The included layout's root fills slot 3 of the
 * mapBindings array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.dalbetra.manjushreefinance.R;
import com.dalbetra.manjushreefinance.BR;

public class FragmentLinkedAccountSelectionBinding extends RecyclerListBaseBinding {
	private static final IncludedLayouts includes;

	private static final SparseIntArray viewsWithIds;

	private long dirtyFlags = -1;

	private final RelativeLayout rootLayout;

	static {
		// The size 6 matches the slot count given to mapBindings.
		includes = new IncludedLayouts(6);
		// This declares that the view in slot 0 includes toolbar_main, whose binding goes into
		// slot 3.
		includes.setIncludes(
				0,
				new String[]{"toolbar_main"},
				new int[]{3},
				new int[]{R.layout.toolbar_main});
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.toolbarDivider, 2);
		viewsWithIds.put(R.id.listContainer, 4);
		viewsWithIds.put(R.id.recyclerView, 5);
	}

	public FragmentLinkedAccountSelectionBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		// Six slots: 0 and 1 are tagged layout views, 2, 4 and 5 come from the ID table, and 3
		// holds the included toolbar binding.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
	}

	private FragmentLinkedAccountSelectionBinding(final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
		// The local field count of 1 reserves field 0 for the toolbar binding. Slot 0 goes to the
		// superclass as a LinearLayout, and slot 1 becomes rootLayout below.
		super(bindingComponent, root, 1
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
				, (android.widget.LinearLayout) bindings[0]
				, (androidx.recyclerview.widget.RecyclerView) bindings[5]
				, (com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) bindings[3]
				, (android.view.View) bindings[2]
		);
		this.linearContainer.setTag(null);
		this.rootLayout = (android.widget.RelativeLayout) bindings[1];
		this.rootLayout.setTag(null);
		// Registers the child binding as field 0, so its changes reach onFieldChange and it shares
		// this binding's lifecycle handling.
		setContainedBinding(this.toolbar);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is this binding's own invalidate bit, separate from the toolbar-change bit 0x1.
			dirtyFlags = 0x2L;
		}
		// The child has its own flags, so it must be invalidated separately or its views would not
		// rebind.
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The parent counts as pending while the included toolbar still has unexecuted bindings,
		// even if its own flags are clear.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the same owner down so the included layout observes on the same lifecycle as this
		// one.
		toolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			case 0:
				// Field 0 is the toolbar registered by setContainedBinding; any other id reports
				// no change.
				return onChangeToolbar((com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeToolbar(com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding Toolbar, int fieldId) {
		// Only a whole-binding change counts; any other fieldId returns false and leaves the flags
		// alone.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}

		// Runs the child's pending bindings as part of this pass, after this binding's own flags
		// are cleared.
		executeBindingsOn(toolbar);
	}
}
