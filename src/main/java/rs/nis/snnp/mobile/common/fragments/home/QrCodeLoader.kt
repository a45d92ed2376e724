/*
 * Requests a QR code for a VCardRequestData and draws it in a QRPopup. The request runs
 * synchronously on the Anko background context. The layout height is read on the UI thread, the
 * bitmap is encoded on a separate thread, and the image is set back on the UI thread. Each
 * successful load stops the popup's previous countdown thread and starts a new one, timed from now
 * with the code's expiration.
 */
package rs.nis.snnp.mobile.common.fragments.home

import android.util.Log
import android.util.TypedValue
import android.view.View
import com.google.zxing.BarcodeFormat
import org.jetbrains.anko.AnkoAsyncContext
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.VCardRequestData
import rs.nis.snnp.mobile.common.api.response.QRResponseData

internal class QrCodeLoader(private val vCardRequestData: VCardRequestData, private val qrPopup: QRPopup) : Function1<AnkoAsyncContext<AnkoAsyncContext<QRPopup>>, Unit> {
    override fun invoke(ctx: AnkoAsyncContext<AnkoAsyncContext<QRPopup>>) {
        // Needs a current activity; the !! throws otherwise. execute() blocks this thread until
        // the response arrives. A failed call is shown as a missing code.
        val currentActivity = CommonGlobalContext.instance.currentActivity!!
        val response = try {
            MembersApi.create(currentActivity)
                .generateQrCode(vCardRequestData).execute()
        } catch (t: Throwable) {
            HandleExecuteCallExceptions(t)
            null
        }

        val qrResponseData: QRResponseData? = response?.body()

        // If the popup was closed, or its image view was never found, the result is dropped
        // without any message.
        if (qrPopup.scannerView != null && qrPopup.openedFragment) {
            // This covers a failed call as well as a body that has no code.
            if (qrResponseData == null || qrResponseData.qrCode == null) {
                qrPopup.homePageActivity.showErrorMessage(qrPopup.homePageActivity.resources.getString(rs.nis.snnp.mobile.common.R.string.response_error_please_try_again))
            } else {
                qrPopup.homePageActivity.runOnUiThread {
                    var heightForQrCode = qrPopup.progressBarAndQrLayout?.height

                    Log.i("TST", "heightForQrCode: $heightForQrCode")
                    Thread {

                        val displayMetrics = qrPopup.homePageActivity.resources.displayMetrics
                        // A height that is unknown, zero or wider than the screen falls back to
                        // the screen width. For example, 1400 px on a 1080 px wide screen becomes
                        // 1080.
                        if (heightForQrCode == null || heightForQrCode!! == 0 || heightForQrCode!! > displayMetrics.widthPixels) {
                            heightForQrCode = displayMetrics.widthPixels
                        }

                        val qrDimenInDp = 150F
                        val qrDimenInPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, qrDimenInDp, qrPopup.homePageActivity.resources.displayMetrics).toInt()

                        // The side is at least 150 dp. At density 2.0 that is 300 px, so a 250 px
                        // layout still gets a 300 px code.
                        val widthQr = if (heightForQrCode != null && heightForQrCode!! < qrDimenInPixels) {
                            qrDimenInPixels
                        } else {
                            heightForQrCode!!
                        }

                        val qrData = qrResponseData.qrCode

                        // Generate square QR code
                        val bitMatrix = qrPopup.homePageActivity.barcodeEncoder.encode(qrData, BarcodeFormat.QR_CODE, widthQr, widthQr)
                        val bitmap = qrPopup.homePageActivity.barcodeEncoder.createBitmap(bitMatrix)

                        qrPopup.homePageActivity.runOnUiThread {
                            qrPopup.scannerView?.setImageBitmap(bitmap)
                            qrPopup.progressBar?.visibility = View.GONE
                            qrPopup.scannerView?.visibility = View.VISIBLE
                            // Stops the countdown for the previous code, if there is one, before
                            // replacing it.
                            qrPopup.countDownTimeThread?.working = false
                            // The countdown starts from the moment the image is shown, not from
                            // when the server issued the code.
                            qrPopup.countDownTimeThread = QRPopup.ShowCountDownTimeThread(
                                    qrPopup.homePageActivity,
                                    qrPopup,
                                    System.currentTimeMillis() / 1000,
                                    qrResponseData.qrCodeExpirationInSeconds
                            )
                            qrPopup.countDownTimeThread?.start()
                        }
                    }.start()
                }
            }
        }
    }

}
