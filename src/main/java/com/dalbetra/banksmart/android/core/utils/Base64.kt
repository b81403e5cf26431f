package com.dalbetra.banksmart.android.core.utils

import kotlin.experimental.or

object Base64 {
    private val encodeData = ByteArray(64)
    var charSet =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"

    init {
        for (k in 0..63) {
            encodeData[k] = charSet[k].code.toByte()
        }
    }

    /**
     * decode base64 string and return byte array
     *
     * @param base64Encoded string
     *
     * @return byte array
     */
    fun decode(base64Encoded: String): ByteArray {

        var index = 0
        var padding = 0

        // Padding is inferred only from whether "=" or "==" appears anywhere, not from the end of
        // the string, which allows at most 2.
        if (base64Encoded.contains("=")) {
            padding += 1
        }

        if (base64Encoded.contains("==")) {
            padding += 1
        }

        val length = base64Encoded.length
        val dataLength = length - base64Encoded.count { it == '\n' }
        // Every 4 input characters yield 3 bytes, less the padding. Example: "TWE=" has length 4,
        // so (4+3)/4*3 - 1 = 2 bytes.
        val target = ByteArray((dataLength + 3) / 4 * 3 - padding)
        try {
            var i = 0
            var pos = 0
            while (pos < length) {
                val c = base64Encoded[pos++]
                if (c == '\n') continue
                val x = charSet.indexOf(c)
                // Newlines are skipped. Decoding stops at the first other character outside the
                // alphabet, such as '='; bytes not yet filled stay 0.
                if (x == -1) break
                when (i++ % 4) {
                    0 -> target[index] = (x shl 2).toByte()
                    1 -> {
                        target[index] = target[index] or (x shr 4 and 0x03).toByte()
                        target[++index] = (x shl 4).toByte()
                    }

                    2 -> {
                        target[index] = target[index] or (x shr 2 and 0x0f).toByte()
                        target[++index] = (x shl 6).toByte()
                    }

                    3 -> {
                        target[index] = target[index] or (x and 0x3F).toByte()
                        index++
                    }
                }
            }
        } catch (ex: ArrayIndexOutOfBoundsException) {
            Logger.debug(ex.localizedMessage)
        }

        return target
    }

    /**
     * encode plain string and return base64 encoded string
     *
     * @param plainText plain text string
     *
     * @return encoded base64 string
     */
    fun encode(plainText: String): String {
        val bytes = plainText.toByteArray(charset = Charsets.UTF_8)
        return encode(bytes)
    }

    /**
     * encode byte array and return base64 encoded string
     *
     * @param source byte array to be encoded
     * @param start  start index
     * @param len    byte array size
     *
     * @return encoded base64 string
     */
    @JvmOverloads
    fun encode(source: ByteArray, start: Int = 0, len: Int = source.size): String {
        // Sized as 4 characters per 3 input bytes plus one newline per 72 input bytes. Example:
        // 100 bytes gives 34*4 + 1 = 137.
        val dest = ByteArray((len + 2) / 3 * 4 + len / 72)
        val srcEnd = start + len
        var s = start
        var d = 0
        var counter = 0
        // counts input bytes since the last line break
        var lineCounter = 0
        var prev = -1
        while (s < srcEnd) {
            var srcChar = source[s++].toInt()
            srcChar = srcChar and 0xFF
            counter++
            when (counter) {
                1 -> dest[d++] = encodeData[srcChar shr 2 and 0x3F]
                2 -> dest[d++] = encodeData[prev shl 4 and 0x30 or (srcChar shr 4 and 0x0F)]
                3 -> {
                    dest[d++] = encodeData[prev shl 2 and 0x3C or (srcChar shr 6 and 0x03)]
                    dest[d++] = encodeData[srcChar and 0x3F]
                    counter = 0
                }
            }
            // A newline is added after every 72 input bytes, which is every 96 output characters,
            // not at a fixed output column.
            if (++lineCounter >= 72) {
                dest[d++] = '\n'.code.toByte()
                lineCounter = 0
            }
            prev = srcChar
        }
        when (counter) {
            1 -> {
                // One leftover byte gives two characters plus "=="; two leftover bytes give three
                // characters plus "=".
                dest[d++] = encodeData[prev shl 4 and 0x30]
                dest[d++] = '='.code.toByte()
                dest[d++] = '='.code.toByte()
            }

            2 -> {
                dest[d++] = encodeData[prev shl 2 and 0x3C]
                dest[d++] = '='.code.toByte()
            }
        }
        return String(dest, charset = Charsets.UTF_8)
    }
}
