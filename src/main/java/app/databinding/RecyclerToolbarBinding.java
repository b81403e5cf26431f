/*
 * Holds typed references to a screen that combines toolbars, a scrollable area and a RecyclerView.
 * The constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores each of the eleven arguments in a public final field. Two of them, toolbarCurve and
 * toolbar, are bindings of included layouts rather than views, so their own views are reached
 * through those objects. No view model field is declared.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    /**
     * Several arguments share a type, such as the two buttons and the two linear layouts, so their
     * order must match the caller's or the wrong view gets wired.
     */
    protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameRoot
        , com.google.android.material.button.MaterialButton buttonOne
        , com.google.android.material.button.MaterialButton buttonTwo
        , android.widget.LinearLayout linearLayout
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding toolbarCurve
        , android.widget.LinearLayout containerLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ScrollView scrollView
        , com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding toolbar
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameRoot = frameRoot;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.linearLayout = linearLayout;
        this.constraintLayout = constraintLayout;
        this.toolbarCurve = toolbarCurve;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
    public final android.widget.FrameLayout frameRoot;
    public final com.google.android.material.button.MaterialButton buttonOne;
    public final com.google.android.material.button.MaterialButton buttonTwo;
    public final android.widget.LinearLayout linearLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final com.dalbetra.banksmart.android.core.databinding.InclCurveEdgeToolbarViewBinding toolbarCurve;
    public final android.widget.LinearLayout containerLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.ScrollView scrollView;
    public final com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding toolbar;
    public final android.widget.TextView titleText;
}
