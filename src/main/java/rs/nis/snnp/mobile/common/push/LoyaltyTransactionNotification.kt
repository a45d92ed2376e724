/*
 * Shows a popup with the details of one loyalty transaction on HomePageActivity. A background
 * thread first waits a fixed half second, then polls until the activity reports isTransactionSafe,
 * and only then posts all view work to the UI thread. There the popup is built from its layout and
 * each field of LoyaltyTransactionItemData fills its own view. A null field either keeps the
 * layout's default text, clears the view or hides a row. After the popup is shown, the BraroTro
 * message, when there is one, is reported as seen and delivered.
 */
package rs.nis.snnp.mobile.common.push

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.data.LoyaltyTransactionItemData
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.managament.push.BraroTroManager

/**
 * Holds one HomePageActivity, and each openTransactionInfoPopup call starts its own thread, so two
 * calls can produce two popups.
 */
class LoyaltyTransactionNotification(val homePageActivity: HomePageActivity) {
   val TAG = "javaClass"

   fun openTransactionInfoPopup(loyaltyTransactionItemData: LoyaltyTransactionItemData) {

        // A plain Thread keeps the sleeps and polling off the UI thread, and only the
        // runOnUiThread block touches views.
        Thread {
            //Wait some time, probably HomePageActivity is started now
            Thread.sleep(500)

            //Wait until the activity allows fragment transactions
            while (!homePageActivity.isTransactionSafe()) {
                // Checks again every millisecond with no time limit, so the popup is built only
                // once isTransactionSafe returns true.
                Thread.sleep(1)
            }

            //Build and show the popup on the UI thread
            homePageActivity.runOnUiThread {
                //createPopupWindow
                val mPopupWindow =
                    homePageActivity.createPopupWindow(R.layout.popup_loyalty_transaction_info)

                //Close Transaction Info Popup Item
                val closeTransactionInfoPopupItem =
                    mPopupWindow?.contentView?.findViewById<FrameLayout>(R.id.close_transaction_info_item)
                // createPopupWindow's result is used through safe calls throughout, so a null
                // popup silently skips every view update below.
                closeTransactionInfoPopupItem?.setOnClickListener {
                    //Close the transaction Info popup
                    mPopupWindow?.dismiss()
                }

                //Default Currency
                val defaultCurrency = GlobalContextPreferences.instance.defaultCurrency

                //Station name
                if (loyaltyTransactionItemData.petrolStationName != null) {
                    // With no station name, the view keeps whatever text the layout gives it.
                    val transaction_info_station_name =
                        mPopupWindow?.contentView?.findViewById<TextView>(R.id.transaction_info_station_name)
                    transaction_info_station_name?.text =
                        loyaltyTransactionItemData.petrolStationName

                }

                //Date & Time
                val transaction_info_date_time =
                    mPopupWindow?.contentView?.findViewById<TextView>(R.id.transaction_info_date_time)
                // Unlike the other fields, a null date clears the view to an empty string instead
                // of leaving the layout's text.
                if (loyaltyTransactionItemData.transactionDateNotification == null) {
                    transaction_info_date_time?.text = ""
                } else {
                    transaction_info_date_time?.text =
                        loyaltyTransactionItemData.transactionDateNotification
                }


                //Transaction earned points
                if (loyaltyTransactionItemData.transactionPoints != null) {
                    val transaction_bonus_points =
                        mPopupWindow?.contentView?.findViewById<TextView>(R.id.transaction_bonus_points)
                    // Points are shown through FormatUtil.numberFormat with no currency suffix,
                    // unlike the amounts below.
                    transaction_bonus_points?.text = FormatUtil.numberFormat(
                        loyaltyTransactionItemData.transactionPoints
                    )

                }

                //Loyalty card total points
                if (loyaltyTransactionItemData.totalPoints != null) {
                    val total_bonus_points =
                        mPopupWindow?.contentView?.findViewById<TextView>(R.id.total_bonus_points)
                    total_bonus_points?.text =
                        FormatUtil.numberFormat(loyaltyTransactionItemData.totalPoints)

                }


                //Transaction Amount
                if (loyaltyTransactionItemData.transactionAmount != null) {
                    val transaction_amount =
                        mPopupWindow?.contentView?.findViewById<TextView>(R.id.transaction_amount)
                    // Amounts are the formatted number, a space, then the default currency read
                    // above. For example, if numberFormat returns X and defaultCurrency is C, the
                    // text is "X C".
                    transaction_amount?.text = FormatUtil.numberFormat(
                        loyaltyTransactionItemData.transactionAmount
                    ) + " " + defaultCurrency

                }

                //Voucher Amount
                val transaction_voucher_amount =
                    mPopupWindow?.contentView?.findViewById<TextView>(R.id.transaction_voucher_amount)
                // The whole voucher row is looked up so that a missing voucher amount hides the
                // row, not only its number.
                val transaction_voucher_amount_layout =
                    mPopupWindow?.contentView?.findViewById<LinearLayout>(R.id.transaction_voucher_amount_layout)
                if (loyaltyTransactionItemData.voucherAmount != null) {
                    transaction_voucher_amount?.text = FormatUtil.numberFormat(
                        loyaltyTransactionItemData.voucherAmount
                    ) + " " + defaultCurrency

                } else {
                    // GONE also removes the row's space from the popup layout.
                    transaction_voucher_amount_layout?.visibility = View.GONE
                }

                // The card level block runs only when a level is present; otherwise these three
                // views keep their layout defaults.
                if (loyaltyTransactionItemData.cardLevel != null) {
                    //Card Level
                    val card_level =
                        mPopupWindow?.contentView?.findViewById<TextView>(R.id.card_level)

                    //To {level}
                    val to_next_level_info =
                        mPopupWindow?.contentView?.findViewById<TextView>(R.id.to_next_level_info)

                    //Points needed for the next level
                    val to_next_level_points =
                        mPopupWindow?.contentView?.findViewById<TextView>(R.id.to_next_level_points)

                    // Upper-casing lets "gold", "Gold" and "GOLD" all match the branches below.
                    val cardLevel = loyaltyTransactionItemData.cardLevel?.uppercase(Locale.getDefault())

                    //CARD LEVEL
                    card_level?.text = cardLevel
                    // Any level other than GOLD, SILVER or PLATINUM keeps the layout's background,
                    // but its text is still shown.
                    when (cardLevel) {
                        "GOLD" -> card_level?.setBackgroundResource(R.drawable.rounded_gradient_colour_gold)
                        "SILVER" -> card_level?.setBackgroundResource(R.drawable.rounded_gradient_colour_silver)
                        "PLATINUM" -> card_level?.setBackgroundResource(R.drawable.rounded_gradient_color_platinum)
                    }

                    // A null next status shows the platinum-won message on the info line and
                    // leaves to_next_level_points unchanged.
                    if (loyaltyTransactionItemData.nextLevelStatus == null) {
                        to_next_level_info?.text = SpannableStringBuilder(homePageActivity.getString(R.string.platinum_level_won_next_month).uppercase(Locale.getDefault()))
                    } else {
                        // Only GOLD and PLATINUM fill the next-level texts, so any other status,
                        // such as SILVER, leaves both views unchanged.
                        val nextLevelStatus = loyaltyTransactionItemData.nextLevelStatus?.uppercase(Locale.getDefault())
                        //TO GOLD LEVEL
                        if (nextLevelStatus == "GOLD") {

                            // nextLevel gets the same number-plus-currency form as the amounts
                            // above.
                            to_next_level_points?.text = FormatUtil.numberFormat(
                                loyaltyTransactionItemData.nextLevel
                            ) + " " + defaultCurrency

                            val toLevelLabel = homePageActivity.getString(R.string.home_to_gold_label)
                            // Labels come from string resources and are upper-cased with the
                            // device locale before being wrapped in SpannableStringBuilder.
                            to_next_level_info?.text = SpannableStringBuilder(toLevelLabel.uppercase(Locale.getDefault()))
                            //TO PLATINUM LEVEL
                        } else if (nextLevelStatus == "PLATINUM") {

                            to_next_level_points?.text = FormatUtil.numberFormat(
                                loyaltyTransactionItemData.nextLevel
                            ) + " " + defaultCurrency
                            val toLevelLabel = homePageActivity.getString(R.string.home_to_platinum_label)
                            to_next_level_info?.text = SpannableStringBuilder(toLevelLabel.uppercase(Locale.getDefault()))

                        }
                    }
                }

                //Show mPopupWindow
                homePageActivity.showPopupWindow(mPopupWindow)

                // The message is marked seen and delivered only after the popup has been shown.
                // Without an BraroTro id, nothing is reported.
                if (loyaltyTransactionItemData.braroTroMessageId != null) {
                    // A new BraroTroManager is built for each call; this runs on the UI thread,
                    // after showPopupWindow.
                    val braroTroManager = BraroTroManager(homePageActivity)
                    braroTroManager.setSeenAndDelivered(loyaltyTransactionItemData.braroTroMessageId!!)
                }
            }
        }.start()
    }
}
