/*
 * Shows the loyalty card screen, with the masked card number, the current level, the amount left
 * to the next level, points, monthly consumption and a four-column bonus scheme table.
 * onCreateView binds views and adapters, then fills them from cached account data. _refreshData
 * redraws from that cache, then fetches the bonus scheme and the home data on doAsync workers. It
 * posts the results back to the UI thread and redraws again. The table rows live in companion
 * lists shared by every instance, and lastCardLevel keeps the column highlight from being redrawn
 * when the level has not changed.
 */
package rs.nis.snnp.mobile.common.fragments.card

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import java.util.Locale

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.BenefitInfoTableByCountryRequestData
import rs.nis.snnp.mobile.common.api.request.InitHomeData
import rs.nis.snnp.mobile.common.api.response.bonus.schema.BenefitInfoByCountryResponse
import rs.nis.snnp.mobile.common.api.response.bonus.schema.BenefitInfoTableDataCellData
import rs.nis.snnp.mobile.common.data.AccountData
import rs.nis.snnp.mobile.common.data.FragmentEditProfileShowData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.GlobalContext
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.utils.FormatCardNumberUtils

class LoyaltyCardFragment : BaseFragment<FragmentEditProfileShowData> {
    constructor() : super()

    /**
     * The layout id is passed to the base class, but onCreateView below always inflates
     * fragment_loyalty_card itself.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * The level whose column highlight was last applied; it is compared with the stored level so
     * margins and borders are redrawn only when they differ.
     */
    private var lastCardLevel: AccountData.CardLevel? = null

    private var loyaltyCardLevelCardInfoImageView: ImageView? = null

    private var cardNumberTextView: TextView? = null
    private var loyaltyCardStatusIconImageView: ImageView? = null
    private var loyaltyCardCoinIconImageView: ImageView? = null
    private var currentLevelTextView: TextView? = null
    private var toLevelTextView: TextView? = null
    private var toLevelAmountTextView: TextView? = null
    private var bonusPointsTextView: TextView? = null
    private var monthlyConsumptionTextView: TextView? = null

    private var showBonusSchemaLayout: LinearLayout? = null
    private var bonusSchemaColumn1ProductLayout: RelativeLayout? = null
    private var bonusSchemaColumn2SilverLayout: RelativeLayout? = null
    private var bonusSchemaColumn3GoldLayout: RelativeLayout? = null
    private var bonusSchemaColumn4PlatinumLayout: RelativeLayout? = null
    private var bonusSchemaColumn1ProductRecyclerView: RecyclerView? = null
    private var bonusSchemaColumn2SilverRecyclerView: RecyclerView? = null
    private var bonusSchemaColumn3GoldRecyclerView: RecyclerView? = null
    private var bonusSchemaColumn4PlatinumRecyclerView: RecyclerView? = null

    private var profileFirstAndLastName: TextInputEditText? = null

    /**
     * These lists are shared by every instance and outlive the view. A new view binds adapters to
     * them and can show the last fetched scheme at once. They are fetched on a doAsync worker
     * thread, then filled and read by adapters on the UI thread.
     */
    companion object {
        /**
         * Index 0 of each list is a header cell and every later index is one table row, so the
         * four lists always grow together and a row lines up across columns.
         */
        val bonusSchemeColumn1ProductDataList: ArrayList<BonusSchemeCellData> = ArrayList()
        val bonusSchemeColumn2SilverDataList: ArrayList<BonusSchemeCellData> = ArrayList()
        val bonusSchemeColumn3GoldDataList: ArrayList<BonusSchemeCellData> = ArrayList()
        val bonusSchemeColumn4PlatinumDataList: ArrayList<BonusSchemeCellData> = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate $tag")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_loyalty_card,
            container,
            false
        )

        Log.i("TEST", "onCreateView $tag")

        // A new view has no highlight yet, whatever level the last view showed.
        lastCardLevel = null

