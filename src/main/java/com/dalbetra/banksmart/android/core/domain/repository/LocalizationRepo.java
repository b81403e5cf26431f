/*
 * Synchronous language calls: two boolean queries and three setters, none of them Observable.
 */
package com.dalbetra.banksmart.android.core.domain.repository;


public interface LocalizationRepo {
    boolean isLocaleActivated();
    boolean isNepaliLanguage();
    void setEnglishLanguage();
    void setLocaleActivation(boolean activation);
    void setNepaliLanguage();
}
