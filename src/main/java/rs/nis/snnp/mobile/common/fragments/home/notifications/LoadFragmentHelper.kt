/*
 * Opens the home screen section that a notification's navigation string points to, asking
 * HomePageActivity to load the matching menu destination and then running an optional callback
 * once that fragment is open. The strings come from the NotificationNavigation enum, and the
 * HOME/QR case also shows the QR popup after the home screen opens.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.QRPopup

class LoadFragmentHelper(val homePageActivity: HomePageActivity) {

    /**
     * Compares the tab string with each enum value in turn. A null, blank or unmatched string
     * loads nothing, and the callback is then never invoked.
     */
    fun loadFragmentByNotificationNavigationTab(openedTab: String?, finishedLoadFragmentCallback: (() -> Unit)? = null) {

        if (openedTab.isNullOrBlank()) {
            return
        }

        if (openedTab == NotificationNavigation.HOME.stringNavigation) {
            homePageActivity.loadFragment(R.id.action_home,
                onOpenFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
        } else if (openedTab == NotificationNavigation.HOME_QR.stringNavigation) {
            // The home destination is loaded first. The QR popup is opened inside the callback, so
            // it appears only after that fragment is open.
            homePageActivity.loadFragment(R.id.action_home, null,
                onOpenFragmentCallback = {
                    QRPopup(homePageActivity).open()
                    finishedLoadFragmentCallback?.invoke()
                })
        } else if (openedTab == NotificationNavigation.TRANSACTIONS.stringNavigation) {
            // Transactions have no menu item of their own. They open as the
            // loyalty-card-transactions page type inside the home destination.
            homePageActivity.loadFragment(R.id.action_home, BaseFragment.HomePageFragmentType.LOYALTY_CARD_TRANSACTIONS,
                onOpenFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
        } else if (openedTab == NotificationNavigation.OFFERS.stringNavigation) {
            homePageActivity.loadFragment(navId = R.id.action_action_notifications_my_offers,
                onOpenFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
        } else if (openedTab == NotificationNavigation.MORE.stringNavigation) {
            homePageActivity.loadFragment(R.id.action_profile_more, onOpenFragmentCallback = { finishedLoadFragmentCallback?.invoke() })
        }
    }

    /**
     * Each value holds the exact string a notification sends. HOME_QR is matched on the full
     * "HOME/QR" text.
     */
    enum class NotificationNavigation(var stringNavigation: String) {
        HOME("HOME"),
        HOME_QR("HOME/QR"),
        TRANSACTIONS("TRANSACTIONS"),
        OFFERS("OFFERS"),
        MORE("MORE");

    }
}
