/*
 * An abstract fragment base that, on each data refresh, first runs the subclass's own refresh and
 * then sends a last-opened-app event in the background. Subclasses supply `_refreshData`, which
 * `__refreshData` calls. The event is sent with the home page activity that the fragment resolves
 * once, when it is constructed.
 */
package rs.nis.snnp.mobile.common.fragments

import androidx.annotation.ContentView
import androidx.annotation.LayoutRes
import org.jetbrains.anko.doAsync
import rs.leadit.li.event.sdk.EventLi
import rs.leadit.li.event.sdk.events.EventLiLastOpenedAppData
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.fragment.CommonBaseFragment
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.activity.HomePageActivity

abstract class BaseFragment<T: FragmentShowDataBase> : CommonBaseFragment<T>{
    /**
     * Resolved once, at construction, from whatever activity the global context holds then. If
     * that activity is not a `HomePageActivity`, a newly constructed instance is used instead.
     */
    val homePageActivity: HomePageActivity =
        if (CommonGlobalContext.instance.currentActivity is HomePageActivity) {
            CommonGlobalContext.instance.currentActivity as HomePageActivity
        }else{
            HomePageActivity()
        }
    @ContentView
    constructor(): super()

    @ContentView
    constructor(@LayoutRes contentLayoutId:Int): super(contentLayoutId)


    /**
     * `_refreshData` runs to completion on the calling thread before the event is queued.
     * `doAsync` then sends the event on a background thread, so the refresh does not wait for it.
     */
    override fun __refreshData() {
        _refreshData()
        doAsync {
            EventLi.sendEvent(homePageActivity, EventLiLastOpenedAppData())
        }
    }

    protected abstract fun _refreshData()

    enum class HomePageFragmentType {
        HOME,
        PAYMENT_LOADING,

        START_ACTIVATION,
        CONFIRM_ACTIVATION,
        ENTER_PIN,

        PAYMENT_INFO,
        PAYMENT_CARD,
        PAYMENTS_ALL,

        MORE_INFO,
        MORE_EDITING,
        MORE_FORGET_ME_WARNING,
        MORE_FORGET_ME_FINAL,
        MORE_TOS_INFO,

        ONE_NOTIFICATION,

        MORE_ACTIONS,

        UNKNOWN,
        MY_OFFERS,
        MY_OFFERS_NOTIFICATIONS,
        MY_COUPONS,
        MY_VOUCHERS,
        REVIEW_TRANSACTION,
        REVIEW_TRANSACTION_THANKS,
        OFFERS_ACTIONS,

        LOYALTY_CARD,
        LOYALTY_CARD_TRANSACTIONS,
        TERMS_OF_USE_BY_LOYALTY_CARD,

        VOUCHER_PREVIEW
    }
}
