/*
 * Declares the typed binding for the My ASBA dashboard layout. It holds final references to the
 * root ConstraintLayout, two included sub-bindings and the myAsbaListContainer layout. All inflate
 * and bind overloads resolve through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_my_asba_dashboard, which builds the concrete subclass and fills the fields
 * through the protected constructor. No variables are declared.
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

public abstract class ActivityMyAsbaDashboardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final InclCurveEdgeToolbarViewBinding curveBg;
    @NonNull
    public final ConstraintLayout myAsbaListContainer;
    @NonNull
    public final ToolbarMainBinding toolbar;

    protected ActivityMyAsbaDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ConstraintLayout clContainer, InclCurveEdgeToolbarViewBinding curveBg,
                                             ConstraintLayout myAsbaListContainer, ToolbarMainBinding toolbar) {
        // The count from the subclass is 2, one observed field per included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.curveBg = curveBg;
        this.myAsbaListContainer = myAsbaListContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityMyAsbaDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyAsbaDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Defers to the two-argument overload, which uses a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAsbaDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding created for it.
        return ViewDataBinding.<ActivityMyAsbaDashboardBinding>inflateInternal(inflater, R.layout.activity_my_asba_dashboard, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityMyAsbaDashboardBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned detached.
        return ViewDataBinding.<ActivityMyAsbaDashboardBinding>inflateInternal(inflater, R.layout.activity_my_asba_dashboard, null, false, component);
    }

    public static ActivityMyAsbaDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyAsbaDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding found for this layout id being of this type.
        return (ActivityMyAsbaDashboardBinding) bind(component, view, R.layout.activity_my_asba_dashboard);
    }
}
