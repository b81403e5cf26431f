/*
 * Card-list response, decoded by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes the flag as an int, then the message, then each list as a count followed by
 * each card's twelve strings. The CREATOR reads that same sequence back, so both sides must change
 * together. Each card's raw status text becomes a CardStatus only when read.
 */
package com.dalbetra.banksmart.android.core.domain.model.ccms

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CCMSCardListApi(
	@field:SerializedName("success") val isSuccess: Boolean = false,
	val message: String = "",
	val cards: List<Card> = emptyList(),
	val requestedCards: List<Card> = emptyList()
) : Parcelable {
	data class Card(
		val cardNumber: String = "",
		val accountNumber: String = "",
		val cardStatus: String = "",
		val cardType: String = "",
		val cardName: String = "",
		val cardHolderName: String = "",
		val expiryDate: String = "",
		val cvv: String = "",
		val cardRemarks: String = "",
		val cardId: String = "",
		val cardGroup: String = "",
		val statusCode: String = ""
	) : Parcelable {
		/**
		 * Parsed again on each read and not stored, so it is never parcelled; text it does not
		 * recognise reads as INACTIVE.
		 */
		val status: CardStatus
			get() = CardStatus.parse(cardStatus)

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<Card> {
				// Reads the twelve strings in the order writeToParcel writes them; the !! throws
				// if any string came back null.
				override fun createFromParcel(parcel: Parcel) = Card(
					parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
					parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
					parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
				)

				override fun newArray(size: Int) = arrayOfNulls<Card>(size)
			}
		}

		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(cardNumber)
			out.writeString(accountNumber)
			out.writeString(cardStatus)
			out.writeString(cardType)
			out.writeString(cardName)
			out.writeString(cardHolderName)
			out.writeString(expiryDate)
			out.writeString(cvv)
			out.writeString(cardRemarks)
			out.writeString(cardId)
			out.writeString(cardGroup)
			out.writeString(statusCode)
		}

		override fun describeContents(): Int = 0
	}

	enum class CardStatus(val status: String) {
		BLOCK_REQUESTED("Block Requested"),
		ACTIVE("Card Activated"),
		BLOCKED("Card Blocked"),
		CARD_REQUESTED("Card Requested"),
		UNBLOCK_REQUESTED("Unblock Requested"),
		INACTIVE("Card Deactivated");

		companion object {
			/**
			 * Needs an exact, case-sensitive match with the display text, so a value such as "card
			 * activated" becomes INACTIVE.
			 */
			fun parse(status: String): CardStatus = when (status) {
				ACTIVE.status -> ACTIVE
				INACTIVE.status -> INACTIVE
				BLOCKED.status -> BLOCKED
				CARD_REQUESTED.status -> CARD_REQUESTED
				UNBLOCK_REQUESTED.status -> UNBLOCK_REQUESTED
				BLOCK_REQUESTED.status -> BLOCK_REQUESTED
				else -> INACTIVE
			}
		}
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<CCMSCardListApi> {
			override fun createFromParcel(parcel: Parcel): CCMSCardListApi {
				// Reads the flag, the message, the card count and cards, then the requested count
				// and cards; any other order misreads every value after it.
				val success = parcel.readInt() != 0
				val message = parcel.readString()!!
				val itemsSize = parcel.readInt()
				val cards = ArrayList<Card>(itemsSize)
				for (i in 0 until itemsSize) {
					cards.add(Card.CREATOR.createFromParcel(parcel))
				}

				val requestedSize = parcel.readInt()
				val requestedCards = ArrayList<Card>(requestedSize)
				for (i in 0 until requestedSize) {
					requestedCards.add(Card.CREATOR.createFromParcel(parcel))
				}

				return CCMSCardListApi(success, message, cards, requestedCards)
			}

			override fun newArray(size: Int) = arrayOfNulls<CCMSCardListApi>(size)
		}
	}

	/**
	 * For two cards and no requested cards, this writes 1 or 0, the message, 2, twenty-four card
	 * strings, then 0.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(if (isSuccess) 1 else 0)
		out.writeString(message)
		out.writeInt(cards.size)
		cards.forEach { it.writeToParcel(out, flags) }
		out.writeInt(requestedCards.size)
		requestedCards.forEach { it.writeToParcel(out, flags) }
	}

	override fun describeContents(): Int = 0
}
