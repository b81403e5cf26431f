/*
 * Turns one LinkedAccount into display values for a list row: the constructor fills each LiveData
 * once, choosing fallbacks for the number and the service label. The companion's binding adapter
 * passes the avatar value to an AvatarImageView.
 */
package com.dalbetra.brarilia.android.linked_account.linkaccount

import android.text.TextUtils
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import imageview.avatar.com.avatarimageview.Avatar
import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount
import imageview.avatar.com.avatarimageview.AvatarImageView

class RowLinkedAccountVm(linkedAccount: LinkedAccount) {
    @JvmField
    val accountHolderName = MutableLiveData<String>()
    val firstName = MutableLiveData<String>()
    @JvmField
    val accountNumber = MutableLiveData<String>()
    @JvmField
    val bankName = MutableLiveData<String>()
    val serviceName = MutableLiveData<String>()
    @JvmField
    val userAvatarView = MutableLiveData<Avatar>()

    init {
        accountHolderName.value = linkedAccount.accountHolderName
        // TextUtils.isEmpty is true for null or "", so the row then shows the mobile number in the
        // account number field.
        if (TextUtils.isEmpty(linkedAccount.accountNumber)) {
            accountNumber.value = linkedAccount.mobileNumber
        } else {
            accountNumber.value = linkedAccount.accountNumber
        }
        // Takes the first whitespace-separated token, e.g. "A B C" gives "A"; a name with leading
        // whitespace gives "" as its first token.
        firstName.value =
            linkedAccount.accountHolderName.split("\\s+".toRegex()).toTypedArray()[0]
        println(linkedAccount.accountHolderName.split("\\s+".toRegex()).toTypedArray()[0])
        bankName.value = linkedAccount.bankName
        userAvatarView.value = Avatar(linkedAccount.imageURl, linkedAccount.accountHolderName)
        // Any service code other than the two matched, including null, is shown as "Account
        // Transfer".
        if (linkedAccount.serviceCode == "FONEPAY_DIRECT") {
            serviceName.value = "Fonepay Direct"
        } else if (linkedAccount.serviceCode == "CONNECT_IPS") {
            serviceName.value = "Connect IPS"
        } else {
            serviceName.value = "Account Transfer"
        }
    }

    /**
     * The adapter is static so data binding can call it without a row instance.
     */
    companion object{
        /**
         * Bound as app:avatar in layouts. A null Avatar is passed straight to the view.
         */
        @JvmStatic
        @BindingAdapter("avatar")
        fun setImage (avatarView: AvatarImageView, avatarData: Avatar?){
            avatarView.setAvatar(avatarData)
        }
    }


}
