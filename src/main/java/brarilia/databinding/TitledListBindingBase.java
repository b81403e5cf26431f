/*
 * Exposes a title text view and a recycler list as public final fields that a subclass fills once
 * through the protected constructor.
 */
package brarilia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TitledListBindingBase extends ViewDataBinding {
  public final RecyclerView recyclerList;

  public final TextView titleText;

  /**
   * Stores each view exactly as passed.
   */
  protected TitledListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
    this.titleText = titleText;
  }
}
