/*
 * Wraps one private SharedPreferences file with a typed setter for each option and a getter for
 * some. Enums and classes are stored by name and restored with valueOf or Class.forName, while
 * lists, maps and the location are stored as Gson JSON. Each call looks the file up through
 * CommonGlobalContext's context. Every write uses apply(), so a following read sees the value at
 * once while the disk write happens later.
 */
package rs.nis.snnp.mobile.common.general;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rs.nis.snnp.common.data.LatLngData;
import rs.nis.snnp.common.general.CommonGlobalContext;
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo;
import rs.nis.snnp.mobile.common.data.FilterProductItemInfo;
import rs.nis.snnp.mobile.common.data.StationDerivativeDataBase;

/**
 * The options the launcher of each country sets, kept in SharedPreferences. Needs
 * CommonGlobalContext.context set.
 */
public class GlobalContextPreferences {

    /**
     * The constructor is private, so this eagerly built object is the only instance.
     */
    public static final GlobalContextPreferences instance = new GlobalContextPreferences();

    /**
     * The file is named after the fully qualified class name, so moving or renaming the class
     * points to a new, empty file.
     */
    private static final String PREFERENCES_NAME = GlobalContextPreferences.class.getName();
    private static final String CACHE_FULL_STATION_DETAILS_JSON = "cacheFullStationDetailsJson";

    public enum PushNotificationsProvider {
        INFO_BIP
    }

    /**
     * The screens the offers tab can open; each name is a HomePageFragmentType.
     */
    public enum HomePageTabActionsNotifications {
        MY_OFFERS
    }

    private GlobalContextPreferences() {
    }

    public static GlobalContextPreferences getInstance() {
        return instance;
    }

