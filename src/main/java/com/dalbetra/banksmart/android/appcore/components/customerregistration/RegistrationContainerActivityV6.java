/*
 * Declares the customer registration flow as five titled pages, in order: customer registration,
 * registration details, document upload, OTP and welcome. The pages are filled into the host's
 * title-fragment list. Page titles come from string resources.
 */
package com.dalbetra.banksmart.android.appcore.components.customerregistration;

import com.dalbetra.manjushreefinance.R;

import com.dalbetra.banksmart.android.core.adapter.TitleFragment;

import onboarding.WelcomeFragment;

import customerregistration.CustomerRegistrationFragment;

import app.registration.RegistrationOtpFragment;

public class RegistrationContainerActivityV6 extends BackPressHost {

    @Override
    public void addFragments() {
        // Clearing first means a repeated call rebuilds the five pages instead of appending a
        // second set, so the list size stays five and page order is the order of the adds below.
        getTitleFragmentList().clear();
        getTitleFragmentList().add(new TitleFragment(getString(R.string.m), CustomerRegistrationFragment.Companion.create()));
        getTitleFragmentList().add(new TitleFragment(getString(R.string.I), RegistrationDetailsFragment.Companion.create()));
        getTitleFragmentList().add(new TitleFragment(getString(R.string.H), DocumentUploadFragment.Companion.create()));
        getTitleFragmentList().add(new TitleFragment(getString(R.string.n), RegistrationOtpFragment.Companion.create()));
        getTitleFragmentList().add(new TitleFragment(getString(R.string.d), WelcomeFragment.Companion.create()));
    }
}
