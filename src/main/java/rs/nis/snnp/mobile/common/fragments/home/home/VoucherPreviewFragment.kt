/*
 * Shows the detail screen for one promotion voucher. The fragment inflates its layout, binds the
 * views and hides or clears them. On refresh it first shows the title and background from the data
 * it was opened with. It then fetches the voucher details on a background thread and hands them to
 * three drawing methods: the coupon grid, the collected or empty voucher state, and the terms
 * block. Each drawing method starts its own background task and posts its view changes to the UI
 * thread, so the three parts fill in with no fixed order. The show data is saved to and restored
 * from JSON so the screen can be rebuilt.
 */
package rs.nis.snnp.mobile.common.fragments.home.home

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

import retrofit2.Call

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.handler.request.exception.handlers.HandleExecuteCallExceptions
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.api.MembersApi
import rs.nis.snnp.mobile.common.api.request.PromotionVoucherPreviewDetailRequestData
import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewDetailData
import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewResponse
import rs.nis.snnp.mobile.common.data.CouponData
import rs.nis.snnp.mobile.common.data.FragmentVoucherPreviewShowData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.fragments.offers.coupons.CouponItemShowData
import rs.nis.snnp.mobile.common.fragments.offers.coupons.MyCouponsCollectCouponsAdapter
import rs.nis.snnp.mobile.common.utils.ColorUtil

/**
 * Every view field below is null until onCreateView binds it, so all access goes through safe
 * calls and does nothing on a screen without a view.
 */
class VoucherPreviewFragment : BaseFragment<FragmentVoucherPreviewShowData> {

    private var previewVoucherTitleTextView: TextView? = null
    private var mainLayout: LinearLayout? = null

    /**
     * Coupon-area views. They are internal so drawCollectedCoupons, which is also internal, can
     * work on the same grid from elsewhere in the module.
     */
    internal var viewCouponLayout : LinearLayout? = null
    internal var couponTextView : TextView? = null
    internal var couponBackgroundLayout : LinearLayout? = null
    internal var couponsGridRecyclerView : RecyclerView? = null

    /**
     * Voucher-area views. Exactly one of the collected and not-collected sets is shown, chosen by
     * drawVoucherPart from the collected voucher count.
     */
    internal var voucherCollectedTextView      : TextView? = null
    internal var voucherNotCollectedTextView   : TextView? = null
    internal var collectedVoucherImageView     : ImageView? = null
    internal var notCollectedVoucherImageView  : ImageView? = null
    internal var voucherCollectedInfoText      : TextView? = null
    internal var voucherCollectedInfoI         : TextView? = null
    internal var voucherCollectedDurationInfoText : TextView? = null
    internal var forOpenPopupLayout            : LinearLayout? = null

    /**
     * Terms-area views, filled only by drawTerms.
     */
    private var termsLayout         : LinearLayout? = null
    private var termsTitleTextView  : TextView? = null
    private var termsTextTextView   : TextView? = null
    private var termsRulesTextView  : TextView? = null
    private var termsDividerView    : View? = null


