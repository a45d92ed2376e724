/*
 * Shows a voucher preview popup built from server-supplied VoucherPreviewDetailData. On the UI
 * thread, open inflates the popup through the home activity and styles its panel, text and button
 * from the data. It wires the button to the activity's close call and shows the popup. Each style
 * step runs only when its value is non-blank, so missing values leave the layout's defaults in
 * place. popupWindow holds the popup made by the latest open call; each call replaces it.
 */
package rs.nis.snnp.mobile.common.fragments.home.home

import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.response.voucher.preview.VoucherPreviewDetailData
import rs.nis.snnp.mobile.common.utils.ColorUtil

class VoucherPreviewPopup(val homePageActivity: HomePageActivity) {

    private var popupWindow: PopupWindow? = null

    fun open(voucherPreviewDetailData: VoucherPreviewDetailData) {

        // Running the whole build on the UI thread lets open be called from any thread while views
        // are still touched only on the main thread.
        homePageActivity.runOnUiThread {

            popupWindow = homePageActivity.createPopupWindow(R.layout.popup_preview_voucher_info)

            val popupLayout = popupWindow?.contentView?.findViewById<LinearLayout>(R.id.preview_voucher_popup_layout)
            val popupText = popupWindow?.contentView?.findViewById<TextView>(R.id.preview_voucher_popup_text)
            val popupButton = popupWindow?.contentView?.findViewById<FrameLayout>(R.id.preview_voucher_popup_button)
            val popupButtonText = popupWindow?.contentView?.findViewById<TextView>(R.id.preview_voucher_popup_button_text)
            // Clearing the text first means a blank popupText shows nothing rather than text from
            // the layout.
            popupText?.setText("")

            // A custom panel color replaces the layout background, so the corner radius is set
            // again here to keep the rounded shape.
            if (!voucherPreviewDetailData.popupBackgroundColor.isNullOrBlank()) {
                val shape = GradientDrawable()
                shape.setColor(ColorUtil.parseColor(voucherPreviewDetailData.popupBackgroundColor))
                shape.cornerRadius = homePageActivity.resources.getDimension(R.dimen.main_corner_radius)
                popupLayout?.setBackground(shape)
            }

            if (!voucherPreviewDetailData.popupText.isNullOrBlank()) {
                FormatUtil.addHtmlToTextView(homePageActivity, popupText, voucherPreviewDetailData.popupText)
                // The text color is applied only together with text, so a color with no text has
                // no effect.
                popupText?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.popupTextColor))
            }

            // The button gets its own shape with the button corner radius, separate from the panel
            // radius above.
            if (!voucherPreviewDetailData.popupButtonBackgroundColor.isNullOrBlank()) {
                val shape = GradientDrawable()
                shape.setColor(ColorUtil.parseColor(voucherPreviewDetailData.popupButtonBackgroundColor))
                shape.cornerRadius = homePageActivity.resources.getDimension(R.dimen.default_button_corner_radius)
                popupButton?.setBackground(shape)
            }

            if (!voucherPreviewDetailData.popupButtonText.isNullOrBlank()) {
                popupButtonText?.setText(voucherPreviewDetailData.popupButtonText?.trim())
                // The button text color needs both a non-blank button text and its own non-blank
                // value.
                if (!voucherPreviewDetailData.popupButtonTextColor.isNullOrBlank())
                    popupButtonText?.setTextColor(ColorUtil.parseColor(voucherPreviewDetailData.popupButtonTextColor))
            }

            // Closing goes through the activity rather than popupWindow directly, since showing
            // also goes through the activity.
            popupButton?.setOnClickListener { homePageActivity.closePopupWindow() }

            homePageActivity.showPopupWindow(popupWindow)

        }

    }


}
