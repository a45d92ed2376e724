/*
 * Binds one row of a coupon collection list, showing the coupon image and, when both a number and
 * a non-blank color string are present, the number drawn in that color.
 */
package rs.nis.snnp.mobile.common.fragments.offers.coupons

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.utils.ColorUtil

class MyCouponCollectCouponsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.my_coupons_collect_coupons_list_row, parent, false)){

    val TAG = "javaClass"


    fun bind(couponItemShowData: CouponItemShowData, couponsToCollect: Long) {
        itemView.findViewById<RoundedImageView>(R.id.coupon_collected_coupon_image_view).setImageBitmap(couponItemShowData.couponImage)

        // A null number or a null or blank color leaves the number empty. Only the text is reset,
        // so the row keeps any color an earlier bind set on this recycled view.
        if (couponItemShowData.couponNumberTextColor != null && !couponItemShowData.couponNumberTextColor!!.isBlank() && couponItemShowData.couponNumber != null) {
            itemView.findViewById<TextView>(R.id.coupon_collected_coupon_number).text =
                couponItemShowData.couponNumber.toString()
            itemView.findViewById<TextView>(R.id.coupon_collected_coupon_number).setTextColor(
                ColorUtil.parseColor(couponItemShowData.couponNumberTextColor)
            )
        } else {
            itemView.findViewById<TextView>(R.id.coupon_collected_coupon_number).text = ""
        }
    }

}
