/*
 * Feeds a list of VoucherData to MyVoucherViewHolder rows and passes the same heightCouponImage to
 * every bind. The item count always equals the size of dataSource.
 */
package rs.nis.snnp.mobile.common.fragments.offers.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.mobile.common.data.VoucherData

class MyVouchersAdapter(private val dataSource: ArrayList<VoucherData>,
                        private var heightCouponImage: Int) : RecyclerView.Adapter<MyVoucherViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVoucherViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return MyVoucherViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: MyVoucherViewHolder, position: Int) {
            // If the lookup or bind throws an ArrayIndexOutOfBoundsException or
            // IllegalStateException, it is ignored and the holder keeps whatever it showed before.
            try {
                val voucher: VoucherData = dataSource[position]
                holder.bind(voucher, heightCouponImage)
            } catch (e: ArrayIndexOutOfBoundsException) {
            } catch (e: IllegalStateException) {
            }
        }

        override fun getItemCount(): Int = dataSource.size

    }
