/*
 * Checks the getters of the ApplicationConfiguration object: what nullable settings read as once
 * cleared, that the quick-link exclusion setter appends two fixed codes after the given ones, and
 * how the KYC customer-type list maps to three dashboard flags. The object is shared by every test
 * in the process, so each test first sets the fields it reads.
 */
package com.dalbetra.banksmart.android.core.domain.configuration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ApplicationConfigurationTest {

    @Test
    fun unsetValuesReadAsTheirDocumentedDefaults() {
        // Setting the backing fields to null is what makes the getters fall back to their
        // defaults; the splash duration is read without being set.
        ApplicationConfiguration.enableDepositTypeInFDT = null
        ApplicationConfiguration.enableCreditCardAccounts = null
        ApplicationConfiguration.hasPrivilegedStatus = null

        assertTrue(ApplicationConfiguration.isEnableDepositTypeInFDT)
        assertFalse(ApplicationConfiguration.isEnabledCreditCardAccounts)
        assertFalse(ApplicationConfiguration.hasPrivilegedStatus())
        assertEquals(1500L, ApplicationConfiguration.getSplashDuration())

        // A configured value replaces the default, as AppController configures the app.
        ApplicationConfiguration.setEnableDepositTypeInFDT(false)
        assertFalse(ApplicationConfiguration.isEnableDepositTypeInFDT)
    }

    @Test
    fun quickLinkExclusionsAlwaysKeepEmiAndFonetagSetup() {
        // The single given code stays first, and the two fixed codes are added after it, even
        // though neither was passed in.
        ApplicationConfiguration.setQuickLinkExclusionList(listOf("LOAN"))

        assertEquals(listOf("LOAN", "EMI", "SETUP_FONETAG"), ApplicationConfiguration.quickLinkExclusionList)
    }

    @Test
    fun kycIsOfferedOnTheDashboardsOfTheListedCustomerTypes() {
        ApplicationConfiguration.kycEnableCustomer = listOf("NOACCOUNT", "WALLET")

        // The list does not name the account-holder type, so its flag stays false while the two
        // listed types turn theirs on.
        assertFalse(ApplicationConfiguration.showKycInAccountHolderDashboard)
        assertTrue(ApplicationConfiguration.showKycInNonAccountHolderDashboard)
        assertTrue(ApplicationConfiguration.showKycInWalletUserDashboard)

        ApplicationConfiguration.kycEnableCustomer = emptyList()
        // An empty list turns the flags off again; nothing else is kept from the earlier
        // assignment.
        assertFalse(ApplicationConfiguration.showKycInNonAccountHolderDashboard)
    }
}
