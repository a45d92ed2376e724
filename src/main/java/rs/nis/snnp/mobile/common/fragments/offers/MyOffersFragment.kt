/*
 * Shows the offers menu screen, whose two entry rows are shown or hidden by the app's default
 * language and open other fragments through the hosting home page activity. Once the view is
 * created, the rows are wired and the notification badge is filled from the activity's count.
 * Later refreshes go through _refreshData to the same badge update, which hops onto the UI thread
 * and only touches a visible view.
 */
package rs.nis.snnp.mobile.common.fragments.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.jetbrains.anko.runOnUiThread

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class MyOffersFragment : BaseFragment<FragmentShowDataBase> {

    var myOfferBackButton: ImageView? = null
    var myNotificationsButton: LinearLayout? = null
    var actionsButton: LinearLayout? = null

    var myNotificationsBadgeText: TextView? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_offers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        actionsButton = view.findViewById(R.id.my_actions)
        myNotificationsButton = view.findViewById(R.id.my_notifications)

        myNotificationsBadgeText = view.findViewById(R.id.my_notifications_badge_text)

        // The language picks the rows: "sr" shows both, "bs" shows only actions, and any other
        // value shows only notifications, so "en" hides actions.
        if (CommonGlobalContext.getInstance().getDefaultLanguage().equals("sr")) {
            myNotificationsButton?.visibility = View.VISIBLE
            actionsButton?.visibility = View.VISIBLE
        } else if (CommonGlobalContext.getInstance().getDefaultLanguage().equals("bs")) {
            myNotificationsButton?.visibility = View.GONE
            actionsButton?.visibility = View.VISIBLE
        } else {
            myNotificationsButton?.visibility = View.VISIBLE
            actionsButton?.visibility = View.GONE
        }

        updateNotificationNumber(homePageActivity.notificationNumber)

        // Both rows use the same navigation action and differ only in the fragment type passed to
        // the activity.
        actionsButton?.setOnClickListener { v -> homePageActivity.loadFragment(navId = R.id.action_action_notifications_my_offers, fragmentType = HomePageFragmentType.OFFERS_ACTIONS) }
        myNotificationsButton?.setOnClickListener { v -> homePageActivity.loadFragment(navId = R.id.action_action_notifications_my_offers, fragmentType = HomePageFragmentType.MY_OFFERS_NOTIFICATIONS) }

        myOfferBackButton?.setOnClickListener { v -> homePageActivity.onBackPressed() }
    }

    override fun _refreshData() {
        updateNotificationNumber(homePageActivity.notificationNumber)
    }


    fun updateNotificationNumber(notificationNumber: Int) {
        // The update is posted to the UI thread so it can be called from background refreshes. If
        // the global context is null the update is skipped, and a hidden or destroyed view is left
        // unchanged.
        CommonGlobalContext.getInstance().context?.runOnUiThread {
            if (view != null  && view!!.visibility == View.VISIBLE) {
                // A count of zero or less hides the badge, while a count of 3 shows "3".
                if (notificationNumber < 1) {
                    myNotificationsBadgeText?.text = ""
                    myNotificationsBadgeText?.visibility = View.GONE
                } else {
                    myNotificationsBadgeText?.text = notificationNumber.toString()
                    myNotificationsBadgeText?.visibility = View.VISIBLE
                }
            }
        }

    }
}