        // The back row hands control to the activity's back handling rather than popping this
        // fragment directly.
        view.findViewById<LinearLayout>(R.id.loyalty_card_back).setOnClickListener {
            this@LoyaltyCardFragment.homePageActivity.onBackPressed()
        }

        showBonusSchemaLayout = view.findViewById(R.id.loyalty_card_show_bonus_schema_layout)
        // The table stays hidden until refreshBonusSchemaGuiWithData finds at least one data row
        // behind the header.
        showBonusSchemaLayout?.visibility = View.GONE

        bonusSchemaColumn1ProductLayout =
            view.findViewById(R.id.loyalty_card_bonus_schema_column1_product_layout)
        bonusSchemaColumn2SilverLayout =
            view.findViewById(R.id.loyalty_card_bonus_schema_column2_silver_layout)
        bonusSchemaColumn3GoldLayout =
            view.findViewById(R.id.loyalty_card_bonus_schema_column3_gold_layout)
        bonusSchemaColumn4PlatinumLayout =
            view.findViewById(R.id.loyalty_card_bonus_schema_column4_platinum_layout)

        bonusSchemaColumn1ProductRecyclerView =
            view.findViewById(R.id.loyalty_card_bonus_schema_column1_product_recycler_view)
        bonusSchemaColumn2SilverRecyclerView =
            view.findViewById(R.id.loyalty_card_bonus_schema_column2_silver_recycler_view)
        bonusSchemaColumn3GoldRecyclerView =
            view.findViewById(R.id.loyalty_card_bonus_schema_column3_gold_recycler_view)
        bonusSchemaColumn4PlatinumRecyclerView =
            view.findViewById(R.id.loyalty_card_bonus_schema_column4_platinum_recycler_view)

        bonusSchemaColumn1ProductRecyclerView?.setHasFixedSize(true)

        loyaltyCardLevelCardInfoImageView =
            view.findViewById(R.id.loyalty_card_level_card_info)

        cardNumberTextView = view.findViewById(R.id.loyalty_card_card_number_text_view)
        loyaltyCardStatusIconImageView = view.findViewById(R.id.loyalty_card_status_icon_image_view)
        loyaltyCardCoinIconImageView = view.findViewById(R.id.loyalty_card_coin_icon_image_view)
        currentLevelTextView = view.findViewById(R.id.loyalty_card_current_level_text_view)
        toLevelTextView = view.findViewById(R.id.loyalty_card_to_level_text_view)
        toLevelAmountTextView = view.findViewById(R.id.loyalty_card_to_level_amount_text_view)
        bonusPointsTextView = view.findViewById(R.id.loyalty_card_bonus_points_text_view)
        monthlyConsumptionTextView = view.findViewById(R.id.loyalty_card_monthly_consumption_text_view)

        // INVISIBLE keeps the space these fields take in the layout while their values are
        // unknown. updateGuiByLevelAndLoyaltyCardData shows each one once it has a value.
        cardNumberTextView?.visibility = View.INVISIBLE
        toLevelTextView?.visibility = View.INVISIBLE
        toLevelAmountTextView?.visibility = View.INVISIBLE
        bonusPointsTextView?.visibility = View.INVISIBLE
        monthlyConsumptionTextView?.visibility = View.INVISIBLE

        // Click on Show points info and transactions
        view.findViewById<LinearLayout>(R.id.loyalty_card_show_points_info)?.setOnClickListener {
            this@LoyaltyCardFragment.homePageActivity.loadFragment(
                R.id.action_home,
                BaseFragment.HomePageFragmentType.LOYALTY_CARD_TRANSACTIONS
            )
        }

        // Adapters are bound to the shared lists before the first redraw, so a scheme fetched by
        // an earlier view appears at once. The highlight set here makes the same call inside
        // updateGuiByLevelAndLoyaltyCardData return early.
        createUpdateBonusSchemeGui()
        updateGuiByLevelAndLoyaltyCardData()

