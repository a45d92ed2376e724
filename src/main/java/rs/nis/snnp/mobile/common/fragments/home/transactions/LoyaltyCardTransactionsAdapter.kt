/*
 * Feeds a list of loyalty card transactions to a RecyclerView. It creates a
 * LoyaltyCardTransactionViewHolder for each row and binds the item at each position. The adapter
 * stores the list reference it receives, and getItemCount reads the current size, so changes to
 * that list show only after the adapter is notified.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardTransaction

class LoyaltyCardTransactionsAdapter internal constructor(private val dataSource: ArrayList<LoyaltyCardTransaction>)
    : RecyclerView.Adapter<LoyaltyCardTransactionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyCardTransactionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return LoyaltyCardTransactionViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: LoyaltyCardTransactionViewHolder, position: Int) {
        if (dataSource.isEmpty()) {
            return
        }
        // Index or state errors during binding are swallowed, and the holder keeps whatever it
        // last displayed.
        try {
            if (dataSource.get(position) == null) {
                return
            }
            val loyaltyCardTransaction = dataSource.get(position)
            holder.bind(loyaltyCardTransaction)
        } catch (ex: IndexOutOfBoundsException) {
            return
        } catch (e: IllegalStateException) {
            return
        }
    }

    override fun getItemCount(): Int = dataSource.size
}
