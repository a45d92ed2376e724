/*
 * Drives the loyalty card screen through the real home activity with the backend stubbed. Before
 * each test, setUp adds the bonus table and transaction answers to the home answers. openCard is
 * the shared path: launch home, wait for the card button, tap it, then wait for
 * LoyaltyCardFragment. One test reads the card's number, level, amounts and bonus table. The other
 * follows the points row into the transaction list and back, and checks that the member's column
 * is framed again on the rebuilt view.
 */
package rs.nis.snnp.mobile.card

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.card.LoyaltyCardFragment
import rs.nis.snnp.mobile.common.fragments.home.transactions.LoyaltyCardTransactionsFragment
import rs.nis.snnp.mobile.testing.AppHost
import rs.nis.snnp.mobile.testing.Answers
import rs.nis.snnp.mobile.testing.AppTest

/**
 * Native graphics make drawing a view into a Bitmap produce real pixels, which borderShows needs
 * for its colour check.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoyaltyCardTest : AppTest() {

    @Before
    fun setUp() {
        Answers.serveHome(backend)
        backend.answer("fetchBenefitInfoTableByCountry", Answers.BONUS_TABLE)
        backend.answer("loyaltyTransactions", Answers.TRANSACTIONS)
    }

    private fun openCard(): HomePageActivity {
        val home = AppHost.launch().get()
        val button = home.findViewById<View>(R.id.home_open_loyalty_card_button)
        // The card button is shown only after the home answer is handled; HomeTest's failed-answer
        // case expects it to be GONE. A tap made earlier would therefore open nothing.
        assertTrue(AppHost.idleUntil { button.visibility == View.VISIBLE })
        button.performClick()
        assertTrue(AppHost.idleUntil { home.currentFragment is LoyaltyCardFragment })
        return home
    }

    /** The member's column is framed: its left edge shows the border colour over the cells. */
    private fun borderShows(home: HomePageActivity, id: Int): Boolean {
        val column = home.findViewById<View>(id)
        // The bitmap takes the column's laid-out size. createBitmap throws on a zero width or
        // height, so the column must already be measured.
        val picture = Bitmap.createBitmap(column.width, column.height, Bitmap.Config.ARGB_8888)
        column.draw(Canvas(picture))
        // The pixel at x 0, half way down, must equal the opaque border colour exactly. For a
        // column 200 pixels high, that is the pixel at (0, 100).
        return picture.getPixel(0, column.height / 2) == 0xFF0087DA.toInt()
    }

    private fun text(home: HomePageActivity, id: Int) = home.findViewById<TextView>(id).text.toString()

    @Test
    fun cardScreenShowsTheMembersCardLevelAmountsAndBonusTable() {
        val home = openCard()
        val table = home.findViewById<View>(R.id.loyalty_card_show_bonus_schema_layout)
        // Both conditions are awaited together, so every check below sees the table shown and the
        // amounts already filled in.
        assertTrue(AppHost.idleUntil { table.visibility == View.VISIBLE && text(home, R.id.loyalty_card_bonus_points_text_view).isNotEmpty() })

        assertEquals("7825 **** **** 2345", text(home, R.id.loyalty_card_card_number_text_view))
        assertEquals("To level PLATINUM: ", text(home, R.id.loyalty_card_to_level_text_view))
        // Amounts use the FormatUtil style with a currency suffix. Points keep their decimal, so
        // the member's points show as 1.250,5.
        assertEquals("21.600 RSD", text(home, R.id.loyalty_card_to_level_amount_text_view))
        assertEquals("1.250,5", text(home, R.id.loyalty_card_bonus_points_text_view))
        assertEquals("18.400 RSD", text(home, R.id.loyalty_card_monthly_consumption_text_view))
        // createdFromResId tells which drawable resource the image was set from: here the gold
        // icon, for the member's GOLD level.
        assertEquals(R.drawable.loyalty_card_status_icon_gold,
            shadowOf(home.findViewById<ImageView>(R.id.loyalty_card_status_icon_image_view).drawable).createdFromResId)

        // A header and two rows in each column; a missing cell stays empty.
        val silver = home.findViewById<RecyclerView>(R.id.loyalty_card_bonus_schema_column2_silver_recycler_view)
        // The three items are the column header plus two rows.
        assertEquals(3, silver.adapter!!.itemCount)
        // The schema lists are read as static members of LoyaltyCardFragment. A null text counts
        // as empty, so the missing silver cell may be either null or blank.
        assertEquals("", LoyaltyCardFragment.bonusSchemeColumn2SilverDataList[2].text ?: "")
        assertEquals("Shop", LoyaltyCardFragment.bonusSchemeColumn1ProductDataList[2].text)
        // Only the member's level column is highlighted.
        assertTrue(borderShows(home, R.id.loyalty_card_bonus_schema_column3_gold_layout))
        // A null background means the silver and platinum columns carry no frame at all.
        assertNull(home.findViewById<View>(R.id.loyalty_card_bonus_schema_column2_silver_layout).background)
        assertNull(home.findViewById<View>(R.id.loyalty_card_bonus_schema_column4_platinum_layout).background)
    }

    @Test
    fun pointsRowOpensTheMembersTransactions() {
        val home = openCard()
        home.findViewById<View>(R.id.loyalty_card_show_points_info).performClick()
        assertTrue(AppHost.idleUntil { home.currentFragment is LoyaltyCardTransactionsFragment })
        val list = home.findViewById<RecyclerView>(R.id.loyalty_card_transactions_recycler_view)
        // Two rows are expected, one fuel and one shop purchase. Exactly one transactions request
        // must have been sent, with the member's card number in its body.
        assertTrue(AppHost.idleUntil { list.childCount == 2 })
        assertTrue(backend.requestsTo("loyaltyTransactions").single().body.contains(Answers.CARD_NUMBER))

        val fuel = list.getChildAt(0)
        // A local extension that reads a TextView's text as a plain String for the equality
        // checks.
        fun TextView.shown() = text.toString()
        assertEquals("14.12.2026. 08:12", fuel.findViewById<TextView>(R.id.loyalty_card_transaction_date_text_view).shown())
        assertEquals("Near Station", fuel.findViewById<TextView>(R.id.loyalty_card_transaction_petrol_station).shown())
        assertEquals("5.400 RSD", fuel.findViewById<TextView>(R.id.loyalty_card_transaction_amount_text_view).shown())
        // The fuel row shows its amount and points in the number format and its quantity in
        // litres. It hides the voucher block because the transaction has no voucher.
        assertEquals("54 points", fuel.findViewById<TextView>(R.id.loyalty_card_transaction_points_text_view).shown())
        assertEquals("25 L", fuel.findViewById<TextView>(R.id.transaction_item_quantity_text_view).shown())
        assertEquals(View.GONE, fuel.findViewById<View>(R.id.loyalty_card_transaction_voucher_amount_layout).visibility)
        // The reading type icon for this transaction is the QR one.
        assertEquals(R.drawable.transactions_card_reading_type_qr,
            shadowOf(fuel.findViewById<ImageView>(R.id.loyalty_card_transaction_reading_type_image_view).drawable).createdFromResId)

        val shop = list.getChildAt(1)
        // The shop row counts pieces and shows its voucher amount.
        assertEquals("1 pcs", shop.findViewById<TextView>(R.id.transaction_item_quantity_text_view).shown())
        assertEquals("150 RSD", shop.findViewById<TextView>(R.id.loyalty_card_transaction_voucher_amount).shown())

        home.findViewById<View>(R.id.loyalty_card_transactions_back).performClick()
        assertTrue(AppHost.idleUntil { home.currentFragment is LoyaltyCardFragment })
        // The card's new view frames the member's column again.
        assertTrue(AppHost.idleUntil { borderShows(home, R.id.loyalty_card_bonus_schema_column3_gold_layout) })
    }
}
