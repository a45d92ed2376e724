/*
 * Shows one notification parsed from JSON in HomePageActivity: its title, its HTML content with an
 * optional link, an image and an optional button that opens a tab through LoadFragmentHelper. The
 * data must be set with setsOneNotificationFromGson before _refreshData runs, and the views must
 * already be inflated; otherwise the null-safe calls leave the screen empty. After posting the
 * drawing to the UI thread, the same refresh saves the notification to OPC on a background thread.
 * If it is still unread, it marks it read there, refreshes the badge count, then cancels the
 * matching Android notification and removes its stored id mappings.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.push.NotificationSaveManager
import rs.nis.snnp.mobile.common.push.NotificationSimpleMassageManager

/**
 * The single-argument Html.fromHtml used below is deprecated, so deprecation warnings are silenced
 * for the class.
 */
@Suppress("DEPRECATION")
class OneNotificationFragment: BaseFragment<FragmentShowDataBase>{
    var oneNotificationsFragment: OneNotificationFragment? = null
    var backButton: LinearLayout? = null
    /**
     * Stays null until setsOneNotificationFromGson parses a non-empty string. While it is null, a
     * refresh does nothing.
     */
    var notificationData: NotificationData?  = null
    var roundedImageView: RoundedImageView? = null
    var notificationItemTitle: TextView? = null
    var notificationContent: TextView? = null
    var notificationOpenTabButton: FrameLayout? = null
    var notificationOpenTabButtonText: TextView? = null

    constructor()
    constructor(contentLayoutId: Int): super(contentLayoutId)

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate $tag")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_one_notification, container, false)
        Log.i("TEST", "onCreateView $tag")
        backButton = view.findViewById(R.id.one_notification_back_button)
        roundedImageView = view.findViewById(R.id.notification_item_image)
        notificationItemTitle = view.findViewById(R.id.notification_item_title)
        notificationContent = view.findViewById(R.id.notification_content)
        notificationOpenTabButton = view.findViewById(R.id.notification_open_tab_button)
        notificationOpenTabButtonText = view.findViewById(R.id.notification_open_tab_button_text)

