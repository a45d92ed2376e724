/*
 * Inflates one bonus scheme table row and styles it according to the cell's type. The top-left
 * header shows a fixed label. The three tier headers show white, bold, upper-cased tier names on
 * tier-specific backgrounds. Content cells show the data's own text with the layout's colours.
 * Because holders are recycled, every branch of `bind` sets the text, size, typeface and
 * background again, so no earlier cell's styling is left behind.
 */
package rs.nis.snnp.mobile.common.fragments.card

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.mobile.common.R
import java.util.Locale

class BonusSchemeColumnViewHolder (inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.bonus_scheme_column_row, parent, false)
){
    /**
     * Nullable because the ids might not exist in the inflated layout, and every use below goes
     * through a safe call.
     */
    private val cellRowLayout: LinearLayout?
    private val cellText: TextView?

    init {
        cellRowLayout = itemView.findViewById(R.id.bonus_schema_cell_layout)
        cellText= itemView.findViewById(R.id.bonus_scheme_cell_row_text)
    }

    /**
     * The layout's own text colour and typeface. A holder that showed a tier header is bound again
     * with them, so the header's white bold text does not carry over to other cells.
     */
    private val layoutTextColors = cellText?.textColors
    /**
     * Both values are captured after the `init` block has found `cellText`, so they hold the
     * layout's original styling before any `bind` changes it.
     */
    private val layoutTypeface = cellText?.typeface

    fun bind(bonusSchemeCellData: BonusSchemeCellData){
        // A null `cellType` falls through to the final branch and throws. Any cell whose type is
        // not set therefore fails when it is bound.
        when (bonusSchemeCellData.cellType){
            BonusSchemeCellData.CellType.HEADER_TOP_LEFT ->{
                cellText?.text = itemView.resources.getString(R.string.bonus_schema_top_left_cell)
                cellText?.setTextColor(itemView.resources.getColor(R.color.bonus_schema_top_left_text_color))
                cellText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                cellText?.typeface = layoutTypeface
                // Clears any tier drawable that a recycled header holder may still carry.
                cellRowLayout?.background = null
            }
            BonusSchemeCellData.CellType.HEADER_SILVER ->{
                // Tier names are upper-cased with the device locale, for example "Gold" becomes
                // "GOLD".
                cellText?.text = itemView.resources.getString(R.string.Silver).uppercase(Locale.getDefault())
                cellText?.setTextColor(itemView.resources.getColor(R.color.white))
                cellText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // Bold is derived from the view's current typeface, so the header branches do not
                // reset it. The other branches restore `layoutTypeface` instead.
                cellText?.setTypeface(cellText?.typeface, Typeface.BOLD)

                cellRowLayout?.background = itemView.resources.getDrawable(R.drawable.loyalty_card_bonus_scheme_row_silver)
            }
            BonusSchemeCellData.CellType.HEADER_GOLD ->{
                cellText?.text = itemView.resources.getString(R.string.Gold).uppercase(Locale.getDefault())
                cellText?.setTextColor(itemView.resources.getColor(R.color.white))
                cellText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                cellText?.setTypeface(cellText?.typeface, Typeface.BOLD)

                cellRowLayout?.background = itemView.resources.getDrawable(R.drawable.loyalty_card_bonus_scheme_row_gold)
            }
            BonusSchemeCellData.CellType.HEADER_PLATINUM ->{
                cellText?.text = itemView.resources.getString(R.string.Platinum).uppercase(Locale.getDefault())
                cellText?.setTextColor(itemView.resources.getColor(R.color.white))
                cellText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                cellText?.setTypeface(cellText?.typeface, Typeface.BOLD)

                cellRowLayout?.background = itemView.resources.getDrawable(R.drawable.loyalty_card_bonus_scheme_row_platinum)
            }
            BonusSchemeCellData.CellType.CONTENT ->{
                // A null text shows as an empty cell. Unlike the header branches, `uppercase()`
                // here uses locale-invariant rules.
                cellText?.text = bonusSchemeCellData.text?.uppercase()?:""
                cellText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                // Restores the layout's colour after a recycled tier header left white text
                // behind. The check is there because the captured value is null when `cellText` is
                // missing.
                if (layoutTextColors != null) cellText?.setTextColor(layoutTextColors)
                cellText?.typeface = layoutTypeface

                cellRowLayout?.background = itemView.resources.getDrawable(R.drawable.loyalty_card_bonus_scheme_row_content)
            }
            else -> throw Exception("Unknown cellType: ${bonusSchemeCellData.cellType}")
        }
    }
}
