/*
 * Holds the display values for one linked-account row, copied once from a LinkedAccount at
 * construction. It also has a static helper that applies an Avatar to an AvatarImageView.
 */
package com.dalbetra.banksmart.android.core.vm.linkedaccount;

import androidx.lifecycle.MutableLiveData;

import com.dalbetra.banksmart.android.core.domain.model.LinkedAccount;

import imageview.avatar.com.avatarimageview.AvatarImageView;
import imageview.avatar.com.avatarimageview.Avatar;

public class RowLinkedAccountVm {

    public MutableLiveData<String> accountHolderName = new MutableLiveData<>();
    public MutableLiveData<String> accountNumber = new MutableLiveData<>();
    public MutableLiveData<String> bankName = new MutableLiveData<>();
    public MutableLiveData<Avatar> userAvatarView = new MutableLiveData<>();

    public RowLinkedAccountVm(LinkedAccount linkedAccount){
        accountHolderName.b(linkedAccount.getAccountHolderName());
        accountNumber.b(linkedAccount.getAccountNumber());
        bankName.b(linkedAccount.getBankName());

        // The avatar pairs the image URL with the holder name, the same name that
        // accountHolderName carries.
        userAvatarView.b(new Avatar(linkedAccount.getImageURl(), linkedAccount.getAccountHolderName()));

    }

    public static void setImage(AvatarImageView imageView, Avatar path){
        imageView.setAvatar(path);
    }
}
