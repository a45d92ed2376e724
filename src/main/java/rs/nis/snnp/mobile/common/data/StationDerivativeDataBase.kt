package rs.nis.snnp.mobile.common.data

/**
 * Gives the product filter map of one country's stations.
 */
abstract class StationDerivativeDataBase {
    open fun getStationDerivativeHashMap(): java.util.HashMap<String, FilterProductItemInfo>? = null
}
