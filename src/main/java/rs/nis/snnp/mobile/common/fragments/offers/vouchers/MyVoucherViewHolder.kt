/*
 * Fills one voucher row of a RecyclerView: the expiry and count texts, optional colors, and an
 * optional more-info button that opens a link. It also loads the row's background image off the
 * main thread. bind hides the row first, then calls drawBackgroundImage. That method takes a
 * bitmap from CommonGlobalContext.instance.voucherImageCache, keyed by URL, or downloads and
 * caches it, then sets the image and shows the row on the UI thread. boundVoucherData links the
 * two calls, so a load that finishes after the row was bound to another voucher changes nothing.
 * Color strings go through Color.parseColor, so they must be in a format it accepts, such as
 * #RRGGBB.
 */
package rs.nis.snnp.mobile.common.fragments.offers.vouchers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.net.URL
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.VoucherData
import rs.nis.snnp.mobile.common.databinding.MyVouchersListRowBinding

/**
 * The row layout is inflated without attaching it to parent, because RecyclerView attaches the
 * view itself.
 */
class MyVoucherViewHolder (val inflater: LayoutInflater, val parent: ViewGroup):
            RecyclerView.ViewHolder(inflater.inflate(R.layout.my_vouchers_list_row, parent, false)) {

        /**
         * Null until the first bind, then rebuilt from itemView on every bind.
         */
        var myVouchersListRowBinding: MyVouchersListRowBinding? = null
        val TAG = "javaClass"

        /**
         * The voucher this row shows now. A background image load started for an earlier voucher
         * leaves the row alone once the row has been bound again.
         */
        private var boundVoucherData: VoucherData? = null

        fun bind(voucherData: VoucherData, heightCouponImage: Int) {
            myVouchersListRowBinding = MyVouchersListRowBinding.bind(itemView)
            boundVoucherData = voucherData
            // The row stays hidden until drawBackgroundImage has set its image, so a voucher with
            // a blank mobileBackgroundImageUrl leaves the row hidden.
            itemView.visibility = View.GONE

            // A null expiry date leaves the text ending in ": " with nothing after it. A null
            // global context makes the label part print as "null".
            myVouchersListRowBinding?.voucherValidToTextView.let { voucherValidToTextView ->
                voucherValidToTextView?.text =
                        "${CommonGlobalContext.instance.context
                            ?.getText(R.string.valid_to)}: ${voucherData.memberVoucherMinExpirationDate ?: ""}"
            }

            val validToTextColor = voucherData.validToTextColor

            // A null or blank color skips this call, so a recycled row keeps the text color from
            // its previous voucher or from the layout.
            if (!validToTextColor.isNullOrBlank()) {
                myVouchersListRowBinding?.voucherValidToTextView?.setTextColor(
                    Color.parseColor(validToTextColor.trim())
                )
            }

            // A null count is shown as "0".
            myVouchersListRowBinding?.voucherNumberOfVoucherTextView?.text =
                    voucherData.memberVoucherCount?.toString() ?: "0"

            val collectedVouchersTextColor = voucherData.collectedVouchersTextColor

            if (!collectedVouchersTextColor.isNullOrBlank()) {
                myVouchersListRowBinding?.voucherNumberOfVoucherTextView?.setTextColor(
                    Color.parseColor(collectedVouchersTextColor?.trim())
                )
            }

            // The button and its styling apply only when moreInfoUrl is not blank; otherwise the
            // else branch hides the button.
            if (!voucherData.moreInfoUrl.isNullOrBlank()) {
                myVouchersListRowBinding?.couponMoreInfoButton?.visibility = View.VISIBLE
                // The listener is posted to the UI thread and captures this voucherData, so a
                // click opens the URL of the voucher bound at that time.
                CommonGlobalContext.instance.context?.runOnUiThread {
                    myVouchersListRowBinding?.couponMoreInfoButton?.setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(voucherData.moreInfoUrl))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
                // The styling is posted as a separate UI task, so it runs after bind has returned.
                CommonGlobalContext.instance.context?.runOnUiThread {


                    if (!voucherData.moreInfoButtonColor.isNullOrBlank()) {

                        (myVouchersListRowBinding
                            ?.couponMoreInfoButton?.background as GradientDrawable).setColor(
                                    Color.parseColor(
                                        voucherData.moreInfoButtonColor
                                    )
                                )
                    }

                    if (!voucherData.moreInfoTextButtonColor.isNullOrBlank()) {
                        myVouchersListRowBinding
                            ?.couponMoreInfoButtonText?.setTextColor(
                                Color.parseColor(
                                    voucherData
                                        .moreInfoTextButtonColor?.trim()
                                )
                            )
                    }

                    if (!voucherData.moreInfoText.isNullOrBlank()) {
                        myVouchersListRowBinding?.couponMoreInfoButtonText?.text =
                                voucherData.moreInfoText?.trim()
                    }
                }

                if (!voucherData.mobileIconUrl.isNullOrBlank()) {
                    doAsync {
                        // This runs on a background thread through doAsync. On a cache miss the
                        // icon is downloaded, decoded and stored under its URL, so later binds of
                        // the same URL skip the network.
                        if (CommonGlobalContext.instance.voucherImageCache[voucherData.mobileIconUrl!!]
                            == null){

                            CommonGlobalContext
                                    .instance.voucherImageCache[voucherData.mobileIconUrl!!] =
                                        URL(voucherData.mobileIconUrl).openConnection()
                                                .getInputStream().use { BitmapFactory.decodeStream(it) }
                        } else {
                            Bitmap.createBitmap(
                                CommonGlobalContext.instance
                                    .voucherImageCache[voucherData.mobileIconUrl!!]!!
                            )
                        }

                    }

                }
            } else {
                myVouchersListRowBinding?.couponMoreInfoButton?.visibility = View.GONE
            }
            drawBackgroundImage(voucherData, heightCouponImage)
        }

        /**
         * Runs the cache lookup or download in the background and changes views only inside
         * runOnUiThread.
         */
        private fun drawBackgroundImage(voucherData: VoucherData, heightCouponImage: Int) {
            if (!voucherData.mobileBackgroundImageUrl.isNullOrBlank()) {

                doAsync {
                    // The property is read again inside the background task rather than relying on
                    // the check made before it was scheduled.
                    if (!voucherData.mobileBackgroundImageUrl.isNullOrBlank()) {
                        // On a miss, the downloaded bitmap is both stored under its URL and used
                        // here. On a hit, a bitmap is made from the cached one with
                        // Bitmap.createBitmap.
                        val voucherBitmap: Bitmap = if (CommonGlobalContext.instance.voucherImageCache[voucherData.mobileBackgroundImageUrl!!]
                            == null) {
                            val downloadedBitmap: Bitmap = URL(voucherData.mobileBackgroundImageUrl).openConnection()
                                    .getInputStream().use { BitmapFactory.decodeStream(it) }
                            CommonGlobalContext
                                    .instance.voucherImageCache[voucherData.mobileBackgroundImageUrl!!] =
                                        downloadedBitmap
                            downloadedBitmap
                        } else {
                            Bitmap.createBitmap(
                                CommonGlobalContext.instance
                                    .voucherImageCache[voucherData.mobileBackgroundImageUrl!!]!!
                            )
                        }
                        CommonGlobalContext.instance.context?.runOnUiThread {
                            // A row bound again meanwhile shows its new voucher, not this image.
                            if (boundVoucherData !== voucherData) return@runOnUiThread
                            // Setting both the maximum and minimum to heightCouponImage fixes the
                            // image height for every row that shares this value.
                            myVouchersListRowBinding?.voucherImageView?.maxHeight = heightCouponImage
                            myVouchersListRowBinding?.voucherImageView?.minimumHeight = heightCouponImage

                            // Setting the bitmap is posted once more, through currentActivity. If
                            // currentActivity is null the image is not set, but the row is still
                            // made visible below.
                            CommonGlobalContext.instance.currentActivity?.runOnUiThread {
                                myVouchersListRowBinding?.voucherImageView?.setImageBitmap(
                                    voucherBitmap
                                )
                            }
                            // The row is shown only here, once the image load for the still-bound
                            // voucher has finished.
                            itemView.visibility = View.VISIBLE
                        }
                    }
                }


            }
        }

    }
