/*
 * Abstract base exposing the views of a searchable, index-scrolling list: an anchor view, a text
 * input, an IndexFastScrollRecyclerView and a toolbar. A subclass casts them from its mapBindings
 * slots and passes them in this parameter order. Each field is final and set once.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public abstract class FastScrollListBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final IndexFastScrollRecyclerView indexList;

  @NonNull
  public final Toolbar toolbar;

  protected FastScrollListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorView, EditText searchInput, IndexFastScrollRecyclerView indexList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.searchInput = searchInput;
    this.indexList = indexList;
    this.toolbar = toolbar;
  }
}
