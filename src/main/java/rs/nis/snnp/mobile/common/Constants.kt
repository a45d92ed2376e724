/*
 * Holds app-wide constants: backend and roads API base URLs, map route styling, distance and
 * timeout thresholds, intent keys, cache sizes and page size. It also builds the station filter
 * data. One factory returns an ordered list of additional-service filters, each pairing a service
 * id with a name key. Another returns a map of fuel-product filters keyed by combined product
 * codes. The gender list is built once, from string resources of the current activity, when the
 * companion object is first loaded.
 */
package rs.nis.snnp.mobile.common

import android.content.Context
import android.content.res.Resources
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.data.FilterAdditionalServiceItemInfo
import rs.nis.snnp.mobile.common.data.FilterProductItemInfo

class Constants {

    /**
     * Member extension, so it is only callable where a Constants instance is the receiver scope.
     * For a non-null name it returns whatever getIdentifier returns, which is 0 when no resource
     * matches. A null name throws Resources.NotFoundException.
     */
    fun Context.resIdByName(resIdName: String?, resType: String): Int {
        resIdName?.let {
            return resources.getIdentifier(it, resType, packageName)
        }
        throw Resources.NotFoundException()
    }

    companion object {
        const val BASE_GOOGLE_MAPS_URL = "https://roads.googleapis.com/"
        const val BASE_URL = "https://backend.example/loyalty-web/api/rest/"
        const val BIRTH_YEAR_OFFSET = 15

        /**
         * Built during companion initialization, so the first touch of any Constants companion
         * member requires CommonGlobalContext.instance.currentActivity to be non-null. The strings
         * stay in the language active at that moment.
         */
        private val genderList = createListOfGender()
        const val HOME_FRAGMENT_VOUCHERS_RATIO = 0.45
        const val ROUTE_LINE_COLOR = "#0082ff"
        const val ROUTE_LINE_WIDTH = 10f
        const val ALONG_ROUTE_STATION_DISTANCE_IN_METERS = 500
        const val DISTANCE_DETECT_CAR_MOVE_METERS = 200
        const val INACTIVE_PAYMENT_CARD_TIME_IN_MINUTES = 5
        const val INTENT_START_ACTIVATION_OPEN_DIALOG = "key:nis.snnp.mobile.activity.start.activation.open.dialog"
        const val INTENT_NOTIFICATION_DATA_KEY = "key:nis.snnp.mobile.notification.data"
        const val INTENT_NOTIFICATION_ACTION = "action:nis.snnp.mobile.notification"

        /**
         * Caps on how many rows each cache keeps under its key prefix, for example at most 30
         * route-direction entries but just 1 products entry.
         */
        const val CACHE_PRODUCTS_MAX_ROW_CACHED = 1
        const val CACHE_PRODUCTS_PREFIX_KEY = "prefix.key.products"
        const val CACHE_ROUTE_DIRECTIONS_MAX_ROW_CACHED = 30
        const val CACHE_ROUTE_DIRECTIONS_PREFIX_KEY = "prefix.key.route.directions"
        /**
         * Number of items requested per page in paged lists.
         */
        const val PER_PAGE = 10

        // Create Additional Services Object to show on stations screens
        fun createListOfAdditionalServiceFilters(): ArrayList<FilterAdditionalServiceItemInfo> {
            // Insertion order is the order the list is returned in; ids are strings and are not
            // sorted.
            val result = ArrayList<FilterAdditionalServiceItemInfo>()
            result.add(FilterAdditionalServiceItemInfo("2", "automatic_car_wash"))
            result.add(FilterAdditionalServiceItemInfo("10", "self_service"))
            result.add(FilterAdditionalServiceItemInfo("1", "restaurant"))
            result.add(FilterAdditionalServiceItemInfo("4", "parking"))
            result.add(FilterAdditionalServiceItemInfo("7", "playground"))
            result.add(FilterAdditionalServiceItemInfo("8", "atm"))
            result.add(FilterAdditionalServiceItemInfo("9", "currency_exchange_office"))
            result.add(FilterAdditionalServiceItemInfo("12", "shop"))
            result.add(FilterAdditionalServiceItemInfo("13", "cafe"))
            result.add(FilterAdditionalServiceItemInfo("15", "vacuum_cleaner"))
            result.add(FilterAdditionalServiceItemInfo("16", "enp"))
            result.add(FilterAdditionalServiceItemInfo("17", "non_stop"))
            result.add(FilterAdditionalServiceItemInfo("14", "manual_car_wash"))
            result.add(FilterAdditionalServiceItemInfo("11", "adblue"))
            result.add(FilterAdditionalServiceItemInfo("19", "paketomat"))
            result.add(FilterAdditionalServiceItemInfo("3", "auto_service"))
            result.add(FilterAdditionalServiceItemInfo("22", "toalet"))
            result.add(FilterAdditionalServiceItemInfo("23", "compresor"))
            result.add(FilterAdditionalServiceItemInfo("34", "opti_tecnost"))
            result.add(FilterAdditionalServiceItemInfo("32", "tng_boca"))
            result.add(FilterAdditionalServiceItemInfo("21", "wi_fi"))
            return result
        }

        // Create Product Stations Object to show on stations screens
        fun createListOfStationProductFilters(): HashMap<String, FilterProductItemInfo> {
            // Each key joins product codes with underscores, sometimes with a double underscore.
            // The first constructor argument rises from 0 to 700 in steps of 100. Entries passing
            // fewer arguments rely on defaults of FilterProductItemInfo. Since HashMap keeps no
            // insertion order, consumers get entries in arbitrary order.
            val productFilters = HashMap<String, FilterProductItemInfo>()

            productFilters["11224_16021"] = FilterProductItemInfo(0, "product_gdrive_100", "11224", "GDRIVE", "e95820","ic_gdrive_100","gdrive_100")
            productFilters["11240_16034_16032"] = FilterProductItemInfo(100, "product_gdrive_d", "11240", "GDRIVE DIZEL", "1e1e1e","ic_gdrive_diesel","gdrive_diesel")

            productFilters["11251__16041"] = FilterProductItemInfo(200, "product_opti_95", "11251", "TNG", "fd4a1f")
            productFilters["11250__16039"] = FilterProductItemInfo(300, "product_opti_opti_d", "11250", "OPTI D")

            productFilters["14015__16002"] = FilterProductItemInfo(400, "product_opti_ag", "14015", "TNG", "fd4a1f")
            productFilters["14018__16019"] = FilterProductItemInfo(500, "product_opti_cng", "14018", "CNG")

            productFilters["11003_11003_16012"] = FilterProductItemInfo(600, "product_ed", "11003", "EVRODIZEL")

            productFilters["11028_16013"] = FilterProductItemInfo(700, "product_ebmb_95", "11028", "EVRO PREMIUM BMB 95", "1f632d")

            return productFilters
        }

        // Create List of Gender To Select
        fun getGenderList(): ArrayList<String> {
            return genderList
        }

        /**
         * Female is added first and male second, so index 0 is female and index 1 is male.
         */
        private fun createListOfGender() : ArrayList<String>{
            val result = ArrayList<String>()
            result.add(CommonGlobalContext.instance.currentActivity!!.getString(R.string.female))
            result.add(CommonGlobalContext.instance.currentActivity!!.getString(R.string.male))
            return result
        }
    }
}
