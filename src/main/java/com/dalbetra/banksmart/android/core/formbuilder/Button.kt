package com.dalbetra.banksmart.android.core.formbuilder

/**
 * A button a form field carries ([FormField.buttons]): the text it shows and the code of the action
 * it starts.
 */
class Button(val label: String, val action: String)
