/*
 * Loads the customer's accounts for the accounts screen. Bank accounts, fixed deposits, loans and
 * cards are each fetched through their own use-case object, and each result list goes into its own
 * public MutableLiveData for observers. makeAccountInformationRequest is the main entry: it
 * requests bank accounts, requests deposits only when the "FD" menu check passes, and always
 * requests loans. The two card entry points first check hasMenu("CRI"), while cardInformation goes
 * straight to mCardRequestUc. Three paths feed creditCardData, so whichever response arrives last
 * decides what observers hold, and every subscription is handed to the inherited disposables.
 */
package com.dalbetra.banksmart.android.core.vm.myaccounts;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.interactor.cardrequest.CardRequestUc;
import com.dalbetra.banksmart.android.core.domain.interactor.customerinfo.CustomerInfoUc;
import com.dalbetra.banksmart.android.core.domain.interactor.menu.MenuUc;
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.BankAccountUc;
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc;
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.FixedDepositAccountUc;
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.LoanAccountUc;
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation;
import com.dalbetra.banksmart.android.core.domain.model.CardAccounts;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation;
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation;
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.r;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyAccountsVm extends BaseVm {

    private final BankAccountUc mBankAccountUc;
    /**
     * Receives the bank account list from makeAccountInformationRequest; nothing is passed on
     * failure, so observers keep the previous list.
     */
    public MutableLiveData<List<BankAccountInformation>> bankAccountsData = new MutableLiveData<>();

    private final FixedDepositAccountUc mFixedDepositAccountUc;
    private final CreditCardAccountUc mCreditCardAccountUc;
    private final LoanAccountUc mLoanAccountUc;
    private final CustomerInfoUc mCustomerInfoUc;
    private final MenuUc mMenuUc;
    private final CardRequestUc mCardRequestUc;

    /**
     * Shared by makeCreditCardRequest, makeCreditCardRequestWithBalance and cardInformation; the
     * failure paths of the last two pass an empty list so an observer still gets a value.
     */
    public MutableLiveData<List<CreditCardInformation>> creditCardData = new MutableLiveData<>();
    public MutableLiveData<List<FixedDepositInformation>> fixedDepositData = new MutableLiveData<>();
    public MutableLiveData<List<LoanInformationDetails>> loanInformationData = new MutableLiveData<>();

    public MutableLiveData<List<CardAccounts>> customCreditCardData = new MutableLiveData<>();

    public MyAccountsVm(BankAccountUc mBankAccountUc,
                        FixedDepositAccountUc mFixedDepositAccountUc,
                        CreditCardAccountUc mCreditCardAccountUc,
                        LoanAccountUc mLoanAccountUc,
                        CustomerInfoUc mCustomerInfoUc,
                        MenuUc mMenuUc,
                        CardRequestUc mCardRequestUc) {
        this.mBankAccountUc = mBankAccountUc;
        this.mFixedDepositAccountUc = mFixedDepositAccountUc;
        this.mCreditCardAccountUc = mCreditCardAccountUc;
        this.mLoanAccountUc = mLoanAccountUc;
        this.mCustomerInfoUc = mCustomerInfoUc;
        this.mMenuUc = mMenuUc;
        this.mCardRequestUc = mCardRequestUc;
    }

    /**
     * Requests card information without balances. The first lambda passes FALSE to showProgress,
     * the response's card list to creditCardData and the response's merchant code to
     * mCustomerInfoUc.saveCreditCardPaymentCode. The second lambda only logs, so creditCardData
     * and showProgress are left as they were.
     */
    private void makeCreditCardRequest() {
        disposables.b(mCreditCardAccountUc.getCreditCardInformation()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(success ->
                        {
                            showProgress.b(Boolean.FALSE);
                            creditCardData.b(success.getCreditCards());
                            mCustomerInfoUc.saveCreditCardPaymentCode(success.getMerchantCode());
                        },
                        Logger::error));
    }

    private void makeCreditCardRequestWithBalance() {
        disposables.b(mCreditCardAccountUc.getCreditCardsWithBalance()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(success ->
                        {
                            showProgress.b(Boolean.FALSE);
                            // Only credit cards keep their limit and due amounts
                            for (CreditCardInformation creditCardInformation : success) {
                                // The match ignores case, so "credit" or "Credit" keep their
                                // amounts. Any other type, such as "DEBIT", has the three fields
                                // nulled in the received objects themselves before the list is
                                // passed on.
                                if (!creditCardInformation.getCardType().equalsIgnoreCase("CREDIT")) {
                                    creditCardInformation.setCreditLimit(null);
                                    creditCardInformation.setDueAmount(null);
                                    creditCardInformation.setMinPaymentAmount(null);
                                }
                            }
                            creditCardData.b(success);
                        },
                        error -> {
                            Logger.error(error);
                            // An empty list, rather than no value at all, tells observers the
                            // request ended without cards.
                            creditCardData.b(new ArrayList<>());
                        }));
    }

    /**
     * Called unconditionally from makeAccountInformationRequest; only the loan detail list of the
     * response reaches loanInformationData, and a failure is only logged.
     */
    private void makeEmiRequest() {
        disposables.b(mLoanAccountUc.getLoanInformation()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(success ->
                        {
                            showProgress.b(Boolean.FALSE);
                            loanInformationData.b(success.getLoanInformationDetails());
                        },
                        Logger::error));
    }

    /**
     * Reached only through the "FD" menu check in makeAccountInformationRequest; the deposit list
     * of the response goes to fixedDepositData and a failure is only logged.
     */
    private void makeFdRequest() {
        disposables.b(mFixedDepositAccountUc.getFixedDepositInformation()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(success ->
                        {
                            showProgress.b(Boolean.FALSE);
                            fixedDepositData.b(success.getFixedDeposits());
                        },
                        Logger::error));
    }

    /**
     * Uses loading rather than showProgress. All three outcomes (isSuccess true, isSuccess false,
     * or an error) pass FALSE to loading and a list to creditCardData: the data list only when
     * isSuccess() is true, an empty list otherwise.
     */
    public void cardInformation() {
        loading.b(Boolean.TRUE);
        disposables.b(mCardRequestUc.cardInformation()
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(success ->
                        {
                            loading.b(Boolean.FALSE);
                            if (success.isSuccess()) {
                                creditCardData.b(success.getData());
                            } else {
                                creditCardData.b(new ArrayList<>());
                            }
                        },
                        error -> {
                            Logger.error(error);
                            loading.b(Boolean.FALSE);
                            creditCardData.b(new ArrayList<>());
                        }));
    }

    /**
     * Requests balances only when hasMenu("CRI") yields true; a false result does nothing, and an
     * error in the menu check is only printed.
     */
    public void getCreditCardDataWithBalance() {
        disposables.b(mMenuUc.hasMenu("CRI")
                .a(AndroidSchedulers.a())
                .b(Schedulers.b())
                .a(hasMenu -> {
                            if (hasMenu)
                                makeCreditCardRequestWithBalance();
                        },
                        Throwable::printStackTrace));
    }

    /**
     * Uses the same "CRI" gate as getCreditCardDataWithBalance, but leads to the balance-free
     * request that also stores the merchant code.
     */
    public void getCreditCards() {
        disposables.b(mMenuUc.hasMenu("CRI")
                .a(AndroidSchedulers.a())
                .b(Schedulers.b())
                .a(hasMenu -> {
                            if (hasMenu)
                                makeCreditCardRequest();
                        },
                        Throwable::printStackTrace));
    }

    /**
     * showProgress is given TRUE here and FALSE by either lambda below, so the indicator ends on
     * success and on failure alike. The chain is built from both getBankAccountWithoutBalance and
     * getBankAccounts, and every list the first lambda receives is passed to bankAccountsData.
     */
    public void makeAccountInformationRequest() {
        showProgress.b(Boolean.TRUE);
        disposables.b(mBankAccountUc.getBankAccountWithoutBalance()
                .a(1L)
                .a((r) mBankAccountUc.getBankAccounts())
                .b(Schedulers.b())
                .a(AndroidSchedulers.a())
                .a(success -> {
                            showProgress.b(Boolean.FALSE);
                            bankAccountsData.b(success);
                        },
                        error -> {
                            showProgress.b(Boolean.FALSE);
                            Logger.error(error);
                        }));

        disposables.b(mMenuUc.hasMenu("FD")
                .a(AndroidSchedulers.a())
                .b(Schedulers.b())
                .a(hasFdMenu -> {
                            if (hasFdMenu)
                                makeFdRequest();
                        },
                        Throwable::printStackTrace));

        // Loans are not menu-gated, unlike deposits just above, so they are requested on every
        // call.
        makeEmiRequest();
    }
}
