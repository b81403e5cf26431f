package com.dalbetra.banksmart.android.core.formbuilder

/**
 * Raised while a form is built when the merchant, ticket or inquiry it is built for is not found;
 * the form screen shows its message and closes.
 */
class MerchantNotFoundException(message: String) : Exception(message)
