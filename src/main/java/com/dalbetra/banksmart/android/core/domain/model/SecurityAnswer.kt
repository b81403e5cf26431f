/*
 * Pairs a security question id with the user's answer. Gson fills it from JSON in which the id
 * arrives as questionId, and Parcelable lets it pass between Android components.
 */
package com.dalbetra.banksmart.android.core.domain.model

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SecurityAnswer(
    @field:SerializedName("questionId")
    val id: String = "",
    val answer: String = ""
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(answer)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SecurityAnswer> = object : Parcelable.Creator<SecurityAnswer> {

      override fun createFromParcel(parcel: Parcel): SecurityAnswer {
        // Arguments are evaluated left to right, so id is read before answer, matching
        // writeToParcel; a null string throws.
        return SecurityAnswer(parcel.readString()!!, parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<SecurityAnswer?> {
        return arrayOfNulls(size)
      }
    }
  }
}
