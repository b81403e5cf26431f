/*
 * Formats chart axis and value labels as short strings with a magnitude suffix. makePretty renders
 * the number in "##E00" exponent form, reads the two-digit exponent from the end of that string,
 * and adjusts the mantissa and exponent. For small exponents it pads the number with zeros instead
 * of adding a suffix. It then replaces the exponent with a suffix from SUFFIX and trims the result
 * to at most three characters. Any exception yields an empty label.
 */
package com.dalbetra.banksmart.android.core.view.chart

import com.dalbetra.banksmart.android.core.utils.Logger
import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.DecimalFormat

import kotlin.math.roundToInt

class NepaliLargeValueFormatter : ValueFormatter() {

    companion object {
        private const val MAX_LENGTH = 3

        private var SUFFIX = arrayOf("", "K", "L", "C", "A")
    }

    /**
     * The exponent digits are always the last two characters of the formatted string, and the
     * parsing below depends on that.
     */
    private val format: DecimalFormat = DecimalFormat("##E00");

    // Shortens the value to at most three characters ending in a K/L/C/A suffix
    private fun makePretty(d: Double): String {
        try {
            var r: String = format.format(d)
            var lastDigit = Character.getNumericValue(r[r.length - 1])
            var quadruple = ("" + Character.getNumericValue(r[r.length - 2]) + lastDigit).toInt()

            // For a formatted string such as "12E04", the exponent is 4 and the mantissa has no
            // dot. It is read as 1.2, rounds to 1, and becomes "1E05".
            if (quadruple % 2 == 0) {
                val tempStr = r.substring(0, r.indexOf('E'))
                if (!tempStr.contains('.') && tempStr.length > 1) {
                    val qRounded: Float = ("" + tempStr[0] + "." + tempStr[1]).toFloat()
                    quadruple += 1
                    r = qRounded.roundToInt().toString() + "E" + String.format("%02d", quadruple)
                } else if (quadruple > 0) {
                    quadruple -= 1
                    r = if (tempStr.contains('.')) {
                        ("" + tempStr[0] + tempStr[2] + "E" + String.format(
                            "%02d",
                            quadruple
                        ))
                    } else {
                        ("" + tempStr[0]  + "0E" + String.format("%02d", quadruple))
                    }
                }
            }

            // Below 3 the exponent is spelled out as trailing zeros and reset to 00, so the suffix
            // chosen is the empty one.
            if (quadruple < 3) {
                var tempStr: String  = r.substring(0, r.indexOf('E'));
                for (i in 0..<quadruple) {
                    tempStr = "${tempStr}0"
                }
                tempStr = "${tempStr}E00"
                r = tempStr
            }

            // Above 3 each suffix step covers two exponent digits, otherwise three. Continuing the
            // example, 5 / 2 = 2 selects "L", giving "1L".
            val index =
                if (quadruple > 3) 2 else 3

            // Exponents past the table's end are clamped to its last suffix.
            val idx = if (quadruple / index < SUFFIX.size) {
                quadruple / index
            } else {
                SUFFIX.size - 1
            }

            r = r.replace(Regex("E[0-9][0-9]"), SUFFIX[idx])

            // Each pass drops the character just before the suffix until the label is no longer
            // than three characters.
            while (r.length > 3 || r.matches(Regex("[0-9]+\\.[a-z]"))) {
                r = r.substring(0, r.length - 2) + r.substring(r.length - 1)
            }

            return r
        } catch (e: Exception) {
            Logger.error("error: " + e.message)
            return ""
        }
    }

    override fun getFormattedValue(value: Float): String {
        return makePretty(value.toDouble())
    }
}
