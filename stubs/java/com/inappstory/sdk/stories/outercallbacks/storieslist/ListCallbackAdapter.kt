// Stand-in for the stories SDK's list callback (com.inappstory.sdk).
package com.inappstory.sdk.stories.outercallbacks.storieslist

open class ListCallbackAdapter {
    open fun storiesLoaded(size: Int, feed: String) {}
    open fun loadError(feed: String) {}
}
