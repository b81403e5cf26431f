/*
 * Lets the user pick a contact and returns one valid phone number to the caller. onCreate reads
 * contactPickerType, with 1 as the default, and asks for READ_CONTACTS. If the permission is
 * granted, the system contact picker opens. The picked contact is queried, then its phone rows are
 * read; each number is stripped and validated, and duplicates are dropped. One number is returned
 * at once, several open a chooser, and none ends with a "not found" notice. Success sets RESULT_OK
 * with "phoneNumber" and the echoed "contactPickerType". Any result other than OK from the picker,
 * or a failed lookup, sets RESULT_CANCELED and finishes.
 */
package com.dalbetra.banksmart.appcore.components.contactpicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dalbetra.banksmart.android.core.databinding.DialogHeaderViewBinding;
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils;
import com.dalbetra.banksmart.android.core.utils.ContactNumberUtils;
import com.dalbetra.banksmart.android.core.utils.Logger;
import com.dalbetra.banksmart.android.core.utils.NotificationUtils;
import com.dalbetra.manjushreefinance.R;

import java.util.ArrayList;
import java.util.List;

public class ContactPickerActivity extends AppCompatActivity {

    private static final int REQUEST_CONTACT = 15;
    private static final int REQUEST_CONTACT_PERMISSION = 1;

    /**
     * Echoed back unchanged in the result so the caller can tell which picker request this
     * answers.
     */
    private int contactPickerType;

    /**
     * Holds the number under test; hasValidPhoneNumber reads it and overwrites it with the
     * stripped form.
     */
    private String phoneNumber;
    private String selectedNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        this.contactPickerType = getIntent().getIntExtra("contactPickerType", 1);

        requestContactPermission();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result cancels, whatever the request code. An OK result with an unknown
        // request code is ignored and the activity stays open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CONTACT:
                    handleContactResult(data.getData());
                    break;
            }
        } else {
            cancelPicking();
        }
    }

    // Collects the distinct valid phone numbers of the picked contact
    private void handleContactResult(@Nullable Uri contactUri) {

        // A null URI cancels picking and shows the "not found" notice.
        if (contactUri == null) {
            showContactNotFound();
            return;
        }

        // The null check for this cursor sits inside the try so the finally block runs on that
        // path as well.
        Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
        List<String> numbers = new ArrayList<>();
        Cursor phones = null;
        try {
            if (cursor == null) {
                showContactNotFound();
                return;
            }
            if (!cursor.moveToFirst()) {
                showContactNotFound();
                return;
            }

            String hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            // Only contacts flagged as having a phone number go on to the phone query.
            if (hasPhoneNumber.equals("1")) {
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                phones = queryPhoneNumbers(contactId);

                if (phones.moveToFirst()) {
                    do {
                        // The number goes into the field, not a local, because hasValidPhoneNumber
                        // strips that field in place. The duplicate check therefore compares
                        // stripped values.
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (hasValidPhoneNumber() && !numbers.contains(phoneNumber)) {
                            numbers.add(phoneNumber);
                        }
                    } while (phones.moveToNext());
                    // This runs once after the loop. The list can still be empty if every number
                    // failed validation.
                    selectOrReturnNumber(numbers);
                } else {
                    showContactNotFound();
                }
            } else {
                showContactNotFound();
            }
        } catch (Exception err) {
            Logger.error(err);
            showContactNotFound();
        } finally {
            // Both cursors are closed on every path, including the early returns above.
            if (phones != null) {
                phones.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private Cursor queryPhoneNumbers(String contactId) {
        return getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                new String[]{contactId}, null);
    }

    // Strips the current phone number in place before validating it
    private boolean hasValidPhoneNumber() {
        phoneNumber = ContactNumberUtils.INSTANCE.getStrippedPhoneNumber(phoneNumber);
        return ContactNumberUtils.INSTANCE.isValidPhoneNumber(phoneNumber);
    }

    private void launchContactPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    private void showContactNotFound() {
        cancelPicking();
        NotificationUtils.INSTANCE.showInfo(this, getString(R.string.error_no_contact_found));
    }

    private void cancelPicking() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void requestContactPermission() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CONTACT_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CONTACT_PERMISSION) {
            // An empty result array, as when the permission request is interrupted, is handled the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchContactPicker();
            } else {
                NotificationUtils.INSTANCE.showErrorInfo(this, "You Cannot Pick Contacts unless you grant permission");
                finish();
            }
        }
    }

    private void selectOrReturnNumber(List<String> numbers) {
        // For example, two valid numbers open the chooser, none cancels with the notice, and
        // exactly one is returned without asking.
        if (numbers.size() > 1) {
            showNumberChooser(numbers);
        } else if (numbers.isEmpty()) {
            showContactNotFound();
        } else {
            selectedNumber = numbers.get(0);
            returnPhoneNumber();
        }
    }

    private void showNumberChooser(List<String> numbers) {
        CharSequence[] phoneNumbers = numbers.toArray(new String[numbers.size()]);
        DialogHeaderViewBinding dialogHeaderViewBinding = AlertDialogUtils.getDialogHeaderViewBinding(this);
        dialogHeaderViewBinding.tvTitle.setText(R.string.label_select_number);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCustomTitle(dialogHeaderViewBinding.getRoot());
        builder.setItems(phoneNumbers, (dialog, position) -> {
            selectedNumber = phoneNumbers[position].toString();
            returnPhoneNumber();
        });
        // Cancelling the chooser ends picking only if no number was chosen. A chosen item has
        // already set selectedNumber and finished the activity.
        builder.setOnCancelListener(dialog -> {
            if (TextUtils.isEmpty(selectedNumber)) {
                cancelPicking();
            }
        });
        builder.show();
    }

    private void returnPhoneNumber() {
        Intent result = new Intent();
        result.putExtra("phoneNumber", selectedNumber);
        result.putExtra("contactPickerType", contactPickerType);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
