/*
 * One country's benefit data: an id, an ordinal, a country code and a list of BenefitInfoTableData
 * rows, each of which holds cells. All fields are nullable and mutable, so readers must handle a
 * missing list.
 */
package rs.nis.snnp.mobile.common.api.response.bonus.schema

import com.google.gson.annotations.SerializedName

class BenefitInfoByCountryData(

      @SerializedName(value = "id")
      var id: Long? = null,

      @SerializedName(value = "ordinal")
      var ordinal: Long? = null,

      @SerializedName(value = "countryCode")
      var countryCode: String? = null,

      @SerializedName(value = "benefitInfoTableDataList")
      var benefitInfoTableDataList: MutableList<BenefitInfoTableData>? = null

) {
}
