/*
 * One benefit table row: an ordinal number and a mutable list of BenefitInfoTableDataCellData
 * cells, which is null when the JSON omits it.
 */
package rs.nis.snnp.mobile.common.api.response.bonus.schema

import com.google.gson.annotations.SerializedName

class BenefitInfoTableData(

      @SerializedName(value = "ordinal")
      var ordinal: Long? = null,

      @SerializedName(value = "benefitInfoTableDataCellList")
      var benefitInfoTableDataCellList: MutableList<BenefitInfoTableDataCellData>? = null

) {
}
