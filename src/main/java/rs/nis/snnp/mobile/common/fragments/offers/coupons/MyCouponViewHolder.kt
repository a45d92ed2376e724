/*
 * Shows one coupon row. bind hides the row, sets up the optional more-info button, then starts two
 * background tasks: one for the background image and one for the grid of coupons to collect. Both
 * tasks do their downloads and data preparation off the main thread and post results back through
 * CommonGlobalContext's context. Rows share a URL-keyed image cache held in CommonGlobalContext.
 * Because holders are reused, each posted result first compares boundCouponData with the coupon it
 * was started for, and drops itself when the row has since been bound to another coupon.
 */
package rs.nis.snnp.mobile.common.fragments.offers.coupons

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView

import java.net.URL
import java.util.HashMap

import kotlin.math.ceil

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.data.CouponData

/**
 * Inflates my_coupons_list_row without attaching it to the parent, because RecyclerView attaches
 * item views itself.
 */
class MyCouponViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.my_coupons_list_row, parent, false)) {

    val TAG = "javaClass"

    private val couponUrlBitmapCache = HashMap<String, Bitmap>()

    /**
     * The coupon this row shows now. Background work started for an earlier coupon checks it and
     * leaves the row alone once the row has been bound again.
     */
    private var boundCouponData: CouponData? = null

    /**
     * Runs on every bind and rebind; work from earlier calls is not cancelled but filtered out by
     * boundCouponData.
     */
    fun bind(couponData: CouponData) {
        // Set before anything else so that work started by an earlier bind already sees the
        // change. The row is hidden next and only drawBackgroundImage makes it visible, so a
        // coupon without a background image URL stays hidden.
        boundCouponData = couponData
        // hide from view
        itemView.visibility = View.GONE

        // add click handler for more info button
        if (couponData.moreInfoUrl.isNullOrBlank()) {
            // A null or blank moreInfoUrl hides the button; since holders are reused, the else
            // branch must make it visible again.
            itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)?.visibility = View.GONE
        } else {
            itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)?.visibility = View.VISIBLE
            // The listener captures this couponData; a later bind replaces it with a new listener
            // or hides the button.
            CommonGlobalContext.instance.context?.runOnUiThread {
                val btn = itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button)
                btn?.setOnClickListener { view ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(couponData.moreInfoUrl))
                    // NEW_TASK lets the intent start an activity from a context that is not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }

