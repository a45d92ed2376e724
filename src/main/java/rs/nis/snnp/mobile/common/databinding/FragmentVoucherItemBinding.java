/*
 * Binds the single required image view of the voucher item layout, whose root is a LinearLayout.
 * inflate and bind take the same path as the other binding, lookup first and construction after,
 * and fail with a NullPointerException when the image is missing.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

public final class FragmentVoucherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView voucherItemImage;

  private FragmentVoucherItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView voucherItemImage) {
    this.rootView = rootView;
    this.voucherItemImage = voucherItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the item view and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.voucher_item_image;
      RoundedImageView voucherItemImage = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemImage == null) {
        break missingId;
      }

      // Reached only when the image was found. The cast fails with a ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentVoucherItemBinding((LinearLayout) rootView, voucherItemImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
