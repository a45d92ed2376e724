/*
 * Checks the text helpers behind the screens' numbers, dates and card numbers as plain JUnit tests
 * with no Robolectric runner. Each assertion pairs an input with the exact string a screen would
 * show.
 */
package rs.nis.snnp.mobile.card

import org.junit.Assert.assertEquals
import org.junit.Test
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.utils.FormatCardNumberUtils

class FormatTest {

    @Test
    fun numbersUseDotsForThousandsAndCommaForDecimals() {
        // Decimals are rounded to two places, so 1234567.891 gives 1.234.567,89. The Long 1250
        // gets no decimal part, and the string "12.5" is parsed before it is formatted.
        assertEquals("1.234.567,89", FormatUtil.numberFormat(1234567.891))
        assertEquals("1.250", FormatUtil.numberFormat(1250L))
        assertEquals("12,5", FormatUtil.numberFormat("12.5"))
        // The text "null" and a null Double both format to an empty string.
        assertEquals("", FormatUtil.numberFormat("null"))
        assertEquals("", FormatUtil.numberFormat(null as Double?))
        // 25.6 is rounded, not cut, to 26.
        assertEquals("26", FormatUtil.numberFormatSkipDecimals(25.6))
    }

    @Test
    fun backendDatesAreShownByDayAndHour() {
        assertEquals("01.12.2026. 14:35", FormatUtil.formatDateToHour("2026-12-01T14:35:00"))
        assertEquals("01.12.2026", FormatUtil.formatDateToDate("2026-12-01 14:35:00"))
        // A date with a space in place of the T is read as well. Text that is not a date comes
        // back unchanged, and null gives an empty string.
        assertEquals("soon", FormatUtil.formatDateToDate("soon"))
        assertEquals("", FormatUtil.formatDateToHour(null))
    }

    @Test
    fun cardNumbersShowOnlyTheirFirstAndLastFourDigits() {
        // A grouped sixteen-digit number keeps its first and last four digits. Eight digits are
        // only split into two groups of four, and empty input stays empty.
        assertEquals("7825 **** **** 2345", FormatCardNumberUtils().maskCardNumber("7825 6827 0001 2345"))
        assertEquals("1234 5678", FormatCardNumberUtils().maskCardNumber("12345678"))
        assertEquals("", FormatCardNumberUtils().maskCardNumber(""))
    }
}