            // draw colors
            CommonGlobalContext.instance.context?.runOnUiThread {
                // Colors and text are set only when given; otherwise the views keep their current
                // values, which on a reused row may come from an earlier coupon.
                if (!couponData.moreInfoButtonColor.isNullOrBlank()) {
                    try {
                        // The cast needs the button background to be a GradientDrawable; any other
                        // drawable throws and lands in the catch.
                        val layoutShapeDrawable = itemView.findViewById<FrameLayout>(R.id.coupon_more_info_button).background as GradientDrawable
                        // The value is trimmed first; parseColor accepts forms such as #RRGGBB or
                        // #AARRGGBB and throws on anything else.
                        layoutShapeDrawable.setColor(Color.parseColor(couponData.moreInfoButtonColor?.trim()))
                    } catch (t: Throwable) {
                        Log.e(TAG, "Invalid create color from couponData.moreInfoButtonColor: '${couponData.moreInfoButtonColor}'", t)
                        // The raw value is logged and the error is rethrown, so it still
                        // propagates on the main thread.
                        throw t
                    }
                }
                if (!couponData.moreInfoTextButtonColor.isNullOrBlank()) {
                    try {
                        val moreInfoButtonText = itemView.findViewById<TextView>(R.id.coupon_more_info_button_text)
                        moreInfoButtonText.setTextColor(Color.parseColor(couponData.moreInfoTextButtonColor?.trim()))
                    } catch (t: Throwable) {
                        Log.e(TAG, "Invalid create color from couponData.moreInfoTextButtonColor: '${couponData.moreInfoTextButtonColor}'", t)
                        throw t
                    }
                }

                if (!couponData.moreInfoText.isNullOrBlank()) {
                    // set click more info button text
                    val moreInfoButtonText = itemView.findViewById<TextView>(R.id.coupon_more_info_button_text)
                    moreInfoButtonText.text = couponData.moreInfoText?.trim()
                }
            }
        }

        // async image draw
        drawBackgroundImage(couponData)

        // draw collected coupons
        drawCollectedCoupons(couponData)
    }

    /**
     * Loads the background image on a background thread; the row becomes visible only once the
     * image step has been posted.
     */
    private fun drawBackgroundImage(couponData: CouponData) {
        // load coupon background image, from cache when present
        if (!couponData.mobileBackgroundImageUrl.isNullOrBlank()) {
            doAsync {
                if (!couponData.mobileBackgroundImageUrl.isNullOrBlank()) {
                    var couponBackgroundImageBitmap: Bitmap
                    // The cache is keyed by URL. On a miss the image is downloaded and decoded
                    // here and stored for later binds of any row.
                    if (CommonGlobalContext.instance.couponImageCache[couponData.mobileBackgroundImageUrl!!] == null) {
                        couponBackgroundImageBitmap =
                                URL(couponData.mobileBackgroundImageUrl).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                        CommonGlobalContext.instance.couponImageCache[couponData.mobileBackgroundImageUrl!!] = couponBackgroundImageBitmap
                    } else {
                        // On a hit the view gets a bitmap made from the cached entry with
                        // Bitmap.createBitmap.
                        couponBackgroundImageBitmap = Bitmap.createBitmap(CommonGlobalContext.instance.couponImageCache[couponData.mobileBackgroundImageUrl!!]!!)
                    }

                    CommonGlobalContext.instance.context?.runOnUiThread {
                        // A row bound again meanwhile shows its new coupon, not this image.
                        if (boundCouponData !== couponData) return@runOnUiThread
                        // When currentActivity is null the image is not set, but the row below
                        // still becomes visible.
                        CommonGlobalContext.instance.currentActivity?.runOnUiThread {
                            val couponImageView = itemView.findViewById<RoundedImageView>(R.id.coupon_image_view)
                            couponImageView.setImageBitmap(couponBackgroundImageBitmap)
                        }

                        itemView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Builds one CouponItemShowData per coupon to collect off the main thread, then installs a
     * grid layout and adapter on the row's inner RecyclerView.
     */
    private fun drawCollectedCoupons(couponData: CouponData) {
        doAsync {
            // set grid view
            var columns: Int
            // Holds the last index: couponsToCollect 5 gives 4 and the loop runs 0..4. A null
            // count is taken as 1, and a count of 0 gives -1, which yields no cells.
            val numberOfCouponsToCollect = (couponData.couponsToCollect?.toInt() ?: 1) - 1
            // A null member count is treated as nothing collected yet.
            val userCollectCoupons = couponData.memberCouponCount?.toInt() ?: 0

            // Up to 6 coupons fit in a single row with one column each. More are split over two
            // rows, so 9 gives ceil(4.5) = 5 columns.
            // A grid needs at least one column, also when there is nothing to collect.
            if (numberOfCouponsToCollect < 6) {
                // couponsToCollect 4 gives numberOfCouponsToCollect 3 and 4 columns;
                // couponsToCollect 0 gives -1, raised here to 1 column.
                columns = (numberOfCouponsToCollect + 1).coerceAtLeast(1)
            } else {
                columns = ceil((numberOfCouponsToCollect + 1).toDouble() / 2).toInt()
            }

            // prepare data for show
            val couponImagesData = ArrayList<CouponItemShowData>()
            if (numberOfCouponsToCollect >= 0) {
                for (i in 0..numberOfCouponsToCollect ) {
                    val couponItemShowData = CouponItemShowData()
                    couponImagesData.add(couponItemShowData)

                    // set common coupons props
                    couponItemShowData.couponNumberTextColor = couponData.collectedCouponsBackgroundTextColor

                    // The first userCollectCoupons cells show the active icon and no number; the
                    // rest show their 1-based number and the inactive icon. With 5 to collect and
                    // 2 collected, cells 1 and 2 are active and cells 3, 4 and 5 are numbered.
                    if (i < userCollectCoupons) {
                        if (!couponData.mobileIconUrl.isNullOrBlank())
                            // Called on the doAsync background thread, not on the main thread.
                            couponItemShowData.couponImage = CommonGlobalContext.instance.getBitmapByUrl(couponData.mobileIconUrl!!)
                    } else {
                        couponItemShowData.couponNumber = i + 1

                        if (!couponData.mobileIconInactiveUrl.isNullOrBlank())
                            couponItemShowData.couponImage = CommonGlobalContext.instance.getBitmapByUrl(couponData.mobileIconInactiveUrl!!)
                    }
                }
            }

            // add adapter to recycler view
            CommonGlobalContext.instance.context?.runOnUiThread {
                // A row bound again meanwhile keeps the grid of its new coupon.
                if (boundCouponData !== couponData) return@runOnUiThread
                // The layout manager and adapter are replaced on every bind, because the column
                // count depends on the coupon.
                val recyclerView = itemView.findViewById<RecyclerView>(R.id.coupons_grid_recycler_view)
                recyclerView?.setHasFixedSize(true)

                val layoutManager = GridLayoutManager(
                    CommonGlobalContext.instance.context,
                    columns,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                recyclerView?.layoutManager = layoutManager
                // The adapter gets the raw couponsToCollect, 0 when null, alongside the prepared
                // cells. With a null count the list still holds one cell.
                val adapter = MyCouponsCollectCouponsAdapter(couponData.couponsToCollect ?: 0, couponImagesData)
                recyclerView?.adapter = adapter
            }
        }
    }
}
