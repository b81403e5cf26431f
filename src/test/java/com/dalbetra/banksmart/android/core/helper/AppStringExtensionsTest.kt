/*
 * Checks the string helpers on fixed inputs: X-masked card digits turned to asterisks, amounts
 * read as 0.0 when empty or not a number, and camel-case or odd-case tags turned into labels.
 */
package com.dalbetra.banksmart.android.core.helper

import org.junit.Assert.assertEquals
import org.junit.Test

class AppStringExtensionsTest {

    @Test
    fun cardNumbersAreMaskedAndServerAmountsReadAsNumbers() {
        assertEquals("4111********1111", "4111XXXXXXXX1111".maskXToAsterisk())
        assertEquals(0.0, "N/A".toEffectiveDouble(), 0.0)
        assertEquals(0.0, "".toEffectiveDouble(), 0.0)
        assertEquals(1250.5, "1250.5".toEffectiveDouble(), 0.0)
        assertEquals("Account Number", "accountNumber".formatTagToLabel())
        assertEquals("Amount", "aMOUNT".firstLetterCapitalize())
    }
}
