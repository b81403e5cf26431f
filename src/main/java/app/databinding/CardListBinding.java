/*
 * Abstract base for card-list layouts that holds six view references: a root linear layout, a
 * header, an action button, a card view, a recycler view and an empty-state card. A concrete
 * binding finds these views, passes them to the constructor, and handles all rebinding itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.banksmart.android.core.view.common.EmptyCardView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EmptyCardView emptyCard;

    /**
     * The views are stored as given. The local field count goes to ViewDataBinding as the number
     * of observable slots it tracks.
     */
    protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout container,
                              RelativeLayout header,
                              MaterialButton actionButton,
                              MaterialCardView cardView,
                              RecyclerView recyclerView,
                              EmptyCardView emptyCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.header = header;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.emptyCard = emptyCard;
    }

}
