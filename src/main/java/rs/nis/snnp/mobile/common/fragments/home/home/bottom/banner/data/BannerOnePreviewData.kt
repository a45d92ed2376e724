/*
 * A banner's image URL and the link it points to, both nullable strings from JSON.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner.data

import com.google.gson.annotations.SerializedName

open class BannerOnePreviewData(
    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("linkUrl")
    var linkUrl: String? = null
)