    /**
     * No-argument constructor, which Android needs to recreate the fragment. In that case
     * fragmentShowData comes back through setSavedJsonInstanceState.
     */
    constructor(): super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Sets the show data before any view exists, so the first refresh can show the title and
     * background without waiting for the server.
     */
    constructor(fragmentShowData: FragmentVoucherPreviewShowData): super() {
        this.fragmentShowData = fragmentShowData
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate ${this.tag}")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_voucher_preview, container, false)
        Log.i("TEST", "onCreateView ${this.tag}")

        // Asks the host activity to hide its menu while this screen is shown.
        homePageActivity.forceHideMenu()

        // The back control does the same as the system back button, through the host activity.
        rootView.findViewById<LinearLayout>(R.id.preview_voucher_back).setOnClickListener {
            homePageActivity.onBackPressed()
        }

        previewVoucherTitleTextView = rootView.findViewById<TextView>(R.id.preview_voucher_title)
        mainLayout = rootView.findViewById<LinearLayout>(R.id.preview_main_layout)

        viewCouponLayout = rootView.findViewById<LinearLayout>(R.id.preview_view_coupon_layout)
        // The coupon area starts hidden and drawCouponPart reveals it only when more coupons may
        // be collected. Without this the empty layout would flash before data arrives.
        viewCouponLayout?.visibility = View.GONE
        couponTextView = rootView.findViewById<TextView>(R.id.preview_coupon_title)
        couponBackgroundLayout = rootView.findViewById<LinearLayout>(R.id.preview_coupon_background_layout)
        couponsGridRecyclerView = rootView.findViewById<RecyclerView>(R.id.preview_coupons_grid_recycler_view)

        voucherCollectedTextView = rootView.findViewById<TextView>(R.id.preview_voucher_collected_text)
        voucherNotCollectedTextView = rootView.findViewById<TextView>(R.id.preview_voucher_not_collected_text)
        // Texts are emptied and the not-collected views hidden so no layout placeholder shows
        // before drawVoucherPart chooses a state.
        voucherCollectedTextView?.text = ""
        voucherNotCollectedTextView?.text = ""
        voucherNotCollectedTextView?.visibility = View.GONE
        collectedVoucherImageView = rootView.findViewById<ImageView>(R.id.preview_voucher_collected_voucher_image)
        notCollectedVoucherImageView = rootView.findViewById<ImageView>(R.id.preview_voucher_not_collected_voucher_image)
        collectedVoucherImageView?.visibility = View.GONE
        notCollectedVoucherImageView?.visibility = View.GONE
        forOpenPopupLayout = rootView.findViewById<LinearLayout>(R.id.preview_for_open_popup_layout)
        voucherCollectedInfoText = rootView.findViewById<TextView>(R.id.preview_voucher_collected_info_text)
        voucherCollectedInfoI = rootView.findViewById<TextView>(R.id.preview_voucher_collected_info_i)
        voucherCollectedDurationInfoText = rootView.findViewById<TextView>(R.id.preview_voucher_duration_info_text)
        voucherCollectedInfoText?.text = ""
        voucherCollectedDurationInfoText?.text = ""
        // The round "i" marker appears only when there is collected info text to go with it.
        voucherCollectedInfoI?.visibility = View.GONE

        termsLayout = rootView.findViewById<LinearLayout>(R.id.preview_terms_layout)
        termsTitleTextView = rootView.findViewById<TextView>(R.id.preview_terms_title)
        termsTitleTextView?.text = ""
        termsTextTextView = rootView.findViewById<TextView>(R.id.preview_terms_text)
        // Terms body text and its divider stay hidden unless drawTerms gets both the text and its
        // colour.
        termsTextTextView?.visibility = View.GONE
        termsRulesTextView = rootView.findViewById<TextView>(R.id.preview_terms_rules_text)
        termsRulesTextView?.text = ""
        termsDividerView = rootView.findViewById(R.id.preview_terms_divider_view)
        termsDividerView?.visibility = View.GONE

        return rootView
    }

    /**
     * A refresh reruns the whole load: local header first, then the network fetch and all three
     * drawing methods.
     */
    override fun _refreshData() {
        updatePreviewGuiData()
    }

    private fun updatePreviewGuiData() {
        // Without show data there is no voucher id to request, so the screen keeps its initial
        // empty state.
        if (fragmentShowData == null) {
            return
        }

        // The whole load runs off the main thread because call.execute() below is a blocking
        // network call. Views are touched only inside runOnUiThread blocks.
        doAsync {
            homePageActivity.runOnUiThread {
                // Shows the locally known title and background at once. The server values at the
                // next runOnUiThread replace them when the fetch succeeds.
                previewVoucherTitleTextView?.text = fragmentShowData?.title?.trim()
                mainLayout?.setBackgroundColor(ColorUtil.parseColor(fragmentShowData?.mainBackgroundColor?.trim()))
            }

            // The request carries only promotionVoucherPreviewId from the show data.
            val call: Call<VoucherPreviewResponse> = MembersApi.create(homePageActivity)
                .fetchUserPromotionVoucherDetail(PromotionVoucherPreviewDetailRequestData(fragmentShowData?.promotionVoucherPreviewId))

            // A thrown network or parsing error is passed to HandleExecuteCallExceptions and
            // turned into a null response, which reaches the failure log in the else branch below.
            val response = try {
                call.execute().body()
            } catch (e: Throwable) {
                HandleExecuteCallExceptions(e)
                null
            }

            // The details are drawn only for a non-null body with success true. Any other outcome
            // only logs, leaving the header from the show data on screen.
            if (response != null && response.success) {
                if (response.voucherDetailData == null) {
                    Log.e(TAG, "Call to fetchUserPromotionVoucherDetail. voucherDetailData is nul")
                    // Ends only this background block, so no part of the screen is drawn when the
                    // detail data is missing.
                    return@doAsync
                }

                val voucherDetailData = response.voucherDetailData

                homePageActivity.runOnUiThread {
                    previewVoucherTitleTextView?.text = voucherDetailData?.promotionVoucherTitle?.trim()
                    mainLayout?.setBackgroundColor(ColorUtil.parseColor(voucherDetailData?.mainBackgroundColor?.trim()))
                }

                // Each of these calls starts its own background task and returns at once. Coupon,
                // voucher and terms updates can therefore reach the UI in any order.
                drawCouponPart(voucherDetailData)
                drawVoucherPart(voucherDetailData)
                drawTerms(voucherDetailData)
            } else {
                Log.e(TAG, "Call to fetchUserPromotionVoucherDetail = false")
            }
        }
    }

