/*
 * Fetches bank account data through routes resolved by name and keeps three nullable in-memory
 * caches: accounts with balances, accounts without balances, and registered accounts. A cached
 * getter returns a non-empty cached list as a single-item stream, and otherwise calls the endpoint
 * and maps the response to a list. clearData empties every cache. Account types listed in the
 * dynamic config entry MASK_ACCOUNT_TYPE are copied with maskingEnabled set, both in the
 * no-balance list and in a single account's balance.
 */
package com.dalbetra.banksmart.android.core.data.myaccounts

import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.initialdata.InitialDataUc
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.domain.model.TransactionLimitInfo
import com.dalbetra.banksmart.android.core.domain.repository.BankAccountsRepo
import com.dalbetra.banksmart.android.core.router.Route
import com.dalbetra.banksmart.android.core.router.RouteProvider
import io.reactivex.Observable
import java.util.HashMap

class BankAccountRepoImpl(
    private val endpoint: Endpoint,
    private val routeProvider: RouteProvider,
    private val initialDataUc: InitialDataUc
) :

    BankAccountsRepo {

    /**
     * Written only by refreshBankAccountBalanceV6, on a successful response with accounts, and
     * read by getBankAccounts.
     */
    private var listAccountInfo: List<BankAccountInformation>? = null
    private var registeredBankListAccountInfo: List<BankAccountInformation>? = null
    /**
     * Holds the already-masked list from refreshAccountsWithoutBalance and is written on every
     * response, including an empty one.
     */
    private var bankAccountsWithoutBalance: List<BankAccountInformation>? = null
    override fun getBankAccounts(): Observable<List<BankAccountInformation>> {
        // An empty cached list counts as missing, so a customer with no accounts triggers a
        // request on every call.
        if (!listAccountInfo.isNullOrEmpty())
            return Observable.just(listAccountInfo!!)
        return refreshBankAccounts()
    }

    override fun accountsWithoutBalance(): Observable<List<BankAccountInformation>> {
        // takeUnless turns a null or empty cache into null, and the elvis operator then falls
        // through to a fresh request.
        return bankAccountsWithoutBalance.takeUnless { it.isNullOrEmpty() }?.let { Observable.just(it) }
            ?: refreshAccountsWithoutBalance()
    }

    /**
     * Resetting the caches makes each cached getter refetch; the balance and limit lookups keep no
     * cache.
     */
    override fun clearData() {
        listAccountInfo = null
        registeredBankListAccountInfo = null
        bankAccountsWithoutBalance = null
    }

    override fun fetchRegisteredBankAccounts(): Observable<List<BankAccountInformation>> {
        if (!registeredBankListAccountInfo.isNullOrEmpty())
            return Observable.just(registeredBankListAccountInfo!!)
        return routeProvider.getUrl("BANK_ACCOUNTS_REGISTERED")
            .take(1)
            .flatMap { route ->
                endpoint.getRegisteredBankAccounts(route.url)
                    .map { customerBankAccounts ->
                        if (customerBankAccounts.isSuccess && customerBankAccounts.bankAccounts.isNotEmpty()) {
                            registeredBankListAccountInfo = customerBankAccounts.bankAccounts
                        }
                        // The list is returned even on failure or when empty, but only the branch
                        // above writes the cache, so such a result is requested again next time.
                        customerBankAccounts.bankAccounts

                    }
            }
    }

    /**
     * The route from getBankAccountListRoutePath decides whether the list carries balances; either
     * way the result is stored in bankAccountsWithoutBalance.
     */
    private fun refreshAccountsWithoutBalance(): Observable<List<BankAccountInformation>> {
        return getBankAccountListRoutePath()
            .flatMap { route ->
                endpoint.getCustomerBankAccounts(route.url)
                    .map { customerBankAccounts ->
                        val bankAccounts = if (!customerBankAccounts.isSuccess || customerBankAccounts.bankAccounts.isNullOrEmpty()) {
                            // A failed response or a null or empty list becomes an empty list,
                            // which also skips masking.
                            emptyList()
                        } else {
                            customerBankAccounts.bankAccounts!!
                        }
                        // Accounts whose type is listed in MASK_ACCOUNT_TYPE are flagged as masked
                        val maskAccounts =
                            if (bankAccounts.isNotEmpty() && initialDataUc.getInitialDataObject()!!
                                    .getDynamicConfigData("MASK_ACCOUNT_TYPE") != null
                            ) {
                                // Reached only with accounts present and a MASK_ACCOUNT_TYPE entry
                                // present; the value is cast unchecked to a string list, and
                                // initial data must already be loaded for the non-null assertions.
                                val maskAccountsType =
                                    (initialDataUc.getInitialDataObject()!!.getDynamicConfigData("MASK_ACCOUNT_TYPE") as List<String>)
                                if (maskAccountsType.isNotEmpty()) {
                                    // Example: with configured types ["SB", "FD"], an account of
                                    // type code "sb" matches ignoring case and gets maskingEnabled
                                    // true, while one of type "CA" is returned unchanged.
                                    bankAccounts.map { item ->
                                        var maskedItem = item
                                        maskAccountsType.forEach {
                                            if (maskedItem.accountTypeCode.equals(it, true)) {
                                                maskedItem = maskedItem.copy(maskingEnabled = true)
                                            }
                                        }
                                        return@map maskedItem
                                    }

                                } else {
                                    bankAccounts
                                }


                            } else {
                                bankAccounts
                            }
                        bankAccountsWithoutBalance = maskAccounts
                        maskAccounts
                    }

            }

    }

    /**
     * Skips the cache check and always calls the balance endpoint, overwriting listAccountInfo
     * only when the response succeeds with accounts.
     */
    override fun refreshBankAccounts(): Observable<List<BankAccountInformation>> {
        return refreshBankAccountBalanceV6()
    }


    override fun getMonthlyTxnInfo(): Observable<TransactionLimitInfo> {
        return routeProvider.getUrl("WALLET_MONTHLY_TXN_LIMIT_INFO")
            .take(1)
            .flatMap { route ->
                endpoint.getMonthlyTxnInfo(route.url)
                    .map { it }
            }
    }

    /**
     * Fetches one account's balance, sent under the key accountNumber, and masks it like the list;
     * the result is not cached.
     */
    override fun particularAccountBalance(accountNumber: String): Observable<MyAccounts> {
        val data: MutableMap<String, Any> = HashMap()
        data["accountNumber"] = accountNumber
        return routeProvider.getUrl("PARTICULAR_ACCOUNT_BALANCE")
            .take(1)
            .flatMap {
                endpoint.getParticularAccountBalance(it.url, data)
                    .map { myAccountsInfo ->
                        val accounts = if (initialDataUc.getInitialDataObject()!!
                                .getDynamicConfigData("MASK_ACCOUNT_TYPE") != null
                        ) {
                            val maskAccountsType =
                                (initialDataUc.getInitialDataObject()!!.getDynamicConfigData("MASK_ACCOUNT_TYPE") as List<String>)

                            // Masking applies only to a successful response with a non-empty type
                            // list; a null account stays null because its null type code matches
                            // no entry.
                            if (myAccountsInfo.isSuccess && maskAccountsType.isNotEmpty()) {
                                var bankAccountInformation = myAccountsInfo.bankAccountInformation
                                maskAccountsType.forEach {
                                    if (myAccountsInfo.bankAccountInformation?.accountTypeCode.equals(
                                            it,
                                            true
                                        )
                                    ) {
                                        bankAccountInformation = bankAccountInformation?.copy(maskingEnabled = true)
                                    }
                                }
                                myAccountsInfo.copy(bankAccountInformation = bankAccountInformation)
                            } else {
                                myAccountsInfo
                            }


                        } else {
                            myAccountsInfo
                        }

                        accounts
                    }


            }
    }

    private fun getBankAccountListRoutePath(): Observable<Route> {
        // Both routes are parsed by getCustomerBankAccounts the same way; the flag only decides
        // whether balances come back.
        return if (ApplicationConfiguration.enableBankAccountListWithBalance) {
            routeProvider.getUrl("ALL_BANK_ACCOUNTS_BALANCE_API")
        } else {
            routeProvider.getUrl("BANK_ACCOUNTS_WITHOUT_BALANCE")
        }
    }

    /**
     * Both branches call the same endpoint and parse identically; only the route differs:
     * ACCOUNT_BALANCE_V3 when enableV3AccountsAPI is set, BAL otherwise.
     */
    private fun refreshBankAccountBalanceV6(): Observable<List<BankAccountInformation>> {
        return if (ApplicationConfiguration.enableV3AccountsAPI) {
            routeProvider.getUrl("ACCOUNT_BALANCE_V3")
                .take(1)
                .flatMap { route ->
                    endpoint.getBankAccountsBalanceV6(route.url)
                        .map { customerBankAccounts ->
                            val accounts = if (customerBankAccounts.isSuccess && customerBankAccounts.accounts.isNotEmpty()) {
                                // The response carries its list in accounts; copying it into
                                // bankAccounts lets one field be returned below.
                                val copy = customerBankAccounts.copy(bankAccounts = customerBankAccounts.accounts)
                                listAccountInfo = copy.bankAccounts
                                copy
                            } else {
                                // On failure or no accounts, the response's own bankAccounts is
                                // returned and the cache keeps its previous value.
                                customerBankAccounts
                            }
                            accounts.bankAccounts

                        }


                }
        } else {
            routeProvider.getUrl("BAL")
                .take(1)
                .flatMap { route ->
                    endpoint.getBankAccountsBalanceV6(route.url)
                        .map { customerBankAccounts ->
                            val accounts = if (customerBankAccounts.isSuccess && customerBankAccounts.accounts.isNotEmpty()) {
                                val copy = customerBankAccounts.copy(bankAccounts = customerBankAccounts.accounts)
                                listAccountInfo = copy.bankAccounts
                                copy
                            } else {
                                customerBankAccounts
                            }
                            accounts.bankAccounts

                        }


                }
        }


    }
}
