/*
 * Base binding for a row with a cheque number text and a status text, plus a RowChequeBookVm that
 * subclasses take in through setRowChequeBookVm.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.vm.gprsrequest.RowChequeBookVm;

public abstract class RowChequeBookBinding extends ViewDataBinding {

  @NonNull
  public final TextView chequeNumber;

  @NonNull
  public final TextView statusText;

  /**
   * Starts as null and is assigned by the subclass setter.
   */
  protected RowChequeBookVm vm;

  protected RowChequeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chequeNumber, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chequeNumber = chequeNumber;
    this.statusText = statusText;
  }

  /**
   * The annotation lets null through.
   */
  public abstract void setRowChequeBookVm(@Nullable RowChequeBookVm vm);
}
