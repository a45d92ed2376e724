// Stand-in for the stories SDK's StoriesList view (com.inappstory.sdk): an empty view that reports a
// load of the default feed. No stories content service answers here, so the list loads no stories,
// stays empty and needs no appearance.
package com.inappstory.sdk.stories.ui.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallbackAdapter

class StoriesList(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var callback: ListCallbackAdapter? = null

    fun setCallback(callback: ListCallbackAdapter?) {
        this.callback = callback
    }

    fun setAppearanceManager(appearanceManager: AppearanceManager) {}

    fun updateVisibleArea(triggerScrollEvents: Boolean) {}

    fun loadStories() {
        post { callback?.storiesLoaded(0, FEED) }
    }

    companion object {
        const val FEED = "default"
    }
}
