/*
 * Base binding for a card screen that exposes its frames, linear containers, scroll view,
 * RecyclerView and empty-state card as public final fields, plus a protected view-model reference.
 * Subclasses store the located views through the protected constructor and must implement setVm,
 * which is how the view model reaches the binding and decides which views are shown.
 */
package app.ccms.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.ccms.CCMSCardVm;
import com.dalbetra.banksmart.android.core.view.common.EmptyCardView;

public abstract class CcmsCardBinding extends ViewDataBinding {

    public final FrameLayout frameFirst;
    public final LinearLayout linearFirst;
    public final LinearLayout linearSecond;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final FrameLayout frameSecond;
    public final FrameLayout frameThird;
    public final EmptyCardView emptyCard;

    /**
     * Holds the model for executeBindings; it is null until setVm stores one.
     */
    protected CCMSCardVm vm;

    protected CcmsCardBinding(Object component, View view, int localFieldCount,
            FrameLayout frameFirst, LinearLayout linearFirst, LinearLayout linearSecond,
            NestedScrollView scrollView, RecyclerView recyclerView, FrameLayout frameSecond,
            FrameLayout frameThird, EmptyCardView emptyCard) {

        super(component, view, localFieldCount);
        this.frameFirst = frameFirst;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.emptyCard = emptyCard;
    }

    /**
     * CcmsCardBindingImpl stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setVm(CCMSCardVm vm);

}
