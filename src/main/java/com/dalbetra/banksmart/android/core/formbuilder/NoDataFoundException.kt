package com.dalbetra.banksmart.android.core.formbuilder

/**
 * Raised while a form is built when the data its fields need is empty.
 */
class NoDataFoundException : Exception()
