package rs.nis.snnp.mobile.common.data

/**
 * An additional service of a station; filterLabel names its string and icons.
 */
open class FilterAdditionalServiceItemInfo(
    var filterCode: String? = null,
    var filterLabel: String? = null
) {
    var filterLabelForShow: String? = null
    var selected: Boolean = false
}
