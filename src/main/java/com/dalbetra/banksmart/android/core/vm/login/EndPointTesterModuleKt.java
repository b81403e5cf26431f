/*
 * endpointTesterModule builds a module from the $1 lambda through o.a.c.a.a; LoginVm reloads it
 * for the configured key pair.
 */
package com.dalbetra.banksmart.android.core.vm.login;

import o.a.b.g.a;

import org.jetbrains.annotations.NotNull;

public final class EndPointTesterModuleKt {
    @NotNull
    public static final a endpointTesterModule() {
        return o.a.c.a.a(
            false, true, EndPointTesterModuleKt$endpointTesterModule$1.INSTANCE, 1, null
        );
    }
}
