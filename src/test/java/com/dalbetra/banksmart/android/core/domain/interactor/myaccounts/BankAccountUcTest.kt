/*
 * Builds BankAccountUc from repositories made with java.lang.reflect.Proxy, so each repository
 * answers only one named method and throws for any other. It then checks that an error from the
 * account list reaches subscribers as an empty list. The same InitialDataUc instance is passed
 * both to CustomerInfoUc and to BankAccountUc.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.myaccounts

import android.app.Application
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.repository.BankAccountsRepo
import com.dalbetra.banksmart.android.core.domain.repository.CustomerInfoRepo
import com.dalbetra.banksmart.android.core.domain.repository.InitialDataRepo
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankAccountUcTest {

    /** A repository whose one answered method is [answer]; the job calls no other. */
    private inline fun <reified T> repo(method: String, noinline answer: () -> Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            if (m.name == method) answer() else throw UnsupportedOperationException(m.name)
        } as T

    @Test
    fun aFailedAccountListReachesTheScreensAsAnEmptyList() {
        // The name "none" is given so that any call on these repositories throws.
        val initialDataUc = InitialDataUc(repo<InitialDataRepo>("none") { Unit })
        val accounts = BankAccountUc(
            repo<BankAccountsRepo>("accountsWithoutBalance") {
                // The error is emitted through the Observable rather than thrown, as a failed
                // request would arrive.
                Observable.error<List<BankAccountInformation>>(IOException("server unreachable"))
            },
            CustomerInfoUc(repo<CustomerInfoRepo>("none") { Unit }, initialDataUc),
            initialDataUc
        ).bankAccountsWithoutBalance()

        // blockingFirst takes the first emitted value, so the error must be turned into an emitted
        // empty list, not just end the stream. The timeout stops the run if nothing is emitted.
        assertEquals(emptyList<BankAccountInformation>(), accounts.timeout(5, TimeUnit.SECONDS).blockingFirst())
    }
}
