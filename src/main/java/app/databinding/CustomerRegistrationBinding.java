/*
 * Holds the view references of a form layout: save and cancel buttons, two images, four text
 * inputs, a spinner, a scroll view and two text views, plus a slot for a CustomerRegistrationVm. A
 * subclass supplies every view through the protected constructor, which only stores them in final
 * fields. The subclass must also implement setCustomerRegistrationVm to take in the model.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm;
import com.google.android.material.button.MaterialButton;

public abstract class CustomerRegistrationBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Starts as null, like any Java object field, until a subclass assigns it.
   */
  protected CustomerRegistrationVm vm;

  /**
   * Each argument is kept as given in the matching final field, so the views cannot change for the
   * life of the binding.
   */
  protected CustomerRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton saveButton, ImageView photoImage,
      MaterialButton cancelButton, EditText nameInput, EditText emailInput, EditText phoneInput,
      EditText addressInput, ImageView logoImage, Spinner typeSpinner, ScrollView scrollView,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.photoImage = photoImage;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.logoImage = logoImage;
    this.typeSpinner = typeSpinner;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Subclasses keep the model in vm; the annotation lets null through.
   */
  public abstract void setCustomerRegistrationVm(@Nullable CustomerRegistrationVm vm);
}
