package rs.nis.snnp.mobile.common.data

import rs.nis.snnp.common.data.FragmentShowDataBase

/**
 * The station whose route the home screen shows; null means the nearest one.
 */
open class FragmentBonusCardShowData(
    var petrolStationIdForShowRoute: String? = null
) : FragmentShowDataBase()
