/*
 * Holds typed references to the views of the fragment_voucher_preview layout so callers can reach
 * them without their own id lookups. Either inflate overload inflates that layout and hands the
 * new root to bind. bind finds each required child by id in a fixed order and passes all of them
 * to the private constructor. A binding exists only when all 20 child views were found; the first
 * id that cannot be found stops bind with a NullPointerException naming that id. Every field is
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

@SuppressWarnings("CanBeFinal")
public final class FragmentVoucherPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts the root it is given to
   * ConstraintLayout, so no other root type can end up here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is filled from a lookup in bind that was checked for null, so callers
   * can use any of them without null checks.
   */
  @NonNull
  public final LinearLayout previewCouponBackgroundLayout;

  @NonNull
  public final TextView previewCouponTitle;

  @NonNull
  public final RecyclerView previewCouponsGridRecyclerView;

  @NonNull
  public final LinearLayout previewForOpenPopupLayout;

  @NonNull
  public final LinearLayout previewMainLayout;

  @NonNull
  public final View previewTermsDividerView;

  @NonNull
  public final LinearLayout previewTermsLayout;

  @NonNull
  public final TextView previewTermsRulesText;

  @NonNull
  public final TextView previewTermsText;

  @NonNull
  public final TextView previewTermsTitle;

  @NonNull
  public final LinearLayout previewViewCouponLayout;

  @NonNull
  public final LinearLayout previewVoucherBack;

  @NonNull
  public final TextView previewVoucherCollectedInfoI;

  @NonNull
  public final TextView previewVoucherCollectedInfoText;

  @NonNull
  public final TextView previewVoucherCollectedText;

  @NonNull
  public final ImageView previewVoucherCollectedVoucherImage;

  @NonNull
  public final TextView previewVoucherDurationInfoText;

  @NonNull
  public final TextView previewVoucherNotCollectedText;

  @NonNull
  public final ImageView previewVoucherNotCollectedVoucherImage;

  @NonNull
  public final TextView previewVoucherTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. The parameters follow the field order,
   * so adding a view means changing the fields, this signature and the call in bind together.
   */
  private FragmentVoucherPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout previewCouponBackgroundLayout, @NonNull TextView previewCouponTitle,
      @NonNull RecyclerView previewCouponsGridRecyclerView,
      @NonNull LinearLayout previewForOpenPopupLayout, @NonNull LinearLayout previewMainLayout,
      @NonNull View previewTermsDividerView, @NonNull LinearLayout previewTermsLayout,
      @NonNull TextView previewTermsRulesText, @NonNull TextView previewTermsText,
      @NonNull TextView previewTermsTitle, @NonNull LinearLayout previewViewCouponLayout,
      @NonNull LinearLayout previewVoucherBack, @NonNull TextView previewVoucherCollectedInfoI,
      @NonNull TextView previewVoucherCollectedInfoText,
      @NonNull TextView previewVoucherCollectedText,
      @NonNull ImageView previewVoucherCollectedVoucherImage,
      @NonNull TextView previewVoucherDurationInfoText,
      @NonNull TextView previewVoucherNotCollectedText,
      @NonNull ImageView previewVoucherNotCollectedVoucherImage,
      @NonNull TextView previewVoucherTitle) {
    this.rootView = rootView;
    this.previewCouponBackgroundLayout = previewCouponBackgroundLayout;
    this.previewCouponTitle = previewCouponTitle;
    this.previewCouponsGridRecyclerView = previewCouponsGridRecyclerView;
    this.previewForOpenPopupLayout = previewForOpenPopupLayout;
    this.previewMainLayout = previewMainLayout;
    this.previewTermsDividerView = previewTermsDividerView;
    this.previewTermsLayout = previewTermsLayout;
    this.previewTermsRulesText = previewTermsRulesText;
    this.previewTermsText = previewTermsText;
    this.previewTermsTitle = previewTermsTitle;
    this.previewViewCouponLayout = previewViewCouponLayout;
    this.previewVoucherBack = previewVoucherBack;
    this.previewVoucherCollectedInfoI = previewVoucherCollectedInfoI;
    this.previewVoucherCollectedInfoText = previewVoucherCollectedInfoText;
    this.previewVoucherCollectedText = previewVoucherCollectedText;
    this.previewVoucherCollectedVoucherImage = previewVoucherCollectedVoucherImage;
    this.previewVoucherDurationInfoText = previewVoucherDurationInfoText;
    this.previewVoucherNotCollectedText = previewVoucherNotCollectedText;
    this.previewVoucherNotCollectedVoucherImage = previewVoucherNotCollectedVoucherImage;
    this.previewVoucherTitle = previewVoucherTitle;
  }

  /**
   * Returns the root given to the constructor, typed as ConstraintLayout rather than plain View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent is available to build layout
   * params for the root from its layout_ attributes. The caller must add the root to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentVoucherPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater so the root's layout params are built for that parent, but always
   * inflates unattached. When attachToParent is true, parent must be non-null, because addView is
   * then called on it.
   */
  @NonNull
  public static FragmentVoucherPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView instead of the inflater's own flag keeps root as the inflated layout
    // root, which bind needs. With that flag set, inflate returns parent instead.
    View root = inflater.inflate(R.layout.fragment_voucher_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere. rootView must be a ConstraintLayout, or the
   * cast at the end throws ClassCastException even after every lookup has succeeded.
   */
  @NonNull
  public static FragmentVoucherPreviewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching and leaves this labelled block on the first null.
    // Success returns from inside the block, so the code after it runs only on failure, with id
    // naming the missing view. If both preview_coupon_title and preview_terms_text are absent, the
    // search stops at preview_coupon_title, the second id, and only that one is reported.
    missingId: {
      id = R.id.preview_coupon_background_layout;
      // The found view is assigned to the declared type. A view that has this id but another class
      // fails with ClassCastException, not with the missing-view message.
      LinearLayout previewCouponBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewCouponBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.preview_coupon_title;
      TextView previewCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewCouponTitle == null) {
        break missingId;
      }

      id = R.id.preview_coupons_grid_recycler_view;
      RecyclerView previewCouponsGridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewCouponsGridRecyclerView == null) {
        break missingId;
      }

      id = R.id.preview_for_open_popup_layout;
      LinearLayout previewForOpenPopupLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewForOpenPopupLayout == null) {
        break missingId;
      }

      id = R.id.preview_main_layout;
      LinearLayout previewMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewMainLayout == null) {
        break missingId;
      }

      id = R.id.preview_terms_divider_view;
      // Declared as plain View, so a view of any class with this id passes the lookup.
      View previewTermsDividerView = ViewBindings.findChildViewById(rootView, id);
      if (previewTermsDividerView == null) {
        break missingId;
      }

      id = R.id.preview_terms_layout;
      LinearLayout previewTermsLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewTermsLayout == null) {
        break missingId;
      }

      id = R.id.preview_terms_rules_text;
      TextView previewTermsRulesText = ViewBindings.findChildViewById(rootView, id);
      if (previewTermsRulesText == null) {
        break missingId;
      }

      id = R.id.preview_terms_text;
      TextView previewTermsText = ViewBindings.findChildViewById(rootView, id);
      if (previewTermsText == null) {
        break missingId;
      }

      id = R.id.preview_terms_title;
      TextView previewTermsTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewTermsTitle == null) {
        break missingId;
      }

      id = R.id.preview_view_coupon_layout;
      LinearLayout previewViewCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewViewCouponLayout == null) {
        break missingId;
      }

      id = R.id.preview_voucher_back;
      LinearLayout previewVoucherBack = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherBack == null) {
        break missingId;
      }

      id = R.id.preview_voucher_collected_info_i;
      TextView previewVoucherCollectedInfoI = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherCollectedInfoI == null) {
        break missingId;
      }

      id = R.id.preview_voucher_collected_info_text;
      TextView previewVoucherCollectedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherCollectedInfoText == null) {
        break missingId;
      }

      id = R.id.preview_voucher_collected_text;
      TextView previewVoucherCollectedText = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherCollectedText == null) {
        break missingId;
      }

      id = R.id.preview_voucher_collected_voucher_image;
      ImageView previewVoucherCollectedVoucherImage = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherCollectedVoucherImage == null) {
        break missingId;
      }

      id = R.id.preview_voucher_duration_info_text;
      TextView previewVoucherDurationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherDurationInfoText == null) {
        break missingId;
      }

      id = R.id.preview_voucher_not_collected_text;
      TextView previewVoucherNotCollectedText = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherNotCollectedText == null) {
        break missingId;
      }

      id = R.id.preview_voucher_not_collected_voucher_image;
      ImageView previewVoucherNotCollectedVoucherImage = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherNotCollectedVoucherImage == null) {
        break missingId;
      }

      id = R.id.preview_voucher_title;
      TextView previewVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewVoucherTitle == null) {
        break missingId;
      }

      // Reached only after all 20 lookups returned views. The root is type-checked only by this
      // cast.
      return new FragmentVoucherPreviewBinding((ConstraintLayout) rootView,
          previewCouponBackgroundLayout, previewCouponTitle, previewCouponsGridRecyclerView,
          previewForOpenPopupLayout, previewMainLayout, previewTermsDividerView,
          previewTermsLayout, previewTermsRulesText, previewTermsText, previewTermsTitle,
          previewViewCouponLayout, previewVoucherBack, previewVoucherCollectedInfoI,
          previewVoucherCollectedInfoText, previewVoucherCollectedText,
          previewVoucherCollectedVoucherImage, previewVoucherDurationInfoText,
          previewVoucherNotCollectedText, previewVoucherNotCollectedVoucherImage,
          previewVoucherTitle);
    }
    // id still holds the id of the lookup that failed. getResourceName turns it into a readable
    // package:type/name string and throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null keeps the @NonNull promise of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
