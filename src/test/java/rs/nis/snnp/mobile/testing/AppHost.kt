package rs.nis.snnp.mobile.testing

import android.Manifest
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.LauncherRSActivity
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.card.LoyaltyCardFragment
import rs.nis.snnp.mobile.common.fragments.home.home.HomeFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/**
 * What the device and the user do around the app under Robolectric: sign-in data as activation
 * would leave it, the location permission and fix, Picasso's provider, the launch from the launcher,
 * and waiting for the screen.
 */
object AppHost {

    /**
     * Robolectric keeps one class loader for all tests, so the app's singletons are cleared here to
     * give every test a fresh app.
     */
    fun resetApp() {
        CommonGlobalContext.instance.context = RuntimeEnvironment.getApplication()
        CommonGlobalContext.instance.currentActivity = null
        CommonGlobalContext.instance.currentFragment = null
        CommonGlobalContext.instance.couponImageCache.clear()
        CommonGlobalContext.instance.voucherImageCache.clear()
        CommonGlobalContext::class.java.getDeclaredField("databaseCacheHandler").apply { isAccessible = true }.set(CommonGlobalContext.instance, null)
        HomeFragment.previewVoucherDataList.clear()
        HomeFragment.bannerOnePreviewDataList.clear()
        LoyaltyCardFragment.bonusSchemeColumn1ProductDataList.clear()
        LoyaltyCardFragment.bonusSchemeColumn2SilverDataList.clear()
        LoyaltyCardFragment.bonusSchemeColumn3GoldDataList.clear()
        LoyaltyCardFragment.bonusSchemeColumn4PlatinumDataList.clear()
        HomePageActivity.petrolStationFullDetailsHashMapList.clear()
        HomePageActivity::class.java.getDeclaredField("sortedByDistanceStationsList").apply { isAccessible = true }.set(null, emptyList<Any>())
        GlobalContext.getInstance().apply { customerData = null; loyaltyCardData = null; disclaimerData = null; unreadNotifications = 0 }
        org.brarotro.mobile.messaging.MobileMessaging::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        rs.leadit.li.event.sdk.EventLi.sentEvents.clear()
        ShadowLocationServices.deviceLocation = null
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    fun signIn(cardNumber: String, accessToken: String) {
        PreferencesHelper.getInstance().accountData.cardNumber = cardNumber
        PreferencesHelper.getInstance().tokenData.accessToken = accessToken
    }

    fun giveLocation(latitude: Double, longitude: Double) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowLocationServices.deviceLocation = Location("host").apply { this.latitude = latitude; this.longitude = longitude }
    }

    /**
     * Starts the launcher as the launcher icon would, then the home page it opens.
     */
    fun launch(): ActivityController<HomePageActivity> {
        val launcher = Robolectric.buildActivity(LauncherRSActivity::class.java).setup().get()
        val homeIntent = shadowOf(launcher).nextStartedActivity
        check(homeIntent.component?.className == HomePageActivity::class.java.name) { "The launcher opened $homeIntent" }
        return Robolectric.buildActivity(HomePageActivity::class.java, homeIntent).setup()
    }

    /**
     * Runs the main looper and moves the device's clock on with the real one, so that delayed work
     * on the app's other loopers (Picasso's) runs too.
     */
    fun idleUntil(timeoutMillis: Long = 10000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    fun idleFor(millis: Long) {
        idleUntil(millis) { false }
    }

    /**
     * The texts a person sees on the screen, top to bottom.
     */
    fun shownTexts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) return listOf(view.text.toString()).filter { it.isNotBlank() }
        if (view is ViewGroup) return (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        return emptyList()
    }
}
