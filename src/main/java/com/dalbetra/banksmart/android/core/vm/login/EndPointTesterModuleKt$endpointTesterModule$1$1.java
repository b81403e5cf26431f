/*
 * Factory object for Endpoint, kept as a single INSTANCE and attached by the $1 lambda. invoke
 * passes both arguments with their names to h_2.c and otherwise ignores them, returning a new
 * EndpointTester on each call.
 */
package com.dalbetra.banksmart.android.core.vm.login;

import com.dalbetra.banksmart.android.core.api.Endpoint;
import com.dalbetra.banksmart.android.core.api.EndpointTester;

import kotlin.q.b.p;
import kotlin.q.c.h_2;
import kotlin.q.c.i_2;

import o.a.b.k.a;

import org.jetbrains.annotations.NotNull;

final class EndPointTesterModuleKt$endpointTesterModule$1$1 extends i_2
implements p<a, o.a.b.h.a, Endpoint> {
   public static final EndPointTesterModuleKt$endpointTesterModule$1$1 INSTANCE
      = new EndPointTesterModuleKt$endpointTesterModule$1$1();

   @Override
   @NotNull
   public final Endpoint invoke(@NotNull a $receiver, @NotNull o.a.b.h.a it) {
      h_2.c($receiver, "$receiver");
      h_2.c(it, "it");
      return new EndpointTester();
   }

   EndPointTesterModuleKt$endpointTesterModule$1$1() {
      super(2);
   }
}
