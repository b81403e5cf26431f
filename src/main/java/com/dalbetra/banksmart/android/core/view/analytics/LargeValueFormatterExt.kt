/*
 * Extends the chart library's large-value formatter so that negative numbers are handled
 * separately, in both data labels and axis labels. The two overrides apply the same three-way
 * rule: values at or below -1000, values from -1000 up to 0, and zero or positive values, which go
 * straight to the parent formatter.
 */
package com.dalbetra.banksmart.android.core.view.analytics

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.math.BigDecimal

/**
 * Negative values above -1000 bypass the large-value formatting and are shown as their plain decimal
 * text cut to four characters, so -1.25 becomes "-1.2"; larger negatives use the large-value format.
 */
class LargeValueFormatterExt : LargeValueFormatter() {

    override fun getFormattedValue(
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler
    ): String {
        // Formats the magnitude with the parent formatter and then adds a leading minus; for
        // example, -2500 is formatted as 2500 with "-" in front.
        if (value <= -1000f) return "-" + super.getFormattedValue(-value, entry, dataSetIndex, viewPortHandler)
        if (value < 0.0f) {
            // Building a BigDecimal from the float's text avoids scientific notation: -1.0E-5
            // becomes "-0.000010" and is then cut to "-0.0", and -999.5 is cut to "-999".
            var numberStr = BigDecimal(value.toString()).toPlainString()
            if (numberStr.length > 4) {
                numberStr = numberStr.substring(0, 4)
            }
            return numberStr
        }
        return super.getFormattedValue(value, entry, dataSetIndex, viewPortHandler)
    }

    /**
     * Axis labels follow the same rule as the data labels above.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        if (value <= -1000f) return "-" + super.getFormattedValue(-value, axis)
        if (value < 0.0f) {
            var numberStr = BigDecimal(value.toString()).toPlainString()
            if (numberStr.length > 4) {
                numberStr = numberStr.substring(0, 4)
            }
            return numberStr
        }
        return super.getFormattedValue(value, axis)
    }
}
