/*
 * Binds the fragment_home layout, a LinearLayout root holding text labels, images, two ViewPager2
 * pagers, a StoriesList from the com.inappstory.sdk library and two LinearLayout sections. inflate
 * builds the view tree and passes its root to bind; bind resolves twelve ids in a fixed order and
 * calls the private constructor only when all are present. Any absent id ends bind with a
 * NullPointerException naming that id, so no binding is ever built with a missing view.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.inappstory.sdk.stories.ui.list.StoriesList;

import rs.nis.snnp.mobile.common.R;

/**
 * Класс, используемый для быстрого доступа к представлениям макета и создания связанных объектов представления.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The outermost view of fragment_home, and the object getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusLevelInfoText;

  @NonNull
  public final TextView bonusLevelInfoTextLabel;

  @NonNull
  public final ImageView bonusPointsCurrentLevelCardImage;

  @NonNull
  public final ImageView bonusPointsCurrentLevelCoinImage;

  @NonNull
  public final TextView bonusPointsCurrentLevelInfoText;

  @NonNull
  public final ViewPager2 homeBannersViewPager;

  @NonNull
  public final FrameLayout homeOpenLoyaltyCardButton;

  @NonNull
  public final StoriesList homeStoriesList;

  @NonNull
  public final ViewPager2 homeVouchersViewPager;

  @NonNull
  public final ImageView startNavigationButton;

  @NonNull
  public final LinearLayout stationInfoAllowedLocation;

  @NonNull
  public final LinearLayout stationInfoDenyLocation;

  /**
   * Called only from bind, after every argument was checked non-null.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView bonusLevelInfoText,
      @NonNull TextView bonusLevelInfoTextLabel,
      @NonNull ImageView bonusPointsCurrentLevelCardImage,
      @NonNull ImageView bonusPointsCurrentLevelCoinImage,
      @NonNull TextView bonusPointsCurrentLevelInfoText,
      @NonNull ViewPager2 homeBannersViewPager, @NonNull FrameLayout homeOpenLoyaltyCardButton,
      @NonNull StoriesList homeStoriesList, @NonNull ViewPager2 homeVouchersViewPager,
      @NonNull ImageView startNavigationButton,
      @NonNull LinearLayout stationInfoAllowedLocation,
      @NonNull LinearLayout stationInfoDenyLocation) {
    this.rootView = rootView;
    this.bonusLevelInfoText = bonusLevelInfoText;
    this.bonusLevelInfoTextLabel = bonusLevelInfoTextLabel;
    this.bonusPointsCurrentLevelCardImage = bonusPointsCurrentLevelCardImage;
    this.bonusPointsCurrentLevelCoinImage = bonusPointsCurrentLevelCoinImage;
    this.bonusPointsCurrentLevelInfoText = bonusPointsCurrentLevelInfoText;
    this.homeBannersViewPager = homeBannersViewPager;
    this.homeOpenLoyaltyCardButton = homeOpenLoyaltyCardButton;
    this.homeStoriesList = homeStoriesList;
    this.homeVouchersViewPager = homeVouchersViewPager;
    this.startNavigationButton = startNavigationButton;
    this.stationInfoAllowedLocation = stationInfoAllowedLocation;
    this.stationInfoDenyLocation = stationInfoDenyLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_* attributes have no parent to produce
   * layout params from and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while the returned view remains the new root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null here; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id naming the first missing view; later
    // views are not checked once one fails.
    missingId: {
      id = R.id.bonus_level_info_text;
      TextView bonusLevelInfoText = ViewBindings.findChildViewById(rootView, id);
      if (bonusLevelInfoText == null) {
        break missingId;
      }

      id = R.id.bonus_level_info_text_label;
      TextView bonusLevelInfoTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (bonusLevelInfoTextLabel == null) {
        break missingId;
      }

      id = R.id.bonus_points_current_level_card_image;
      ImageView bonusPointsCurrentLevelCardImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusPointsCurrentLevelCardImage == null) {
        break missingId;
      }

      id = R.id.bonus_points_current_level_coin_image;
      ImageView bonusPointsCurrentLevelCoinImage = ViewBindings.findChildViewById(rootView, id);
      if (bonusPointsCurrentLevelCoinImage == null) {
        break missingId;
      }

      id = R.id.bonus_points_current_level_info_text;
      TextView bonusPointsCurrentLevelInfoText = ViewBindings.findChildViewById(rootView, id);
      if (bonusPointsCurrentLevelInfoText == null) {
        break missingId;
      }

      id = R.id.home_banners_view_pager;
      // ViewPager2 and StoriesList lookups work like the plain widgets: the type comes from the
      // variable, so a view of a different class under this id gives ClassCastException here
      // rather than null.
      ViewPager2 homeBannersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeBannersViewPager == null) {
        break missingId;
      }

      id = R.id.home_open_loyalty_card_button;
      FrameLayout homeOpenLoyaltyCardButton = ViewBindings.findChildViewById(rootView, id);
      if (homeOpenLoyaltyCardButton == null) {
        break missingId;
      }

      id = R.id.home_stories_list;
      StoriesList homeStoriesList = ViewBindings.findChildViewById(rootView, id);
      if (homeStoriesList == null) {
        break missingId;
      }

      id = R.id.home_vouchers_view_pager;
      ViewPager2 homeVouchersViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeVouchersViewPager == null) {
        break missingId;
      }

      id = R.id.start_navigation_button;
      ImageView startNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (startNavigationButton == null) {
        break missingId;
      }

      id = R.id.station_info_allowed_location;
      LinearLayout stationInfoAllowedLocation = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoAllowedLocation == null) {
        break missingId;
      }

      id = R.id.station_info_deny_location;
      LinearLayout stationInfoDenyLocation = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoDenyLocation == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast throws ClassCastException if
      // the root of fragment_home is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, bonusLevelInfoText,
          bonusLevelInfoTextLabel, bonusPointsCurrentLevelCardImage,
          bonusPointsCurrentLevelCoinImage, bonusPointsCurrentLevelInfoText, homeBannersViewPager,
          homeOpenLoyaltyCardButton, homeStoriesList, homeVouchersViewPager, startNavigationButton,
          stationInfoAllowedLocation, stationInfoDenyLocation);
    }
    // getResourceName expands the numeric id into its full package:type/entry name so the error
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
