/*
 * Drives the home screen: a nearest or chosen petrol station with a route button, the loyalty card
 * level and points, promotion vouchers, bottom banners and a stories strip. onViewCreated binds
 * the views and sizes the voucher pager. _refreshData is the loading entry point: it picks a
 * station, then calls the members API on background threads for home data, vouchers, banners and
 * products, and posts view changes back through homePageActivity.runOnUiThread. Voucher and banner
 * items live in companion lists shared with the pager adapters, so each update clears and refills
 * them on the UI thread and then notifies the adapter. The route station id kept in
 * fragmentShowData links station lookup, station info and the navigation button.
 */
package rs.nis.snnp.mobile.common.fragments.home.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.outercallbacks.common.onboarding.OnboardingLoadCallback
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallbackAdapter
import com.inappstory.sdk.stories.ui.list.StoriesList
import com.inappstory.sdk.stories.utils.Sizes

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import org.brarotro.mobile.messaging.MobileMessaging
import org.jetbrains.anko.doAsync

import rs.leadit.li.event.sdk.EventLi
import rs.leadit.li.event.sdk.events.EventLiPushEnabledData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.common.model.CacheDb
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.BannerByTypeRequestData
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.api.request.StationProductsRequestData
import rs.nis.snnp.mobile.common.api.response.InitHomeResponseData
import rs.nis.snnp.mobile.common.api.response.StationProductsResponseData
import rs.nis.snnp.mobile.common.api.response.home.HomeVoucherPreviewsResponse
import rs.nis.snnp.mobile.common.api.response.station.PetrolStationDetailsData
import rs.nis.snnp.mobile.common.api.response.station.StationProductPriceData
import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewData
import rs.nis.snnp.mobile.common.controllers.StationBaseAndWorkHoursInfoController
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.data.FragmentBonusCardShowData
import rs.nis.snnp.mobile.common.data.RouteDirectionData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner.BottomBannerViewPageAdapter2
import rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner.data.BannerOnePreviewData
import rs.nis.snnp.mobile.common.fragments.home.home.vouchers.HomeVoucherListViewPageAdapter2
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.utils.FormatCardNumberUtils

/**
 * Keeps no network state of its own between refreshes except the station map copy and the restored
 * currency and next-level strings. It relies on homePageActivity for location, station lists and
 * fragment switching.
 */
class HomeFragment : BaseFragment<FragmentBonusCardShowData> {
    var vouchersViewPager: ViewPager2? = null
    /**
     * Set only when the chosen station's details and a device location are both present.
     */
    var nearestPetrolStationDetails: PetrolStationDetailsData? = null

    private var homeOpenLoyaltyCardButton: FrameLayout? = null
    private var lastPetrolStationIdForShowRoute: String? = null
    private var alreadyCenterMap = false
    /**
     * True between onResume and onPause; closeFragment clears child fragments only while it is
     * true.
     */
    private var isTransactionSafe = false
    private var startNavigationButton: ImageView? = null
    private var centerLocationButton: ImageView? = null
    private var stationInfoLayout: LinearLayout? = null
    private var allowedLocationLayout: LinearLayout? = null
    private var denyLocationLayout: LinearLayout? = null
    /**
     * Both strings are restored in onCreate from the saved state. If nothing was saved,
     * onViewCreated falls back to the global preferences.
     */
    private var defaultCurrency: String? = null
    private var defaultToNextLevelValue: String? = null
    private var bonusLevelCoinImageView: ImageView? = null
    private var bonusLevelCardImageView: ImageView? = null
    /**
     * Written on the UI thread after updateInfoByLevel applies a level, so it trails the call that
     * set it.
     */
    private var lastSetCardLevel: AccountData.CardLevel? = null
    private var bonusLevelInfoText: TextView? = null
    private var bonusPointsCurrentLevelInfoText: TextView? = null
    private var storiesList: StoriesList? = null
    /**
     * Filled once, by the first station fetch that finds it empty, from the activity's station
     * detail map. After that the navigation click, the route check and
     * showHiddenNavigationIconAndInfo read from this copy rather than from the activity.
     */
    val petrolStationFullDetailsHashMap: ConcurrentHashMap<String?, PetrolStationDetailsData?> =
        ConcurrentHashMap()

