/*
 * Builds currency formatters from the default locale's currency format.
 */
package com.prironor.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

object CurrencyUtils {

    /**
     * Created once on first use, it forces the "$" symbol and drops cents, so in a US locale 12.6
     * formats as "$13".
     */
    val currencyFormatter: NumberFormat by lazy {
        (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
            val symbols = decimalFormatSymbols
            symbols.currencySymbol = "$"
            maximumFractionDigits = 0
            decimalFormatSymbols = symbols
        }
    }

    @Suppress("unused")
    fun formatter(currencyCode: String): NumberFormat {
        return (NumberFormat.getCurrencyInstance() as DecimalFormat).apply {
            val symbols = decimalFormatSymbols
            // Setting the currency also switches the symbol to the one the default locale uses for
            // that currency.
            symbols.currency = Currency.getInstance(currencyCode)
            decimalFormatSymbols = symbols
        }
    }

}
