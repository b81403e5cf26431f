/*
 * Checked exception with no members, so callers can distinguish it only by type.
 */
package com.dalbetra.banksmart.appcore.components.smartpayment;

public class MerchantNotFoundException extends Exception {}
