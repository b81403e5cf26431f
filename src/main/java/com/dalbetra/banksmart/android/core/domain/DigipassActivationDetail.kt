/*
 * Holds an activation result read from JSON: a success flag that only this class can set, a serial
 * key, an activation code, a code and a message.
 */
package com.dalbetra.banksmart.android.core.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DigipassActivationDetail {
  @SerializedName("success")
  @Expose
  var isSuccess: Boolean = false
    private set
  var serialKey: String? = null
  var activationCode: String? = null
  @Expose
  var code: String? = null
  @Expose
  var message: String = ""
}
