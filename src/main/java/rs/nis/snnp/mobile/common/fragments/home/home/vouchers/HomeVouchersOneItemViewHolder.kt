package rs.nis.snnp.mobile.common.fragments.home.home.vouchers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewData
import rs.nis.snnp.mobile.common.data.FragmentVoucherPreviewShowData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class HomeVouchersOneItemViewHolder (val inflater: LayoutInflater, val parent: ViewGroup):
    RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_voucher_item, parent, false)) {

    /**
     * Each bind replaces the click listener, so a recycled holder opens the voucher it was last
     * bound to.
     */
    fun bind(voucherPreviewData: VoucherPreviewData) {
        itemView.setOnClickListener {
            val fragmentVoucherPreviewShowData = FragmentVoucherPreviewShowData()
            fragmentVoucherPreviewShowData.promotionVoucherPreviewId = voucherPreviewData.promotionVoucherPreviewId
            fragmentVoucherPreviewShowData.mainBackgroundColor = voucherPreviewData.mainBackgroundColor
            fragmentVoucherPreviewShowData.title = voucherPreviewData.title

            // Navigation happens only when the current activity is a HomePageActivity; otherwise
            // the click does nothing.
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

        drawAction(this.itemView, voucherPreviewData)
    }

    companion object {
        // Cached Picasso requests, keyed by voucher id, and by voucher id plus view width for resized ones
        val idRequestCreatorHashMap = HashMap<Long, RequestCreator>()
    }

    fun drawAction(view : View, voucherPreviewData: VoucherPreviewData) {
        // Without a banner URL nothing is loaded into the image view.
        if (voucherPreviewData.bannerUrl.isNullOrBlank()) {
            return
        }

        // The request is looked up or created off the main thread, and it is attached to the view
        // back on the UI thread.
        val requestCreatorThread = Thread {

            val requestCreator = if (idRequestCreatorHashMap.containsKey(voucherPreviewData.promotionVoucherPreviewId)) {
                idRequestCreatorHashMap[voucherPreviewData.promotionVoucherPreviewId]
            } else {
                // A voucher that has a banner URL must have a non-null id here, or this throws.
                idRequestCreatorHashMap[voucherPreviewData.promotionVoucherPreviewId!!] = Picasso.get().load(voucherPreviewData.bannerUrl)
                idRequestCreatorHashMap[voucherPreviewData.promotionVoucherPreviewId]
            }


            CommonGlobalContext.instance.currentActivity?.runOnUiThread {

                // Before layout the width is 0, so the plain request is used unresized.
                if (view.width > 0) {
                    // Resized requests share the map with plain ones, keyed by id plus width in
                    // pixels, e.g. id 7 at width 1000 gives key 1007.
                    val resizedKey = voucherPreviewData.promotionVoucherPreviewId!! + view.width
                    if (idRequestCreatorHashMap[resizedKey] == null
                    ) {
                        val resizeThread = Thread {
                            // Height is 45% of the width, e.g. 1000 px wide gives 450 px high.
                            val height = (view.width * 0.45).toInt()

                            idRequestCreatorHashMap[resizedKey] =
                                requestCreator!!.resize(view.width, height)

                            CommonGlobalContext.instance.currentActivity?.runOnUiThread {

                                idRequestCreatorHashMap[resizedKey]
                                    ?.into(view.findViewById<RoundedImageView>(R.id.voucher_item_image))
                            }
                        }
                        resizeThread.start()
                    } else if (idRequestCreatorHashMap[resizedKey] != null){
                        idRequestCreatorHashMap[resizedKey]
                            ?.into(view.findViewById<RoundedImageView>(R.id.voucher_item_image))
                    }
                }else {
                    requestCreator!!.into(view.findViewById<RoundedImageView>(R.id.voucher_item_image))
                }

            }
        }
        requestCreatorThread.start()
    }


}
