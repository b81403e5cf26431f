/*
 * Turns one CreditCardInformation into observable display fields for a card row, all filled once
 * in the constructor. Amounts go through AmountFormatUtil with a single currency code. The card
 * status text decides two visibility flags, the minimum due decides whether the card is payable,
 * and both card-number strings are regrouped with spaces. The whole mapping runs inside one try
 * block, so a failure part-way still constructs the object but leaves the remaining fields without
 * values.
 */
package com.dalbetra.banksmart.android.core.vm.myaccounts;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation;
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.vm.BaseVm;

public class RowCreditCardAccountInformation extends BaseVm {
    public MutableLiveData<String> cardType = new MutableLiveData<>();
    public MutableLiveData<String> cardHolderName = new MutableLiveData<>();
    public MutableLiveData<String> cardNumber = new MutableLiveData<>();
    public MutableLiveData<String> availableCreditLimit = new MutableLiveData<>();
    public MutableLiveData<String> availableCashLimit = new MutableLiveData<>();
    public MutableLiveData<String> totalDue = new MutableLiveData<>();
    public MutableLiveData<String> minimumDue = new MutableLiveData<>();
    public MutableLiveData<String> remainingDays = new MutableLiveData<>();
    public MutableLiveData<String> dueDate = new MutableLiveData<>();
    public MutableLiveData<String> lastPayed = new MutableLiveData<>();
    public MutableLiveData<String> detailDate = new MutableLiveData<>();
    public MutableLiveData<String> creditLimit = new MutableLiveData<>();
    public MutableLiveData<String> lastPaymentDetail = new MutableLiveData<>();
    public MutableLiveData<String> remainingDue = new MutableLiveData<>();
    public MutableLiveData<String> cardNo = new MutableLiveData<>();
    public MutableLiveData<String> currencyCode = new MutableLiveData<>();
    public MutableLiveData<Boolean> cardPayable = new MutableLiveData<>();
    public MutableLiveData<String> cardName = new MutableLiveData<>();
    public MutableLiveData<String> customCardNumber = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<String> expDate = new MutableLiveData<>();
    public MutableLiveData<String> cardStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> cardBlockVisibility = new MutableLiveData<>();
    public MutableLiveData<Boolean> cardGreenPinVisibility = new MutableLiveData<>();
    public MutableLiveData<String> spentAmount = new MutableLiveData<>();
    public MutableLiveData<String> holdAmount = new MutableLiveData<>();
    public MutableLiveData<String> status = new MutableLiveData<>();

    public MutableLiveData<String> displayCardNumber = new MutableLiveData<>();
    public MutableLiveData<String> cardExpiryDate = new MutableLiveData<>();
    public MutableLiveData<String> cardAccountNumber = new MutableLiveData<>();
    public MutableLiveData<Boolean> cardBlockStatus = new MutableLiveData<>();
    public MutableLiveData<String> validThrough = new MutableLiveData<>();
    public MutableLiveData<String> validFrom = new MutableLiveData<>();
    public MutableLiveData<String> emi = new MutableLiveData<>();
    public MutableLiveData<String> minimumAmountDue = new MutableLiveData<>();
    public MutableLiveData<String> creditCardOutstanding = new MutableLiveData<>();
    public MutableLiveData<String> displayCardNumberWithSpace = new MutableLiveData<>();

