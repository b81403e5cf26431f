/*
 * Lambda object, held as a single INSTANCE, that endpointTesterModule hands to o.a.c.a.a. Its
 * typed invoke builds a b tied to Endpoint.class and attaches the $1$1 factory and the d_2.Single
 * kind. It then registers that b on the received a, together with an e_2 built from two false
 * flags.
 */
package com.dalbetra.banksmart.android.core.vm.login;

import com.dalbetra.banksmart.android.core.api.Endpoint;

import kotlin.m_2;
import kotlin.q.b.l_2;
import kotlin.q.c.h_2;
import kotlin.q.c.i_2;

import o.a.b.d.b;
import o.a.b.d.c_2;
import o.a.b.d.d_2;
import o.a.b.d.e_2;
import o.a.b.g.a;

import org.jetbrains.annotations.NotNull;

final class EndPointTesterModuleKt$endpointTesterModule$1 extends i_2 implements l_2 {
   public static final EndPointTesterModuleKt$endpointTesterModule$1 INSTANCE
      = new EndPointTesterModuleKt$endpointTesterModule$1();

   public final void invoke(@NotNull a $receiver) {
       h_2.c($receiver, "$receiver");
       EndPointTesterModuleKt$endpointTesterModule$1$1 definition = EndPointTesterModuleKt$endpointTesterModule$1$1.INSTANCE;
       c_2 scopeDefinition = c_2.a;
       d_2 kind = d_2.Single;
       b beanDefinition
          = new b<>(null, null, kotlin.q.c.m_2.a(Endpoint.class));
       beanDefinition.a(definition);
       beanDefinition.a(kind);
       $receiver.a(beanDefinition, new e_2(false, false));
   }

   EndPointTesterModuleKt$endpointTesterModule$1() {
      super(1);
   }

   @Override
   public Object invoke(Object module) {
       invoke((a) module);
       return m_2.a;
   }
}
