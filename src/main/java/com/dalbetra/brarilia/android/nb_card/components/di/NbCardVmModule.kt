package com.dalbetra.brarilia.android.nb_card.components.di

import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc
import com.dalbetra.brarilia.android.nb_card.components.cardlesswithdraw.NbCardlessWithdrawVm
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardActivationUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardBookPaymentUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.NbCardlessWithdrawUc
import com.dalbetra.brarilia.android.nb_card.core.domain.interactor.VirtualCardUc
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardActivationVm
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardBookPaymentVm
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import com.dalbetra.brarilia.android.nb_card.core.vm.VirtualCardVm

fun nbCardVmModule(): qr.a_2 = wr.a_2.b(false, false) { module: qr.a_2 ->
    val kind = mr.d_2.Factory

    val nbCardVmDefinition = mr.b_2<NbCardVm>(null, null, NbCardVm::class)
    // Each dependency is looked up by class with no qualifier and then cast, so one binding per
    // type must be reachable from this scope.
    nbCardVmDefinition.n { scope: ur.a_2, _: rr.a_2 ->
        NbCardVm(
            scope.d(NbCardUc::class, null, null) as NbCardUc,
            scope.d(BaseMenuConfig::class, null, null) as BaseMenuConfig
        )
    }
    nbCardVmDefinition.o(kind)
    module.a(nbCardVmDefinition, mr.e_2(false, false))
    // Every definition follows the same three steps in this order: set the kind, add it to the
    // module, then pass it to jr.a_2.a. A new view model should repeat all three.
    jr.a_2.a(nbCardVmDefinition)

    val virtualCardVmDefinition = mr.b_2<VirtualCardVm>(null, null, VirtualCardVm::class)
    virtualCardVmDefinition.n { scope: ur.a_2, _: rr.a_2 ->
        VirtualCardVm(scope.d(VirtualCardUc::class, null, null) as VirtualCardUc)
    }
    virtualCardVmDefinition.o(kind)
    module.a(virtualCardVmDefinition, mr.e_2(false, false))
    jr.a_2.a(virtualCardVmDefinition)

    val activationVmDefinition = mr.b_2<NbCardActivationVm>(null, null, NbCardActivationVm::class)
    activationVmDefinition.n { scope: ur.a_2, _: rr.a_2 ->
        NbCardActivationVm(scope.d(NbCardActivationUc::class, null, null) as NbCardActivationUc)
    }
    activationVmDefinition.o(kind)
    module.a(activationVmDefinition, mr.e_2(false, false))
    jr.a_2.a(activationVmDefinition)

    val cardlessWithdrawVmDefinition = mr.b_2<NbCardlessWithdrawVm>(null, null, NbCardlessWithdrawVm::class)
    // This is the only view model needing two use cases. Both must be resolvable from the scope
    // for this lambda to finish.
    cardlessWithdrawVmDefinition.n { scope: ur.a_2, _: rr.a_2 ->
        NbCardlessWithdrawVm(
            scope.d(NbCardlessWithdrawUc::class, null, null) as NbCardlessWithdrawUc,
            scope.d(BankAccountUc::class, null, null) as BankAccountUc
        )
    }
    cardlessWithdrawVmDefinition.o(kind)
    module.a(cardlessWithdrawVmDefinition, mr.e_2(false, false))
    jr.a_2.a(cardlessWithdrawVmDefinition)

    val bookPaymentVmDefinition = mr.b_2<NbCardBookPaymentVm>(null, null, NbCardBookPaymentVm::class)
    bookPaymentVmDefinition.n { scope: ur.a_2, _: rr.a_2 ->
        NbCardBookPaymentVm(scope.d(NbCardBookPaymentUc::class, null, null) as NbCardBookPaymentUc)
    }
    bookPaymentVmDefinition.o(kind)
    module.a(bookPaymentVmDefinition, mr.e_2(false, false))
    jr.a_2.a(bookPaymentVmDefinition)
}
