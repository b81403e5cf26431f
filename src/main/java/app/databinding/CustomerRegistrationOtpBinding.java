/*
 * Declares the view fields for a customer registration OTP screen, plus the CustomerRegistrationVm
 * they bind to. The constructor hands the root and slot count to ViewDataBinding and then only
 * stores the views it is given. A concrete subclass supplies those views and implements setVm.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbetra.banksmart.android.core.pinview.OtpView;
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm;

public abstract class CustomerRegistrationOtpBinding extends ViewDataBinding {

    /**
     * Current view model, set through the subclass's setVm; null until then.
     */
    protected CustomerRegistrationVm vm;
    @NonNull
    public final android.widget.Button backButton;
    @NonNull
    public final android.widget.ImageView logoImage;
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton nextButton;
    @NonNull
    public final OtpView otpView;
    @NonNull
    public final android.widget.LinearLayout otpContainer;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView messageText;

    /**
     * localFieldCount is the number of observer slots the subclass will register; it is passed
     * straight to ViewDataBinding.
     */
    protected CustomerRegistrationOtpBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.Button backButton
        , android.widget.ImageView logoImage
        , android.widget.Button submitButton
        , com.google.android.material.button.MaterialButton nextButton
        , OtpView otpView
        , android.widget.LinearLayout otpContainer
        , android.widget.ScrollView scrollView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView messageText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.logoImage = logoImage;
        this.submitButton = submitButton;
        this.nextButton = nextButton;
        this.otpView = otpView;
        this.otpContainer = otpContainer;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }

        /**
         * Takes a nullable model, so callers may clear it.
         */
        public abstract void setVm(@Nullable CustomerRegistrationVm vm);

}
