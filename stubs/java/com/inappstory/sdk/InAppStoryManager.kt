// Stand-in for the stories SDK's manager (com.inappstory.sdk), which is not served: it keeps the user
// id and the onboarding callback. There is no stories content service here, so onboarding finds no
// stories and reports a count of 0; no stories are made up.
package com.inappstory.sdk

import android.content.Context
import com.inappstory.sdk.stories.outercallbacks.common.onboarding.OnboardingLoadCallback

class InAppStoryManager private constructor() {
    var userId: String? = null
    private var onboardingLoadCallback: OnboardingLoadCallback? = null

    fun setOnboardingLoadCallback(callback: OnboardingLoadCallback?) {
        onboardingLoadCallback = callback
    }

    fun showOnboardingStories(limit: Int, feed: String, tags: List<String>?, context: Context, appearanceManager: AppearanceManager) {
        onboardingLoadCallback?.onboardingLoad(0, feed)
    }

    companion object {
        private val instance = InAppStoryManager()

        @JvmStatic
        fun getInstance(): InAppStoryManager = instance
    }
}