    private fun drawCouponPart(voucherPreviewDetailData: VoucherPreviewDetailData?) {
        doAsync {
            // Only an explicit true allows collecting. A null flag or null detail data hides the
            // whole coupon area.
            val userCanCollectCoupons = voucherPreviewDetailData?.collectMoreCouponsAllowed == true
            if (userCanCollectCoupons) {
                // Copies the detail fields into the CouponData shape that drawCollectedCoupons
                // reads. The counts become Long here and drawCollectedCoupons turns them back into
                // Int.
                var couponData = CouponData()
                couponData.couponsToCollect = voucherPreviewDetailData?.couponsToCollect?.toLong()
                couponData.memberCouponCount = voucherPreviewDetailData?.collectedCouponsCount?.toLong()
                couponData.mobileIconUrl = voucherPreviewDetailData?.collectedCouponPopulatedIconUrl
                couponData.mobileIconInactiveUrl = voucherPreviewDetailData?.collectedCouponEmptyIconUrl
                couponData.collectedCouponsBackgroundTextColor = voucherPreviewDetailData?.collectedCouponEmptyIconTextColor

                drawCollectedCoupons(couponData)
            }

            homePageActivity.runOnUiThread {
                if (userCanCollectCoupons) {
                    viewCouponLayout?.visibility = View.VISIBLE

                    // A blank main text hides the title, and the background styling below is then
                    // skipped as well, because it sits in the else branch.
                    if (voucherPreviewDetailData?.mainBackgroundText == null || voucherPreviewDetailData?.mainBackgroundText.isNullOrBlank()) {
                        couponTextView?.text = ""
                        couponTextView?.visibility = View.GONE
                    } else {
                        couponTextView?.visibility = View.VISIBLE
                        couponTextView?.text = voucherPreviewDetailData?.mainBackgroundText?.trim()
                        couponTextView?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData?.mainBackgroundTextColor))

                        // A gradient is used only when all three stop colours are non-blank.
                        // Otherwise a single background colour is used if one is given; with
                        // neither, the layout keeps its current background.
                        if (!voucherPreviewDetailData?.collectedCouponsBackgroundStop1Color.isNullOrBlank() &&
                            !voucherPreviewDetailData?.collectedCouponsBackgroundStop2Color.isNullOrBlank() &&
                            !voucherPreviewDetailData?.collectedCouponsBackgroundStop3Color.isNullOrBlank() &&
                            couponBackgroundLayout != null) {

                            // The gradient is built inside a layout-change listener, so it is
                            // applied when the layout changes rather than immediately.
                            couponBackgroundLayout?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                                val colors = intArrayOf(
                                    ColorUtil.parseColor(voucherPreviewDetailData?.collectedCouponsBackgroundStop1Color),
                                    ColorUtil.parseColor(voucherPreviewDetailData?.collectedCouponsBackgroundStop2Color),
                                    ColorUtil.parseColor(voucherPreviewDetailData?.collectedCouponsBackgroundStop3Color))

                                // The colours run evenly from top to bottom; the stop positions
                                // are not used.
                                val gradientDrawable = GradientDrawable(
                                    GradientDrawable.Orientation.TOP_BOTTOM,
                                    colors)
                                // The rounded corners use the shared main corner radius dimension,
                                // so the gradient matches other rounded panels.
                                gradientDrawable.cornerRadius = homePageActivity.resources.getDimension(R.dimen.main_corner_radius)

                                couponBackgroundLayout?.setBackground(gradientDrawable)
                            }

                        } else {
                            if (!voucherPreviewDetailData?.collectedCouponsBackgroundColor.isNullOrBlank()) {
                                couponBackgroundLayout?.setBackgroundColor(ColorUtil.parseColor(voucherPreviewDetailData?.collectedCouponsBackgroundColor))
                            }
                        }
                    }
                } else {
                    // When collecting is not allowed the section is hidden, whatever coupon data
                    // exists.
                    viewCouponLayout?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds one grid cell per coupon to collect and attaches a fresh adapter and grid manager to
     * couponsGridRecyclerView. The bitmaps are fetched on a background thread before the UI
     * update.
     */
    internal fun drawCollectedCoupons(couponData: CouponData) {
        doAsync {
            // A missing collected count counts as zero, so every slot shows as not yet collected.
            val memberCouponCount = couponData.memberCouponCount?.toInt() ?: 0

            // A missing target count gives one slot, so the grid still shows a single cell.
            var numberOfCoupons = couponData.couponsToCollect?.toInt()?: 1

            var numberOfColumns: Int
            // Up to 5 coupons go in a single row. More coupons are split over two rows with ceil(n
            // / 2) columns; for example, 7 coupons give 4 columns, laid out as 4 + 3.
            // A grid needs at least one column, also when there is nothing to collect.
            if (numberOfCoupons - 1 < 5) {
                numberOfColumns = numberOfCoupons.coerceAtLeast(1)
            } else {
                numberOfColumns = Math.ceil(numberOfCoupons.toDouble() / 2).toInt()
            }

            var currentList = ArrayList<CouponItemShowData>()
            // Builds exactly numberOfCoupons cells in order. A count of zero or less gives an
            // empty list and an empty grid.
            for (i in 0..(numberOfCoupons - 1)) {
                var couponItemShowData = CouponItemShowData()
                currentList.add(couponItemShowData)

                couponItemShowData.couponNumberTextColor = couponData.collectedCouponsBackgroundTextColor

                // The first memberCouponCount slots use the populated icon and get no number. The
                // rest are numbered from their position and use the empty icon. For example, 5 to
                // collect with 2 collected gives two filled cells followed by cells numbered 3, 4
                // and 5.
                if (i < memberCouponCount) {
                    if (!couponData.mobileIconUrl.isNullOrBlank()) {
                        // The bitmap is fetched through CommonGlobalContext on this background
                        // thread, so the adapter gets ready images. A blank URL leaves the cell
                        // without an image.
                        couponItemShowData.couponImage = CommonGlobalContext.instance.getBitmapByUrl(couponData.mobileIconUrl!!)
                    }
                } else {
                    couponItemShowData.couponNumber = (i + 1)
                    if (!couponData.mobileIconInactiveUrl.isNullOrBlank()) {
                        couponItemShowData.couponImage = CommonGlobalContext.instance.getBitmapByUrl(couponData.mobileIconInactiveUrl!!)
                    }
                }
            }

            // The UI update goes through the global context. If that context is null, the grid
            // keeps whatever adapter it had.
            CommonGlobalContext.instance.context?.runOnUiThread {
                couponsGridRecyclerView?.setHasFixedSize(false)

                // A new vertical, non-reversed grid manager is created on every call so the column
                // count matches the current coupon count.
                var layoutManager = GridLayoutManager(
                    CommonGlobalContext.instance.context,
                    numberOfColumns,
                    RecyclerView.VERTICAL,
                    false)
                couponsGridRecyclerView?.layoutManager = layoutManager
                val myCouponsCollectCouponsAdapter = MyCouponsCollectCouponsAdapter(
                    couponData.couponsToCollect?: 0, currentList)
                couponsGridRecyclerView?.adapter = myCouponsCollectCouponsAdapter
            }
        }
    }


    /**
     * Chooses between the collected and the empty voucher state. It prepares the matching image
     * request off the main thread, then sets texts, colours, visibility and the popup tap on the
     * UI thread.
     */
    private fun drawVoucherPart(voucherPreviewDetailData: VoucherPreviewDetailData?) {
        if (voucherPreviewDetailData == null) {
            return
        }

        doAsync {
            // Vouchers count as present only for a non-null count above zero, so null and zero
            // both lead to the empty state.
            val haveVouchers = when {
                voucherPreviewDetailData?.collectedVouchersCount != null &&
                voucherPreviewDetailData?.collectedVouchersCount!! > 0 -> true
                else -> false
            }

            var voucherCollectedImageRequestCreator: RequestCreator? = null
            var voucherNotCollectedImageRequestCreator: RequestCreator? = null

            // The image width is capped at the screen width minus a fixed display offset. For
            // example, a 1080 px wide screen with a 96 px offset gives 984. The height cap is a
            // fixed dimension.
            val maxWidth  = (homePageActivity.resources.displayMetrics.widthPixels - homePageActivity.resources.getDimension(R.dimen.voucher_center_image_width_display_offset)).toInt()
            val maxHeight = (homePageActivity.resources.getDimension(R.dimen.voucher_center_image_max_height)).toInt()

            // The two image branches depend on opposite values of haveVouchers, so at most one
            // request is built. A blank URL leaves that request null and its image view hidden.
            if (haveVouchers && !voucherPreviewDetailData.voucherCollectedIconUrl.isNullOrBlank()) {
                voucherCollectedImageRequestCreator = Picasso.get().load(voucherPreviewDetailData.voucherCollectedIconUrl?.trim()!!)
                // Picasso's get() loads the bitmap synchronously, which is one reason this sizing
                // runs in the background block. Sizing is attempted only when the loaded bitmap
                // reports a positive width.
                if (voucherCollectedImageRequestCreator?.get()?.width != null && voucherCollectedImageRequestCreator?.get()?.width!! > 0) {
                    if (maxWidth <= voucherCollectedImageRequestCreator?.get()?.width!!) {
                        val ratio = maxWidth / voucherCollectedImageRequestCreator?.get()?.width!!
                        voucherCollectedImageRequestCreator = voucherCollectedImageRequestCreator?.resize(maxWidth,
                            voucherCollectedImageRequestCreator?.get()?.height!! * ratio)
                    } else {
                        val ratio = voucherCollectedImageRequestCreator?.get()?.width!! / maxWidth
                        voucherCollectedImageRequestCreator = voucherCollectedImageRequestCreator?.resize(maxWidth,
                            voucherCollectedImageRequestCreator?.get()?.height!! * ratio)
                    }
                }
                // After the width step, an image whose height reaches maxHeight is sized to
                // maxHeight, with its width scaled by the integer ratio.
                if (voucherCollectedImageRequestCreator?.get()?.height != null && voucherCollectedImageRequestCreator?.get()?.height!! > 0) {
                    if (maxHeight <= voucherCollectedImageRequestCreator?.get()?.height!!) {
                        val ratio = maxHeight / voucherCollectedImageRequestCreator?.get()?.height!!
                        voucherCollectedImageRequestCreator = voucherCollectedImageRequestCreator?.resize(
                            voucherCollectedImageRequestCreator?.get()?.width!! * ratio,
                            maxHeight)
                    }
                }
            }

            // Same sizing steps as above, for the empty-voucher icon.
            if (!haveVouchers && !voucherPreviewDetailData.voucherEmptyIconUrl.isNullOrBlank()) {
                voucherNotCollectedImageRequestCreator = Picasso.get().load(voucherPreviewDetailData.voucherEmptyIconUrl?.trim()!!)
                if (voucherNotCollectedImageRequestCreator?.get()?.width != null && voucherNotCollectedImageRequestCreator?.get()?.width!! > 0) {
                    if (maxWidth <= voucherNotCollectedImageRequestCreator?.get()?.width!!) {
                        val ratio = maxWidth / voucherNotCollectedImageRequestCreator?.get()?.width!!
                        voucherNotCollectedImageRequestCreator = voucherNotCollectedImageRequestCreator?.resize(maxWidth,
                            voucherNotCollectedImageRequestCreator?.get()?.height!! * ratio)
                    } else {
                        val ratio = voucherNotCollectedImageRequestCreator?.get()?.width!! / maxWidth
                        voucherNotCollectedImageRequestCreator = voucherNotCollectedImageRequestCreator?.resize(maxWidth,
                            voucherNotCollectedImageRequestCreator?.get()?.height!! * ratio)
                    }
                }
                if (voucherNotCollectedImageRequestCreator?.get()?.height != null && voucherNotCollectedImageRequestCreator?.get()?.height!! > 0) {
                    if (maxHeight <= voucherNotCollectedImageRequestCreator?.get()?.height!!) {
                        val ratio = maxHeight / voucherNotCollectedImageRequestCreator?.get()?.height!!
                        voucherNotCollectedImageRequestCreator = voucherNotCollectedImageRequestCreator?.resize(
                            voucherNotCollectedImageRequestCreator?.get()?.width!! * ratio,
                            maxHeight)
                    }
                }
            }

            homePageActivity.runOnUiThread {
                // The colour is set before the visibility check, so it is already in place if the
                // text is shown.
                voucherCollectedTextView?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.voucherCollectedTextColor))

                // The collected text is shown only with vouchers present and non-blank text.
                // Otherwise it is cleared and hidden.
                if (haveVouchers && voucherPreviewDetailData.voucherCollectedText != null && !voucherPreviewDetailData.voucherCollectedText.isNullOrBlank()) {
                    voucherCollectedTextView?.text = voucherPreviewDetailData.voucherCollectedText
                    voucherCollectedTextView?.visibility = View.VISIBLE
                } else {
                    voucherCollectedTextView?.text = ""
                    voucherCollectedTextView?.visibility = View.GONE
                }

                if (haveVouchers) {
                    // The tappable area that opens the voucher popup exists only in the collected
                    // state.
                    forOpenPopupLayout?.visibility = View.VISIBLE

                    voucherNotCollectedTextView?.visibility = View.GONE
                    notCollectedVoucherImageView?.visibility = View.GONE

                    // The collected image is shown only when a request was built. Picasso then
                    // loads it into the view.
                    if (voucherCollectedImageRequestCreator != null) {
                        collectedVoucherImageView?.visibility = View.VISIBLE
                        voucherCollectedImageRequestCreator?.into(collectedVoucherImageView)
                    }

                    voucherCollectedInfoText?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.voucherCollectedInfoTextColor))
                    // The info text and its "i" marker are shown or hidden together, and both use
                    // the info text colour.
                    if (voucherPreviewDetailData.voucherCollectedInfoText != null && !voucherPreviewDetailData.voucherCollectedInfoText.isNullOrBlank()) {
                        voucherCollectedInfoText?.visibility = View.VISIBLE
                        voucherCollectedInfoText?.text = voucherPreviewDetailData.voucherCollectedInfoText?.trim()

                        voucherCollectedInfoI?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.voucherCollectedInfoTextColor))
                        // A corner radius of 360 rounds the shape, and its stroke, in the info
                        // colour, draws the ring around the marker. The stroke width comes from a
                        // dimension.
                        var shape = GradientDrawable().apply {
                            this.cornerRadius = 360F
                            this.setStroke(homePageActivity.resources.getDimension(R.dimen.preview_voucher_i_circle_stroke).toInt(),
                                ColorUtil.parseColor(voucherPreviewDetailData.voucherCollectedInfoTextColor))
                        }
                        voucherCollectedInfoI?.background = shape
                        voucherCollectedInfoI?.visibility = View.VISIBLE
                    } else {
                        voucherCollectedInfoText?.visibility = View.GONE
                        voucherCollectedInfoText?.text = ""
                        voucherCollectedInfoI?.visibility = View.GONE
                    }

                    // Joins the duration label, a space, the formatted date and a full stop. A
                    // missing label or date becomes an empty string, so with both missing the text
                    // is just " .".
                    voucherCollectedDurationInfoText?.text = "${voucherPreviewDetailData?.voucherCollectedDurationInfoText?.trim() ?: ""} ${FormatUtil.formatDateToDate(voucherPreviewDetailData.voucherCollectedDurationInfoDate?.trim())?:""}."
                    voucherCollectedDurationInfoText?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.voucherCollectedDurationInfoTextColor))

                    // Each tap opens a new popup from the host activity with the full detail data.
                    forOpenPopupLayout?.setOnClickListener {
                        VoucherPreviewPopup(homePageActivity).open(voucherPreviewDetailData)
                    }
                } else {
                    // The empty state hides every collected-only view, including the popup
                    // trigger.
                    forOpenPopupLayout?.visibility = View.GONE
                    collectedVoucherImageView?.visibility = View.GONE
                    voucherCollectedInfoText?.visibility = View.GONE
                    voucherCollectedInfoI?.visibility = View.GONE

                    if (voucherNotCollectedImageRequestCreator != null) {
                        notCollectedVoucherImageView?.visibility = View.VISIBLE
                        voucherNotCollectedImageRequestCreator?.into(notCollectedVoucherImageView)
                    }

                    // The not-collected text gets its trimmed value and colour only when it is
                    // non-blank. Otherwise it is hidden.
                    if (voucherPreviewDetailData.voucherNotCollectedText != null && !voucherPreviewDetailData.voucherNotCollectedText.isNullOrBlank()) {
                        voucherNotCollectedTextView?.visibility = View.VISIBLE
                        voucherNotCollectedTextView?.text = voucherPreviewDetailData.voucherNotCollectedText?.trim()
                        voucherNotCollectedTextView?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.voucherNotCollectedTextColor))
                    } else {
                        voucherNotCollectedTextView?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Fills the terms block: background, title, optional HTML info text with its divider, and the
     * rules link. Everything is set on the UI thread, and a null detail object leaves the block as
     * inflated.
     */
    private fun drawTerms(voucherPreviewDetailData: VoucherPreviewDetailData?) {
        if (voucherPreviewDetailData == null) {
            return
        }

        doAsync {
            homePageActivity.runOnUiThread {
                termsLayout?.setBackgroundColor(ColorUtil.parseColor(voucherPreviewDetailData.termsBackgroundColor))

                // A blank or missing title is shown as empty text. The view stays in place, unlike
                // the info text below.
                if (voucherPreviewDetailData.termsTitleText != null && !voucherPreviewDetailData.termsTitleText.isNullOrBlank()) {
                    termsTitleTextView?.text = voucherPreviewDetailData.termsTitleText
                } else {
                    termsTitleTextView?.text = ""
                }

                termsTitleTextView?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.termsTitleTextColor))

                // The info text and divider are shown only when both the text and its colour are
                // non-blank. Otherwise they stay hidden from onCreateView.
                if (!voucherPreviewDetailData.termsInfoText.isNullOrBlank() &&
                    !voucherPreviewDetailData.termsInfoTextColor.isNullOrBlank()) {
                    termsTextTextView?.visibility = View.VISIBLE
                    termsDividerView?.visibility = View.VISIBLE
                    // The info text goes through FormatUtil.addHtmlToTextView rather than a plain
                    // text assignment.
                    FormatUtil.addHtmlToTextView(homePageActivity, termsTextTextView, voucherPreviewDetailData.termsInfoText)
                    termsTextTextView?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.termsInfoTextColor))
                }

                // The rules colour is set even when the rules text is empty.
                termsRulesTextView?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.termsPdfTextColor))

                if (voucherPreviewDetailData.termsPdfText != null && !voucherPreviewDetailData.termsPdfText.isNullOrBlank()) {
                    termsRulesTextView?.text = voucherPreviewDetailData.termsPdfText?.trim()

                    // The text opens a link only when a URL is present. Its click starts an
                    // ACTION_VIEW intent for the trimmed URL.
                    if (voucherPreviewDetailData.termsPdfUrl != null && !voucherPreviewDetailData.termsPdfUrl.isNullOrBlank()) {
                        termsRulesTextView?.setOnClickListener {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(voucherPreviewDetailData.termsPdfUrl?.trim()))
                            // NEW_TASK makes the viewer open as a separate task.
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(browserIntent)
                        }
                    }
                } else {
                    // Without rules text the view is emptied, so there is nothing to tap.
                    termsRulesTextView?.text = ""
                }
            }
        }
    }


    /* --------------------------------- */
    /* ------------- Other ------------- */
    /* --------------------------------- */

    override fun getJsonForOnSaveInstanceState(): String? {
        // The whole show data is saved as Gson JSON. Without show data nothing is saved and a
        // restore will find no JSON.
        if (fragmentShowData == null) {
            return null
        }

        return Gson().toJson(fragmentShowData)
    }

    /**
     * Restores the show data from JSON saved by getJsonForOnSaveInstanceState.
     */
    override fun setSavedJsonInstanceState(json: String) {
        if (json.isNullOrBlank()) {
            return
        }

        // Data already set, for example through the show-data constructor, takes priority over the
        // saved JSON.
        if (fragmentShowData != null) {
            return
        }

        // The JSON is parsed straight into the show-data class that Gson wrote it from.
        fragmentShowData = Gson().fromJson(json, FragmentVoucherPreviewShowData::class.java)
    }
}
