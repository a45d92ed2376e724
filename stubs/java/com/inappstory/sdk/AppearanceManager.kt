// Stand-in for the stories SDK's AppearanceManager (com.inappstory.sdk): takes the list's look. With
// no stories to draw here, the look is not kept.
package com.inappstory.sdk

import android.graphics.Typeface

class AppearanceManager {
    fun csListItemBorderColor(color: Int) = this
    fun csListItemMargin(margin: Int) = this
    fun csListItemGradientEnable(enable: Boolean) = this
    fun csCustomBoldFont(font: Typeface?) = this
    fun csListItemHeight(height: Int) = this
}
