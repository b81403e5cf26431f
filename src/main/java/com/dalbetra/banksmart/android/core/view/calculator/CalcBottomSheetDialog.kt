/*
 * Holds a recursive-descent evaluator of arithmetic sums on BigDecimal and a bottom sheet that
 * shows the result as the user types and passes it to a callback on confirm. Parser keeps
 * precedence by layering: expression handles + and -, term handles * and /, and factor handles
 * unary minus, brackets and numbers. Each layer calls down into the next and advances one shared
 * position. evaluate turns any parse or arithmetic exception into null, so the sheet shows an
 * empty result and confirm only dismisses.
 */
package com.dalbetra.banksmart.android.core.view.calculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.databinding.DialogCalcBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal
import java.math.MathContext

/**
 * A calculator sheet for amount fields: it evaluates the typed sum (+, -, *, / and brackets) as the
 * user types, and hands the result over when it is confirmed. [onResult] is held in a field, so it
 * is not carried across fragment re-creation and a re-created sheet only closes on confirm.
 */
class CalcBottomSheetDialog() : BottomSheetDialogFragment() {

    private var onResult: ((BigDecimal) -> Unit)? = null

    constructor(onResult: (BigDecimal) -> Unit) : this() {
        this.onResult = onResult
    }

    private var binding: DialogCalcBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = DialogCalcBinding.inflate(inflater, container, false)
        binding = b
        b.etCalcExpression.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Re-evaluated on each edit, so a partial entry such as "12+" clears the result.
                // toPlainString shows 100 rather than the 1E+2 that stripTrailingZeros leaves.
                b.tvCalcResult.text = evaluate(s?.toString().orEmpty())?.toPlainString() ?: ""
            }
        })
        b.btnCalcDone.setOnClickListener {
            // An invalid sum or an absent callback still dismisses the sheet, handing nothing
            // back.
            evaluate(b.etCalcExpression.text.toString())?.let { onResult?.invoke(it) }
            dismiss()
        }
        return b.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to a destroyed view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The value of [expression], or null when it is empty or not a valid sum. */
        fun evaluate(expression: String): BigDecimal? = try {
            // Spaces are removed first, so "2 + 3" parses like "2+3".
            Parser(expression.replace(" ", "")).parse()
        } catch (e: Exception) {
            null
        }
    }

    private class Parser(private val text: String) {
        private var pos = 0

        fun parse(): BigDecimal? {
            if (text.isEmpty()) return null
            val value = expression()
            // Leftover text such as the ")" in "2)" makes the whole sum invalid.
            // stripTrailingZeros turns 2.50 into 2.5.
            return if (pos == text.length) value.stripTrailingZeros() else null
        }

        private fun expression(): BigDecimal {
            var value = term()
            // Left-associative: "10-3-2" is (10-3)-2 = 5.
            while (pos < text.length && (text[pos] == '+' || text[pos] == '-')) {
                val op = text[pos++]
                val right = term()
                value = if (op == '+') value.add(right) else value.subtract(right)
            }
            return value
        }

        private fun term(): BigDecimal {
            var value = factor()
            while (pos < text.length && (text[pos] == '*' || text[pos] == '/')) {
                val op = text[pos++]
                val right = factor()
                // Division rounds to 16 significant digits, so 1/3 gives 0.3333333333333333
                // instead of throwing for a non-terminating decimal. Dividing by zero throws, and
                // the sum becomes null.
                value = if (op == '*') value.multiply(right) else value.divide(right, MathContext.DECIMAL64)
            }
            return value
        }

        private fun factor(): BigDecimal {
            // Unary minus binds tighter than * or /, so "-2*3" is (-2)*3, and "--4" is 4.
            if (text[pos] == '-') { pos++; return factor().negate() }
            if (text[pos] == '(') {
                pos++
                val value = expression()
                // A missing closing bracket fails here, either by reading past the end or through
                // require.
                require(text[pos++] == ')')
                return value
            }
            val start = pos
            // Only digits and dots are taken. An empty run, as in "*2", or a run like "1.2.3"
            // makes BigDecimal throw.
            while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
            return BigDecimal(text.substring(start, pos))
        }
    }
}
