/*
 * Draws one page dot, caching its LinearLayout once at construction and swapping its background
 * between filled and empty drawables on every bind.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.vouchers.count.dots

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.R

class VoucherCountDotsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
RecyclerView.ViewHolder(inflater.inflate(R.layout.voucher_count_dot_row, parent, false)) {

        private var dotLayout : LinearLayout? = null

        init {
            dotLayout = itemView.findViewById(R.id.voucher_count_dot_row)
        }

        fun bind(voucherCountData: VoucherCountData) {
            // Null counts as not current, so only an explicit true gets the filled dot; setting
            // the background in both branches keeps recycled rows correct.
            if (voucherCountData.currentPage == true) {
                dotLayout?.background = itemView.resources.getDrawable(R.drawable.voucher_count_dot_fill)
            } else {
                dotLayout?.background = itemView.resources.getDrawable(R.drawable.voucher_count_dot_empty)
            }
        }

}
