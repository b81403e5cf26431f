package com.dalbetra.banksmart.android.core.domain.model

/**
 * Where the customer stands with their email address.
 */
enum class EmailStatus {
    SETUP_EMAIL,
    VERIFIED,
    NOT_VERIFIED
}
