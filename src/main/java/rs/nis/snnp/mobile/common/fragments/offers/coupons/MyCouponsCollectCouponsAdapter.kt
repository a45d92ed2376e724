/*
 * Fills the grid of coupons to collect inside one coupon row, with one cell per CouponItemShowData
 * that MyCouponViewHolder prepared. Every cell is bound with the same couponsToCollect total. The
 * item count follows the prepared list, not couponsToCollect, so the two differ when the coupon
 * had no count.
 */
package rs.nis.snnp.mobile.common.fragments.offers.coupons

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class MyCouponsCollectCouponsAdapter(
    private val couponsToCollect: Long,
    private val dataSource: ArrayList<CouponItemShowData>
) : RecyclerView.Adapter<MyCouponCollectCouponsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCouponCollectCouponsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyCouponCollectCouponsViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: MyCouponCollectCouponsViewHolder, position: Int) {
        // Index and state errors during binding are swallowed, and the cell keeps its previous
        // content.
        try {
            val couponImageData: CouponItemShowData = dataSource[position]
            holder.bind(couponImageData, this.couponsToCollect)
        } catch (e: ArrayIndexOutOfBoundsException) {
        } catch (e: IllegalStateException) {
            // simply catch the exceptions caused by multiple updates on the recycler view
        }
    }
}
