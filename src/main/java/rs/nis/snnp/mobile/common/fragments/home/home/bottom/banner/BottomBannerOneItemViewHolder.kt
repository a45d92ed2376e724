/*
 * Binds one bottom-banner page: it sets an optional link click, then loads the banner image with
 * Picasso on a background thread. The image is scaled to the laid-out width of the image view, and
 * the ViewPager2 is resized to the bitmap's height. RequestCreators are cached per image URL in a
 * companion map shared by every holder, so waiting for the width and computing the resize happen
 * once per URL. Certain network exceptions retry drawAction after 500 ms, limited by
 * countTriesDraw, which each bind resets.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap

import javax.net.ssl.SSLException

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner.data.BannerOnePreviewData

class BottomBannerOneItemViewHolder(
    val inflater: LayoutInflater,
    val parent: ViewGroup
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.fragment_home_buttom_banner_item, parent, false)) {

    private val TAG = "BottomBannerOneItemViewHolder"

    companion object {
        /**
         * Keyed by image URL and shared across holders and loader threads, hence a concurrent map;
         * a stored creator already carries its resize target.
         */
        val idRequestCreatorBannerItemHashMap = ConcurrentHashMap<String, RequestCreator>()
    }


    /**
     * Counts the drawAction calls for the banner bound last, retries included; each bind starts it
     * again. Calls made while it is 0 through 5 proceed, so a banner gets at most six attempts.
     */
    private var countTriesDraw: Int = 0

    /**
     * Upper limit compared with countTriesDraw in drawAction.
     */
    private val numberOfTriesDraw: Int = 5

    /**
     * Resetting the counter gives a recycled holder a fresh retry budget for its new banner.
     */
    fun bind(bannerOnePreviewData: BannerOnePreviewData, bottomBannerViewPager: ViewPager2?) {
        countTriesDraw = 0

        // Both branches hide the arrow. Only a non-blank link adds a click that opens the URL with
        // ACTION_VIEW; a banner without one takes away the click of the banner bound before.
        if (!bannerOnePreviewData.linkUrl.isNullOrBlank()) {
            itemView.findViewById<ImageView>(R.id.bottom_banner_item_right_arrow)?.visibility = ImageView.GONE
            itemView.setOnClickListener {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(bannerOnePreviewData.linkUrl))
                CommonGlobalContext.getInstance().currentActivity?.startActivity(browserIntent)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.bottom_banner_item_right_arrow)?.visibility = ImageView.GONE
            itemView.setOnClickListener(null)
        }

        drawAction(itemView, bannerOnePreviewData, bottomBannerViewPager)

    }

    /**
     * Counts one attempt, then starts a thread that downloads, scales and displays the image;
     * retries call this method again from that thread.
     */
    fun drawAction(view: View, bannerOnePreviewData: BannerOnePreviewData, bottomBannerViewPager: ViewPager2?) {
        if (countTriesDraw > numberOfTriesDraw) return
        countTriesDraw++

        var viewWidth = view.findViewById<ImageView>(R.id.bottom_banner_item_image).width

        // A blank imageUrl still uses up an attempt and leaves the view's earlier image untouched.
        if (bannerOnePreviewData.imageUrl.isNullOrBlank()) {
            return
        }

        // requestCreator.get() is a blocking Picasso download, so loading runs on a background thread.
        val drawThread: Thread = object: Thread() {

            override fun run() {
                try {
                    var requestCreator: RequestCreator
                    // On a cache hit the stored creator is already resized, so the width wait and
                    // the size-measuring download are skipped.
                    if(idRequestCreatorBannerItemHashMap.containsKey(bannerOnePreviewData.imageUrl)) {
                        requestCreator = idRequestCreatorBannerItemHashMap.get(bannerOnePreviewData.imageUrl)!!
                    } else {
                        requestCreator = Picasso.get().load(bannerOnePreviewData.imageUrl)
                        // Wait until the image view has been laid out and has a width
                        do {
                            CommonGlobalContext.getInstance().currentActivity?.runOnUiThread {
                                viewWidth = view.findViewById<ImageView>(R.id.bottom_banner_item_image).width
                            }

                            sleep(50)
                            Log.i("DEBUG_BANNER","viewWidth: " + viewWidth)
                        } while (viewWidth == 0)

                        // The first get() downloads at source size to learn the proportions. For
                        // example, a 1080-wide view and a 540x200 image give a ratio of 2.0 and a
                        // resize to 1080x400.
                        val scaleRatio = viewWidth.toFloat() / requestCreator.get().width
                        Log.i("DEBUG_BANNER","scaleRatio: " + scaleRatio)
                        requestCreator.resize(viewWidth, (requestCreator.get().height * scaleRatio).toInt())
                        // The creator is stored only after resize, so later binds of the same URL
                        // reuse the target size.
                        idRequestCreatorBannerItemHashMap.put(bannerOnePreviewData.imageUrl!!, requestCreator)
                    }

                    // With resize set, get() returns the scaled bitmap, and its height becomes the
                    // pager height below.
                    val bitmap: Bitmap = requestCreator.get()
                    CommonGlobalContext.getInstance().currentActivity?.runOnUiThread {
                        // The pager height and minimum height follow the banner's scaled height.
                        bottomBannerViewPager?.layoutParams?.height = bitmap.height
                        bottomBannerViewPager?.setMinimumHeight(bitmap.height);
                        requestCreator.into(view.findViewById<RoundedImageView>(R.id.bottom_banner_item_image))
                    }
                } catch (sslException: SSLException) {
                    // These specific exceptions come before the IOException catch because they are
                    // its subclasses; listed after it, they would be swallowed without a retry.
                    // Each retry sleeps on this thread and then starts a new drawAction.
                    Log.e(TAG, "Invalid load bottom banner.", sslException)
                    sleep(500)
                    drawAction(view, bannerOnePreviewData, bottomBannerViewPager)
                } catch (unknownHostException: UnknownHostException) {
                    Log.e(TAG, "Invalid load bottom banner.", unknownHostException)
                    sleep(500)
                    drawAction(view, bannerOnePreviewData, bottomBannerViewPager)
                } catch (socketTimeoutException: SocketTimeoutException) {
                    Log.e(TAG, "Invalid load bottom banner.", socketTimeoutException)
                    sleep(500)
                    drawAction(view, bannerOnePreviewData, bottomBannerViewPager)
                } catch (connectException: ConnectException) {
                    Log.e(TAG, "Invalid load bottom banner.", connectException)
                    sleep(500)
                    drawAction(view, bannerOnePreviewData, bottomBannerViewPager)
                } catch (socketException: SocketException) {
                    Log.e(TAG, "Invalid load bottom banner.", socketException)
                    sleep(500)
                    drawAction(view, bannerOnePreviewData, bottomBannerViewPager)
                } catch (ioException: IOException) {
                    // Any other failure, such as an error status from the image server, is not
                    // tried again.
                    Log.e(TAG, "Invalid load bottom banner.", ioException)
                }
            }

        }
        drawThread.start()

    }


}
