package rs.nis.snnp.mobile.common.utils

import android.graphics.Color

object ColorUtil {
    /**
     * Takes a backend colour with or without its '#', e.g. "e95820" or "#80e95820". Null, blank or
     * malformed values give black.
     */
    fun parseColor(color: String?): Int {
        val value = color?.trim()
        if (value.isNullOrEmpty()) return Color.BLACK
        return try {
            Color.parseColor(if (value.startsWith("#")) value else "#$value")
        } catch (e: IllegalArgumentException) {
            Color.BLACK
        }
    }
}
