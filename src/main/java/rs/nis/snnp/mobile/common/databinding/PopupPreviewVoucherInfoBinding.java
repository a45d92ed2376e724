/*
 * Binds the popup_preview_voucher_info layout, rooted in a LinearLayout, to five typed views
 * including a ScrollView and a nested LinearLayout. Either inflate method builds the tree and
 * defers to bind. bind looks up the five ids in a fixed order and returns the binding only when
 * all are present; otherwise it throws with the name of the first missing id. The views sit in
 * final fields, so one instance always refers to one tree.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class PopupPreviewVoucherInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the given view to LinearLayout after all five
   * lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeData;

  @NonNull
  public final FrameLayout previewVoucherPopupButton;

  @NonNull
  public final TextView previewVoucherPopupButtonText;

  @NonNull
  public final LinearLayout previewVoucherPopupLayout;

  @NonNull
  public final TextView previewVoucherPopupText;

  /**
   * Only bind calls this, and only with views it has found, so every field ends up non-null.
   */
  private PopupPreviewVoucherInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView homeData, @NonNull FrameLayout previewVoucherPopupButton,
      @NonNull TextView previewVoucherPopupButtonText,
      @NonNull LinearLayout previewVoucherPopupLayout, @NonNull TextView previewVoucherPopupText) {
    this.rootView = rootView;
    this.homeData = homeData;
    this.previewVoucherPopupButton = previewVoucherPopupButton;
    this.previewVoucherPopupButtonText = previewVoucherPopupButtonText;
    this.previewVoucherPopupLayout = previewVoucherPopupLayout;
    this.previewVoucherPopupText = previewVoucherPopupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static PopupPreviewVoucherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns the layout's root rather than the parent;
   * when attachToParent is true, addView on parent requires it to be non-null.
   */
  @NonNull
  public static PopupPreviewVoucherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_preview_voucher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPreviewVoucherInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break from any lookup skips the return and falls through to the exception after the block.
    missingId: {
      id = R.id.home_data;
      ScrollView homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.preview_voucher_popup_button;
      FrameLayout previewVoucherPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherPopupButton == null) {
        break missingId;
      }

      id = R.id.preview_voucher_popup_button_text;
      TextView previewVoucherPopupButtonText = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherPopupButtonText == null) {
        break missingId;
      }

      id = R.id.preview_voucher_popup_layout;
      LinearLayout previewVoucherPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherPopupLayout == null) {
        break missingId;
      }

      id = R.id.preview_voucher_popup_text;
      TextView previewVoucherPopupText = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherPopupText == null) {
        break missingId;
      }

      return new PopupPreviewVoucherInfoBinding((LinearLayout) rootView, homeData,
          previewVoucherPopupButton, previewVoucherPopupButtonText, previewVoucherPopupLayout,
          previewVoucherPopupText);
    }
    // If home_data is missing, the first lookup already breaks, so the message names home_data
    // even when later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
