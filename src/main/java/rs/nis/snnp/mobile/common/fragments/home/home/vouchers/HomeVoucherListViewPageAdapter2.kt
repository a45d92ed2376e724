/*
 * RecyclerView adapter over a fixed list of voucher previews: each row gets a new
 * HomeVouchersOneItemViewHolder inflated from the parent's context, and binding hands the preview
 * at that position to the holder.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewData

class HomeVoucherListViewPageAdapter2(private val dataSource : ArrayList<VoucherPreviewData>):
    RecyclerView.Adapter<HomeVouchersOneItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeVouchersOneItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return HomeVouchersOneItemViewHolder(layoutInflater, parent)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

    override fun onBindViewHolder(holder: HomeVouchersOneItemViewHolder, position: Int) {
        // Positions come from getItemCount, so the list must keep its size unless the adapter is
        // told of changes.
        val voucherPreviewData = dataSource[position]
        holder.bind(voucherPreviewData)
    }

}
