package com.dalbetra.banksmart.android.core.domain.repository;

import com.dalbetra.banksmart.android.core.domain.model.DigitalUniverse;

import io.reactivex.o_2;

import java.util.List;

/**
 * Fetches the list of digital universe entries.
 */
public interface DigitalUniverseRepo {
    o_2<List<DigitalUniverse>> getDigitalUniverse();
}