    /**
     * Looked up on every call rather than kept, so it works only once CommonGlobalContext has its
     * context.
     */
    private SharedPreferences preferences() {
        return CommonGlobalContext.instance.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Android treats a null value as removal of the key, so each setter given null clears its
     * option and the getter then returns its default.
     */
    private void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null for a key that was never set or was cleared.
     */
    private String getString(String key) {
        return preferences().getString(key, null);
    }

    public void setHomePageMenuItemHiddenPaymentCard(boolean hidden) {
        putBoolean("homePageMenuItemHiddenPaymentCard", hidden);
    }

    public String getDefaultCurrency() {
        return getString("defaultCurrency");
    }

    public void setDefaultCurrency(String defaultCurrency) {
        putString("defaultCurrency", defaultCurrency);
    }

    /**
     * The unit of the amount to the next level: a currency, or "L" for litres.
     */
    public String getDefaultToNextLevelValue() {
        return getString("defaultToNextLevelValue");
    }

    public void setDefaultToNextLevelValue(String defaultToNextLevelValue) {
        putString("defaultToNextLevelValue", defaultToNextLevelValue);
    }

    public void setEnableVirtualCard(boolean enable) {
        putBoolean("enableVirtualCard", enable);
    }

    public boolean getEnablePushNotification() {
        // False until a value is set.
        return preferences().getBoolean("enablePushNotification", false);
    }

    public void setEnablePushNotification(boolean enable) {
        putBoolean("enablePushNotification", enable);
    }

    public PushNotificationsProvider getPushNotificationsProvider() {
        String name = getString("pushNotificationsProvider");
        // valueOf throws IllegalArgumentException when the stored name is no longer a constant of
        // the enum.
        return name == null ? null : PushNotificationsProvider.valueOf(name);
    }

    public void setPushNotificationsProvider(PushNotificationsProvider provider) {
        putString("pushNotificationsProvider", provider == null ? null : provider.name());
    }

    /**
     * The screen the offers tab opens; MY_OFFERS until one is set.
     */
    public HomePageTabActionsNotifications getHomePageMenuTabActionsNotifications() {
        String name = getString("homePageMenuTabActionsNotifications");
        // A missing key gives MY_OFFERS; a stored name that is not a constant makes valueOf throw.
        return name == null ? HomePageTabActionsNotifications.MY_OFFERS : HomePageTabActionsNotifications.valueOf(name);
    }

    public void setHomePageMenuTabActionsNotifications(HomePageTabActionsNotifications tab) {
        putString("homePageMenuTabActionsNotifications", tab == null ? null : tab.name());
    }

    public void setCallNumberNisCenter(String number) {
        putString("callNumberNisCenter", number);
    }

    public void setCallNumberSberCenter(String number) {
        putString("callNumberSberCenter", number);
    }

    public void setDefaultCurrentLocationLatLng(LatLngData latLngData) {
        putString("defaultCurrentLocationLatLng", latLngData == null ? null : new Gson().toJson(latLngData));
    }

    public void setStartMobileDefaultPhoneNumberStart(String start) {
        putString("startMobileDefaultPhoneNumberStart", start);
    }

    public void setStartMobileDefaultPhoneTextForShow(String text) {
        putString("startMobileDefaultPhoneTextForShow", text);
    }

    public void setStartMobileDefaultCardNumber(String cardNumberStart) {
        putString("startMobileDefaultCardNumber", cardNumberStart);
    }

    public void setProfilePersonalSubscription(boolean show) {
        putBoolean("profilePersonalSubscription", show);
    }

    public void setProfilePromoSubscriptionNewsShow(boolean show) {
        putBoolean("profilePromoSubscriptionNewsShow", show);
    }

    public void setActionItemDataList(List<?> actionItemDataList) {
        putString("actionItemDataList", actionItemDataList == null ? null : new Gson().toJson(actionItemDataList));
    }

    /**
     * The fragment class the offers tab shows as its actions screen.
     */
    public Class<?> getActionsClass() {
        String name = getString("actionsClass");
        try {
            // A stored name that no longer resolves to a class gives null rather than an
            // exception.
            return name == null ? null : Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public void setActionsClass(Class<?> actionsClass) {
        putString("actionsClass", actionsClass == null ? null : actionsClass.getName());
    }

    public void setAdditionalServicesFilterList(ArrayList<FilterAdditionalServiceItemInfo> filterList) {
        putString("additionalServicesFilterList", filterList == null ? null : new Gson().toJson(filterList));
    }

    /**
     * The map set here, or else the one of the class set by setClassForFilterStationProductMap,
     * or else an empty map.
     */
    public HashMap<String, FilterProductItemInfo> getFilterStationProductMap() {
        // Stored JSON comes first; a class name is used only when no JSON map is kept.
        String json = getString("filterStationProductMap");
        if (json != null) {
            // The TypeToken carries the generic type, so the values come back as
            // FilterProductItemInfo and not as Gson's generic maps.
            return new Gson().fromJson(json, new TypeToken<HashMap<String, FilterProductItemInfo>>() {}.getType());
        }
        String className = getString("classForFilterStationProductMap");
        if (className != null) {
            try {
                HashMap<String, FilterProductItemInfo> map =
                        ((StationDerivativeDataBase) Class.forName(className).newInstance()).getStationDerivativeHashMap();
                // The base class returns null, so a subclass that does not override it falls
                // through to the empty map.
                if (map != null) {
                    return map;
                }
            } catch (ReflectiveOperationException e) {
                // A missing class, or one without an accessible no-argument constructor, becomes
                // an IllegalStateException naming the class.
                throw new IllegalStateException("Invalid class for filter station product map: " + className, e);
            }
        }
        return new HashMap<>();
    }

    public void setFilterStationProductMap(HashMap<String, FilterProductItemInfo> filterStationProductMap) {
        // Passing null removes the JSON, so the class set by setClassForFilterStationProductMap is
        // used again.
        putString("filterStationProductMap", filterStationProductMap == null ? null : new Gson().toJson(filterStationProductMap));
    }

    public void setClassForFilterStationProductMap(Class<? extends StationDerivativeDataBase> stationDerivativeClass) {
        putString("classForFilterStationProductMap", stationDerivativeClass == null ? null : stationDerivativeClass.getName());
    }

    /**
     * The stations' full details as last fetched, as JSON; null when none are kept.
     */
    public String getCacheFullStationDetailsJson() {
        return getString(CACHE_FULL_STATION_DETAILS_JSON);
    }

    public void setCacheFullStationDetailsJson(String json) {
        putString(CACHE_FULL_STATION_DETAILS_JSON, json);
    }

    /**
     * Has the same effect as setCacheFullStationDetailsJson(null).
     */
    public void removeCacheFullStationDetailsJson() {
        preferences().edit().remove(CACHE_FULL_STATION_DETAILS_JSON).apply();
    }
}
