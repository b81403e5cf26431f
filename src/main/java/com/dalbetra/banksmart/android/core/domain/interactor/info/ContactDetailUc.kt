/*
 * Holds a ContactDetailRepo but declares no methods that use it.
 */
package com.dalbetra.banksmart.android.core.domain.interactor.info

import com.dalbetra.banksmart.android.core.domain.repository.ContactDetailRepo

class ContactDetailUc(private val contactDetailRepo: ContactDetailRepo)
