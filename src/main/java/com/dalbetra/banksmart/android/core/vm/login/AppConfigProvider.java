/*
 * Interface LoginVm calls to reload a list of modules at run time.
 */
package com.dalbetra.banksmart.android.core.vm.login;

import java.util.List;

import o.a.b.b;
import o.a.b.g.a;

public interface AppConfigProvider {
    void reloadKoinModules(List<a> modules);
    b koinProvider();
}
