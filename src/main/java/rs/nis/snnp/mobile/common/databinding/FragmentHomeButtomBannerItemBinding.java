/*
 * Binds the fragment_home_buttom_banner_item layout: a LinearLayout root with a RoundedImageView
 * and an arrow ImageView. inflate builds the layout detached, optionally adds it to a parent, and
 * hands the root to bind, which checks both ids before building the binding; the first absent id
 * ends in a NullPointerException naming it.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

/**
 * Класс, используемый для быстрого доступа к представлениям макета и создания связанных объектов представления.
 */
public final class FragmentHomeButtomBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundedImageView from the com.makeramen.roundedimageview library, so the layout must
   * declare that class for this id or bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView bottomBannerItemImage;

  @NonNull
  public final ImageView bottomBannerItemRightArrow;

  private FragmentHomeButtomBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView bottomBannerItemImage,
      @NonNull ImageView bottomBannerItemRightArrow) {
    this.rootView = rootView;
    this.bottomBannerItemImage = bottomBannerItemImage;
    this.bottomBannerItemRightArrow = bottomBannerItemRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeButtomBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeButtomBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the view is added after inflation, not by
    // the inflater.
    View root = inflater.inflate(R.layout.fragment_home_buttom_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeButtomBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path below reports the missing view.
    missingId: {
      id = R.id.bottom_banner_item_image;
      RoundedImageView bottomBannerItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerItemImage == null) {
        break missingId;
      }

      id = R.id.bottom_banner_item_right_arrow;
      ImageView bottomBannerItemRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerItemRightArrow == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragmentHomeButtomBannerItemBinding((LinearLayout) rootView, bottomBannerItemImage,
          bottomBannerItemRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
