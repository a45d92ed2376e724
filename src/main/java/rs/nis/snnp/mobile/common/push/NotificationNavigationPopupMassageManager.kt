package rs.nis.snnp.mobile.common.push

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import org.brarotro.mobile.messaging.Message
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.home.notifications.LoadFragmentHelper
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.push.BraroTroManager

/**
 * Opens the screen a notification points to, then shows its title and text in a popup.
 */
class NotificationNavigationPopupMassageManager() {
   val TAG = "javaClass"

    //This function is used to open a notification or open a Notification Popup message
    fun openNotification(notificationData: NotificationData, homePageActivity: HomePageActivity) {
        //Open NavigationPopupMassage
        processingAndOpenWhenHomeIsTransactionSafe(notificationData, homePageActivity)
    }

    /**
     * Always posts to the UI thread. If fragment transactions are not yet safe, a background
     * thread waits 1 ms and calls this again. The retry continues until it is safe and never
     * blocks the UI thread.
     */
    fun processingAndOpenWhenHomeIsTransactionSafe(notificationData: NotificationData, homePageActivity: HomePageActivity){
         //Prepare and Open  MassagePage , it must wait when  HomePageActivity is started
         homePageActivity.runOnUiThread {
            if (homePageActivity.isTransactionSafe()) {
                //When navigation button is  null or empty
                if (notificationData.navigationTabButton.isNullOrBlank()) {

                    //Open the home fragment
                    homePageActivity.loadFragment(R.id.action_home,
                        BaseFragment.HomePageFragmentType.HOME,
                        false,
                        null,
                        onOpenFragmentCallback = { createAndOpenPopup(notificationData, homePageActivity) }
                        )

                } else {
                    //Open Tab
                    val loadFragmentHelper =
                        LoadFragmentHelper(homePageActivity)
                    // The popup is built in the callback, so it opens only after the tab has been
                    // loaded.
                    loadFragmentHelper.loadFragmentByNotificationNavigationTab(
                        notificationData.navigationTabButton
                    ) { createAndOpenPopup(notificationData, homePageActivity) }
                }

                //Cancel the push notification
                if (notificationData.braroTroMessageId != null) {
                    // The shown system notification is found through the stored mapping from
                    // BraroTro message id to Android notification id. With no mapping, nothing is
                    // cancelled.
                    val notificationManager =
                        homePageActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationId =
                        PreferencesHelper.instance.getAndroidNotificationIdByExternalSystemNotificationId(
                            notificationData.braroTroMessageId!!
                        )
                    if (notificationId != null) {
                        // NotificationManager.cancel takes an Int id.
                        notificationManager.cancel(notificationId.toInt())
                    }
                }


            } else {
                //Repeat this function until the transaction is safe
                Thread {
                    Thread.sleep(1)
                    processingAndOpenWhenHomeIsTransactionSafe(
                        notificationData,
                        homePageActivity,
                    )
                }.start()
            }
        }
    }

    //Show a popup with the notification's title and text
     private fun createAndOpenPopup(notificationData: NotificationData,homePageActivity: HomePageActivity) {

         Log.e("DEBUG_POPUP", "Start create popup")
         // Waits 500 ms off the UI thread after the fragment has loaded, then builds the popup on
         // the UI thread.
         Thread {
            //Wait some time, probably HomePageActivity is started now
            Thread.sleep(500)

            //Build and show the popup on the UI thread
            homePageActivity.runOnUiThread {
                //createPopupWindow
                val mPopupWindow =
                    homePageActivity.createPopupWindow(R.layout.popup_navitation_notification)

                //Close button
                val notification_close = mPopupWindow?.contentView?.findViewById<ImageView>(R.id.notification_close)
                notification_close?.setOnClickListener {
                    //Close the popup
                    mPopupWindow?.dismiss()
                }

                //Ok button
                val notification_ok_button = mPopupWindow?.contentView?.findViewById<FrameLayout>(R.id.notification_ok_button)
                notification_ok_button?.setOnClickListener {
                    //Close the popup
                    mPopupWindow?.dismiss()
                }

                //Title
                val notification_title = mPopupWindow?.contentView?.findViewById<TextView>(R.id.notification_title)

                //Text notification
                val notification_text = mPopupWindow?.contentView?.findViewById<TextView>(R.id.notification_text)


                // Cleared first so that a null title or text shows blank rather than the layout's
                // default text.
                notification_title?.text = "";
                notification_text?.text = "";

                if(notificationData.title != null){
                    notification_title?.text = notificationData.title ;
                }
                if(notificationData.text != null){
                    notification_text?.text = notificationData.text ;
                }

                Log.e("DEBUG_POPUP", "INITIALIZE SHOW POPUP")
                //Show the popup
                mPopupWindow?.showAtLocation((homePageActivity.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0), Gravity.TOP, 0,  0)

                // Reported as seen and delivered only after showAtLocation has been called.
                if (notificationData.braroTroMessageId != null) {
                    val braroTroManager = BraroTroManager(homePageActivity)
                    braroTroManager.setSeenAndDelivered(notificationData.braroTroMessageId!!)
                }
            }
        }.start()
    }


    /**
     * Hands the conversion to NotificationSimpleMassageManager.
     */
    fun convertBraroTroMessageToNotificationData(
        message: Message
    ): NotificationData {
        return NotificationSimpleMassageManager().convertBraroTroMessageToNotificationData(
            message
        );
    }
}
