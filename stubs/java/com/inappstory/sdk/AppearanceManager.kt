// Stand-in for the stories SDK's AppearanceManager (com.inappstory.sdk): holds the list's look.
package com.inappstory.sdk

import android.graphics.Typeface

class AppearanceManager {
    var listItemBorderColor: Int = 0
    var listItemMargin: Int = 0
    var listItemGradientEnable: Boolean = true
    var customBoldFont: Typeface? = null
    var listItemHeight: Int = 0

    fun csListItemBorderColor(color: Int) = apply { listItemBorderColor = color }
    fun csListItemMargin(margin: Int) = apply { listItemMargin = margin }
    fun csListItemGradientEnable(enable: Boolean) = apply { listItemGradientEnable = enable }
    fun csCustomBoldFont(font: Typeface?) = apply { customBoldFont = font }
    fun csListItemHeight(height: Int) = apply { listItemHeight = height }
}
