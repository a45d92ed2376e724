/*
 * Supplies the bottom-banner pages to a ViewPager2, creating one BottomBannerOneItemViewHolder per
 * page. It passes the pager to each bind so the holder can size the pager to its image.
 */
package rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import rs.nis.snnp.mobile.common.fragments.home.home.bottom.banner.data.BannerOnePreviewData

class BottomBannerViewPageAdapter2(private val dataSource: ArrayList<BannerOnePreviewData>, private val bottomBannerViewPager: ViewPager2?) :
    RecyclerView.Adapter<BottomBannerOneItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomBannerOneItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BottomBannerOneItemViewHolder(inflater, parent)
    }

    override fun getItemCount() = dataSource.size

    /**
     * dataSource is read by position at bind time, so changes to the list show only after the
     * matching notify call.
     */
    override fun onBindViewHolder(holder: BottomBannerOneItemViewHolder, position: Int) {
        val dataItem = dataSource[position]
        holder.bind(dataItem, bottomBannerViewPager)
    }

}
