/*
 * Feeds the coupon list to MyCouponViewHolder: one row per CouponData in dataSource, each inflated
 * from the parent's context and filled by bind. The list is held by reference, so every change to
 * it must be followed by the matching notify call on the adapter.
 */
package rs.nis.snnp.mobile.common.fragments.offers.coupons

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import rs.nis.snnp.mobile.common.data.CouponData

class MyCouponsAdapter(
    private val dataSource: ArrayList<CouponData>
) : RecyclerView.Adapter<MyCouponViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyCouponViewHolder(inflater, parent)
    }

    override
    fun getItemCount(): Int = this.dataSource.size

    override
    fun onBindViewHolder(holder: MyCouponViewHolder, position: Int) {
        // Binding errors of these two types are swallowed, and the holder keeps whatever it showed
        // before.
        try {
            val couponData: CouponData = dataSource[position]
            holder.bind(couponData)
        } catch (ex: ArrayIndexOutOfBoundsException) {
        } catch (ex: IllegalStateException) {
            // simply catch the exceptions caused by multiple updates on the recycler view
        }
    }
}
