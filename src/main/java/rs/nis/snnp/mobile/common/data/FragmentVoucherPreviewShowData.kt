/*
 * Show data for a voucher preview: the preview id, a background colour string and a title.
 * SerializedName keys let it travel as Gson JSON.
 */
package rs.nis.snnp.mobile.common.data

import com.google.gson.annotations.SerializedName
import rs.nis.snnp.common.data.FragmentShowDataBase

open class FragmentVoucherPreviewShowData(
    @SerializedName("promotionVoucherPreviewId")
    var promotionVoucherPreviewId: Long? = null,

    @SerializedName("mainBackgroundColor")
    var mainBackgroundColor: String? = null,

    @SerializedName("title")
    var title: String? = null
) : FragmentShowDataBase()
