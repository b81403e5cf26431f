/*
 * Reads the device's phone contacts, keeps one Contact per cleaned number, caches the list as JSON
 * in SharedPreferences under "contactData", and publishes it through a BehaviorSubject. Callers
 * start with queryContacts. Without READ_CONTACTS it asks for the permission and returns null, and
 * onRequestPermissionResult calls queryContacts again once the permission is granted. The first
 * query that has the permission registers a ContentObserver that clears the cache on contact
 * changes, so the next query rereads the provider. isRequestInProgress is shared by both entry
 * points so that only one query runs at a time, and results reach subscribers on the main thread
 * through contactList.
 */
package com.dalbetra.banksmart.android.core.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.dalbetra.banksmart.android.core.domain.model.Contact
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class ContactFetcher {

    /**
     * Resolved lazily through Koin on first access, so a Gson binding must be in the Koin graph
     * before any query runs.
     */
    private val gson: Gson by inject(Gson::class.java)
    private val sharedPreferences: SharedPreferences by inject(SharedPreferences::class.java)
    /**
     * Tags the permission request so that onRequestPermissionResult can ignore results for other
     * requests.
     */
    private val REQ_CODE_READ_CONTACT = 1
    /**
     * Holds the latest emitted list and replays it to each new subscriber of contactList;
     * isContactFetched reports whether it has a value yet.
     */
    private val contactSubject = BehaviorSubject.create<List<Contact>>()
    /**
     * Set at the start of queryContacts and cleared after emission or when a matching permission
     * result arrives; while it is set, further queryContacts calls return null.
     */
    private var isRequestInProgress = false
    private var isObservingContacts = false

    /**
     * Reads provider rows synchronously on the calling thread and builds one Contact per cleaned
     * number without touching the cache; doInBackground calls it for the refresh. The Range
     * suppression silences lint about getColumnIndex possibly returning -1.
     */
    @SuppressLint("Range")
    private fun fetchContacts(activity: AppCompatActivity): List<Contact> {
        val contactList = mutableListOf<Contact>()
        val contentResolver = activity.contentResolver
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        // Limits rows to contacts with at least one phone number; sorting by display name puts
        // each number's name list in that order.
        val selection = "${ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER} = 1"
        val sortOrder = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"
        val cursor: Cursor? = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            selection,
            null,
            sortOrder
        )

        // Groups names by cleaned number so that one number saved under several entries yields one
        // Contact. For example, "+977 984-1234567" and "09841234567" both become "9841234567".
        val phoneNumberMap = mutableMapOf<String, MutableList<String>>()
        cursor?.let {
            while (it.moveToNext()) {
                val name = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                val phoneNumber = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                // Rows with a null name, or with a null or empty number, are skipped, as are
                // numbers that fail isValidPhoneNumber after stripping.
                if (!phoneNumber.isNullOrEmpty() && name != null) {
                    val cleanedNumber = ContactNumberUtils.getStrippedPhoneNumber(phoneNumber)
                    if (ContactNumberUtils.isValidPhoneNumber(cleanedNumber)) {
                        if (phoneNumberMap.containsKey(cleanedNumber)) {
                            phoneNumberMap[cleanedNumber]?.add(name)
                        } else {
                            phoneNumberMap[cleanedNumber] = mutableListOf(name)
                        }
                    }
                }
            }
            // A null cursor skips the loop, leaving the map empty and the result an empty list.
            it.close()
        }

        for ((phone, names) in phoneNumberMap) {
            val distinctNames = names.joinToString(", ")
            // Only the first name for each number is kept, which is the earliest in display-name
            // order.
            val contact = Contact(names[0], phone)
            contactList.add(contact)
        }
        return contactList
    }

    private fun observeContactsChange(activity: AppCompatActivity) {
        // Keeps this instance from registering a second observer on repeated queries; the
        // registration below passes notifyForDescendants true, so changes under child URIs also
        // fire onChange.
        if (isObservingContacts) return
        isObservingContacts = true
        // Create a ContentObserver to listen for changes in the content provider
        val contactsObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            // Only drops the cache and emits nothing; the next queryContacts finds no cache and
            // rereads the provider.
            override fun onChange(selfChange: Boolean) {
                sharedPreferences.edit().remove("contactData").apply()
            }
        }
        // Register the observer to be called when changes occur in the ContactsContract.Contacts content provider
        activity.contentResolver.registerContentObserver(
            ContactsContract.Contacts.CONTENT_URI, true, contactsObserver
        )
    }

    private fun requestContactPermission(activity: AppCompatActivity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.READ_CONTACTS), REQ_CODE_READ_CONTACT
        )
    }

    fun onRequestPermissionResult(
        activity: AppCompatActivity,
        requestCode: Int,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored and leave isRequestInProgress untouched.
        if (requestCode != REQ_CODE_READ_CONTACT) return
        // Must be cleared before calling queryContacts, which would otherwise return null because
        // the flag stayed set while the permission was requested.
        isRequestInProgress = false
        // Only the first entry is checked because a single permission was requested; a denial or
        // an empty array ends here without emitting.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            queryContacts(activity)
        }
    }

    @SuppressLint("Range")
    fun queryContacts(activity: AppCompatActivity): Disposable? {
        // Returns null, not a Disposable, while another query or a permission request is pending.
        if (isRequestInProgress) {
            return null
        }
        isRequestInProgress = true
        // The flag stays set while the permission dialog is open, which blocks new queries until
        // onRequestPermissionResult clears it.
        if (!PermissionUtils.hasReadContactsPermission(activity)) {
            requestContactPermission(activity)
            return null
        }
        observeContactsChange(activity)
        // Runs on the IO scheduler and delivers on the main thread; the returned Disposable is
        // what a caller disposes to stop delivery.
        return Single.create<List<Contact>> { emitter ->
            val contactList = mutableListOf<Contact>()
            // Use the cached contacts when present, otherwise read and cache them
            val contactData =
                sharedPreferences.getString("contactData", "")

            // A missing key returns the default, which isNullOrEmpty treats as no cache.
            if (!contactData.isNullOrEmpty()) {
                val data = gson.fromJson<MutableList<Contact>>(
                    contactData,
                    object : TypeToken<MutableList<Contact>>() {}.type
                )
                contactList.addAll(data)
            }

            // Also reached when the cache parses to an empty list, so an empty result is always
            // reread from the provider.
            if (contactList.isEmpty()) {
                val contentResolver = activity.contentResolver
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                val selection = "${ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER} = 1"
                val sortOrder = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"
                val cursor: Cursor? = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    selection,
                    null,
                    sortOrder
                )

                val phoneNumberMap = mutableMapOf<String, MutableList<String>>()
                cursor?.let {
                    while (it.moveToNext()) {
                        val name =
                            it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                        val phoneNumber =
                            it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        if (!phoneNumber.isNullOrEmpty() && name != null) {
                            val cleanedNumber =
                                ContactNumberUtils.getStrippedPhoneNumber(phoneNumber)
                            if (ContactNumberUtils.isValidPhoneNumber(cleanedNumber)) {
                                if (phoneNumberMap.containsKey(cleanedNumber)) {
                                    phoneNumberMap[cleanedNumber]?.add(name)
                                } else {
                                    phoneNumberMap[cleanedNumber] = mutableListOf(name)
                                }
                            }
                        }
                    }
                    it.close()
                }

                for ((phone, names) in phoneNumberMap) {
                    val distinctNames = names.joinToString(", ")
                    val contact = Contact(name = names[0], phone = phone)
                    contactList.add(contact)
                }

                // Writes the fresh list to the cache and marks it fetched, so the background
                // refresh below is skipped.
                val gsonContact = gson.toJson(contactList)
                sharedPreferences.edit()
                    .putString("contactData", gsonContact).apply()
                ContactOperation.isContactFetched = true
            }

            // The flag can be unset here only when the list came from the cache, so the provider
            // is reread in the background while the cached list is emitted.
            if (!ContactOperation.isContactFetched)
                doInBackground(activity)

            emitter.onSuccess(contactList)
            isRequestInProgress = false
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // Forwards the list to the subject on the main thread.
                contactSubject.onNext(it)
            }, {
                // onError terminates the BehaviorSubject, so lists from later queries are not
                // delivered to subscribers.
                contactSubject.onError(it)
            })
    }

    /**
     * Rereads the provider on a GlobalScope coroutine and overwrites the cache. The new list is
     * not emitted, so subscribers see it only after a later queryContacts reads the cache.
     */
    private fun doInBackground(activity: AppCompatActivity) {
        // Refresh the cached contacts off the main thread
        GlobalScope.launch(Dispatchers.IO) {
            val contactList = fetchContacts(activity)
            sharedPreferences.edit().remove("contactData")
                .apply()
            val gsonContact = gson.toJson(contactList)
            sharedPreferences.edit()
                .putString("contactData", gsonContact).apply()
        }
    }

    /**
     * True once any list, even an empty one, has been emitted; after an error it returns false.
     */
    fun isContactFetched(): Boolean {
        return contactSubject.hasValue()
    }

    /**
     * Each emission is mapped to a copy through toList, so each subscriber gets a list separate
     * from the one held by the subject.
     */
    val contactList: Observable<List<Contact>>
        get() = contactSubject.map { it.toList() }

}
