/*
 * Runs card operations through CreditCardAccountUc and builds the card settings menu from
 * BaseMenuConfig. Nine action methods share one pattern. Each passes true to the inherited loading
 * holder, subscribes to the matching use-case call with the given parameter map, and adds the
 * subscription to disposables. Each callback then passes false to loading and sends a successful
 * ApiModel to creditCardApiSuccess. An unsuccessful ApiModel, or getErrorMessage of a thrown
 * error, goes to creditCardApiFail. Since every action shares these two holders, an observer must
 * know which action it started. Statement fetching uses its own list holder with hasData, and the
 * menu and lookup helpers run without subscriptions.
 */
package com.dalbetra.banksmart.android.core.vm.card;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.config.BaseMenuConfig;
import com.dalbetra.banksmart.android.core.domain.interactor.myaccounts.CreditCardAccountUc;
import com.dalbetra.banksmart.android.core.domain.model.ApiModel;
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation;
import com.dalbetra.banksmart.android.core.domain.model.Menu;
import com.dalbetra.banksmart.android.core.domain.model.Statement;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardVm extends BaseVm {

    /**
     * Filled by fetchCreditCardStatements. It receives an empty list on no data or on error,
     * paired with hasData false.
     */
    public MutableLiveData<List<Statement>> creditCardStatements = new MutableLiveData<>();
    /**
     * Shared success holder for all nine action methods, including debitCardStop.
     */
    public MutableLiveData<ApiModel> creditCardApiSuccess = new MutableLiveData<>();
    public MutableLiveData<ApiModel> creditCardApiFail = new MutableLiveData<>();
    /**
     * Set by getCardSettingsMenu to the settings submenu after entries are removed based on card
     * status.
     */
    public MutableLiveData<List<Menu>> cardSettingsMenu = new MutableLiveData<>();

    private final CreditCardAccountUc mCreditCardAccountUc;

    private final BaseMenuConfig mMenuConfig;

    public CardVm(CreditCardAccountUc creditCardAccountUc,
                  BaseMenuConfig menuConfig) {

        mCreditCardAccountUc = creditCardAccountUc;
        mMenuConfig = menuConfig;
    }

    /**
     * Activates a card. The parameter map goes to the use case as given, and this class adds no
     * keys or checks.
     */
    public void creditCardActivate(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.creditCardActivate(param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if(apiModel.isSuccess())
                        creditCardApiSuccess.b(apiModel);
                    else
                        creditCardApiFail.b(apiModel);
                    }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    creditCardApiFail.b(getErrorMessage(throwable));
                })
        );
    }

    /**
     * Block and unblock differ only in the use-case call they make, so the view must pair each
     * result with the call it made.
     */
    public void creditCardBlock(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.creditCardBlock(param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if(apiModel.isSuccess())
                        creditCardApiSuccess.b(apiModel);
                    else
                        creditCardApiFail.b(apiModel);
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    creditCardApiFail.b(getErrorMessage(throwable));
                })
        );
    }

    public void creditCardDisableTxn(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.creditCardDisableTxn(param)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .a(apiModel -> {
                loading.b(false);
                if(apiModel.isSuccess())
                    creditCardApiSuccess.b(apiModel);
                else
                    creditCardApiFail.b(apiModel);
            }, throwable -> {
                Logger.error(throwable);
                loading.b(false);
                creditCardApiFail.b(getErrorMessage(throwable));
            })
        );
    }

    public void creditCardEnableTxn(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.creditCardEnableTxn(param)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .a(apiModel -> {
                loading.b(false);
                if(apiModel.isSuccess())
                    creditCardApiSuccess.b(apiModel);
                else
                    creditCardApiFail.b(apiModel);
            }, throwable -> {
                Logger.error(throwable);
                loading.b(false);
                creditCardApiFail.b(getErrorMessage(throwable));
            })
        );
    }

    /**
     * Same routing as the other actions, but a thrown error is logged with Logger.debug on its
     * string form rather than with Logger.error.
     */
    public void creditCardResetPin(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.creditCardResetPin(param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if(apiModel.isSuccess())
                        creditCardApiSuccess.b(apiModel);
                    else
                        creditCardApiFail.b(apiModel);
                }, throwable -> {
                    Logger.debug(throwable.toString());
                    loading.b(false);
                    creditCardApiFail.b(getErrorMessage(throwable));
                })
        );
    }

    /**
     * Uses its own use-case call, creditCardResetPinCount. Its error path logs with Logger.error,
     * unlike creditCardResetPin.
     */
    public void creditCardResetPinCount(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.creditCardResetPinCount(param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if(apiModel.isSuccess())
                        creditCardApiSuccess.b(apiModel);
                    else
                        creditCardApiFail.b(apiModel);
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    creditCardApiFail.b(getErrorMessage(throwable));
                })
        );
    }

    public void creditCardStop(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.creditCardStop(param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if(apiModel.isSuccess())
                        creditCardApiSuccess.b(apiModel);
                    else
                        creditCardApiFail.b(apiModel);
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    creditCardApiFail.b(getErrorMessage(throwable));
                })
        );
    }

    public void creditCardUnBlock(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.creditCardUnBlock(param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if(apiModel.isSuccess())
                        creditCardApiSuccess.b(apiModel);
                    else
                        creditCardApiFail.b(apiModel);
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    creditCardApiFail.b(getErrorMessage(throwable));
                })
        );
    }

    /**
     * Although this calls the debit card stop operation, results are routed into the credit card
     * holders shared with the other actions.
     */
    public void debitCardStop(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.debitCardStop(param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(apiModel -> {
                    loading.b(false);
                    if(apiModel.isSuccess())
                        creditCardApiSuccess.b(apiModel);
                    else
                        creditCardApiFail.b(apiModel);
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    creditCardApiFail.b(getErrorMessage(throwable));
                })
        );
    }

    /**
     * Fetches statements through the use case's cardStatement call, keeping them apart from the
     * ApiModel holders.
     */
    public void fetchCreditCardStatements(Map<String, Object> param) {
        loading.b(true);
        disposables.b(mCreditCardAccountUc.cardStatement(param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(statements -> {
                    loading.b(false);
                    // Null and empty results are treated the same way: hasData gets false and
                    // creditCardStatements gets a new empty list. The error path does the same, so
                    // observers are given a list in every case.
                    if(statements != null && !statements.isEmpty()){
                        hasData.b(true);
                        creditCardStatements.b(statements);
                    }
                    else{
                        hasData.b(false);
                        creditCardStatements.b(new ArrayList<>());
                    }
                }, throwable -> {
                    Logger.error(throwable);
                    loading.b(false);
                    hasData.b(false);
                    creditCardStatements.b(new ArrayList<>());
                })
        );
    }

    /**
     * Returns the first entry of creditCards whose card id matches the given card's id, ignoring
     * case; for example "ab12" matches "AB12". If nothing matches, including when creditCards is
     * empty, the given object itself is returned.
     */
    public CreditCardInformation filterCreditCardInformation(CreditCardInformation creditCardInformation, List<CreditCardInformation> creditCards) {
        for (CreditCardInformation model : creditCards) {
            if (model.getCardId().equalsIgnoreCase(creditCardInformation.getCardId())) {
                return model;
            }
        }
        return creditCardInformation;
    }

    /**
     * Builds the settings menu for a card from its status, compared ignoring case. Each removal
     * asks mMenuConfig for a menu item and passes it to List.remove, so an entry is dropped only
     * if the list holds an equal item.
     */
    public void getCardSettingsMenu(CreditCardInformation creditCardInformation) {
        List<Menu> subMenu = mMenuConfig.getSubMenu("CREDIT_CARD_SETTINGS");
        // For a Blocked card, drop web block and both transaction toggles, leaving
        // CARD_WEB_UNBLOCK in place.
        if (creditCardInformation.getCardStatus().equalsIgnoreCase("Blocked")) {
            subMenu.remove(mMenuConfig.getMenu("CARD_WEB_BLOCK"));
            subMenu.remove(mMenuConfig.getMenu("CREDIT_CARD_ENABLE_TXN"));
            subMenu.remove(mMenuConfig.getMenu("CREDIT_CARD_DISABLE_TXN"));
        } else if (creditCardInformation.getCardStatus().equalsIgnoreCase("G-pin") || creditCardInformation.getCardStatus().equalsIgnoreCase("Green pin")) {
            subMenu.remove(mMenuConfig.getMenu("CARD_WEB_PIN_RESET"));
        } else {
            // Any other status loses only the unblock entry, so block and the transaction toggles
            // stay.
            subMenu.remove(mMenuConfig.getMenu("CARD_WEB_UNBLOCK"));
        }
        cardSettingsMenu.b(subMenu);
    }

    /**
     * Passes the card straight to the use case. Nothing here is subscribed to, and no LiveData is
     * touched.
     */
    public void saveCreditCardData(CreditCardInformation cardInformation){
        mCreditCardAccountUc.saveCreditCardData(cardInformation);
    }
}
