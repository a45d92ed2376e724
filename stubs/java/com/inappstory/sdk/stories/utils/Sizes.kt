// Stand-in for the stories SDK's size helper (com.inappstory.sdk).
package com.inappstory.sdk.stories.utils

import android.content.Context
import android.util.TypedValue

object Sizes {
    @JvmStatic
    fun dpToPxExt(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
}
