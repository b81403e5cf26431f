/*
 * Holds one security question with its id, text, answer and an enabled flag. Gson reads the flag
 * from enabled, and the class goes into and comes out of a Parcel. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SecurityQuestionsKeyValue(
    val questionId: String = "",
    val question: String = "",
    val answer: String = "",
    @field:SerializedName("enabled")
    val isEnabled: Boolean = false
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(questionId)
    out.writeString(question)
    out.writeString(answer)
    // The boolean is stored as an int, 1 for true and 0 for false; on reading, any non-zero value
    // counts as true.
    out.writeInt(if (isEnabled) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SecurityQuestionsKeyValue> = object : Parcelable.Creator<SecurityQuestionsKeyValue> {

      override fun createFromParcel(parcel: Parcel): SecurityQuestionsKeyValue {
        val questionId = parcel.readString()
        val question = parcel.readString()
        val answer = parcel.readString()
        val enabled = parcel.readInt() != 0
        // A null string in the parcel throws NullPointerException here.
        return SecurityQuestionsKeyValue(questionId!!, question!!, answer!!, enabled)
      }

      override fun newArray(size: Int): Array<SecurityQuestionsKeyValue?> {
        return arrayOfNulls(size)
      }
    }
  }
}
