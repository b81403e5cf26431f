/*
 * Loads the help web page in the shared web view screen. The title is the name of the NEED_HELP
 * menu entry, taken from the BaseMenuConfig that Koin supplies when the activity is constructed.
 */
package com.dalbetra.banksmart.appcore.components.onlineservices;

import android.os.Bundle;

import com.dalbetra.banksmart.android.core.helper.WebViewActivity;
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig;

import org.koin.java.KoinJavaComponent;

public class NeedHelpActivity extends WebViewActivity {

    BaseMenuConfig menuVm = KoinJavaComponent.get(BaseMenuConfig.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl("https://www.help-portal.example/", menuVm.getMenu("NEED_HELP").getName());
    }
}
