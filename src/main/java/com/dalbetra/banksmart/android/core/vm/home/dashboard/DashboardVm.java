/*
 * Supplies the dashboard header: a time-of-day greeting chosen once at construction from the
 * current hour and the app's language setting, and the customer's full and short name, loaded when
 * getCustomerName is called. Name loading falls back to "user" for both name fields when there is
 * no usable name or the request fails.
 */
package com.dalbetra.banksmart.android.core.vm.home.dashboard;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc;
import com.dalbetra.banksmart.android.core.domain.model.LoginApi;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class DashboardVm extends BaseVm {

    public MutableLiveData<String> greetingMessage = new MutableLiveData<>();
    public MutableLiveData<String> customerFullName = new MutableLiveData<>();
    public MutableLiveData<String> customerShortName = new MutableLiveData<>();

    private final CustomerInfoUc mCustomerInfoUc;

    /**
     * Read once from ApplicationConfiguration in the constructor; a later language change does not
     * reach an existing instance.
     */
    private boolean isNepali = false;

    public DashboardVm(CustomerInfoUc customerInfoUc) {
        mCustomerInfoUc = customerInfoUc;
        isNepali = ApplicationConfiguration.getInstance().isNepaliLanguage();
        updateGreetingMessage();
    }

    /**
     * Checks run from the widest range to the narrowest and each match passes its text to
     * greetingMessage.b, so the last matching check is the one nearest the hour: hour 20 matches
     * only the first, hour 15 the first two, and hour 9 all three. The first test always holds,
     * since HOUR_OF_DAY runs 0 to 23.
     */
    private void updateGreetingMessage() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 24) {
            if (isNepali) {
                greetingMessage.b("\u0936\u0941\u092d \u0938\u0928\u094d\u0927\u094d\u092f\u093e! ");
            } else {
                greetingMessage.b("Good Evening! ");
            }
        }
        if (hour < 18) {
            if (isNepali) {
                greetingMessage.b("\u0936\u0941\u092d \u092e\u0927\u094d\u092f\u093e\u0928\u094d\u0939! ");
            } else {
                greetingMessage.b("Good Afternoon! ");
            }
        }
        if (hour < 12) {
            if (isNepali) {
                greetingMessage.b("\u0936\u0941\u092d-\u092a\u094d\u0930\u092d\u093e\u0924! ");
            } else {
                greetingMessage.b("Good Morning! ");
            }
        }
    }

    public void getCustomerName() {
        disposables.b(
                mCustomerInfoUc.getCustomerInfo()
                        .b(Schedulers.b())
                        .a(AndroidSchedulers.a())
                        .a((Consumer<LoginApi>) loginApi -> {
                            // A null result, a null name or an empty name all count as no name.
                            if (loginApi == null || loginApi.getCustomerName() == null || loginApi.getCustomerName().equalsIgnoreCase("")) {
                                customerShortName.b("user");
                                customerFullName.b("user");
                            } else {
                                customerFullName.b(loginApi.getCustomerName());
                                customerShortName.b(getCustomerShortName(loginApi.getCustomerName()));
                            }
                        }, (Consumer<Throwable>) throwable -> {
                            Logger.error(throwable);
                            customerShortName.b("user");
                            customerFullName.b("user");
                        })
        );
    }

    /**
     * Returns the text before the first single space: "A B" gives "A", a name with no space comes
     * back whole, and a leading space gives an empty string; null input would throw, which
     * getCustomerName avoids by checking first.
     */
    public String getCustomerShortName(String fullName) {
        String[] splitName = fullName.split(" ");
        return splitName[0];
    }
}
