/*
 * Abstract base for the linked-account layout: it stores back and close images, the content and
 * container layouts, a RecyclerView, a title text and a divider, plus a protected view model
 * field. A subclass maps the views, passes them in constructor order and assigns vm through its
 * own setter, then reads it when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountVm;

public abstract class LinkedAccountBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    /**
     * Stays null until a subclass assigns it, so code that reads it must handle null.
     */
    protected LinkedAccountVm vm;
    protected LinkedAccountBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, ImageView closeImage, ConstraintLayout contentLayout, FrameLayout frameContainer, RecyclerView recyclerView, RelativeLayout relativeContainer, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.relativeContainer = relativeContainer;
        this.titleText = titleText;
        this.divider = divider;
    }
}
