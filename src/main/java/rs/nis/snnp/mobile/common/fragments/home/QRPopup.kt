/*
 * Shows a popup with a QR code fetched for the user's card number and push registration id, along
 * with a countdown of how long that code stays valid. open inflates and wires the popup views on
 * the UI thread, starts loadAndShowQrCode, and then shows the window. loadAndShowQrCode resolves
 * the push id off the UI thread and hands a request to QrCodeLoader, which draws the code and
 * starts a ShowCountDownTimeThread. When the countdown runs out, that thread calls
 * loadAndShowQrCode again, so codes keep renewing while openedFragment stays true.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

import org.brarotro.mobile.messaging.MobileMessaging
import org.jetbrains.anko.doAsync

import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.request.VCardRequestData
import rs.nis.snnp.mobile.common.general.GlobalContextPreferences
import rs.nis.snnp.mobile.common.general.PreferencesHelper

class QRPopup(val homePageActivity: HomePageActivity) {

    /**
     * Set in open. ShowCountDownTimeThread compares it with the activity's current popup window to
     * tell whether this popup is still the one on screen.
     */
    private var popupWindow: PopupWindow? = null

    var progressBarAndQrLayout: LinearLayout? = null
    internal  var countDownTimeThread: ShowCountDownTimeThread? = null

    private var qrCodeScannerLayout: LinearLayout? = null
    internal  var scannerView: ImageView? = null
    internal var progressBar : ProgressBar? = null

    /**
     * Cleared when the popup closes; the push-id wait, QrCodeLoader and the countdown check it so
     * they stop working for a closed popup.
     */
    internal var openedFragment = true

    private var qrCodeScannerSwipeDown: LinearLayout? = null
    private var closeButton: FrameLayout? = null

    private var qrValidTextView: TextView? = null

    /**
     * When open is called on the UI thread, runOnUiThread runs this block at once, so popupWindow
     * and the views are set before loading starts and before showPopupWindow receives the window.
     */
    fun open() {
        homePageActivity.runOnUiThread {
            popupWindow = homePageActivity.createPopupWindow(rs.nis.snnp.mobile.common.R.layout.qr_code_fragment)

            popupWindow?.animationStyle = rs.nis.snnp.mobile.common.R.style.popup_window_qr_animation

            qrCodeScannerLayout = popupWindow?.contentView?.findViewById(rs.nis.snnp.mobile.common.R.id.qr_code_scanner)
            scannerView = popupWindow?.contentView?.findViewById(rs.nis.snnp.mobile.common.R.id.qr_code_generate_view)
            qrValidTextView = popupWindow?.contentView?.findViewById(rs.nis.snnp.mobile.common.R.id.qr_valid_text_view)
            progressBarAndQrLayout = popupWindow?.contentView?.findViewById(rs.nis.snnp.mobile.common.R.id.progress_bar_and_qr_layout)
            qrValidTextView?.text = "--:--"

            closeButton = popupWindow?.contentView?.findViewById(rs.nis.snnp.mobile.common.R.id.qr_code_close)
            closeButton?.setOnClickListener {
                homePageActivity.closePopupWindow()
            }

            progressBar = popupWindow?.contentView?.findViewById(rs.nis.snnp.mobile.common.R.id.progress_loader)

            // Dismissal clears openedFragment, which ends the push-id wait and the countdown loop,
            // and makes QrCodeLoader drop a late result.
            popupWindow?.setOnDismissListener { openedFragment = false }
        }

        loadAndShowQrCode()

        homePageActivity.showPopupWindow(popupWindow)
    }

    protected fun loadAndShowQrCode() {
        doAsync {
            homePageActivity.runOnUiThread{
                scannerView?.visibility = View.GONE
                progressBar?.visibility = View.VISIBLE
            }

            // The push id is resolved only when push notifications are enabled and none is stored
            // yet. An id already present in the installation is stored directly.
            if (GlobalContextPreferences.instance.enablePushNotification && PreferencesHelper.instance.braroTroPushRegId == null) {
                var info = MobileMessaging.getInstance(homePageActivity).installation

                if (info.pushRegistrationId.isNullOrBlank()) {
                    homePageActivity.runOnUiThread {
                        scannerView?.visibility = View.GONE
                        progressBar?.visibility = View.VISIBLE
                    }

                    // Wait briefly for the push registration id to become available
                    for (i in 0..20) {
                        // This allows up to 21 checks 100 ms apart, about 2.1 s in total, and
                        // leaves early once a stored id appears or the popup closes.
                        if (openedFragment) {
                            if (PreferencesHelper.instance.braroTroPushRegId == null) {
                                Log.i("WAIT_INFO_BIP", "Wait info bip: i: $i")
                                Thread.sleep(100)
                            } else {
                                break
                            }
                        } else {
                            break
                        }
                    }
                } else {
                    PreferencesHelper.instance.braroTroPushRegId = info.pushRegistrationId
                }
            }

            // Without a stored id the request still goes out, using a fixed prefix plus the card
            // number in place of the push id.
            val pushRegId: String = PreferencesHelper.instance.braroTroPushRegId ?: ("info_bip_missing_push_reg_id_number_" + PreferencesHelper.instance.accountData.cardNumber)

            Log.i("PUSH_REG", "push_reg_id: $pushRegId")

            val data = VCardRequestData(
                    pushRegId,
                    PreferencesHelper.instance.accountData.cardNumber!!)

            doAsync {
                QrCodeLoader(data, this@QRPopup).invoke(this)
            }
        }
    }

    /**
     * Counts down countedSeconds from startedTimeStampInSeconds and updates the valid-for text
     * about five times a second.
     */
    class ShowCountDownTimeThread(
            val homePageActivity: HomePageActivity,
            val qrPopup: QRPopup,
            val startedTimeStampInSeconds: Long,
            val countedSeconds: Long?
    ) : Thread() {
        /**
         * QrCodeLoader clears this before it starts a replacement thread, so this thread leaves
         * its loop at its next check.
         */
        var working = true

        override fun run() {
            while (working && qrPopup.openedFragment) {
                // With no expiration from the server there is no countdown and no automatic
                // renewal.
                if (countedSeconds == null) {
                    return
                }

                // If another popup window is on screen, the countdown ends without renewing the
                // code.
                if (homePageActivity.isShowingPopupWindow && homePageActivity.popupWindow != qrPopup.popupWindow) {
                    return
                }

                val timestampInSeconds = System.currentTimeMillis() / 1000

                val diffInSeconds = timestampInSeconds - startedTimeStampInSeconds

                if (diffInSeconds >= countedSeconds) {
                    qrPopup.loadAndShowQrCode()
                    break
                }

                val remainingSeconds = countedSeconds - diffInSeconds

                // Example: with countedSeconds 300 and 75 seconds elapsed, 225 seconds remain,
                // giving minutes 3 and seconds 45, shown as "03:45".
                val minutes = (remainingSeconds / 60).toInt()
                val seconds = remainingSeconds % 60

                var stringForUpdate = ""
                if (minutes < 10) {
                    stringForUpdate += "0$minutes"
                } else {
                    stringForUpdate += minutes.toString()
                }
                
                stringForUpdate += ":"

                if (seconds < 10) {
                    stringForUpdate += "0$seconds"
                } else {
                    stringForUpdate += seconds
                }

                qrPopup.homePageActivity.runOnUiThread {
                    if (homePageActivity.isShowingPopupWindow && homePageActivity.popupWindow != qrPopup.popupWindow) {
                        return@runOnUiThread
                    }
                    qrPopup.qrValidTextView?.text = stringForUpdate
                }

                sleep(200)
            }
        }

    }
}
