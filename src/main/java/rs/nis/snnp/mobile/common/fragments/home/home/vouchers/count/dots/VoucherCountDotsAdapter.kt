/*
 * RecyclerView adapter for the page dots: one VoucherCountDotsViewHolder per entry, each bound to
 * its VoucherCountData so the current page's dot is drawn filled.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.vouchers.count.dots

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class VoucherCountDotsAdapter (private val dataSource : ArrayList<VoucherCountData>) :
        RecyclerView.Adapter<VoucherCountDotsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherCountDotsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return VoucherCountDotsViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: VoucherCountDotsViewHolder, position: Int) {
        val voucherCountData = dataSource[position]
        holder.bind(voucherCountData)
    }

    override fun getItemCount(): Int {
        // One dot per list entry; an empty list shows no dots.
        return dataSource.size
    }
}
