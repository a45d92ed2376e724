/*
 * Shows one voucher card and opens its preview on click. bind sets a click listener that copies
 * the voucher's id, background color and title into FragmentVoucherPreviewShowData and asks
 * HomePageActivity to load the preview fragment under the home action, then calls drawAction for
 * the banner. drawAction finds or creates a plain Picasso request on a worker thread and switches
 * to the UI thread to load it. Once the card has a width, it uses a request resized to that width
 * instead, built on another thread. Both request caches live in the companion object, so every
 * holder shares them.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.vouchers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import java.util.Collections

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.Constants
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewData
import rs.nis.snnp.mobile.common.data.FragmentVoucherPreviewShowData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class HomeVouchersOneItemViewHolder (val inflater: LayoutInflater, val parent: ViewGroup):
    RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_voucher_item, parent, false)) {

    fun bind(voucherPreviewData: VoucherPreviewData) {
        itemView.setOnClickListener {
            val fragmentVoucherPreviewShowData = FragmentVoucherPreviewShowData()
            fragmentVoucherPreviewShowData.promotionVoucherPreviewId = voucherPreviewData.promotionVoucherPreviewId
            fragmentVoucherPreviewShowData.mainBackgroundColor = voucherPreviewData.mainBackgroundColor
            fragmentVoucherPreviewShowData.title = voucherPreviewData.title

            // Only a HomePageActivity can show the preview; under any other current activity the
            // click does nothing.
            if (CommonGlobalContext.instance.currentActivity is HomePageActivity) {
                val currentActivity = CommonGlobalContext.instance.currentActivity as HomePageActivity
                currentActivity.loadFragment(
                    R.id.action_home,
                    BaseFragment.HomePageFragmentType.VOUCHER_PREVIEW,
                    true,
                    null,
                    fragmentVoucherPreviewShowData
                )
            }
        }

        // The image is drawn on every bind, so a recycled card is reloaded for its new voucher.
        drawAction(this.itemView, voucherPreviewData)
    }

    companion object {
        // Cached Picasso requests, keyed by voucher id, and by voucher id and view width for
        // resized ones. Pages bind on several threads at once, so the maps are synchronized.
        val idRequestCreatorHashMap: MutableMap<Long, RequestCreator> = Collections.synchronizedMap(HashMap())
        val resizedRequestCreatorHashMap: MutableMap<Pair<Long, Int>, RequestCreator> = Collections.synchronizedMap(HashMap())
    }

    fun drawAction(view : View, voucherPreviewData: VoucherPreviewData) {
        // Without a banner URL nothing is loaded, and the image of an earlier voucher is cleared.
        if (voucherPreviewData.bannerUrl.isNullOrBlank()) {
            view.findViewById<RoundedImageView>(R.id.voucher_item_image)?.setImageDrawable(null)
            return
        }

        // The cache lookup runs off the UI thread; the view itself is only touched after
        // runOnUiThread below.
        val requestCreatorThread = Thread {

            val requestCreator = if (idRequestCreatorHashMap.containsKey(voucherPreviewData.promotionVoucherPreviewId)) {
                idRequestCreatorHashMap[voucherPreviewData.promotionVoucherPreviewId]
            } else {
                idRequestCreatorHashMap[voucherPreviewData.promotionVoucherPreviewId!!] = Picasso.get().load(voucherPreviewData.bannerUrl)
                idRequestCreatorHashMap[voucherPreviewData.promotionVoucherPreviewId]
            }


            // Picasso's into must be called on the main thread; with no current activity nothing
            // is drawn.
            CommonGlobalContext.instance.currentActivity?.runOnUiThread {

                // Width is zero until the card has been laid out, so the first binds fall back to
                // the unresized request.
                if (view.width > 0) {
                    // Resized requests have their own map, keyed by id and width in pixels.
                    val resizedKey = Pair(voucherPreviewData.promotionVoucherPreviewId!!, view.width)
                    if (resizedRequestCreatorHashMap[resizedKey] == null
                    ) {
                        val resizeThread = Thread {
                            // Height follows width by the fixed ratio and is truncated by toInt,
                            // so each width maps to exactly one height.
                            val height = (view.width * Constants.HOME_FRAGMENT_VOUCHERS_RATIO).toInt()

                            // A request of its own, so the cached plain request keeps its size.
                            resizedRequestCreatorHashMap[resizedKey] =
                                Picasso.get().load(voucherPreviewData.bannerUrl).resize(view.width, height)

                            CommonGlobalContext.instance.currentActivity?.runOnUiThread {

                                resizedRequestCreatorHashMap[resizedKey]
                                    ?.into(view.findViewById<RoundedImageView>(R.id.voucher_item_image))
                            }
                        }
                        // The request is stored before its load is posted, so later binds at this
                        // width reuse it through the branch below.
                        resizeThread.start()
                    } else if (resizedRequestCreatorHashMap[resizedKey] != null){
                        resizedRequestCreatorHashMap[resizedKey]
                            ?.into(view.findViewById<RoundedImageView>(R.id.voucher_item_image))
                    }
                }else {
                    // Before layout, the cached plain request loads the image without any resize.
                    requestCreator!!.into(view.findViewById<RoundedImageView>(R.id.voucher_item_image))
                }

            }
        }
        requestCreatorThread.start()
    }


}
