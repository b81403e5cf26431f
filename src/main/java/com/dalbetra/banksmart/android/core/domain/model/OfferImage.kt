/*
 * Holds one offer's display data and passes it between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, with
 * related products stored as a count followed by each item's own parcel data. getDescription turns
 * the stored HTML description into plain text for display, while the raw markup stays private and
 * is only written to the parcel.
 */
package com.dalbetra.banksmart.android.core.domain.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Html

data class OfferImage(
    val name: String = "",
    val image: String = "",
    val url: String = "",
    val id: String = "",
    val webImagePath: String = "",
    val mobileImagePath: String = "",
    private val description: String = "",
    val actionButtonName: String = "",
    val shortDescription: String = "",
    val relatedProducts: List<RelatedProducts> = emptyList(),
    val kycRequired: String = "",
    var showKycNotVerified: Boolean = false,
) : Parcelable {

  // Returns the description as plain text with any HTML markup rendered out
  fun getDescription(): String {
    // An empty description is returned as it is, so no HTML parsing happens.
    return if (description.isNotEmpty()) {
      // From API 24 the overload that takes a mode flag is used; older releases fall back to the
      // one-argument form, which the suppression covers.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString()
      } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(description).toString()
      }
    } else {
      description
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order here is the read order in createFromParcel; reordering or adding a field on
   * one side only makes every later field read wrong.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    out.writeString(image)
    out.writeString(url)
    out.writeString(id)
    out.writeString(webImagePath)
    out.writeString(mobileImagePath)
    out.writeString(description)
    out.writeString(actionButtonName)
    out.writeString(shortDescription)
    // The count comes first so the reader knows how many RelatedProducts to rebuild; for example,
    // two products write 2, then both items, then kycRequired.
    out.writeInt(relatedProducts.size)
    relatedProducts.forEach { it.writeToParcel(out, flags) }
    out.writeString(kycRequired)
    out.writeInt(if (showKycNotVerified) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OfferImage> = object : Parcelable.Creator<OfferImage> {

      override fun createFromParcel(parcel: Parcel): OfferImage {
        val name = parcel.readString()
        val image = parcel.readString()
        val url = parcel.readString()
        val id = parcel.readString()
        val webImagePath = parcel.readString()
        val mobileImagePath = parcel.readString()
        val description = parcel.readString()
        val actionButtonName = parcel.readString()
        val shortDescription = parcel.readString()
        val relatedProducts = mutableListOf<RelatedProducts>()
        // parcel.readInt() is evaluated once when the range is built, so the loop reads exactly
        // the written count, and a count of zero reads nothing.
        for (i in 0 until parcel.readInt()) {
          relatedProducts.add(RelatedProducts.CREATOR.createFromParcel(parcel))
        }
        val kycRequired = parcel.readString()
        val showKycNotVerified = parcel.readInt() != 0
        // Each string is asserted non-null; a parcel built by writeToParcel holds no nulls here,
        // but a null string from any other source throws NullPointerException.
        return OfferImage(name!!, image!!, url!!, id!!, webImagePath!!, mobileImagePath!!, description!!, actionButtonName!!, shortDescription!!, relatedProducts, kycRequired!!, showKycNotVerified)
      }

      override fun newArray(size: Int): Array<OfferImage?> {
        return arrayOfNulls(size)
      }
    }
  }
}
