/*
 * Feeds a list of bonus scheme cells to a `RecyclerView` and creates one
 * `BonusSchemeColumnViewHolder` per visible row, styled through its `bind`.
 */
package rs.nis.snnp.mobile.common.fragments.card

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

class BonusSchemeColumnAdapter(private val context: Context,
                                 private val dataSource: ArrayList<BonusSchemeCellData>
): RecyclerView.Adapter<BonusSchemeColumnViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusSchemeColumnViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BonusSchemeColumnViewHolder(inflater, parent)
    }

    /**
     * A position past the list's end is caught and ignored, so the recycled holder keeps whatever
     * it showed before.
     */
    override fun onBindViewHolder(holder: BonusSchemeColumnViewHolder, position: Int) {
        try{
            val bonusSchemeCellData = dataSource[position]
            holder.bind(bonusSchemeCellData)
        }catch (e:IndexOutOfBoundsException){

        }
    }

    /**
     * The count is read from the live list, so changes to it show only after the adapter is
     * notified.
     */
    override fun getItemCount(): Int {
        return dataSource.size
    }
}
