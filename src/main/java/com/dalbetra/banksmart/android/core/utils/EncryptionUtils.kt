/*
 * Provides hashing and hex helpers: an MD5 digest of a string and an HMAC-SHA256 of data under a
 * key. Both results are rendered as lowercase hex, and bytesToHex does the byte-to-text step for
 * the HMAC.
 */
package com.dalbetra.banksmart.android.core.utils

import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object EncryptionUtils {

    private val HEX_ARRAY = "0123456789abcdef".toCharArray()
    const val HMAC_SHA256 = "HmacSHA256"

    private fun toHexString(bytes: ByteArray): String {
        return Formatter().use { formatter ->
            for (b in bytes) {
                formatter.format("%02x", b)
            }
            formatter.toString()
        }
    }

    /**
     * toByteArray encodes the string as UTF-8; the method returns null only if the platform has no
     * MD5 provider.
     */
    fun MD5(md5: String): String? {
        try {
            val digest = MessageDigest.getInstance("MD5")
            val array = digest.digest(md5.toByteArray())
            val sb = StringBuilder()
            for (b in array) {
                // OR-ing with 0x100 forces three hex digits, so substring keeps two including any
                // leading zero: byte 5 gives "105" then "05", and byte -1 gives "1ff" then "ff".
                sb.append(Integer.toHexString((b.toInt() and 0xFF) or 0x100).substring(1, 3))
            }
            return sb.toString()
        } catch (exception: NoSuchAlgorithmException) {
            Logger.error(exception)
        }

        return null
    }


    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v = bytes[j].toInt() and 0xFF
            // Writes the high nibble first, then the low one: byte 0xAB gives v = 171, 171 ushr 4
            // = 10 -> 'a', and 171 and 15 = 11 -> 'b'.
            hexChars[j * 2] = HEX_ARRAY[v ushr 4]
            hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
        }
        return String(hexChars)
    }

    /**
     * To convert the data to HMAC.
     * @param data String. Data to be converted into HMAC.
     * @param key String. Secret Key.
     * @return HMAC Value.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class)
    fun calculateRFC2104HMAC(data: String?, key: String?): String {
        // A null key or null data throws NullPointerException before the Mac is built.
        val secretKeySpec = SecretKeySpec(key!!.toByteArray(), HMAC_SHA256)
        val mac = Mac.getInstance(HMAC_SHA256)
        mac.init(secretKeySpec)
        val digest = mac.doFinal(data!!.toByteArray())
        return bytesToHex(digest)
    }

}
