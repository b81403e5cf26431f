package com.dalbetra.banksmart.android.core.utils.qr_verifier

/**
 * The kind of a scanned payment QR: an EMV QR of NEPS (NepalPay) or of Fonepay, or any other text.
 */
enum class QRTypeIdentifier {
    NEPS_QR,
    FONEPAY_QR,
    UNKNOWN_QR
}