    /**
     * Upper-case level names, filled in onViewCreated from string resources.
     */
    private var silverLabel = ""
    private var goldLabel = ""
    private var platinumLabel = ""
    private var bottomBannerViewPager: ViewPager2? = null
    /**
     * Both constructors give the fragment its own empty FragmentBonusCardShowData, so
     * petrolStationIdForShowRoute starts as null and the first refresh picks the nearest station.
     */
    constructor() {
        fragmentShowData = FragmentBonusCardShowData()
    }

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        fragmentShowData = FragmentBonusCardShowData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match the ones written in onSaveInstanceState. On a first start both values
        // stay null and are filled later in onViewCreated.
        defaultCurrency = savedInstanceState?.getString("bonusCardFragment_defaultCurrency", null)
        defaultToNextLevelValue = savedInstanceState?.getString("bonusCardFragment_defaultToNextLevelValue", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stationInfoLayout = view.findViewById(R.id.station_base_info_layout)
        allowedLocationLayout = view.findViewById(R.id.station_info_allowed_location)
        denyLocationLayout = view.findViewById(R.id.station_info_deny_location)

        val workingTimesDetailsLayout: LinearLayout? = stationInfoLayout?.findViewById(R.id.station_info_working_times_details)

        // The deny-location panel, station info and working hours all start hidden. Station info
        // is shown by fillBaseStationInfo; the location panels are switched by
        // showHiddenNavigationIconAndInfo.
        denyLocationLayout?.visibility = View.GONE
        stationInfoLayout?.visibility = View.GONE
        workingTimesDetailsLayout?.visibility = View.GONE


        storiesList = view.findViewById(R.id.home_stories_list)
        // The stories callbacks only log the loaded count or the failed feed.
        storiesList?.setCallback(object: ListCallbackAdapter() {
            override fun storiesLoaded(size: Int, feed: String) {
                Log.i(TAG, "DEBUG STRIES int: " + size + " Feed: " + feed)
            }

            override fun loadError(feed: String) {
                Log.i(TAG, "DEBUG STRIES ERROR: " + feed)
            }
        })
        vouchersViewPager = view.findViewById(R.id.home_vouchers_view_pager)
        // The adapter gets the shared companion list itself, not a copy, so later clear/addAll
        // calls on that list change what the pager shows once the adapter is notified.
        vouchersViewPager?.adapter = HomeVoucherListViewPageAdapter2(previewVoucherDataList)

        vouchersViewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateDotsForVoucherPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        bottomBannerViewPager = view.findViewById(R.id.home_banners_view_pager)
        // Same sharing as the voucher pager: the adapter reads the companion banner list directly.
        bottomBannerViewPager?.adapter = BottomBannerViewPageAdapter2(bannerOnePreviewDataList, bottomBannerViewPager)

        homeOpenLoyaltyCardButton = view.findViewById(R.id.home_open_loyalty_card_button)
        homeOpenLoyaltyCardButton?.setOnClickListener{
            homePageActivity.loadFragment(R.id.action_home, BaseFragment.HomePageFragmentType.LOYALTY_CARD)
        }
        // Stays hidden until refreshBonusCardData finds both customer and loyalty card data.
        homeOpenLoyaltyCardButton?.visibility = View.GONE

        centerLocationButton = view.findViewById(R.id.center_location_button)

        startNavigationButton = view.findViewById(R.id.start_navigation_button)
        // Hidden until the first station fetch decides between the enabled and disabled navigation
        // icon.
        startNavigationButton?.visibility = View.GONE
        startNavigationButton?.setOnClickListener {
            // Returns without opening maps when the chosen station has no details in the local
            // map, or when a route station is chosen but the device location is still unknown.
            if(homePageActivity.currentLocationLatLngByDeviceDetect == null && fragmentShowData?.petrolStationIdForShowRoute != null ||
                petrolStationFullDetailsHashMap[fragmentShowData?.petrolStationIdForShowRoute] == null){
                return@setOnClickListener
            }

            val myPosition = homePageActivity.currentLocationLatLngByDeviceDetect
            val stationPositionData = petrolStationFullDetailsHashMap[fragmentShowData?.petrolStationIdForShowRoute]
            // Builds a maps directions URL with the device position as the start and the station
            // position as the destination. The coordinates are joined as "lat,lng" text, for
            // example saddr=44.8,20.4.
            val uri = Uri.parse(
                "https://maps.google.com/maps?saddr=" +
                        myPosition?.latitude + "," + myPosition?.longitude +
                        "&daddr=" + stationPositionData?.latLng?.latitude + "," + stationPositionData?.latLng?.longitude
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the view intent start a separate app task from the activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(homePageActivity, intent, null)
        }


        bonusLevelInfoText = view.findViewById(R.id.bonus_level_info_text)
        bonusPointsCurrentLevelInfoText = view.findViewById(R.id.bonus_points_current_level_info_text)

        val bonusLevelInfoTextLabel = view.findViewById<TextView>(R.id.bonus_level_info_text_label)
        // Lower-cases whatever label text the layout supplies.
        bonusLevelInfoTextLabel.text = bonusLevelInfoTextLabel.text.toString().lowercase()
        bonusLevelInfoText?.text = ""
        bonusPointsCurrentLevelInfoText?.text = ""
        bonusLevelCoinImageView = view.findViewById(R.id.bonus_points_current_level_coin_image)
        bonusLevelCardImageView = view.findViewById(R.id.bonus_points_current_level_card_image)
        // Called before the network data arrives, so the level from preferences is shown first;
        // with none stored, the view shows SILVER.
        updateInfoByLevel()

        if (defaultCurrency == null) {
            defaultCurrency = GlobalContextPreferences.getInstance().defaultCurrency
        }
        if (defaultToNextLevelValue == null) {
            defaultToNextLevelValue = GlobalContextPreferences.getInstance().defaultToNextLevelValue
        }

        silverLabel = homePageActivity.resources.getString(R.string.Silver).uppercase()
        goldLabel = homePageActivity.resources.getString(R.string.Gold).uppercase()
        platinumLabel = homePageActivity.resources.getString(R.string.Platinum).uppercase()

        // Margins between pages
        val pageMarginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, homePageActivity.resources.displayMetrics
        ).toInt()

        // Turning clipping off together with an offscreen limit of 2 keeps the pages next to the
        // current voucher drawn inside the padding, so they peek in from the sides.
        vouchersViewPager?.clipToPadding = false
        vouchersViewPager?.clipChildren = false
        vouchersViewPager?.offscreenPageLimit = 2
        val marginPageTransformer = MarginPageTransformer(pageMarginPx)

        vouchersViewPager?.setPageTransformer(marginPageTransformer)

        // These two dimensions are subtracted from the screen width to get the width left for one
        // voucher page.
        val initialPadding = resources.getDimension(R.dimen.home_fragment_voucher_pager_padding_left)
        val finalPadding = resources.getDimension(R.dimen.home_fragment_voucher_pager_padding_right)

        // Width available for the voucher pages
        val peekWidth = homePageActivity.resources.displayMetrics.widthPixels -
                initialPadding.toInt() - finalPadding.toInt()
        // Pager height follows the available width
        vouchersViewPager?.layoutParams?.height = (peekWidth * Constants.HOME_FRAGMENT_VOUCHERS_RATIO).toInt()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated here; onViewCreated then looks up the children inside it.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Reloads everything the home screen shows. The station lookup starts right away, while the
     * account-dependent calls run on background threads, and the bottom banners are fetched last.
     */
    override fun _refreshData() {
        // Skips the refresh only when the fragment is neither the activity's current fragment nor
        // visible; either condition alone is enough to go on.
        if (homePageActivity.currentFragment != this && !this.isVisible)  return
        homePageActivity.startUpdateLocationToFragment()
        // With no station chosen yet, the first entry of the distance-sorted list is used as the
        // nearest station. Otherwise the stored route id is kept, even if it is null and the list
        // is empty.
        if(fragmentShowData?.petrolStationIdForShowRoute == null && HomePageActivity.sortedByDistanceStationsList.isNotEmpty()){
            fetchPetrolStationAndDrawMarkers(HomePageActivity.sortedByDistanceStationsList[0].petrolStationId)
        } else {
            fetchPetrolStationAndDrawMarkers(fragmentShowData?.petrolStationIdForShowRoute)
        }
        doAsync {

            // Without a card number nothing account-related is loaded: no stories, vouchers, home
            // data or products.
            if (PreferencesHelper.getInstance()?.accountData?.cardNumber == null) return@doAsync
            // Stories are loaded first with the stored profile id, then loaded again after init
            // home possibly replaces that id.
            if (PreferencesHelper.getInstance()?.accountData?.loyaltyProfileUniqueId != null) {
                loadStoriesByUserId(PreferencesHelper.getInstance()?.accountData?.loyaltyProfileUniqueId)
            }

            fetchAndDrawVouchers()
            refreshBonusCardData()
            // The request falls back to "*" only when the card number reads as null here.
            val initHomeData = InitHomeData(PreferencesHelper.getInstance()?.accountData?.cardNumber ?: "*")
            val initHomeCall = MembersApi.create(homePageActivity).initHomePage(initHomeData)
            var initHomeResponseData: InitHomeResponseData? = null
            try {
                initHomeResponseData =
                    initHomeCall.execute().body()
            } catch (t: Throwable) {
                HandleExecuteCallExceptions(t)
            }
            // This stops when the call failed, since the catch above leaves the response null, or
            // when the response says success = false.
            if (initHomeResponseData == null || !initHomeResponseData.success) {
                Log.e(TAG, "Call init home return success = false")
                return@doAsync
            }

            // Saves the returned customer and card data through the activity before the disclaimer
            // check, so refreshBonusCardData and updateInfoByLevel read the new values.
            homePageActivity.setCardLevelAndCustomerDataAndLoyaltyCardDataToPreferences(
                initHomeResponseData.customerData,
                initHomeResponseData.loyaltyCardData
            )
            GlobalContext.getInstance().disclaimerData = initHomeResponseData.disclaimerData
            // A missing notification block counts as zero unread notifications.
            GlobalContext.getInstance().unreadNotifications =
                initHomeResponseData.notificationData?.unread ?: 0
            // Station, stories and level updates run when there is no disclaimer data or it is
            // accepted; otherwise the home fragment is reloaded.
            if (GlobalContext.getInstance().disclaimerData == null || GlobalContext.getInstance().disclaimerData!!.accepted) {
                // Adopts the profile id from the server when it differs from the stored one, so
                // the stories user id follows the server's account.
                if (initHomeResponseData.customerData?.loyaltyProfileUniqueId
                    != PreferencesHelper.getInstance()?.accountData?.loyaltyProfileUniqueId
                ) {
                    PreferencesHelper.getInstance()?.accountData?.loyaltyProfileUniqueId =
                        initHomeResponseData.customerData?.loyaltyProfileUniqueId
                }
                loadStoriesByUserId(PreferencesHelper.getInstance()?.accountData?.loyaltyProfileUniqueId)
                // The level update and the station/product fetch run as two separate background
                // tasks, so neither waits for the other.
                doAsync {
                    val cardLevel: AccountData.CardLevel? =
                        PreferencesHelper.getInstance()?.accountData?.cardLevel

                    updateInfoByLevel(cardLevel)
                    // The level comes from preferences, as just written by
                    // setCardLevelAndCustomerDataAndLoyaltyCardDataToPreferences.
                    homePageActivity.updateQrButtonByCardLevel(cardLevel)
                    refreshBonusCardData()
                }

                doAsync {
                    // Station details are fetched first; the nested task then checks products and
                    // restarts location updates after that fetch returns.
                    homePageActivity.fetchFullPetrolStationDetails()
                    doAsync {
                        // Products are fetched only while the activity's product list is empty, so
                        // later refreshes reuse what was loaded.
                        if (homePageActivity.getAllStationProductPriceList().isEmpty()) {
                            fetchStationProducts()
                        }
                        homePageActivity.startUpdateLocationToFragment()
                    }
                }

            } else {
                // An unaccepted disclaimer makes the activity load the home action again instead
                // of showing station, stories and level updates.
                homePageActivity.runOnUiThread {
                    homePageActivity.loadFragment(R.id.action_home)
                }

            }
        }
        doAsync {
            // The push-enabled event is sent only for the INFO_BIP provider. It is sent at most
            // once per account, because the flag in account data is set after sending, and only
            // when a non-blank push registration id exists.
            when(GlobalContextPreferences.getInstance().getPushNotificationsProvider()) {
                GlobalContextPreferences.PushNotificationsProvider.INFO_BIP -> {
                    if(!PreferencesHelper.getInstance()?.accountData!!.alreadySendPushEnabledEvent){
                        val registrationId = MobileMessaging.getInstance(homePageActivity)?.installation?.pushRegistrationId
                        if(!registrationId.isNullOrBlank()) {
                            val eventLiPushEnabledData = EventLiPushEnabledData()
                            EventLi.sendEvent(
                                context,
                                eventLiPushEnabledData
                            )
                            PreferencesHelper.getInstance()?.accountData?.alreadySendPushEnabledEvent = true
                        }
                    }
                }
                else -> {}
            }

        }

        // Runs on every refresh, whether or not an account card number exists.
        fetchAndDrawBottomBanner()


    }

    /**
     * Runs on the calling thread and blocks on the network call, so it must not be called from the
     * UI thread. _refreshData calls it inside doAsync.
     */
    private fun fetchAndDrawVouchers(){

        // Redraws the vouchers already held before the new fetch, for example when the view was
        // recreated and the adapter was rebound.
        if(previewVoucherDataList.isNotEmpty()){
            // Copy, because the shared list is cleared before the new items are added
            updateVoucherViewPager(ArrayList(previewVoucherDataList))
        }

        val homeVoucherPreviewsResponseCall = MembersApi.create(homePageActivity).fetchUserPromotionVouchers()

        // A failed call leaves the shown vouchers, and the rest of the refresh goes on.
        var homeVoucherPreviewsResponse: HomeVoucherPreviewsResponse? = null
        try {
            homeVoucherPreviewsResponse = homeVoucherPreviewsResponseCall.execute().body()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
        }
        // Only a successful response with at least one voucher replaces the list. Vouchers without
        // a banner URL are dropped, so a response whose three vouchers all lack banners yields an
        // empty list, and updateVoucherViewPager then leaves the shown vouchers in place.
        if(homeVoucherPreviewsResponse?.success == true && homeVoucherPreviewsResponse.voucherData.isNullOrEmpty() != true) {

            val previewVoucherDataListCurrent: ArrayList<VoucherPreviewData> = ArrayList()
            homeVoucherPreviewsResponse.voucherData?.forEach { voucherPreviewData ->
                if (!voucherPreviewData.bannerUrl.isNullOrBlank()) {
                    previewVoucherDataListCurrent.add(voucherPreviewData)
                }
            }
            updateVoucherViewPager(previewVoucherDataListCurrent)
        }
    }

    /**
     * The caller's list is copied into the shared list on the UI thread. An empty list is ignored,
     * so the pager never goes from showing vouchers to showing none through this path.
     */
    private fun updateVoucherViewPager(previewVoucherDataListGiven: ArrayList<VoucherPreviewData>){
        doAsync {
            if (previewVoucherDataListGiven.isNullOrEmpty()) return@doAsync
            homePageActivity.runOnUiThread {
                previewVoucherDataList.clear()
                previewVoucherDataList.addAll(previewVoucherDataListGiven)

                vouchersViewPager?.adapter?.notifyDataSetChanged()
                // Jumps back to the first voucher after every refill.
                vouchersViewPager?.currentItem = 0
                updateDotsForVoucherPosition(0)

            }
        }
    }

    /**
     * Level priority is the argument, then the level stored in preferences, then SILVER. Only the
     * three known levels change the coin, card image and label; any other value leaves the views
     * as they were.
     */
    fun updateInfoByLevel(cardLevelArg: AccountData.CardLevel? = null){

        var cardLevel: AccountData.CardLevel? = cardLevelArg
        if(cardLevel == null){
            cardLevel = PreferencesHelper.getInstance()?.accountData?.cardLevel
            if(cardLevel == null){
                cardLevel = AccountData.CardLevel.SILVER
            }
        }
        // The level is resolved on the calling thread, but the views are changed only on the UI
        // thread, so this is safe to call from background tasks.
        homePageActivity.runOnUiThread {
            when (cardLevel) {
                AccountData.CardLevel.SILVER -> {
                    bonusLevelCoinImageView?.setImageResource(R.drawable.bonus_coin_silver)
                    bonusLevelCardImageView?.setImageResource(R.drawable.loyalty_card_status_icon_silver)

                    bonusLevelInfoText?.text = homePageActivity.resources.getString(R.string.Silver).uppercase()
                }
                AccountData.CardLevel.GOLD -> {
                    bonusLevelCoinImageView?.setImageResource(R.drawable.bonus_coin_gold)
                    bonusLevelCardImageView?.setImageResource(R.drawable.loyalty_card_status_icon_gold)

                    bonusLevelInfoText?.text = homePageActivity.resources.getString(R.string.Gold).uppercase()
                }
                AccountData.CardLevel.PLATINUM -> {
                    bonusLevelCoinImageView?.setImageResource(R.drawable.bonus_coin_platinum)
                    bonusLevelCardImageView?.setImageResource(R.drawable.loyalty_card_status_icon_platinum)

                    bonusLevelInfoText?.text = homePageActivity.resources.getString(R.string.Platinum).uppercase()
                }
                else -> {}
            }
            lastSetCardLevel = cardLevel
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("bonusCardFragment_defaultCurrency", defaultCurrency)
        outState.putString("bonusCardFragment_defaultToNextLevelValue", defaultToNextLevelValue)
        // Writes the keys that onCreate reads back after the fragment is recreated.
        super.onSaveInstanceState(outState)
    }

    /**
     * When the user is detected moving, the route target switches to the first station of the
     * distance-sorted list, replacing any station chosen before.
     */
    override fun detectedMoveUserWithCar() {
        super.detectedMoveUserWithCar()
        if(HomePageActivity.sortedByDistanceStationsList.isEmpty()) return
        fetchPetrolStationAndDrawMarkers(HomePageActivity.sortedByDistanceStationsList[0].petrolStationId)
    }

    /**
     * With allowed false, the button is disabled and the deny-location panel shown. With allowed
     * true, the button is enabled only when a device location, a route station id and station
     * details all exist; otherwise it is shown disabled the same way.
     */
    fun showHiddenNavigationIconAndInfo(allowed: Boolean){
        homePageActivity.runOnUiThread {
            startNavigationButton?.visibility = View.VISIBLE
            if(!allowed){
                startNavigationButton?.setImageResource(R.drawable.home_open_navigation_icon_disabled)
                startNavigationButton?.isEnabled = false
                denyLocationLayout?.visibility = View.VISIBLE
                allowedLocationLayout?.visibility = View.GONE
            } else {
                if(homePageActivity.currentLocationLatLngByDeviceDetect == null ||
                    fragmentShowData?.petrolStationIdForShowRoute == null || petrolStationFullDetailsHashMap.isEmpty()){
                    startNavigationButton?.setImageResource(R.drawable.home_open_navigation_icon_disabled)
                    startNavigationButton?.isEnabled = false
                    denyLocationLayout?.visibility = View.VISIBLE
                    allowedLocationLayout?.visibility = View.GONE
                    return@runOnUiThread
                }
                startNavigationButton?.setImageResource(R.drawable.home_open_navigation_icon)
                startNavigationButton?.isEnabled = true
                // When the deny panel is already hidden, the allowed panel is left as it is.
                if(denyLocationLayout?.visibility == View.GONE) return@runOnUiThread
                denyLocationLayout?.visibility = View.GONE
                allowedLocationLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reads customer and card data from GlobalContext, so it shows the values saved by the last
     * successful init home call. An unaccepted disclaimer reloads the home fragment instead of
     * showing card data.
     */
    fun refreshBonusCardData(){
        if(GlobalContext.getInstance().disclaimerData != null && !GlobalContext.getInstance().disclaimerData!!.accepted) {
            homePageActivity.loadFragment(R.id.action_home)
            return
        }
        if (GlobalContext.getInstance().customerData != null &&
            GlobalContext.getInstance().loyaltyCardData != null) {
            val points = GlobalContext.getInstance().loyaltyCardData?.availablePoints
            // A missing card number becomes an empty string.
            val cardNumber = GlobalContext.getInstance().customerData?.cardNumber?:""

            val amountUntilGold = GlobalContext.getInstance().loyaltyCardData?.amountUntilGold
            val amountUntilPlatinum = GlobalContext.getInstance().loyaltyCardData?.amountUntilPlatinum
            homePageActivity.runOnUiThread {
                homeOpenLoyaltyCardButton?.visibility = View.VISIBLE

                // Copies the unread count stored by init home into preferences, and then makes the
                // activity redraw its notification badge from it.
                PreferencesHelper.getInstance()
                    ?.setNumberOfNotifications(
                        GlobalContext.getInstance().unreadNotifications)
                homePageActivity.updateNotificationsNumber()

                FormatCardNumberUtils().maskCardNumber(cardNumber)
                val defaultToNextLevelValueInterval = defaultToNextLevelValue?.lowercase(
                    Locale.getDefault()
                )
                // A next-level value of "l", in either case, is replaced by the localized
                // R.string.L text; any other value is shown as stored, and null becomes the text
                // "null".
                val defaultToNextLevelValueString: String = if (defaultToNextLevelValueInterval == "l") {
                    homePageActivity.getString(R.string.L)
                } else {
                    "" + defaultToNextLevelValue
                }
                if(amountUntilGold != null && amountUntilGold > 0){
                    val amountUntilGoldFormatted = FormatUtil.numberFormat(amountUntilGold)
                    val amountUntilGoldString = homePageActivity.resources.getString(R.string.Gold)

                } else
                if(amountUntilPlatinum != null && amountUntilPlatinum > 0){
                    val amountUntilPlatinumFormatted = FormatUtil.numberFormat(amountUntilPlatinum)
                    val amountUntilPlatinumString = homePageActivity.resources.getString(R.string.Platinum)

                }

                // The points label is formatted through FormatUtil.numberFormat.
                bonusPointsCurrentLevelInfoText?.text = FormatUtil.numberFormat(points)
            }
        }
    }

    /**
     * Stores the chosen station id first, so the navigation click and
     * showHiddenNavigationIconAndInfo see it even before the station details load.
     */
    private fun fetchPetrolStationAndDrawMarkers(petrolStationIdForShowRouteGiven: String?) {
        fragmentShowData?.petrolStationIdForShowRoute = petrolStationIdForShowRouteGiven

        // Without fine location permission the navigation is shown disabled and no station info is
        // loaded.
        if(ContextCompat.checkSelfPermission(homePageActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            showHiddenNavigationIconAndInfo(false)
        } else {
            // A plain thread is used because the wait below can block for a long time until the
            // activity has station details.
            Thread {
                // Shows the disabled state while waiting, so the button is not left hidden during
                // the wait.
                if(HomePageActivity.petrolStationFullDetailsHashMapList.isEmpty()) {
                    showHiddenNavigationIconAndInfo(false)
                }
                // Locking the map makes only the first thread to find it empty copy from the
                // activity. Threads that arrive later wait on the lock and then skip the copy.
                synchronized(petrolStationFullDetailsHashMap){
                    if(petrolStationFullDetailsHashMap.size == 0){
                        // Wait until the activity has loaded the station details
                        while (HomePageActivity.petrolStationFullDetailsHashMapList.size == 0){
                            Thread.sleep(100)
                        }
                        petrolStationFullDetailsHashMap.putAll(HomePageActivity.petrolStationFullDetailsHashMapList)
                    }

                }

                doAsync{
                    // Drops the result if the user has moved to another fragment during the wait.
                    if(homePageActivity.currentFragment != this@HomeFragment) return@doAsync
                    if (petrolStationIdForShowRouteGiven != null) {
                        val nearestPetrolStationDetailsLocal = petrolStationFullDetailsHashMap[petrolStationIdForShowRouteGiven]
                        if(nearestPetrolStationDetailsLocal != null && homePageActivity.currentLocationLatLngByDeviceDetect != null){
                            nearestPetrolStationDetails = nearestPetrolStationDetailsLocal
                            // Station info is shown only when both the station details and the
                            // device location are known; the navigation state is updated in either
                            // case.
                            fillBaseStationInfo(nearestPetrolStationDetailsLocal, null)
                        }
                        showHiddenNavigationIconAndInfo(true)
                    }
                }
            }.start()
        }
    }

    /**
     * Returns without effect when the station layout is not bound yet or the details are null. The
     * controller fills the layout with working hours opened and the nearest-station mode on, and
     * the layout is then made visible on the UI thread.
     */
    fun fillBaseStationInfo(petrolStationDetailsData: PetrolStationDetailsData?, routeDirectionData: RouteDirectionData?) {
        if(stationInfoLayout == null) return
        val stationBaseAndWorkHoursInfoController = StationBaseAndWorkHoursInfoController(homePageActivity)
        stationBaseAndWorkHoursInfoController.fillBaseStationInfo(stationInfoLayout!!, petrolStationDetailsData ?: return, routeDirectionData,
            openWorkingHours = true, showNearestStation = true, showIconWithStationName = false){}
        homePageActivity.runOnUiThread {
            stationInfoLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Blocks on the network call, so it is called from background tasks. The cached product list
     * is loaded into the activity first so filters have data right away. A successful non-empty
     * response then replaces that list and is written back to the cache.
     */
    fun fetchStationProducts() {
        // Check Cache
        val stationProductsInCache =
            CommonGlobalContext.getInstance().getDatabaseCacheHandler()
                .getCacheDbByKeyPrefixAndKey(
                    Constants.CACHE_PRODUCTS_PREFIX_KEY,
                    "productsForFilter"
                )
        // The cached value is a JSON array of StationProductPriceData; the TypeToken keeps the
        // element type for Gson.
        if (stationProductsInCache != null) {
            val listType =
                object : TypeToken<ArrayList<StationProductPriceData?>?>() {}.type
            homePageActivity.getAllStationProductPriceList().clear()
            homePageActivity.getAllStationProductPriceList().addAll(
                Gson().fromJson<ArrayList<StationProductPriceData>>(stationProductsInCache.value, listType)
            )
        }

        val call = MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!)
            .fetchProductsForFilter(StationProductsRequestData(PreferencesHelper.getInstance()?.accountData?.cardNumber))
        var stationProductsResponseData: StationProductsResponseData? = null
        try {
            stationProductsResponseData = call.execute().body()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
        }

        // A failed or empty call keeps the cached products loaded above.
        if (stationProductsResponseData == null) return
        if (stationProductsResponseData.success &&
            stationProductsResponseData.productsForFilter?.isEmpty() == false &&
            stationProductsResponseData.productsForFilter != null
        ) {
            homePageActivity.getAllStationProductPriceList().clear()
            for (stationProductData in stationProductsResponseData.productsForFilter!!) {
                // Tags each product with the whole filter key that contains its SAP code. For
                // example, a product with code "A" and a key "A,B" gets allProductSapCodes =
                // "A,B". When several keys contain the code, the last one iterated wins.
                for ((key, value) in GlobalContextPreferences.getInstance().getFilterStationProductMap()) {
                    if (stationProductData.productCodeSap != null && !stationProductData.productCodeSap.isNullOrBlank() &&
                        key.contains(stationProductData.productCodeSap!!)
                    ) {
                        stationProductData.allProductSapCodes = key
                    }
                }
            }
            homePageActivity.getAllStationProductPriceList().addAll(stationProductsResponseData.productsForFilter!!)

            // The cache write runs on its own background task, so the list is already usable
            // before the row is saved.
            doAsync {
                val cacheDb = CacheDb()
                cacheDb.keyPrefix = Constants.CACHE_PRODUCTS_PREFIX_KEY
                cacheDb.key = "productsForFilter"
                cacheDb.value = Gson().toJson(stationProductsResponseData!!.productsForFilter)
                cacheDb.cachedTimeInMills = System.currentTimeMillis()
                // Stored with the current time under the same prefix and key that are read at the
                // top of this method, with the row limit taken from the products cache constant.
                CommonGlobalContext.getInstance().getDatabaseCacheHandler().saveCache(cacheDb, Constants.CACHE_PRODUCTS_MAX_ROW_CACHED)
            }
        }
    }

    private fun fetchAndDrawBottomBanner() {
        // The banners already held are redrawn first, then refreshed from the network for the home
        // page banner type.
        doAsync {
            // Copy, because the shared list is cleared before the new items are added
            drawBottomBanner(ArrayList(bannerOnePreviewDataList))
            val call = MembersApi.create(CommonGlobalContext.getInstance().currentActivity!!)
                .fetchBannerByType(
                    BannerByTypeRequestData("MOBILE_APP_HOME_PAGE")
                )
            try {
                val bannerByTypeResponse = call.execute().body()
                // Keeps the shown banners when the response has none, or when it has exactly as
                // many as are already shown. For example, 3 new banners while 3 are shown are not
                // drawn, even if their content differs.
                if (bannerByTypeResponse?.data.isNullOrEmpty() || bannerOnePreviewDataList.size == bannerByTypeResponse!!.data!!.size) return@doAsync
                drawBottomBanner(bannerByTypeResponse.data!!)
            } catch (t: Throwable) {
                HandleExecuteCallExceptions(t)
            }
        }
    }

    /**
     * The caller's list is copied into the shared list on the UI thread, then the adapter is told
     * to rebind.
     */
    private fun drawBottomBanner(bannerOnePreviewDataNewList: ArrayList<BannerOnePreviewData>){
        homePageActivity.runOnUiThread {
            bannerOnePreviewDataList.clear()
            bannerOnePreviewDataList.addAll(bannerOnePreviewDataNewList)
            bottomBannerViewPager?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        isTransactionSafe = true
        // Location updates for this fragment restart on every resume; goToBackground and
        // closeFragment stop them.
        homePageActivity.startUpdateLocationToFragment()
    }
    override fun onPause() {
        homePageActivity.runOnUiThread {
            clearAndRemoveFragments()
        }
        super.onPause()
        // Cleared after super.onPause, so closeFragment skips clearing child fragments while the
        // fragment is paused.
        isTransactionSafe = false
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onDestroyView() {
        clearAndRemoveFragments()
        super.onDestroyView()
    }

    private fun stopMyLocationEnabled(){
        homePageActivity.runOnUiThread {}
    }

    override fun goToBackground() {
        super.goToBackground()
        homePageActivity.stopUpdateLocationToFragment()
        stopMyLocationEnabled()
    }
    override fun closeFragment() {
        super.closeFragment()
        homePageActivity.stopUpdateLocationToFragment()
        stopMyLocationEnabled()
        if (isTransactionSafe) {
            homePageActivity.runOnUiThread {
                clearAndRemoveFragments()
            }
        }
    }
    private fun clearAndRemoveFragments() {
        homePageActivity.runOnUiThread {}
    }

    /**
     * Sets the stories user id to the profile id only when it differs, then styles and loads the
     * list. A null id keeps the current user.
     */
    private fun loadStoriesByUserId(loyaltyProfileUniqueId: Long?) {
        if(loyaltyProfileUniqueId != null){
            if(InAppStoryManager.getInstance().userId != loyaltyProfileUniqueId.toString())
                InAppStoryManager.getInstance().userId = loyaltyProfileUniqueId.toString()
        }
        storiesList?.updateVisibleArea(true)
        val appearanceManager = AppearanceManager()
        appearanceManager.csListItemBorderColor( Color.parseColor("#0087da"))
        // Margin, border and height are set in pixels converted from dp for the activity's
        // display.
        appearanceManager.csListItemMargin(Sizes.dpToPxExt(2, homePageActivity))
        appearanceManager.csListItemMargin(Sizes.dpToPxExt(2, homePageActivity))
        appearanceManager.csListItemGradientEnable(false)
        appearanceManager.csCustomBoldFont(ResourcesCompat.getFont(homePageActivity, R.font.ubuntu_r))
        appearanceManager.csListItemHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                130f,
                homePageActivity.resources.displayMetrics
            ).toInt()
        )

        // Onboarding stories are requested only the first time the activity loads them; the flag
        // is set right after, whatever that request does.
        if(homePageActivity.getAlreadyLoadedOnBoardingStories() == false) {
            InAppStoryManager.getInstance().showOnboardingStories(10000, "onboarding", null, homePageActivity, appearanceManager)
        }
        homePageActivity.setAlreadyLoadedOnBoardingStories(true)
        InAppStoryManager.getInstance().setOnboardingLoadCallback(OnboardingLoadCallback { count, feed ->

        })
        storiesList?.setAppearanceManager(appearanceManager)
        storiesList?.loadStories()
    }

    fun updateDotsForVoucherPosition(position: Int){
        Log.i("SCROOOOLED", "Scroooled position: " + position)
    }

    companion object {
        /**
         * Shared by every HomeFragment instance and by the pager adapters. They are written only
         * on the UI thread, in updateVoucherViewPager and drawBottomBanner.
         */
        val previewVoucherDataList: ArrayList<VoucherPreviewData> = ArrayList()
        val bannerOnePreviewDataList: ArrayList<BannerOnePreviewData> = ArrayList()
    }
}
