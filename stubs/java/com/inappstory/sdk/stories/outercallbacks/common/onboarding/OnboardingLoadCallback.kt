// Stand-in for the stories SDK's onboarding callback (com.inappstory.sdk).
package com.inappstory.sdk.stories.outercallbacks.common.onboarding

fun interface OnboardingLoadCallback {
    fun onboardingLoad(count: Int, feed: String)
}
