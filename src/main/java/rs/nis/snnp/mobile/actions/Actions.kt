/*
 * Shows the member's coupons and vouchers in two lists. The list views are found when the view is
 * created. _refreshData then fetches both lists one after the other with blocking calls and fills
 * the views on the UI thread. A failed call, or a response without success, leaves its list as it
 * was.
 */
package rs.nis.snnp.mobile.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.offers.coupons.MyCouponsAdapter
import rs.nis.snnp.mobile.common.fragments.offers.vouchers.MyVouchersAdapter

/**
 * The member's actions in the offers tab: the coupons being collected and the vouchers won.
 */
class Actions : BaseFragment<FragmentShowDataBase> {
    private var couponsRecyclerView: RecyclerView? = null
    private var vouchersRecyclerView: RecyclerView? = null

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_actions, container, false)
        // Back goes through the activity, so an open popup or the fragment's own back handling
        // acts first.
        view.findViewById<LinearLayout>(R.id.actions_back_button).setOnClickListener { homePageActivity.onBackPressed() }
        couponsRecyclerView = view.findViewById(R.id.actions_coupons_recycler_view)
        vouchersRecyclerView = view.findViewById(R.id.actions_vouchers_recycler_view)
        return view
    }

    override fun _refreshData() {
        val membersApi = MembersApi.create(homePageActivity)
        // Each call is caught on its own, so a failed coupon fetch still lets the vouchers load.
        val coupons = try {
            membersApi.fetchUserCoupons().execute().body()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
            null
        }
        val vouchers = try {
            membersApi.fetchUserVouchers().execute().body()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
            null
        }
        // Views are set on the UI thread once both calls have ended; a list view that was never
        // created is null and is skipped.
        homePageActivity.runOnUiThread {
            if (coupons?.success == true) {
                // A success without a list shows an empty list instead of keeping the old one.
                couponsRecyclerView?.adapter = MyCouponsAdapter(coupons.coupons ?: ArrayList())
            }
            if (vouchers?.success == true) {
                // Voucher images are as high as half the screen's width.
                vouchersRecyclerView?.adapter = MyVouchersAdapter(vouchers.vouchers ?: ArrayList(),
                    homePageActivity.resources.displayMetrics.widthPixels / 2)
            }
        }
    }
}
