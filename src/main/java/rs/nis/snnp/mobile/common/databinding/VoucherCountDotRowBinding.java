/*
 * Binds the voucher_count_dot_row layout to its single required child view; inflate builds the
 * tree and bind checks that child and wraps both root and child.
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

import rs.nis.snnp.mobile.common.R;

public final class VoucherCountDotRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout voucherCountDotRow;

  private VoucherCountDotRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout voucherCountDotRow) {
    this.rootView = rootView;
    this.voucherCountDotRow = voucherCountDotRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: nothing is attached.
   */
  @NonNull
  public static VoucherCountDotRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added by hand, so parent must be non-null then.
   */
  @NonNull
  public static VoucherCountDotRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_count_dot_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherCountDotRowBinding bind(@NonNull View rootView) {
    // With one lookup no labeled block is needed: a missing child throws at once with its resource
    // name, and the root must be a LinearLayout for the cast below.
    int id = R.id.voucher_count_dot_row;
    LinearLayout voucherCountDotRow = ViewBindings.findChildViewById(rootView, id);
    if (voucherCountDotRow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new VoucherCountDotRowBinding((LinearLayout) rootView, voucherCountDotRow);
  }
}
