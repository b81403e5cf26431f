package com.dalbetra.banksmart.android.core.vm

/**
 * Whether a section of a screen has anything to show ([hasData]), so the screen can show or hide
 * the section.
 */
class VisibilityManagementVm : BaseVm()
