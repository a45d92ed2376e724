/*
 * Loads the first page of notifications from MembersApi and lists them. _refreshData calls
 * execute() synchronously, stores the unread count in PreferencesHelper and refreshes the
 * activity's badge, then sets the adapter inside runOnUiThread. Tapping a row opens the
 * single-notification fragment with the tapped item as Gson JSON.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.NotificationsRequest
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper

/**
 * The member's latest notifications; a tap opens one.
 */
class NotificationsFragment : BaseFragment<FragmentShowDataBase> {
    /**
     * Set in onCreateView and used later by _refreshData; while it is null, the ?. skips the
     * adapter update.
     */
    private var notificationsRecyclerView: RecyclerView? = null

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_notifications, container, false)
        view.findViewById<LinearLayout>(R.id.notifications_back_button).setOnClickListener { homePageActivity.onBackPressed() }
        notificationsRecyclerView = view.findViewById(R.id.notifications_recycler_view)
        return view
    }

    override fun _refreshData() {
        // Any throwable from building or running the call goes to HandleExecuteCallExceptions and
        // becomes null, which ends the refresh.
        val response = try {
            MembersApi.create(homePageActivity).userNotifications(NotificationsRequest(0, Constants.PER_PAGE)).execute().body()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
            null
        }
        // Retrofit's body() is null for non-2xx replies; that, or success false, leaves the
        // current list unchanged.
        if (response == null || !response.success) return
        // Without a count, the stored number and the badge are left as they were.
        response.unread?.let {
            PreferencesHelper.getInstance().setNumberOfNotifications(it)
            homePageActivity.updateNotificationsNumber()
        }
        homePageActivity.runOnUiThread {
            notificationsRecyclerView?.adapter = NotificationsAdapter(response.notifications ?: ArrayList()) { notificationData ->
                homePageActivity.loadFragment(R.id.action_action_notifications_my_offers, HomePageFragmentType.ONE_NOTIFICATION,
                    customGsonOptions = Gson().toJson(notificationData))
            }
        }
    }
}
