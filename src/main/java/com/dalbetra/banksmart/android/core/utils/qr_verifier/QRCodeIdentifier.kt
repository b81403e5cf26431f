package com.dalbetra.banksmart.android.core.utils.qr_verifier

/**
 * Tells which scheme a scanned QR belongs to. An EMV merchant QR is a run of data objects, each a
 * two-digit id, a two-digit length and the value; it starts with the payload format indicator
 * (id "00", value "01"). A NEPS QR carries its merchant account information under id "29"; any
 * other EMV QR is a Fonepay QR. Text that is not EMV is UNKNOWN_QR.
 */
class QRCodeIdentifier private constructor() {

    fun decodeEMVQR(qr: String): QRTypeIdentifier {
        val dataObjects = parse(qr.trim()) ?: return QRTypeIdentifier.UNKNOWN_QR
        if (dataObjects["00"] != "01") return QRTypeIdentifier.UNKNOWN_QR
        return if (dataObjects.containsKey(NEPS_MERCHANT_ACCOUNT_ID)) QRTypeIdentifier.NEPS_QR
        else QRTypeIdentifier.FONEPAY_QR
    }

    /** The top-level data objects by id, or null when the text is not a well-formed EMV payload. */
    private fun parse(payload: String): Map<String, String>? {
        val dataObjects = LinkedHashMap<String, String>()
        var index = 0
        while (index < payload.length) {
            if (index + 4 > payload.length) return null
            val id = payload.substring(index, index + 2)
            val length = payload.substring(index + 2, index + 4).toIntOrNull() ?: return null
            val valueEnd = index + 4 + length
            if (!id.all { it.isDigit() } || length < 0 || valueEnd > payload.length) return null
            dataObjects[id] = payload.substring(index + 4, valueEnd)
            index = valueEnd
        }
        return if (dataObjects.isEmpty()) null else dataObjects
    }

    companion object {
        private const val NEPS_MERCHANT_ACCOUNT_ID = "29"

        val shared = QRCodeIdentifier()
    }
}
