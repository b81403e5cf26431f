/*
 * Declares the typed binding for the IPO details layout. It holds final references to the root
 * ConstraintLayout, two included sub-bindings and a second ConstraintLayout, ipoDetailsContainer.
 * Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_ipo_details, which creates the concrete subclass. No
 * variable setters or getters are declared.
 */
package com.dalbetra.brarilia.android.asba.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding;
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding;
import com.dalbetra.brarilia.android.asba.R;

public abstract class ActivityIpoDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final InclCurveEdgeToolbarViewBinding curveBg;
    /**
     * Filled from slot 3, which the subclass locates by the id ipo_details_container.
     */
    @NonNull
    public final ConstraintLayout ipoDetailsContainer;
    @NonNull
    public final ToolbarMainBinding toolbar;

    protected ActivityIpoDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ConstraintLayout clContainer, InclCurveEdgeToolbarViewBinding curveBg,
                                        ConstraintLayout ipoDetailsContainer, ToolbarMainBinding toolbar) {
        // _localFieldCount is 2 from the subclass, one observed field for each included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.curveBg = curveBg;
        this.ipoDetailsContainer = ipoDetailsContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityIpoDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIpoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Defers to the two-argument overload, which passes a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIpoDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which concrete binding inflateInternal creates.
        return ViewDataBinding.<ActivityIpoDetailsBinding>inflateInternal(inflater, R.layout.activity_ipo_details, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityIpoDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the inflated root is returned without
        // being added to any view group.
        return ViewDataBinding.<ActivityIpoDetailsBinding>inflateInternal(inflater, R.layout.activity_ipo_details, null, false, component);
    }

    public static ActivityIpoDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIpoDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for this layout id being of this type.
        return (ActivityIpoDetailsBinding) bind(component, view, R.layout.activity_ipo_details);
    }
}
