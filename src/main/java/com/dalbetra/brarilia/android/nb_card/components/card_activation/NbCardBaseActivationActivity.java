/*
 * The activity holds the values that the activation steps write and read between steps through the
 * getters and setters. loadFragment finds the fragment in fl_activation_container in the step list
 * by identity and shows the step after it by its title. It then runs the pending transactions and
 * calls that step's data setter. After the last step it shows the success dialog with
 * completeMessage and opens LOGIN with the stack cleared.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_activation;

import androidx.fragment.app.Fragment;

import com.dalbetra.banksmart.android.core.adapter.TitleFragment;
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.brarilia.android.activation.BaseActivationV1;
import com.dalbetra.brarilia.android.activation.R;
import com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps.NbCardActivationActivatePasswordFragment;
import com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps.NbCardActivationMPinFragment;
import com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps.NbCardActivationTokenFragment;

import java.util.List;

/**
 * The container of a card-only customer's activation steps: it keeps what each step leaves for the
 * next (username, card, the challenge and registration ids, the password) and moves on with
 * {@link #loadFragment()}; after the last step it shows the completion message and opens the login.
 */
public abstract class NbCardBaseActivationActivity extends BaseActivationV1 {

    /**
     * All fields start as empty strings, so a getter returns "" rather than null for any value no
     * step has set.
     */
    private String username = "";
    private String cardNumber = "";
    private String expiryDate = "";
    private String challengeToken = "";
    private String status = "";
    private String token = "";
    private String registrationId = "";
    private String password = "";
    private String completeMessage = "";

    /** Shows the step after the one on screen, handing it the data of the steps before. */
    public void loadFragment() {
        List<TitleFragment> steps = getTitleFragmentList();
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fl_activation_container);
        // If the fragment on screen is not in the list, or there is none, next stays 0 and the
        // first step is shown.
        int next = 0;
        for (int i = 0; i < steps.size(); i++) {
            // The comparison is by identity, so it only matches the very instance held in the
            // list. For example, with four steps and the token step (index 1) on screen, next
            // becomes 2, the password step.
            if (steps.get(i).getFragment() == current) next = i + 1;
        }
        // next reaches the list size only when the last step is on screen: 3 + 1 = 4 for four
        // steps.
        if (next >= steps.size()) {
            // completeMessage is "" here if no step set it.
            NotificationUtils.INSTANCE.successDialogClearStack(this, completeMessage,
                    ApplicationConfiguration.INSTANCE.getActivityFromCode("LOGIN"));
            return;
        }
        loadFragment(steps.get(next).getTitle());
        // The pending commits run now, so the new step is in place before its data setter is
        // called.
        getSupportFragmentManager().executePendingTransactions();
        Fragment step = steps.get(next).getFragment();
        // Only these three step types get data handed over; any other step, such as the username
        // step, gets none.
        if (step instanceof NbCardActivationTokenFragment) {
            ((NbCardActivationTokenFragment) step).setTokenFragmentData();
        } else if (step instanceof NbCardActivationActivatePasswordFragment) {
            ((NbCardActivationActivatePasswordFragment) step).setActivatePasswordFragmentData();
        } else if (step instanceof NbCardActivationMPinFragment) {
            ((NbCardActivationMPinFragment) step).setMpinFragmentData();
        }
    }

    /**
     * Nothing here checks that a value was set before a step reads it.
     */
    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getCardNumber() { return cardNumber; }

    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }

    public String getExpiryDate() { return expiryDate; }

    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }

    public String getChallengeToken() { return challengeToken; }

    public void setChallengeToken(String challengeToken) { this.challengeToken = challengeToken; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getRegistrationId() { return registrationId; }

    public void setRegistrationId(String registrationId) { this.registrationId = registrationId; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public String getCompleteMessage() { return completeMessage; }

    public void setCompleteMessage(String completeMessage) { this.completeMessage = completeMessage; }
}