    /**
     * The argument must be non-null. A null makes the first getter throw inside the try block, so
     * the exception is logged and no field gets a value.
     */
    public RowCreditCardAccountInformation(CreditCardInformation creditCardInformation) {
        try {
            // Starts as an empty string and takes the model's code only when that code is non-null
            // and non-empty, so every amount below is formatted with the same code, possibly the
            // empty one.
            String currencyCode = "";
            if (creditCardInformation.getCurrencyCode() != null && !creditCardInformation.getCurrencyCode().isEmpty()) {
                currencyCode = creditCardInformation.getCurrencyCode();
            }

            this.cardType.b(creditCardInformation.getCardType());
            this.cardHolderName.b(creditCardInformation.getCardHolderName());
            this.cardNumber.b(creditCardInformation.getCardNumber());
            this.availableCreditLimit.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    creditCardInformation.getAvailableCreditLimit()));
            this.availableCashLimit.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    creditCardInformation.getAvailableCashLimit()));
            // getTotalDue and getMinimumDue go through String.valueOf before formatting. Since
            // getMinimumDue is null-checked below it is an object type, and a null would reach the
            // formatter as the text "null".
            this.totalDue.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    String.valueOf(creditCardInformation.getTotalDue())));
            this.minimumDue.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    String.valueOf(creditCardInformation.getMinimumDue())));
            // Field names and model names differ here: remainingDays takes getDueInfo, and
            // lastPayed takes getLastPaymentDate.
            this.remainingDays.b(creditCardInformation.getDueInfo());
            this.dueDate.b(creditCardInformation.getDueDate());
            this.lastPayed.b(creditCardInformation.getLastPaymentDate());
            this.detailDate.b(creditCardInformation.getDetailDate());
            this.creditLimit.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    creditCardInformation.getCreditLimit()));
            this.remainingDue.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    creditCardInformation.getRemainingDue()));
            this.cardNo.b(creditCardInformation.getCardNo());
            this.lastPaymentDetail.b(creditCardInformation.getLastPaymentDetail());
            this.currencyCode.b(currencyCode);
            this.cardStatus.b(creditCardInformation.getCardStatus());

            // The match ignores case. "BLOCKED", "G-pin" and "Green PIN" all give TRUE, so a
            // green-PIN card also gets cardBlockVisibility TRUE, while any other status, such as
            // "ACTIVE", gives FALSE. A null status throws here, ending the mapping with
            // cardBlockVisibility and every later field unset.
            if (creditCardInformation.getCardStatus().equalsIgnoreCase("BLOCKED") ||
                    creditCardInformation.getCardStatus().equalsIgnoreCase("G-pin") ||
                    creditCardInformation.getCardStatus().equalsIgnoreCase("Green PIN")) {
                this.cardBlockVisibility.b(Boolean.TRUE);
            }else {
                this.cardBlockVisibility.b(Boolean.FALSE);
            }

            // This is a subset of the statuses above: only the two green-PIN spellings give TRUE.
            if (creditCardInformation.getCardStatus().equalsIgnoreCase("G-pin") ||
                    creditCardInformation.getCardStatus().equalsIgnoreCase("Green PIN")){
                cardGreenPinVisibility.b(Boolean.TRUE);
            }else{
                cardGreenPinVisibility.b(Boolean.FALSE);
            }
            // The card is payable only for a positive minimum due: 150 gives TRUE, while 0, a
            // negative value or null gives FALSE.
            if (creditCardInformation.getMinimumDue() != null && creditCardInformation.getMinimumDue() > 0) {
                this.cardPayable.b(Boolean.TRUE);
            } else {
                this.cardPayable.b(Boolean.FALSE);
            }
            this.cardName.b(creditCardInformation.getCardName());


            // Card number grouped in blocks of four digits
            StringBuilder cardDisplay = new StringBuilder();

            // A space goes before every index that is a non-zero multiple of four.
            // "1234567812345678" becomes "1234 5678 1234 5678", and a 15-character number becomes
            // groups of 4, 4, 4 and 3, with no trailing space. A null card number throws here,
            // leaving customCardNumber and the fields after it unset.
            for (int i = 0; i < creditCardInformation.getCardNumber().length(); i++) {
                if (i != 0 && i % 4 == 0) {
                    cardDisplay.append(" ");
                }
                cardDisplay.append(creditCardInformation.getCardNumber().charAt(i));
            }


            this.customCardNumber.b(cardDisplay.toString());
            this.accountNumber.b(creditCardInformation.getAccountNumber());
            this.expDate.b(creditCardInformation.getExpiryDate());

            // spentAmount is fed from getTotalDebt, formatted with the same currency code as the
            // other amounts.
            this.spentAmount.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    creditCardInformation.getTotalDebt()));
            this.holdAmount.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    creditCardInformation.getHoldAmount()));
            this.status.b(creditCardInformation.getStatus());
            this.cardExpiryDate.b(creditCardInformation.getCardExpiryDate());
            this.cardAccountNumber.b(creditCardInformation.getCardAccountNumber());
            // cardBlockStatus copies isBlockable, unlike cardBlockVisibility, which is derived
            // from the status text above.
            this.cardBlockStatus.b(creditCardInformation.isBlockable());
            this.displayCardNumber.b(creditCardInformation.getDisplayCardNumber());


            StringBuilder displayCard = new StringBuilder();

            String card = creditCardInformation.getDisplayCardNumber();
            // The display number gets the same grouping rule, so "XXXXXXXXXXXX1234" gives "XXXX
            // XXXX XXXX 1234". A null display number throws at the length call, leaving
            // displayCardNumberWithSpace and the fields after it unset.
            for (int i = 0; i < card.length(); i++) {
                if (i != 0 && i % 4 == 0) {
                    displayCard.append(" ");
                }
                displayCard.append(card.charAt(i));
            }

            this.displayCardNumberWithSpace.b(displayCard.toString());
            this.validThrough.b(creditCardInformation.getValidThrough());
            this.validFrom.b(creditCardInformation.getValidFrom());
            this.emi.b(creditCardInformation.getEmi());
            this.minimumAmountDue.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    creditCardInformation.getMinimumAmountDue()));
            // getCreditCardOutstanding also passes through String.valueOf, so it is formatted the
            // same way as totalDue and minimumDue.
            this.creditCardOutstanding.b(AmountFormatUtil.formatAmountWithCurrencyCode(currencyCode,
                    String.valueOf(creditCardInformation.getCreditCardOutstanding())));
        } catch (Exception e) {
            // Any exception ends the mapping where it happened: fields set before it keep their
            // values, later ones stay without one, and only the localized message is logged, not
            // the stack trace.
            Logger.error(e.getLocalizedMessage());
        }
    }
}
