/*
 * Binds the my_vouchers_list_row layout, whose root is a LinearLayout, to five typed view fields,
 * one of them a RoundedImageView from the roundedimageview library. inflate builds the view tree
 * and hands its root to bind. bind checks the five ids in order and either returns a complete
 * binding or throws naming the first id it could not find. Fields are final and set once, so an
 * instance always refers to the same views.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

public final class MyVouchersListRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the given view to LinearLayout, so a
   * root of another type fails with ClassCastException once all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout couponMoreInfoButton;

  @NonNull
  public final TextView couponMoreInfoButtonText;

  @NonNull
  public final RoundedImageView voucherImageView;

  @NonNull
  public final TextView voucherNumberOfVoucherTextView;

  @NonNull
  public final TextView voucherValidToTextView;

  /**
   * Reached only from bind, after every view was found, so no argument is null.
   */
  private MyVouchersListRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout couponMoreInfoButton, @NonNull TextView couponMoreInfoButtonText,
      @NonNull RoundedImageView voucherImageView, @NonNull TextView voucherNumberOfVoucherTextView,
      @NonNull TextView voucherValidToTextView) {
    this.rootView = rootView;
    this.couponMoreInfoButton = couponMoreInfoButton;
    this.couponMoreInfoButtonText = couponMoreInfoButtonText;
    this.voucherImageView = voucherImageView;
    this.voucherNumberOfVoucherTextView = voucherNumberOfVoucherTextView;
    this.voucherValidToTextView = voucherValidToTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a row without a parent: nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static MyVouchersListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so layout params can be built; the root is added by hand
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static MyVouchersListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_vouchers_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVouchersListRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical order of their ids, and that order decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.coupon_more_info_button;
      FrameLayout couponMoreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreInfoButton == null) {
        break missingId;
      }

      id = R.id.coupon_more_info_button_text;
      TextView couponMoreInfoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreInfoButtonText == null) {
        break missingId;
      }

      id = R.id.voucher_image_view;
      RoundedImageView voucherImageView = ViewBindings.findChildViewById(rootView, id);
      if (voucherImageView == null) {
        break missingId;
      }

      id = R.id.voucher_number_of_voucher_text_view;
      TextView voucherNumberOfVoucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherNumberOfVoucherTextView == null) {
        break missingId;
      }

      id = R.id.voucher_valid_to_text_view;
      TextView voucherValidToTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherValidToTextView == null) {
        break missingId;
      }

      return new MyVouchersListRowBinding((LinearLayout) rootView, couponMoreInfoButton,
          couponMoreInfoButtonText, voucherImageView, voucherNumberOfVoucherTextView,
          voucherValidToTextView);
    }
    // id still holds the value set just before the failing lookup: if only
    // voucher_valid_to_text_view is missing, the four earlier lookups succeed and the message ends
    // with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
