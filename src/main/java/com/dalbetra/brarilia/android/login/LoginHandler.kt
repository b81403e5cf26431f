package com.dalbetra.brarilia.android.login

/**
 * The activity that hosts a login form: its fragments reach the LoginResumeManager of the intent
 * that opened the login through it.
 */
interface LoginHandler {
    fun manager(): LoginResumeManager
}
