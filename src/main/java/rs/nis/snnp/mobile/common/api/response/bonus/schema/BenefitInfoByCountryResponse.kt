/*
 * Top of the benefit response tree: its data field wraps BenefitInfoByCountryData, which nests
 * rows and then cells.
 */
package rs.nis.snnp.mobile.common.api.response.bonus.schema

import com.google.gson.annotations.SerializedName

import rs.nis.snnp.common.data.api.response.SuccessResponse

open class BenefitInfoByCountryResponse(

      @SerializedName(value = "data")
      var data: BenefitInfoByCountryData? = null

) : SuccessResponse() {
}
