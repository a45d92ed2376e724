/*
 * Launcher activity that writes a fixed set of app options into the global contexts before the
 * shared launcher start-up runs. Those options are Serbian default language, RSD currency, virtual
 * card and push notifications through the INFO_BIP provider, call-centre numbers, phone and card
 * input prefixes, a default map location and the classes used for actions and station product
 * filters. Other screens read these values from GlobalContextPreferences, so they take effect on
 * every launch.
 */
package rs.nis.snnp.mobile

import android.os.Bundle
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.actions.Actions
import rs.nis.snnp.mobile.common.activity.LauncherActivity
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.data.StationDerivativeData

class LauncherRSActivity : LauncherActivity {
    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun create(savedInstanceState: Bundle?) {
        // Must run before super.create so that start-up code in LauncherActivity already sees the
        // configured values.
        setGeneralConfigureOptions()
        super.create(savedInstanceState)
    }

    private fun setGeneralConfigureOptions() {
        // Persists through SharedPreferences via CommonGlobalContext.context, so that context must
        // already be set when create runs.
        CommonGlobalContext.instance.setDefaultLanguage("sr")
        GlobalContextPreferences.instance.setHomePageMenuItemHiddenPaymentCard(true)
        GlobalContextPreferences.instance.setDefaultCurrency("RSD")
        GlobalContextPreferences.instance.setDefaultToNextLevelValue("RSD")
        GlobalContextPreferences.instance.setEnableVirtualCard(true)
        GlobalContextPreferences.instance.setEnablePushNotification(true)
        GlobalContextPreferences.instance.setPushNotificationsProvider(GlobalContextPreferences.PushNotificationsProvider.INFO_BIP)
        GlobalContextPreferences.instance.setHomePageMenuTabActionsNotifications(GlobalContextPreferences.HomePageTabActionsNotifications.MY_OFFERS)
        GlobalContextPreferences.instance.setCallNumberNisCenter("0800123456")
        GlobalContextPreferences.instance.setCallNumberSberCenter("19000")
        // Arguments are latitude then longitude.
        GlobalContextPreferences.instance.setDefaultCurrentLocationLatLng(LatLngData(44.7609099,20.4909115))
        GlobalContextPreferences.instance.setStartMobileDefaultPhoneNumberStart("+3816")
        GlobalContextPreferences.instance.setStartMobileDefaultPhoneTextForShow("+381(0)6 ")
        GlobalContextPreferences.instance.setStartMobileDefaultCardNumber("7825 6827 ")
        GlobalContextPreferences.instance.setProfilePersonalSubscription(true)
        GlobalContextPreferences.instance.setProfilePromoSubscriptionNewsShow(true)
        // These lists and maps are reset to null, while their element classes are still supplied,
        // so whatever values they held before this launch are dropped.
        GlobalContextPreferences.instance.setActionItemDataList(null)
        GlobalContextPreferences.instance.setActionsClass(Actions::class.java)
        GlobalContextPreferences.instance.setAdditionalServicesFilterList(null)
        GlobalContextPreferences.instance.setFilterStationProductMap(null)
        GlobalContextPreferences.instance.setClassForFilterStationProductMap(StationDerivativeData::class.java)
        // Clears cached full station details on each launch, so station data is fetched fresh.
        GlobalContextPreferences.instance.removeCacheFullStationDetailsJson()
    }
}
