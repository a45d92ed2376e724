package rs.nis.snnp.mobile.common.fragments.card

/**
 * One table cell: optional text and a type that `bind` uses to pick its styling.
 */
class BonusSchemeCellData (var text:String?=null, var cellType:BonusSchemeCellData.CellType?=null) {

    enum class CellType{
        HEADER_TOP_LEFT,
        HEADER_SILVER,
        HEADER_GOLD,
        HEADER_PLATINUM,
        CONTENT
    }
}
