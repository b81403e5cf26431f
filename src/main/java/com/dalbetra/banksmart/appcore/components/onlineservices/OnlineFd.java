/*
 * Loads the same online page as the online account screen, but takes its title from the
 * OPEN_FD_ACCOUNT menu entry in the BaseMenuConfig that Koin supplies at construction.
 */
package com.dalbetra.banksmart.appcore.components.onlineservices;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.helper.WebViewActivity;
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig;

import org.koin.java.KoinJavaComponent;

public class OnlineFd extends WebViewActivity {

    BaseMenuConfig menuVm = KoinJavaComponent.get(BaseMenuConfig.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl("https://online.lender.example/", menuVm.getMenu("OPEN_FD_ACCOUNT").getName());
    }
}
