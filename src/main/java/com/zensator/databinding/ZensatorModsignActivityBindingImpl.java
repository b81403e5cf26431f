/*
 * Binds the modsign activity layout: the constructor gathers the root, the included toolbar
 * binding and the form container from the view tree, and each later rebind only forwards to the
 * toolbar binding. mDirtyFlags holds two bits, 0x1 for a whole-toolbar change and 0x2 for a full
 * invalidation; it starts with every bit set until the constructor's invalidateAll call replaces
 * it.
 */
package com.zensator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zensator.BR;
import com.zensator.core.R;
import com.zensator.core.databinding.ZensatorToolbarMainBinding;

public class ZensatorModsignActivityBindingImpl extends ZensatorModsignActivityBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Three slots filled by mapBindings: 0 is the root LinearLayout, 1 is the toolbar binding
		// included at the root, and 2 is the view with id llFormContainer; the constructor casts
		// bindings[0..2] by these indices.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[] {"zensator_toolbar_main"}, new int[] {1}, new int[] {R.layout.zensator_toolbar_main});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(com.zensator.R.id.llFormContainer, 2);
	}
	@NonNull
	private final LinearLayout mboundView0;

	public ZensatorModsignActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ZensatorModsignActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observed local fields: only the toolbar, as field 0, which is the
		// single case handled in onFieldChange.
		super(bindingComponent, root, 1
			, (android.widget.LinearLayout) bindings[2]
			, (com.zensator.core.databinding.ZensatorToolbarMainBinding) bindings[1]
			);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setContainedBinding(this.toolbar);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assignment, not OR, so a pending 0x1 bit is replaced; 0x2 keeps
				// hasPendingBindings true until executeBindings clears it.
				mDirtyFlags = 0x2L;
		}
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		toolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeToolbar((com.zensator.core.databinding.ZensatorToolbarMainBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeToolbar(com.zensator.core.databinding.ZensatorToolbarMainBinding Toolbar, int fieldId) {
		// Only a change to the whole toolbar (BR._all) sets a dirty bit here; a change to one
		// toolbar field returns false and marks nothing.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// Cleared before the toolbar runs, so a change raised during that pass sets a fresh
			// bit that stays pending.
			mDirtyFlags = 0;
		}
		ViewDataBinding.executeBindingsOn(toolbar);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
		flag 0 (0x1L): toolbar
		flag 1 (0x2L): null
	flag mapping end*/
}
