package com.dalbetra.brarilia.android.nb_card.components.di

import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpoint
import com.dalbetra.brarilia.android.nb_card.core.api.NbCardEndpointTester

fun nbCardNetModule(testApi: Boolean): qr.a_2 = wr.a_2.b(false, false) { module: qr.a_2 ->
    val definition = mr.b_2<NbCardEndpoint>(null, null, NbCardEndpoint::class)
    // testApi is captured when the module is built, so switching it later needs a new module; the
    // branch runs only when the endpoint is resolved.
    definition.n { scope: ur.a_2, _: rr.a_2 ->
        // The test API uses a local stub instead of the network client
        if (testApi) NbCardEndpointTester()
        else (scope.d(`as`.v_2::class, null, null) as `as`.v_2).b(NbCardEndpoint::class.java)
    }
    // Marked with the Single kind, unlike the view models, which all use Factory.
    definition.o(mr.d_2.Single)
    module.a(definition, mr.e_2(false, false))
}