        return view
    }

    /**
     * Redraws first from the cached account data, so the screen is filled at once. It then starts
     * two independent background requests, the bonus scheme table and the home data, whose results
     * may arrive in either order.
     */
    override fun _refreshData() {
        updateGuiByLevelAndLoyaltyCardData()

        updateBonusSchemeData()

        // Pull new data from the server
        doAsync {
            // Without a card number there is nothing to ask the server for, so the home-data
            // request is skipped and the cached values stay on screen.
            if (PreferencesHelper.getInstance().accountData.cardNumber == null) {
                return@doAsync
            }
            // Call service
            val req = InitHomeData((PreferencesHelper.getInstance().accountData.cardNumber)
                ?: "*")
            val call = MembersApi.create(this@LoyaltyCardFragment.homePageActivity)
                .initHomePage(req)
            // A thrown exception goes to the shared handler and becomes null, so it takes the same
            // early return as a reply with success false.
            val response = try {
                call.execute().body()
            } catch (e: Throwable) {
                HandleExecuteCallExceptions(e)
                null
            }

            if (response == null || !response.success) {
                Log.e(TAG, "Call init home return success = false")
                return@doAsync
            }
            // The customer and loyalty data from the reply go to the activity. The redraw that
            // follows then reads the card level and loyalty data again from the shared holders.
            this@LoyaltyCardFragment.homePageActivity.setCardLevelAndCustomerDataAndLoyaltyCardDataToPreferences(
                response.customerData, response.loyaltyCardData)

            this@LoyaltyCardFragment.updateGuiByLevelAndLoyaltyCardData()
        }
    }

    /**
     * Does nothing when no card level is stored, so the card number, points and consumption stay
     * hidden in that case. The work on the worker thread only reads shared data and builds
     * strings. Every view change is posted to the UI thread in two separate runnables.
     */
    fun updateGuiByLevelAndLoyaltyCardData() {
        val cardLevel = PreferencesHelper.getInstance().accountData.cardLevel ?: return

        updateBonusSchemaColumnHighlightByCardLevel()

        // The card number comes from GlobalContext's customer data, while the level comes from
        // PreferencesHelper. A missing customer or number becomes an empty string before masking.
        val customerData = GlobalContext.getInstance().customerData
        val cardNumber = if (customerData != null) { 
            customerData.cardNumber ?: ""
        } else {
            ""
        }
        val maskedCardNumber : String = FormatCardNumberUtils().maskCardNumber(cardNumber)
        doAsync {
            this@LoyaltyCardFragment.homePageActivity.runOnUiThread {
                // The number is shown only when masking yields non-blank text; otherwise the view
                // keeps its INVISIBLE state from onCreateView.
                if (!maskedCardNumber.isNullOrBlank()) {
                    cardNumberTextView?.visibility = View.VISIBLE
                    cardNumberTextView?.text = maskedCardNumber
                }
                // Each known level sets both icons and gives a localized name. Any other level
                // leaves the icons unchanged and clears the level text.
                val levelName = when (cardLevel) {
                    AccountData.CardLevel.SILVER -> {
                        loyaltyCardStatusIconImageView?.setImageResource(R.drawable.loyalty_card_status_icon_silver)
                        loyaltyCardCoinIconImageView?.setImageResource(R.drawable.loyalty_card_coin_icon_silver)
                        this@LoyaltyCardFragment.homePageActivity.resources.getString(R.string.Silver)
                    }
                    AccountData.CardLevel.GOLD -> {
                        loyaltyCardStatusIconImageView?.setImageResource(R.drawable.loyalty_card_status_icon_gold)
                        loyaltyCardCoinIconImageView?.setImageResource(R.drawable.loyalty_card_coin_icon_gold)
                        this@LoyaltyCardFragment.homePageActivity.resources.getString(R.string.Gold)
                    }
                    AccountData.CardLevel.PLATINUM -> {
                        loyaltyCardStatusIconImageView?.setImageResource(R.drawable.loyalty_card_status_icon_platinum)
                        loyaltyCardCoinIconImageView?.setImageResource(R.drawable.loyalty_card_coin_icon_platinum)
                        this@LoyaltyCardFragment.homePageActivity.resources.getString(R.string.Platinum)
                    }
                    else -> ""
                }
                currentLevelTextView?.text = levelName.toUpperCase(Locale.ROOT)
            }

            // With no loyalty data the first runnable has already been posted, so the level and
            // card number still show, while the next-level amount, points and consumption stay
            // invisible.
            val loyaltyCardData = GlobalContext.getInstance().loyaltyCardData ?: return@doAsync
            var toNextLevel : String? = null
            var toNextLevelAmount : String? = ""

            val amountUntilGold = loyaltyCardData.amountUntilGold
            val amountUntilPlatinum = loyaltyCardData.amountUntilPlatinum

            val defaultToNextLevelValue = GlobalContextPreferences.getInstance().defaultToNextLevelValue
            // When the configured unit is the letter l in any case, the localized R.string.L text
            // is used as the unit. Otherwise the configured value is printed as it is, and a null
            // value prints as the text null.
            val useLetterL = (defaultToNextLevelValue?.toLowerCase(Locale.getDefault()) == "l")

            val valueThatContainsL = if (useLetterL) {
                this@LoyaltyCardFragment.homePageActivity.getString(R.string.L)
            } else {
                GlobalContextPreferences.getInstance().defaultToNextLevelValue.toString()
            }

            // Gold is checked before Platinum, so Platinum is shown only once the Gold amount is
            // null or not positive. For example, amountUntilGold 0 and amountUntilPlatinum 1500
            // give the Platinum name and the formatted 1500 followed by the unit. With neither
            // amount positive, toNextLevel stays null and the next-level views keep their earlier
            // state.
            if (amountUntilGold != null && amountUntilGold > 0) {
                toNextLevel = this@LoyaltyCardFragment.homePageActivity.resources.getString(R.string.Gold)
                toNextLevelAmount = FormatUtil.numberFormat(amountUntilGold) + " " + valueThatContainsL
            } else if (amountUntilPlatinum != null && amountUntilPlatinum > 0) {
                toNextLevel = this@LoyaltyCardFragment.homePageActivity.resources.getString(R.string.Platinum)
                toNextLevelAmount = FormatUtil.numberFormat(amountUntilPlatinum) + " " + valueThatContainsL
            }

            this@LoyaltyCardFragment.homePageActivity.runOnUiThread {
                // The label is built as the to_level string, a space, the level name in upper case
                // and a colon. The amount text, unit included, is upper-cased with the default
                // locale.
                toNextLevel?.let {
                    toLevelTextView?.text = this@LoyaltyCardFragment.homePageActivity.resources.getString(R.string.to_level) + " " + it.toUpperCase(Locale.ROOT) + ": "
                    toLevelAmountTextView?.text = SpannableStringBuilder(toNextLevelAmount?.toUpperCase(Locale.getDefault()))
                    toLevelTextView?.visibility = View.VISIBLE
                    toLevelAmountTextView?.visibility = View.VISIBLE
                }

                bonusPointsTextView?.visibility = View.VISIBLE
                bonusPointsTextView?.let {
                    // Points and consumption are read again from GlobalContext on the UI thread,
                    // not taken from the loyaltyCardData captured on the worker, so they show
                    // whatever is stored when the runnable runs.
                    it.text = FormatUtil.numberFormat(GlobalContext.getInstance().loyaltyCardData?.availablePoints)
                }

                monthlyConsumptionTextView?.visibility = View.VISIBLE
                monthlyConsumptionTextView?.let {
                    it.text = FormatUtil.numberFormat(GlobalContext.getInstance().loyaltyCardData?.totalPurchaseAmount) + " " + valueThatContainsL
                }
            }
        }
    }

    /**
     * Fetches the country bonus table on a worker and rebuilds the four shared column lists from
     * it on the UI thread. A failed call, an unsuccessful reply or an empty row list leaves the
     * previous table untouched.
     */
    fun updateBonusSchemeData() {
        doAsync {
            val call = MembersApi.create(this@LoyaltyCardFragment.homePageActivity)
                .fetchBenefitInfoTableByCountry(BenefitInfoTableByCountryRequestData())
            val response: BenefitInfoByCountryResponse? = try {
                call.execute()
                    .body()
            } catch (e: Throwable) {
                HandleExecuteCallExceptions(e)
                // An exception ends the worker after the shared handler runs; unlike an
                // unsuccessful reply, nothing is logged here.
                return@doAsync
            }

            if (response == null || !response.success) {
                Log.e(TAG, "Call fetchBenefitInfoTableByCountry returned success = false")
                return@doAsync
            }

            val benefitInfoTableDataList = response.data?.benefitInfoTableDataList
            // Only a non-null empty list stops here. A null list goes on, and the columns are
            // reset to their header cells alone.
            if (benefitInfoTableDataList != null && benefitInfoTableDataList.isEmpty()) {
                Log.e(TAG, "Call fetchBenefitInfoTableByCountry data is empty")
                return@doAsync
            }

            // RecyclerView may lay out at any time on the UI thread, so the shared lists are
            // changed there too and each adapter sees its list only with its notification.
            this@LoyaltyCardFragment.homePageActivity.runOnUiThread {
                // All four lists are cleared and refilled in one UI-thread runnable, so no layout
                // pass can run between the clear and the rebuild.
                bonusSchemeColumn1ProductDataList.clear()
                bonusSchemeColumn2SilverDataList.clear()
                bonusSchemeColumn3GoldDataList.clear()
                bonusSchemeColumn4PlatinumDataList.clear()

                bonusSchemeColumn1ProductDataList.add(
                    BonusSchemeCellData(null, BonusSchemeCellData.CellType.HEADER_TOP_LEFT)
                )
                bonusSchemeColumn2SilverDataList.add(
                    BonusSchemeCellData(null, BonusSchemeCellData.CellType.HEADER_SILVER)
                )
                bonusSchemeColumn3GoldDataList.add(
                    BonusSchemeCellData(null, BonusSchemeCellData.CellType.HEADER_GOLD)
                )
                bonusSchemeColumn4PlatinumDataList.add(
                    BonusSchemeCellData(null, BonusSchemeCellData.CellType.HEADER_PLATINUM)
                )

                response.data?.benefitInfoTableDataList.let {
                    if (it == null) {
                        return@let
                    }

                    for (benefitInfoTableData in it) {
                        // The cells of a row are looked up by their type ordinal rather than by
                        // position, so cell order in the reply does not matter. A missing cell
                        // becomes an empty string, which keeps the four columns the same length.
                        val productName = getValueByBenefitInfoTableDataCellDataListAndOrdinal(
                            benefitInfoTableData.benefitInfoTableDataCellList,
                            BenefitInfoTableDataCellData.TypeOrdinal.PRODUCT_NAME.ordinalForType
                        )
                        bonusSchemeColumn1ProductDataList.add(
                            BonusSchemeCellData(productName, BonusSchemeCellData.CellType.CONTENT)
                        )

                        val silverBonus = getValueByBenefitInfoTableDataCellDataListAndOrdinal(
                            benefitInfoTableData.benefitInfoTableDataCellList,
                            BenefitInfoTableDataCellData.TypeOrdinal.SILVER_BONUS.ordinalForType
                        )
                        bonusSchemeColumn2SilverDataList.add(
                            BonusSchemeCellData(silverBonus, BonusSchemeCellData.CellType.CONTENT)
                        )

                        val goldBonus = getValueByBenefitInfoTableDataCellDataListAndOrdinal(
                            benefitInfoTableData.benefitInfoTableDataCellList,
                            BenefitInfoTableDataCellData.TypeOrdinal.GOLD_BONUS.ordinalForType
                        )
                        bonusSchemeColumn3GoldDataList.add(
                            BonusSchemeCellData(goldBonus, BonusSchemeCellData.CellType.CONTENT)
                        )

                        val platinumBonus = getValueByBenefitInfoTableDataCellDataListAndOrdinal(
                            benefitInfoTableData.benefitInfoTableDataCellList,
                            BenefitInfoTableDataCellData.TypeOrdinal.PLATINUM_BONUS.ordinalForType
                        )
                        bonusSchemeColumn4PlatinumDataList.add(
                            BonusSchemeCellData(platinumBonus, BonusSchemeCellData.CellType.CONTENT)
                        )

                        // The table is refreshed after each row.
                        refreshBonusSchemaGuiWithData()
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh adapter for each column over the shared companion lists, so a new view shows
     * whatever the lists hold now. The method then sets the highlight and calls the refresh, which
     * shows or hides the table.
     */
    fun createUpdateBonusSchemeGui() {
        updateBonusSchemaColumnHighlightByCardLevel()

        // ProductName
        val bonusSchemaColumn1ProductAdapter = BonusSchemeColumnAdapter(
            this@LoyaltyCardFragment.homePageActivity,
            bonusSchemeColumn1ProductDataList
        )
        // Column 1 holds the product names. Columns 2 to 4 hold the bonus values for the Silver,
        // Gold and Platinum levels, in that order.
        bonusSchemaColumn1ProductRecyclerView?.adapter = bonusSchemaColumn1ProductAdapter

        // Silver
        val bonusSchemaColumn2SilverAdapter = BonusSchemeColumnAdapter(
            this@LoyaltyCardFragment.homePageActivity,
            bonusSchemeColumn2SilverDataList
        )
        bonusSchemaColumn2SilverRecyclerView?.adapter = bonusSchemaColumn2SilverAdapter

        // Gold
        val bonusSchemaColumn3GoldAdapter = BonusSchemeColumnAdapter(
            this@LoyaltyCardFragment.homePageActivity,
            bonusSchemeColumn3GoldDataList
        )
        bonusSchemaColumn3GoldRecyclerView?.adapter = bonusSchemaColumn3GoldAdapter

        // Platinum
        val bonusSchemaColumn4PlatinumAdapter = BonusSchemeColumnAdapter(
            this@LoyaltyCardFragment.homePageActivity,
            bonusSchemeColumn4PlatinumDataList
        )
        bonusSchemaColumn4PlatinumRecyclerView?.adapter = bonusSchemaColumn4PlatinumAdapter

        refreshBonusSchemaGuiWithData()
    }

    /**
     * The compare and the assignment of lastCardLevel run on the calling thread, while the margin
     * and border changes are posted to the UI thread. Two calls with the same level therefore post
     * the layout work only once.
     */
    fun updateBonusSchemaColumnHighlightByCardLevel() {
        val cardLevel = PreferencesHelper.getInstance().accountData.cardLevel

        // Margins and borders are redrawn only when the level differs from the last one applied.
        // lastCardLevel starts null with each new view, so the first call with a known level always
        // goes on to the layout work.
        if (cardLevel == lastCardLevel) {
            return
        }
        lastCardLevel = cardLevel

        // First every column is reset to zero margins and no border, so only the column for the
        // current level ends up highlighted.
        this@LoyaltyCardFragment.homePageActivity.runOnUiThread {
            // Reset layout
            (bonusSchemaColumn1ProductLayout?.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, 0, 0, 0)
            (bonusSchemaColumn2SilverLayout?.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, 0, 0, 0)
            (bonusSchemaColumn3GoldLayout?.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, 0, 0, 0)
            (bonusSchemaColumn4PlatinumLayout?.layoutParams as ViewGroup.MarginLayoutParams)
                .setMargins(0, 0, 0, 0)

            // Remove borders
            bonusSchemaColumn4PlatinumLayout?.background = null
            bonusSchemaColumn2SilverLayout?.background = null
            bonusSchemaColumn3GoldLayout?.background = null
            bonusSchemaColumn4PlatinumLayout?.background = null

            // The border width is made negative so that the highlighted column's border overlaps
            // its neighbours instead of widening the table. For example, a 2px dimension gives
            // margins of -2 on the chosen sides.
            val columnBorderWidth = 0 - this@LoyaltyCardFragment.homePageActivity.resources.getDimension(R.dimen.bonus_schema_column_border_width)

            when (cardLevel) {
                AccountData.CardLevel.SILVER -> {
                    // Draw Silver background
                    (bonusSchemaColumn2SilverLayout?.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(
                            columnBorderWidth.toInt(),
                            0,
                            columnBorderWidth.toInt(),
                            0
                        )
                    bonusSchemaColumn2SilverLayout?.background =
                        this@LoyaltyCardFragment.homePageActivity.getDrawable(R.drawable.loyalty_card_bonus_scheme_column_normal)
                }
                AccountData.CardLevel.GOLD -> {
                    // Draw Gold background
                    (bonusSchemaColumn3GoldLayout?.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(
                            columnBorderWidth.toInt(),
                            0,
                            columnBorderWidth.toInt(),
                            0
                        )
                    bonusSchemaColumn3GoldLayout?.background =
                        this@LoyaltyCardFragment.homePageActivity.getDrawable(R.drawable.loyalty_card_bonus_scheme_column_normal)
                }
                // The Platinum column gets the negative margin on its left side only, while Silver
                // and Gold get it on both sides.
                AccountData.CardLevel.PLATINUM -> {
                    // Draw Platinum background
                    (bonusSchemaColumn4PlatinumLayout?.layoutParams as ViewGroup.MarginLayoutParams)
                        .setMargins(
                            columnBorderWidth.toInt(),
                            0,
                            0,
                            0
                        )
                    bonusSchemaColumn4PlatinumLayout?.background =
                        this@LoyaltyCardFragment.homePageActivity.getDrawable(R.drawable.loyalty_card_bonus_scheme_column_normal)
                }
                else -> {
                    throw Exception("Unknown cardLevel: '$cardLevel'")
                }
            }
        }
    }

    /**
     * The lists always hold a header at index 0, so a size above 1 means at least one data row.
     * All four adapters are notified together and the table is shown. A list holding only the
     * header hides the table instead.
     */
    private fun refreshBonusSchemaGuiWithData() {
        this@LoyaltyCardFragment.homePageActivity.runOnUiThread {
            if (bonusSchemeColumn1ProductDataList.size > 1) {
                bonusSchemaColumn1ProductRecyclerView?.adapter?.notifyDataSetChanged()
                bonusSchemaColumn2SilverRecyclerView?.adapter?.notifyDataSetChanged()
                bonusSchemaColumn3GoldRecyclerView?.adapter?.notifyDataSetChanged()
                bonusSchemaColumn4PlatinumRecyclerView?.adapter?.notifyDataSetChanged()

                showBonusSchemaLayout?.visibility = View.VISIBLE
            } else {
                showBonusSchemaLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the value of the first cell whose ordinal matches. A null or empty cell list, no
     * matching cell or a null value each give an empty string, and later cells with the same
     * ordinal are ignored.
     */
    private fun getValueByBenefitInfoTableDataCellDataListAndOrdinal(
        benefitInfoTableDataCellDataList: List<BenefitInfoTableDataCellData>?, ordinal: Long
    ): String {
        if (benefitInfoTableDataCellDataList.isNullOrEmpty()) {
            return ""
        }

        val filteredData = benefitInfoTableDataCellDataList.filter { it.ordinal == ordinal }

        if (filteredData.isEmpty()) {
            return ""
        }

        val data = filteredData[0]
        return data.value ?: ""
    }
}
