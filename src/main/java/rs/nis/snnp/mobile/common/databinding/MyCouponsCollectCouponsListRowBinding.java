/*
 * Binds the two views of a my_coupons_collect_coupons_list_row layout, an image and a number,
 * under a LinearLayout root. The inflate overloads create the layout and pass its root to bind.
 * bind builds the binding only when both ids are found and otherwise throws a NullPointerException
 * naming the first one missing.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

@SuppressWarnings("CanBeFinal")
public final class MyCouponsCollectCouponsListRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to LinearLayout, so any other root class
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView couponCollectedCouponImageView;

  @NonNull
  public final TextView couponCollectedCouponNumber;

  private MyCouponsCollectCouponsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView couponCollectedCouponImageView,
      @NonNull TextView couponCollectedCouponNumber) {
    this.rootView = rootView;
    this.couponCollectedCouponImageView = couponCollectedCouponImageView;
    this.couponCollectedCouponNumber = couponCollectedCouponNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCouponsCollectCouponsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params unless attachToParent is true; then addView is called on
   * it, so it must not be null.
   */
  @NonNull
  public static MyCouponsCollectCouponsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_coupons_collect_coupons_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCouponsCollectCouponsListRowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The image is searched before the number. If both are absent, only
    // coupon_collected_coupon_image_view is named in the exception.
    missingId: {
      id = R.id.coupon_collected_coupon_image_view;
      // The lookup must find a RoundedImageView from the roundedimageview library; a plain
      // ImageView with this id fails the cast.
      RoundedImageView couponCollectedCouponImageView = ViewBindings.findChildViewById(rootView, id);
      if (couponCollectedCouponImageView == null) {
        break missingId;
      }

      id = R.id.coupon_collected_coupon_number;
      TextView couponCollectedCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (couponCollectedCouponNumber == null) {
        break missingId;
      }

      return new MyCouponsCollectCouponsListRowBinding((LinearLayout) rootView,
          couponCollectedCouponImageView, couponCollectedCouponNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
