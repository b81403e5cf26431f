package com.dalbetra.banksmart.android.core.gate

/**
 * The gate kinds a ZensatorGate names; LOGIN asks for a logged-in session before the menu opens
 * (LoginGateHandler).
 */
enum class GateType(val type: String) {
    LOGIN("LOGIN")
}