        // Being clickable and having LinkMovementMethod lets anchors in the HTML content be tapped
        // and followed.
        notificationContent?.isClickable = true
        notificationContent?.movementMethod = LinkMovementMethod.getInstance()
        // Hidden by default; drawAndSaveNotification shows it only when both a target tab and a
        // label are present.
        notificationOpenTabButton?.visibility = View.GONE
        backButton?.setOnClickListener { homePageActivity.onBackPressed() }
        return view
    }

    /**
     * A null or empty string clears the data. Any other string is parsed by Gson, which throws on
     * malformed JSON.
     */
    fun setsOneNotificationFromGson(oneNotificationGson: String?) {
        if (oneNotificationGson != null && "" != oneNotificationGson) {
            this.notificationData = Gson().fromJson(oneNotificationGson, NotificationData::class.java)
        } else {
            this.notificationData = null
        }
    }

    override fun _refreshData() {
        drawAndSaveNotification()
    }

    private fun drawAndSaveNotification() {

        if (notificationData == null) {
            return
        }

        // Drawing is posted to the UI thread, and the background work further down starts without
        // waiting for it.
        homePageActivity.runOnUiThread {
            // The handler reads the target tab at click time and passes no completion callback.
            notificationOpenTabButton?.setOnClickListener {
                homePageActivity.runOnUiThread {
                    LoadFragmentHelper(homePageActivity)
                        .loadFragmentByNotificationNavigationTab(notificationData?.navigationTabButton)
                }
            }
            notificationItemTitle?.text = notificationData?.title
            // The content is built as HTML text, and a null text starts it as empty.
            var notificationContentText =  notificationData?.text ?: ""

            // For url U and urlText L the content gets a line break and an anchor showing L that
            // links to U. Without urlText, U is appended as plain text. With any url, tapping the
            // image opens it through ACTION_VIEW.
            if (notificationData?.url != null) {
                if (notificationData?.urlText != null) {
                    notificationContentText += "<br/> <a href=\"${notificationData?.url}\">${notificationData?.urlText}</a>"
                } else {
                    notificationContentText += "<br/>${notificationData?.url}"
                }
                roundedImageView?.setOnClickListener{ startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(notificationData?.url)))}
            }

            notificationContent?.text = Html.fromHtml(notificationContentText)

            // Picasso loads the image asynchronously. The catch only covers errors thrown while
            // the request is being set up, such as an unusable path.
            if (notificationData?.imageUrl != null && notificationData?.imageUrl != "") {
                try {
                    Picasso.get().load(notificationData?.imageUrl).into(roundedImageView)
                } catch (t: Throwable) {
                    Log.e(TAG, "Invalid create image from URL.", t)
                }
            }

            // The button appears only when both the tab string and its label are non-blank,
            // because a label without a target or a target without a label would be useless.
            if (!notificationData?.navigationTabButton.isNullOrBlank() && !notificationData?.navigationTabButtonText.isNullOrBlank()) {
                notificationOpenTabButtonText?.text = notificationData?.navigationTabButtonText ?: ""
                notificationOpenTabButton?.visibility = FrameLayout.VISIBLE
            } else {
                notificationOpenTabButton?.visibility = FrameLayout.GONE
            }
        }

        // Saving, the read flag and the preference lookups run off the UI thread.
        this.doAsync {
            var notificationSaveManager= NotificationSaveManager()
            // The request is built before the OPC id lookup below.
            val notificationRequest = NotificationSimpleMassageManager().convertNotificationDataToNotificationRequest(notificationData)
            if (notificationData?.notificationId == null) {
                // A notification without its own id borrows the OPC id that was stored under its
                // external message id. braroTroMessageId is required here, and a null value throws.
                val opcNotificationId = PreferencesHelper.getInstance().getOpcNotificationIdByExternalSystemNotificationId(notificationData?.braroTroMessageId!!)
                if (opcNotificationId != null) {
                    notificationData?.notificationId = opcNotificationId
                }
            }

            // The id returned by the save is the one used for the read flag, not necessarily
            // notificationData's own id.
            val notificationId = notificationSaveManager.saveNotificationToOPC(homePageActivity, notificationData?.notificationId, notificationRequest)
            // Only an unread notification is marked read. The returned flag is stored, the badge
            // count is refreshed, and the updated data is serialized onto the activity.
            if (notificationData?.read != true) {
                notificationData?.read = notificationSaveManager.sendReadFlagToOpcAndUpdateNumberOfNotifications(homePageActivity, notificationId, notificationRequest)
                homePageActivity.updateNotificationsNumber()
                homePageActivity.lastCustomGsonOptions = Gson().toJson(notificationData)
            }
            val notificationManager: NotificationManager = homePageActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The tray notification stored under this external id is cancelled, and the mapping is
            // then dropped so it is not looked up again.
            var androidNotificationId = PreferencesHelper.getInstance().getAndroidNotificationIdByExternalSystemNotificationId(notificationData?.braroTroMessageId!!)
            if (androidNotificationId != null) {
                notificationManager.cancel(androidNotificationId.toInt())
                PreferencesHelper.getInstance().removeAndroidNotificationIdByExternalSystemNotificationId(notificationData?.braroTroMessageId!!)
            }

            // The variable is reused for the OPC id mapping, which is removed once the
            // notification has been handled.
            androidNotificationId = PreferencesHelper.getInstance().getOpcNotificationIdByExternalSystemNotificationId(notificationData?.braroTroMessageId!!)
            if (androidNotificationId != null) {
                PreferencesHelper.getInstance().removeOpcNotificationIdByExternalSystemNotificationId(notificationData?.braroTroMessageId!!)
            }
        }
    }
}
