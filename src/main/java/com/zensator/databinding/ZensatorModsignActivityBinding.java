package com.zensator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zensator.R;
import com.zensator.core.databinding.ZensatorToolbarMainBinding;

/**
 * Binding for the zensator_modsign_activity layout. It exposes the form container and the included
 * toolbar's own binding, so callers reach toolbar views through toolbar rather than by id lookup.
 */
public abstract class ZensatorModsignActivityBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout llFormContainer;
	@NonNull
	public final ZensatorToolbarMainBinding toolbar;

	protected ZensatorModsignActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout llFormContainer, ZensatorToolbarMainBinding toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.llFormContainer = llFormContainer;
		this.toolbar = toolbar;
	}

	@NonNull
	public static ZensatorModsignActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static ZensatorModsignActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ZensatorModsignActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// All inflate overloads end here. root and attachToRoot follow the usual LayoutInflater
		// rules: with attachToRoot false, root only supplies layout params.
		return ViewDataBinding.inflateInternal(inflater, R.layout.zensator_modsign_activity, root, attachToRoot, component);
	}

	@NonNull
	@Deprecated
	public static ZensatorModsignActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates with no parent and unattached, so the root's layout params are not resolved
		// against any container.
		return ViewDataBinding.inflateInternal(inflater, R.layout.zensator_modsign_activity, null, false, component);
	}

	public static ZensatorModsignActivityBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ZensatorModsignActivityBinding bind(@NonNull View view, @Nullable Object component) {
		// The cast assumes view is the root of zensator_modsign_activity; a view from another
		// layout will not yield this binding.
		return (ZensatorModsignActivityBinding)bind(component, view, R.layout.zensator_modsign_activity);
	}
}
