package rs.nis.snnp.mobile.common.data

/**
 * A product filter: its order, label, main SAP code, name, colour (hex without '#') and the names
 * of its icon and image.
 */
open class FilterProductItemInfo(
    var ordinal: Int,
    var filterLabel: String,
    var productCodeSap: String,
    var productName: String,
    var color: String? = null,
    var iconName: String? = null,
    var imageName: String? = null
)
