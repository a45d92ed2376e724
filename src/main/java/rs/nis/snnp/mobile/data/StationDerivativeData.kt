/*
 * Supplies the station product filters as the String-keyed map built by
 * Constants.createListOfStationProductFilters.
 */
package rs.nis.snnp.mobile.data

import java.util.HashMap
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.data.FilterProductItemInfo
import rs.nis.snnp.mobile.common.data.StationDerivativeDataBase

class StationDerivativeData : StationDerivativeDataBase() {

    override fun getStationDerivativeHashMap(): HashMap<String, FilterProductItemInfo>? {
        return Constants.createListOfStationProductFilters()
    }
}
