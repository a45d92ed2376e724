package rs.nis.snnp.common.utils

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Numbers as shown in Serbia: "." between thousands and "," before decimals, e.g. 1234.5 gives
 * "1.234,5". Dates from the backend come as "yyyy-MM-dd'T'HH:mm:ss" (or with a space).
 */
object FormatUtil {
    private val symbols = DecimalFormatSymbols(Locale.ROOT).apply {
        groupingSeparator = '.'
        decimalSeparator = ','
    }
    private val backendDateFormats = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")

    /**
     * Null, or a text that is not a number (such as "null"), gives an empty string.
     */
    fun numberFormat(value: Number?): String {
        if (value == null) return ""
        return DecimalFormat("#,##0.##", symbols).format(value)
    }

    fun numberFormat(value: String?): String = numberFormat(value?.trim()?.toDoubleOrNull())

    fun numberFormatSkipDecimals(value: Double?): String {
        if (value == null) return ""
        return DecimalFormat("#,##0", symbols).format(value)
    }

    /**
     * "2026-12-01T14:35:00" gives "01.12.2026. 14:35"; a text it cannot read is returned as it is.
     */
    fun formatDateToHour(date: String?): String = formatDate(date, "dd.MM.yyyy. HH:mm") ?: ""

    /**
     * "2026-12-01T14:35:00" gives "01.12.2026"; a text it cannot read is returned as it is.
     */
    fun formatDateToDate(date: String?): String? = formatDate(date, "dd.MM.yyyy")

    private fun formatDate(date: String?, pattern: String): String? {
        if (date.isNullOrBlank()) return date
        for (format in backendDateFormats) {
            try {
                val parsed = SimpleDateFormat(format, Locale.ROOT).apply { isLenient = false }.parse(date) ?: continue
                return SimpleDateFormat(pattern, Locale.ROOT).format(parsed)
            } catch (e: ParseException) {
                // try the next format
            }
        }
        return date
    }

    @Suppress("DEPRECATION")
    fun addHtmlToTextView(context: Context, textView: TextView?, html: String?) {
        textView?.text = Html.fromHtml(html ?: "")
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }
}
