/*
 * Hosts every page as a fragment in one container above a bottom menu, and holds the state those
 * pages share. loadFragment is the one path to a new page: it picks the fragment, makes it current
 * here and in CommonGlobalContext, swaps it in, refreshes it and runs a callback. The back stack
 * listener makes a page that is shown again current. A pushed notification in the launch or new
 * intent opens a popup or a page. A worker thread asks for the device location repeatedly while
 * location is allowed, and fetchFullPetrolStationDetails fills a shared station map and sorts it
 * by distance under MUTEX_REQUEST_LOCATION_SYNC.
 */
package rs.nis.snnp.mobile.common.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.journeyapps.barcodescanner.BarcodeEncoder
import org.jetbrains.anko.doAsync
import rs.nis.snnp.common.activity.BaseActivity
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.fragment.CommonBaseFragment
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.response.CustomerData
import rs.nis.snnp.mobile.common.api.response.LoyaltyCardData
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.databinding.ActivityHomeBinding
import rs.nis.snnp.mobile.common.fragments.BaseFragment.HomePageFragmentType
import rs.nis.snnp.mobile.common.fragments.card.LoyaltyCardFragment
import rs.nis.snnp.mobile.common.fragments.home.QRPopup
import rs.nis.snnp.mobile.common.fragments.home.TermsOfUseInfoFragment
import rs.nis.snnp.mobile.common.fragments.home.home.HomeFragment
import rs.nis.snnp.mobile.common.fragments.home.home.VoucherPreviewFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.NotificationsFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.OneNotificationFragment
import rs.nis.snnp.mobile.common.fragments.home.transactions.LoyaltyCardTransactionsFragment
import rs.nis.snnp.mobile.common.fragments.more.MoreFragment
import rs.nis.snnp.mobile.common.fragments.offers.MyOffersFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.maps.RequestLocationHelper
import rs.nis.snnp.mobile.common.push.LoyaltyTransactionNotification
import rs.nis.snnp.mobile.common.push.NotificationNavigationPopupMassageManager
import rs.nis.snnp.mobile.common.utils.GeoUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's one screen with the bottom menu; every page is a fragment shown above the menu.
 */
class HomePageActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeBinding

    /**
     * The page shown last; only setCurrentFragment writes it, always together with
     * CommonGlobalContext's copy.
     */
    var currentFragment: CommonBaseFragment<*>? = null
        private set
    /**
     * Set by every loadFragment call that finds a fragment, so a call without options clears it to
     * null.
     */
    var lastCustomGsonOptions: String? = null

    /**
     * Volatile because background threads read these; while this is null,
     * recalculateDistanceFromCurrentLocation leaves the order as it is.
     */
    @Volatile var currentLocationLatLngByDeviceDetect: LatLngData? = null
    @Volatile var startCurrentLocationLatLng: LatLngData? = null
    @Volatile var lastLocationWhenRecalculationDistances: LatLngData? = null

    /**
     * Only one popup is tracked: showPopupWindow closes the previous one before tracking a new
     * one, and closePopupWindow clears it.
     */
    var popupWindow: PopupWindow? = null
        private set
    val isShowingPopupWindow: Boolean
        get() = popupWindow?.isShowing == true

    val barcodeEncoder = BarcodeEncoder()

    val notificationNumber: Int
        get() = PreferencesHelper.getInstance().getNumberOfNotifications()

    /**
     * Handed out as is by getAllStationProductPriceList; callers iterating the synchronized list
     * must lock on the list themselves.
     */
    private val allStationProductPriceList: MutableList<StationProductPriceData> = Collections.synchronizedList(ArrayList())
    private var alreadyLoadedOnBoardingStories = false
    private var transactionSafe = false
    private var locationRequestWorkerThread: LocationRequestWorkerThread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionHome.setOnClickListener { loadFragment(R.id.action_home) }
        binding.actionActionNotificationsMyOffers.setOnClickListener { loadFragment(R.id.action_action_notifications_my_offers) }
        binding.actionProfileMore.setOnClickListener { loadFragment(R.id.action_profile_more) }
        binding.actionQrCode.setOnClickListener { QRPopup(this).open() }
        supportFragmentManager.addOnBackStackChangedListener {
            // After a back press, the fragment shown again becomes the current one.
            val shownFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? CommonBaseFragment<*>
            // A change made by loadFragment itself is skipped here, because that fragment is
            // already current.
            if (shownFragment != null && shownFragment != currentFragment) {
                setCurrentFragment(shownFragment)
                // The menu may have been hidden by forceHideMenu on the page that was left.
                binding.homeActivityFullMenu.visibility = View.VISIBLE
                shownFragment.refreshData()
            }
        }
        // The home page loads before the intent's notification is handled, so a notification's
        // page or popup opens above it.
        updateNotificationsNumber()
        loadFragment(R.id.action_home)
        openNotificationFromIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent returning the newest intent, which onNewIntent alone does not
        // do.
        setIntent(intent)
        openNotificationFromIntent(intent)
    }

    override fun onPostResume() {
        super.onPostResume()
        transactionSafe = true
    }

    override fun onPause() {
        transactionSafe = false
        super.onPause()
    }

    override fun onStop() {
        // Location requests stop whenever the activity leaves the screen;
        // startUpdateLocationToFragment must be called again to resume them.
        stopUpdateLocationToFragment()
        super.onStop()
    }

    /**
     * True while fragments can be changed, between resuming and pausing.
     */
    fun isTransactionSafe(): Boolean = transactionSafe

    /**
     * A pushed message the member opened: a loyalty transaction shows its popup, anything else
     * opens its tab and then its popup.
     */
    private fun openNotificationFromIntent(intent: Intent?) {
        // Only intents built for a tapped notification are handled; a missing payload returns
        // before the action is cleared.
        if (intent?.action != Constants.INTENT_NOTIFICATION_ACTION) return
        val json = intent.getStringExtra(Constants.INTENT_NOTIFICATION_DATA_KEY) ?: return
        // Opened once: a recreated activity does not open it again.
        intent.action = null
        val notificationData = Gson().fromJson(json, NotificationData::class.java) ?: return
        val loyaltyTransaction = notificationData.loyaltyTransaction
        if (loyaltyTransaction != null) {
            LoyaltyTransactionNotification(this).openTransactionInfoPopup(loyaltyTransaction)
        } else {
            NotificationNavigationPopupMassageManager().openNotification(notificationData, this)
        }
    }

    /**
     * Shows the fragment of fragmentType, or with no type the one of the menu item navId, refreshes
     * it, then runs the callback. May be called from any thread.
     */
    fun loadFragment(navId: Int, fragmentType: HomePageFragmentType? = null, addToBackStack: Boolean = true,
                     customGsonOptions: String? = null, fragmentShowData: FragmentShowDataBase? = null,
                     onOpenFragmentCallback: (() -> Unit)? = null) {
        // Everything below runs on the UI thread: a call made there runs at once, and a call from
        // another thread is posted.
        runOnUiThread {
            // An explicit fragmentType wins over navId, e.g. navId action_home with MORE_INFO
            // opens the more page. The middle tab's type is looked up by name from the
            // preferences, so that name must match a HomePageFragmentType constant or valueOf
            // throws.
            val type = fragmentType ?: when (navId) {
                R.id.action_home -> HomePageFragmentType.HOME
                R.id.action_action_notifications_my_offers ->
                    HomePageFragmentType.valueOf(GlobalContextPreferences.getInstance().homePageMenuTabActionsNotifications.name)
                R.id.action_profile_more -> HomePageFragmentType.MORE_INFO
                else -> null
            }
            val fragment = type?.let { createFragment(it, customGsonOptions) }
            // An unknown menu item, or a type with no fragment, leaves the current page unchanged
            // and the callback does not run.
            if (fragment == null) {
                Log.e(javaClass.name, "No screen for menu item $navId and type $type")
                return@runOnUiThread
            }
            if (fragmentShowData != null) fragment.setFragmentShowData1(fragmentShowData)
            lastCustomGsonOptions = customGsonOptions
            // The page being left is told before it stops being current.
            currentFragment?.changeToOtherFragment()
            // The first page shown has no earlier page, so its transaction is not put on the back
            // stack and back from it is not a pop.
            val keepInBackStack = addToBackStack && currentFragment != null
            // Set before the commit, so the listener's check above sees this fragment and
            // refreshData runs only once, below.
            setCurrentFragment(fragment)
            binding.homeActivityFullMenu.visibility = View.VISIBLE
            val transaction = supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment, type!!.name)
            if (keepInBackStack) transaction.addToBackStack(type.name)
            // Allowing state loss lets a call after the state was saved go through instead of
            // throwing; such a change may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss()
            // Running the transaction at once attaches the fragment before refreshData and the
            // callback touch it.
            supportFragmentManager.executePendingTransactions()
            fragment.refreshData()
            onOpenFragmentCallback?.invoke()
        }
    }

    private fun createFragment(type: HomePageFragmentType, customGsonOptions: String?): CommonBaseFragment<*>? = when (type) {
        HomePageFragmentType.HOME -> HomeFragment()
        HomePageFragmentType.LOYALTY_CARD -> LoyaltyCardFragment()
        HomePageFragmentType.LOYALTY_CARD_TRANSACTIONS -> LoyaltyCardTransactionsFragment()
        HomePageFragmentType.VOUCHER_PREVIEW -> VoucherPreviewFragment()
        HomePageFragmentType.MY_OFFERS -> MyOffersFragment()
        // The class comes from the preferences and is built through its no-argument constructor;
        // with no class set the result is null, and loadFragment shows nothing new.
        HomePageFragmentType.OFFERS_ACTIONS ->
            GlobalContextPreferences.getInstance().actionsClass?.getDeclaredConstructor()?.newInstance() as CommonBaseFragment<*>?
        HomePageFragmentType.MY_OFFERS_NOTIFICATIONS -> NotificationsFragment()
        // The notification to show is read from customGsonOptions.
        HomePageFragmentType.ONE_NOTIFICATION -> OneNotificationFragment().also { it.setsOneNotificationFromGson(customGsonOptions) }
        HomePageFragmentType.MORE_INFO -> MoreFragment()
        HomePageFragmentType.MORE_TOS_INFO, HomePageFragmentType.TERMS_OF_USE_BY_LOYALTY_CARD -> TermsOfUseInfoFragment()
        else -> null
    }

    private fun setCurrentFragment(fragment: CommonBaseFragment<*>) {
        currentFragment = fragment
        CommonGlobalContext.instance.currentFragment = fragment
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isShowingPopupWindow) {
            closePopupWindow()
            return
        }
        // A fragment that returns false has handled back itself; true, or no current fragment,
        // falls through to the default, which pops the back stack or finishes.
        if (currentFragment?.onBackPressedFragmentProcess() == false) return
        super.onBackPressed()
    }

    fun forceHideMenu() {
        runOnUiThread { binding.homeActivityFullMenu.visibility = View.GONE }
    }

    fun createPopupWindow(@LayoutRes layout: Int): PopupWindow? {
        // Inflating against the root gives the layout's params a parent, while false keeps the
        // view detached for the popup; the last PopupWindow argument makes it focusable.
        val view = layoutInflater.inflate(layout, binding.root as ViewGroup, false)
        return PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
    }

    /**
     * Shows the popup over the screen, closing the one shown before.
     */
    fun showPopupWindow(popupWindow: PopupWindow?) {
        if (popupWindow == null) return
        // Showing the popup already tracked does not close it first.
        if (this.popupWindow !== popupWindow) closePopupWindow()
        this.popupWindow = popupWindow
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    fun closePopupWindow() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun updateNotificationsNumber() {
        runOnUiThread {
            // The count is read from the preferences each time; for example 0 hides the badge, and
            // 3 shows it with the text 3.
            val number = notificationNumber
            binding.actionNotificationNumber.text = number.toString()
            binding.actionNotificationBadgeLayout.visibility = if (number > 0) View.VISIBLE else View.GONE
            (currentFragment as? MyOffersFragment)?.updateNotificationNumber(number)
        }
    }

    fun updateQrButtonByCardLevel(cardLevel: AccountData.CardLevel?) {
        runOnUiThread {
            // Any other level, and null, gets the silver background.
            binding.actionQrCode.setBackgroundResource(when (cardLevel) {
                AccountData.CardLevel.GOLD -> R.drawable.rounded_gradient_colour_gold
                AccountData.CardLevel.PLATINUM -> R.drawable.rounded_gradient_color_platinum
                else -> R.drawable.rounded_gradient_colour_silver
            })
        }
    }

    /**
     * Keeps the level of the card in the preferences, and the customer and card data in
     * GlobalContext.
     */
    fun setCardLevelAndCustomerDataAndLoyaltyCardDataToPreferences(customerData: CustomerData?, loyaltyCardData: LoyaltyCardData?) {
        GlobalContext.getInstance().customerData = customerData
        GlobalContext.getInstance().loyaltyCardData = loyaltyCardData
        // The level is matched to a CardLevel by its upper-cased name, e.g. "gold" gives GOLD; an
        // unknown or missing level leaves the stored level as it was, while the customer and card
        // data above are replaced even with null.
        val cardLevel = AccountData.CardLevel.values().firstOrNull { it.name == loyaltyCardData?.cardLevel?.uppercase() }
        if (cardLevel != null) PreferencesHelper.getInstance().accountData.cardLevel = cardLevel
    }

    fun getAllStationProductPriceList(): MutableList<StationProductPriceData> = allStationProductPriceList

    fun getAlreadyLoadedOnBoardingStories(): Boolean = alreadyLoadedOnBoardingStories

    fun setAlreadyLoadedOnBoardingStories(alreadyLoaded: Boolean) {
        alreadyLoadedOnBoardingStories = alreadyLoaded
    }

    /**
     * Loads every station's details, from the kept copy or else from the backend, then sorts them
     * by distance and lets the current screen show the nearest one. Blocks: call it off the UI
     * thread.
     */
    fun fetchFullPetrolStationDetails() {
        val stationListType = object : TypeToken<ArrayList<PetrolStationDetailsData>>() {}.type
        // A kept JSON copy, when present, skips the backend call entirely.
        var stations: ArrayList<PetrolStationDetailsData>? =
            GlobalContextPreferences.getInstance().cacheFullStationDetailsJson?.let { Gson().fromJson(it, stationListType) }
        if (stations == null) {
            val response = try {
                MembersApi.create(this).petrolStationsFullData().execute().body()
            } catch (t: Throwable) {
                HandleExecuteCallExceptions(t)
                null
            }
            // A failed call, an unsuccessful response or no list returns without changing the map
            // or the order.
            if (response == null || !response.success || response.petrolStations == null) return
            stations = response.petrolStations!!
            GlobalContextPreferences.getInstance().setCacheFullStationDetailsJson(Gson().toJson(stations))
        }
        // Stations are added or replaced by id and never removed, and ones without an id are
        // skipped; the map lives in the companion, so it outlives this activity.
        for (station in stations) {
            station.petrolStationId?.let { petrolStationFullDetailsHashMapList[it] = station }
        }
        // The lock makes the sort, the remembered location and the screen's reaction one step for
        // any code that also locks MUTEX_REQUEST_LOCATION_SYNC.
        synchronized(MUTEX_REQUEST_LOCATION_SYNC) {
            recalculateDistanceFromCurrentLocation()
            if (sortedByDistanceStationsList.isNotEmpty()) {
                // With no location yet the sort is skipped, but a list sorted earlier still passes
                // the check, and then null is stored here.
                lastLocationWhenRecalculationDistances = currentLocationLatLngByDeviceDetect
                currentFragment?.detectedMoveUserWithCar()
            }
        }
    }

    /**
     * Sorts the stations by their distance from the device, nearest first; nothing changes while
     * the device's location is unknown.
     */
    fun recalculateDistanceFromCurrentLocation() {
        val location = currentLocationLatLngByDeviceDetect ?: return
        // A new list is built and swapped in with one volatile write, so readers see either the
        // old order or the new one; a station 2 away comes before one 5 away.
        sortedByDistanceStationsList = petrolStationFullDetailsHashMapList.values.sortedBy { GeoUtils.distance(location, it.latLng) }
    }

    /**
     * Starts asking the device for its location, when the member allowed it.
     */
    @Synchronized
    fun startUpdateLocationToFragment() {
        // Without fine location permission no thread starts; the permission is not requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        // Synchronized with stop, so only one worker runs for this activity; a stopped worker has
        // workingThread false and is replaced.
        if (locationRequestWorkerThread?.workingThread == true) return
        locationRequestWorkerThread = LocationRequestWorkerThread(this).also { it.start() }
    }

    @Synchronized
    fun stopUpdateLocationToFragment() {
        // Clearing the flag ends the loop at its next check, and the interrupt wakes it at once
        // from await or sleep.
        locationRequestWorkerThread?.workingThread = false
        locationRequestWorkerThread?.interrupt()
        locationRequestWorkerThread = null
    }

    /**
     * Asks for a location fix every LOCATION_REQUEST_INTERVAL_MILLIS and hands each one to
     * LocationUpdateAction, until workingThread is cleared.
     */
    class LocationRequestWorkerThread(val homePageActivity: HomePageActivity) : Thread() {
        val TAG: String = LocationRequestWorkerThread::class.java.name
        /**
         * Volatile, so a clear made on another thread is seen by the loop.
         */
        @Volatile var workingThread = true

        override fun run() {
            // One helper serves every round of this thread, and it is only used on the UI thread.
            val requestLocationHelper = RequestLocationHelper(homePageActivity)
            try {
                while (workingThread) {
                    // A new latch each round; the second callback counts it down, which lets the
                    // wait below end early.
                    val completed = CountDownLatch(1)
                    homePageActivity.runOnUiThread {
                        // The request is started on the UI thread; each fix is handed to
                        // LocationUpdateAction on a background thread through doAsync.
                        requestLocationHelper.getCurrentLocation({ latLng ->
                            doAsync(task = LocationUpdateAction(this, latLng))
                        }, { completed.countDown() })
                    }
                    // Waits at most the interval for the request to end, then always sleeps the
                    // interval, so rounds start 10 to 20 seconds apart.
                    completed.await(LOCATION_REQUEST_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                    sleep(LOCATION_REQUEST_INTERVAL_MILLIS)
                }
            } catch (e: InterruptedException) {
                Log.i(TAG, "Location updates stopped.")
            }
        }
    }

    companion object {
        private const val LOCATION_REQUEST_INTERVAL_MILLIS = 10000L

        /**
         * Guards the distance sort and the reaction to it in fetchFullPetrolStationDetails.
         */
        val MUTEX_REQUEST_LOCATION_SYNC = Any()

        /**
         * Every station's details by station id, filled by fetchFullPetrolStationDetails.
         */
        val petrolStationFullDetailsHashMapList: ConcurrentHashMap<String, PetrolStationDetailsData> = ConcurrentHashMap()

        /**
         * Only recalculateDistanceFromCurrentLocation writes it; it stays empty until the first
         * sort.
         */
        @Volatile
        var sortedByDistanceStationsList: List<PetrolStationDetailsData> = emptyList()
            private set
    }
}
