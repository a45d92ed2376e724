/*
 * Shows one loyalty card transaction in a row inflated from loyalty_card_transaction_list_row. The
 * constructor inflates the row without attaching it to the parent and looks up each child view
 * once. bind then fills those views from a transaction, choosing icons, units and visibility from
 * its nullable fields. Rows are recycled, so bind sets each text or visibility on both branches of
 * a check, and nothing from the previous item is left behind where a branch covers it.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.response.loyalty.LoyaltyCardTransaction

class LoyaltyCardTransactionViewHolder internal constructor(inflater: LayoutInflater,
                                                            parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.loyalty_card_transaction_list_row, parent, false)) {

    val TAG = "javaClass"
    /**
     * findViewById returns null when the layout lacks the id, and bind uses safe calls, so a
     * missing view is skipped instead of crashing.
     */
    private val loyaltyCardTransactionDateTextView: TextView? =
            itemView.findViewById(R.id.loyalty_card_transaction_date_text_view)

    private val loyaltyCardPetrolStationTextView: TextView? =
            itemView.findViewById(R.id.loyalty_card_transaction_petrol_station)
    private val loyaltyCardProductDescriptionTextView: TextView? =
            itemView.findViewById(R.id.loyalty_card_transaction_product_description_text_view)
    private val loyaltyCardAmountTextView: TextView? =
            itemView.findViewById(R.id.loyalty_card_transaction_amount_text_view)
    private val loyaltyCardVoucherAmountLayout: LinearLayout? =
            itemView.findViewById(R.id.loyalty_card_transaction_voucher_amount_layout)
    private val loyaltyCardVoucherAmount: TextView? =
            itemView.findViewById(R.id.loyalty_card_transaction_voucher_amount)
    private val loyaltyCardPointsTextView: TextView? =
            itemView.findViewById(R.id.loyalty_card_transaction_points_text_view)
    private val transactionItemQuantityIconLiter: ImageView? =
            itemView.findViewById(R.id.transaction_item_quantity_icon_liter)

    private val transactionItemQuantityIconKom: ImageView? =
            itemView.findViewById(R.id.transaction_item_quantity_icon_kom)
    private val transactionItemQuantityTextView: TextView? =
            itemView.findViewById(R.id.transaction_item_quantity_text_view)
    private val cardReadingTypeIconImageView: ImageView? =
            itemView.findViewById(R.id.loyalty_card_transaction_reading_type_image_view)

    fun bind(loyaltyCardTransaction: LoyaltyCardTransaction) {

        val dateTime = loyaltyCardTransaction.transactionDate
        // transactionDate must be non-null here, because the !! throws NullPointerException before
        // any view is written.
        val timeString = FormatUtil.formatDateToHour(dateTime!!)
        loyaltyCardTransactionDateTextView?.text = FormatUtil.formatDateToHour(loyaltyCardTransaction.transactionDate)

        // A null station name clears the text, so a recycled row does not keep the previous item's
        // station.
        if (loyaltyCardTransaction.petrolStationName != null) {
            loyaltyCardPetrolStationTextView?.text = loyaltyCardTransaction.petrolStationName
        } else {
            loyaltyCardPetrolStationTextView?.text = ""
        }

        // Null hides the icon. Values 0, 1 and 2 pick the terminal, QR and drive-go drawables, and
        // any other value leaves the icon visible with its current image.
        if (loyaltyCardTransaction.cardReadingType == null) {
            cardReadingTypeIconImageView?.visibility = View.GONE
        } else {
            cardReadingTypeIconImageView?.visibility = View.VISIBLE
            when (loyaltyCardTransaction.cardReadingType) {
                0 -> cardReadingTypeIconImageView?.setImageResource(R.drawable.transactions_card_reading_type_terminal)
                1 -> cardReadingTypeIconImageView?.setImageResource(R.drawable.transactions_card_reading_type_qr)
                2 -> cardReadingTypeIconImageView?.setImageResource(R.drawable.transactions_card_reading_type_drive_go)
            }
        }

        loyaltyCardProductDescriptionTextView?.text = loyaltyCardTransaction.product

        loyaltyCardAmountTextView?.text = FormatUtil.numberFormat(loyaltyCardTransaction.amount.toString()) + " " +
                loyaltyCardTransaction.currency

        // CommonGlobalContext must hold a current activity to resolve the points label, or the !!
        // throws.
        loyaltyCardPointsTextView?.text = FormatUtil.numberFormat(loyaltyCardTransaction.points.toString()) +
                " " + CommonGlobalContext.instance.currentActivity!!.getString(R.string.fragment_loyalty_card_transactions_points)

        // Looks up a string resource named "unit_" plus the unit name, so a unit name X looks up
        // unit_X. getIdentifier returns 0 when there is no match, and getString(0) then throws
        // NotFoundException. That exception is logged and leaves the unit empty.
        var unitMeasure = ""
        try {
            val packName = itemView.context.packageName
            val id: Int = itemView.context.resources.getIdentifier(
                    "unit_" + loyaltyCardTransaction.unitOfMeasureName, "string", packName)
            unitMeasure = itemView.context.getString(id)
        } catch (e: Resources.NotFoundException) {
            Log.w(TAG, "Not found string in resources for unitMeasure.", e)
        }

        // Only an explicit false swaps in the unit_kom label and its icon, replacing the looked-up
        // unit. True or null shows the liter icon and keeps the looked-up unit.
        if (loyaltyCardTransaction.gasPump == false) {
            unitMeasure = itemView.context.getString(R.string.unit_kom)
            transactionItemQuantityIconLiter?.visibility = View.GONE
            transactionItemQuantityIconKom?.visibility = View.VISIBLE
        } else {
            transactionItemQuantityIconLiter?.visibility = View.VISIBLE
            transactionItemQuantityIconKom?.visibility = View.GONE
        }

        // The quantity goes through numberFormatSkipDecimals and is joined with whichever unit
        // label was chosen above.
        transactionItemQuantityTextView?.text = FormatUtil.numberFormatSkipDecimals(loyaltyCardTransaction.quantity) +
                " " + unitMeasure

        // The voucher layout is shown only when a voucher amount exists and is hidden otherwise,
        // so a recycled row never shows a stale voucher.
        if (loyaltyCardTransaction.voucherAmount != null) {
            loyaltyCardVoucherAmountLayout?.visibility = View.VISIBLE
            loyaltyCardVoucherAmount?.text = FormatUtil.numberFormat(loyaltyCardTransaction.voucherAmount) + " " +
                    loyaltyCardTransaction.currency
        } else {
            loyaltyCardVoucherAmountLayout?.visibility = View.GONE
        }
    }
}
