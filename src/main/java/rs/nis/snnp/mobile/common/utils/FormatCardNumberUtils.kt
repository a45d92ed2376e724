package rs.nis.snnp.mobile.common.utils

class FormatCardNumberUtils {
    /**
     * Keeps the first and the last four digits, masks the rest, and groups by four:
     * "7825682712345678" gives "7825 **** **** 5678". Spaces in the input are ignored.
     */
    fun maskCardNumber(cardNumber: String): String {
        val digits = cardNumber.replace(" ", "")
        val masked = digits.mapIndexed { index, c -> if (index < 4 || index >= digits.length - 4) c else '*' }
        return masked.chunked(4).joinToString(" ") { it.joinToString("") }
    }
}
