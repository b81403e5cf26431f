/*
 * Shows a list of card records in a RecyclerView and picks one of three row layouts for each
 * record from its cardGroup text. getItemViewType turns each record into an enum ordinal,
 * onCreateViewHolder inflates the matching row binding for that number, and onBindViewHolder hands
 * the record to that holder's bind. All three holders fill the same card fields. Unless
 * LoginSession.isNbCardUser() is true, each holder also makes its row open the card-services route
 * with the tapped card's index and the whole list. Only the debit row also shows a colored status
 * badge.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.NbCardUtils
import com.dalbetra.brarilia.android.nb_card.databinding.RowNbCreditCardBinding
import com.dalbetra.brarilia.android.nb_card.databinding.RowNbDebitCardBinding
import com.dalbetra.brarilia.android.nb_card.databinding.RowNbVirtualCardBinding

/**
 * The list is fixed at construction and nothing here replaces it, so showing different cards needs
 * a new adapter, as the fragment does on each emission.
 */
class NbCardListAdapter(
    private val cardAccounts: List<CreditCardInformation>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The checks ignore case, so "credit" or "Credit" gives CREDIT_CARD and "Virtual" gives
     * VIRTUAL_CARD, while any other text gives DEBIT_CARD. The number returned is the viewType
     * that onCreateViewHolder decodes, so both when blocks must keep the same mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            cardAccounts[position].cardGroup.equals("CREDIT", true) -> CardGroup.CREDIT_CARD.ordinal
            cardAccounts[position].cardGroup.equals("VIRTUAL", true) -> CardGroup.VIRTUAL_CARD.ordinal
            else -> CardGroup.DEBIT_CARD.ordinal
        }
    }

    /**
     * The holder's class already matches the item, because the same position produced its
     * viewType. A holder of any other class is left unbound without an error.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CreditAccountViewHolder -> holder.bind(cardAccounts[position])
            is DebitAccountViewHolder -> holder.bind(cardAccounts[position])
            is VirtualAccountViewHolder -> holder.bind(cardAccounts[position])
        }
    }

    /**
     * Unknown viewType numbers get the debit row, which mirrors the default branch in
     * getItemViewType. The row is inflated with attachToParent false because RecyclerView attaches
     * rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when {
            viewType == CardGroup.CREDIT_CARD.ordinal ->
                CreditAccountViewHolder(RowNbCreditCardBinding.inflate(inflater, parent, false))
            viewType == CardGroup.VIRTUAL_CARD.ordinal ->
                VirtualAccountViewHolder(RowNbVirtualCardBinding.inflate(inflater, parent, false))
            else ->
                DebitAccountViewHolder(RowNbDebitCardBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return cardAccounts.size
    }

    /**
     * It is inner so that the click listener can read the adapter's cardAccounts.
     */
    inner class CreditAccountViewHolder(private val binding: RowNbCreditCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CreditCardInformation) {
            with(binding.root.context) {
                NbCardUtils.changeBackground(this, item, binding.cardContentContainer)
                NbCardUtils.changeCardTypeIcon(item, binding.csVisaLogo)

                binding.csRdcCardType.text = item.cardType
                binding.csRdcCardNumber.text = item.cardNumber
                binding.csRdcHolderName.text = item.cardHolderName
                // The label and the value are shown or hidden together. Both branches set
                // visibility because a recycled row keeps whatever state the previous card left.
                if (item.cardExpiryDate.isNotEmpty()) {
                    binding.csRdcExpiryValue.text = item.cardExpiryDate
                    binding.csRdcExpiry.visibility = View.VISIBLE
                    binding.csRdcExpiryValue.visibility = View.VISIBLE
                } else {
                    binding.csRdcExpiry.visibility = View.GONE
                    binding.csRdcExpiryValue.visibility = View.GONE
                }

                // When isNbCardUser() returns true, bind sets no click listener, so the row does
                // not open card services from here.
                if (!LoginSession.isNbCardUser()) {
                    binding.root.setOnClickListener {
                        val bundle = Bundle()
                        // The index comes from an equality search, not from the adapter position.
                        // A card third in the list sends 2, and if two entries are equal, the
                        // first one's index is sent.
                        bundle.putInt("cardPosition", cardAccounts.indexOf(item))
                        // The list is copied into an ArrayList because putParcelableArrayList
                        // accepts only that type.
                        bundle.putParcelableArrayList("Cards", ArrayList(cardAccounts))
                        // The Router gets the row's context from the with block, plus the bundle
                        // built above.
                        Router.getInstance(this, bundle).route("NB_CARD_SERVICES")
                    }
                }
            }

        }
    }

    /**
     * It binds the same fields and click behavior as the credit row, using the virtual-card
     * layout.
     */
    inner class VirtualAccountViewHolder(private val binding: RowNbVirtualCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CreditCardInformation) {
            with(binding.root.context) {
                NbCardUtils.changeBackground(this, item, binding.cardContentContainer)
                NbCardUtils.changeCardTypeIcon(item, binding.csVisaLogo)

                binding.csRdcCardType.text = item.cardType
                binding.csRdcCardNumber.text = item.cardNumber
                binding.csRdcHolderName.text = item.cardHolderName
                if (item.cardExpiryDate.isNotEmpty()) {
                    binding.csRdcExpiryValue.text = item.cardExpiryDate
                    binding.csRdcExpiry.visibility = View.VISIBLE
                    binding.csRdcExpiryValue.visibility = View.VISIBLE
                } else {
                    binding.csRdcExpiry.visibility = View.GONE
                    binding.csRdcExpiryValue.visibility = View.GONE
                }

                if (!LoginSession.isNbCardUser()) {
                    binding.root.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putInt("cardPosition", cardAccounts.indexOf(item))
                        bundle.putParcelableArrayList("Cards", ArrayList(cardAccounts))
                        Router.getInstance(this, bundle).route("NB_CARD_SERVICES")
                    }
                }
            }
        }
    }

    /**
     * Beyond the shared fields, it also drives a status badge from cardStatus.
     */
    inner class DebitAccountViewHolder(private val binding: RowNbDebitCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CreditCardInformation) {
            with(binding.root.context) {
                NbCardUtils.changeBackground(this, item, binding.cardContentContainer)
                NbCardUtils.changeCardTypeIcon(item, binding.csVisaLogo)

                binding.csRdcCardType.text = item.cardType
                binding.csRdcCardNumber.text = item.cardNumber
                binding.csRdcHolderName.text = item.cardHolderName
                if (item.cardExpiryDate.isNotEmpty()) {
                    binding.csRdcExpiryValue.text = item.cardExpiryDate
                    binding.csRdcExpiry.visibility = View.VISIBLE
                    binding.csRdcExpiryValue.visibility = View.VISIBLE
                } else {
                    binding.csRdcExpiry.visibility = View.GONE
                    binding.csRdcExpiryValue.visibility = View.GONE
                }

                // The status badge is only shown for blocked or green PIN cards
                binding.csRdcStatusContainer.visibility =
                    if (item.cardStatus.equals("BLOCKED", true)
                        || item.cardStatus.equals("G-pin", true)
                        || item.cardStatus.equals("Green PIN", true)
                    )
                        View.VISIBLE
                    else
                        View.GONE

                // The badge drawable is green-pin for "G-pin" or "Green PIN" in any case, and
                // block for every other status. It is reset on each bind even when the badge is
                // hidden, so recycled rows never keep an old background.
                if (item.cardStatus.equals("G-pin", true)
                    || item.cardStatus.equals("Green PIN", true)
                ) {
                    binding.csRdcCardStatusBackground.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_card_greenpin_status)
                } else {
                    binding.csRdcCardStatusBackground.background =
                        ContextCompat.getDrawable(this, R.drawable.bg_card_block_status)
                }

                // The raw status text is shown as received, for example "BLOCKED".
                binding.csRdcCardStatus.text = item.cardStatus

                if (!LoginSession.isNbCardUser()) {
                    binding.root.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putInt("cardPosition", cardAccounts.indexOf(item))
                        bundle.putParcelableArrayList("Cards", ArrayList(cardAccounts))
                        Router.getInstance(this, bundle).route("NB_CARD_SERVICES")
                    }
                }
            }
        }
    }

    /**
     * Only the ordinal is used, as the view type: CREDIT_CARD is 0, DEBIT_CARD is 1 and
     * VIRTUAL_CARD is 2.
     */
    private enum class CardGroup {
        CREDIT_CARD,
        DEBIT_CARD,
        VIRTUAL_CARD
    }
}
