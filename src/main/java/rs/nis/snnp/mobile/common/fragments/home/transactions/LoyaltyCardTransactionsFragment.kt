/*
 * Loads the first page of the stored card's loyalty transactions from MembersApi with a
 * synchronous execute() call and shows them in a RecyclerView, setting the adapter inside
 * runOnUiThread.
 */
package rs.nis.snnp.mobile.common.fragments.home.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.loyalty.LoyaltyCardTransactionsRequestData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/**
 * The loyalty card's latest transactions, newest first.
 */
class LoyaltyCardTransactionsFragment : BaseFragment<FragmentShowDataBase> {
    /**
     * Set in onCreateView and used later by _refreshData; while it is null, the ?. skips the
     * adapter update.
     */
    private var transactionsRecyclerView: RecyclerView? = null

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_loyalty_card_transactions, container, false)
        view.findViewById<LinearLayout>(R.id.loyalty_card_transactions_back).setOnClickListener { homePageActivity.onBackPressed() }
        transactionsRecyclerView = view.findViewById(R.id.loyalty_card_transactions_recycler_view)
        return view
    }

    override fun _refreshData() {
        // Asks for page 0 with Constants.PER_PAGE entries rather than the request's default of 10;
        // a missing card number goes out as null.
        val request = LoyaltyCardTransactionsRequestData(PreferencesHelper.getInstance().accountData.cardNumber, 0, Constants.PER_PAGE)
        // A throwable from the call is passed to HandleExecuteCallExceptions and turns into null.
        val response = try {
            MembersApi.create(homePageActivity).getLoyaltyCardTransactions(request).execute().body()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
            null
        }
        // A null body or success false returns without touching the list already shown.
        if (response == null || !response.success) return
        homePageActivity.runOnUiThread {
            // A null transaction list gives an empty adapter, which clears earlier rows.
            transactionsRecyclerView?.adapter = LoyaltyCardTransactionsAdapter(response.transactions ?: ArrayList())
        }
    }
}
