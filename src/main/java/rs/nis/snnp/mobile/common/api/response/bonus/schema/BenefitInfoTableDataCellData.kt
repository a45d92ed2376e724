/*
 * A table cell with an ordinal and a string value; TypeOrdinal gives four named constants Long
 * numbers 1 to 4.
 */
package rs.nis.snnp.mobile.common.api.response.bonus.schema

import com.google.gson.annotations.SerializedName

class BenefitInfoTableDataCellData(

      @SerializedName(value = "ordinal") var ordinal: Long? = null,

      @SerializedName(value = "value") var value: String? = null

) {

      /**
       * ordinalForType differs from Kotlin's zero-based ordinal: PRODUCT_NAME.ordinal is 0, while
       * its ordinalForType is 1.
       */
      enum class TypeOrdinal(val ordinalForType: Long) {
            PRODUCT_NAME(1),
            SILVER_BONUS(2),
            GOLD_BONUS(3),
            PLATINUM_BONUS(4)
      }
}
