/*
 * Builds authorization values for requests. generateAuth joins fixed fields with the resource and
 * JSON body into one comma-separated string, then signs it with HMAC-SHA512 as lowercase hex.
 * fonepayAuthorizationKey gives an HTTP Basic header value from a fixed pair.
 */
package com.dalbetra.banksmart.android.core.helper

import com.dalbetra.banksmart.android.core.utils.Base64
import com.dalbetra.banksmart.android.core.utils.Logger
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object FonePayEncryptionUtils {
    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class, InvalidKeyException::class)
    private fun calculateRFC2104HMAC(data: String, key: String): String {
        val charset = Charset.forName("UTF-8")

        val signingKey = SecretKeySpec(key.toByteArray(charset), "HmacSHA512")
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(signingKey)
        val rawHmac = mac.doFinal(data.toByteArray())
        return toHexString(rawHmac)
    }

    /**
     * "%02x" pads and treats each byte as unsigned, so 0x0a gives "0a" and -1 gives "ff".
     */
    private fun toHexString(bytes: ByteArray): String {
        Formatter().use { formatter ->
            for (b in bytes) {
                formatter.format("%02x", b)
            }
            return formatter.toString()
        }
    }

    /**
     * For resource "/pay" and body "{}", the signed string ends ",/pay,{}". Any of the three
     * exceptions is logged and "N/A" is returned instead of a hex digest.
     */
    fun generateAuth(resource: String, requestJsonData: String): String {
        val str =
            "fonepay,YOUR_FONEPAY_PASSWORD,POST,application/json,$resource,$requestJsonData"
        try {
            return calculateRFC2104HMAC(str, "YOUR_HMAC_KEY")
        } catch (e: UnsupportedEncodingException) {
            Logger.error(e)
        } catch (e: NoSuchAlgorithmException) {
            Logger.error(e)
        } catch (e: InvalidKeyException) {
            Logger.error(e)
        }
        return "N/A"
    }

    /**
     * Recomputed on every read as "Basic " plus the encoded user:password pair.
     */
    val fonepayAuthorizationKey: String
        get() {
            return "Basic " + Base64.encode("fonepay:YOUR_FONEPAY_PASSWORD")
        }
}
