/*
 * Holds typed references to the views of the maps screen layout so callers can reach them without
 * repeated lookups. Both inflate overloads build the tree from R.layout.fragment_maps and pass its
 * root to bind. bind looks up eight child views by ID and builds the immutable binding only when
 * every one is found. Its getRoot returns the ConstraintLayout root. The first absent ID stops the
 * lookups and surfaces as a NullPointerException naming that resource, so the layout must keep
 * these IDs and view types.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class FragmentMapsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot; every public field
   * below is a view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundGradientLayer;

  @NonNull
  public final ImageView centerLocationButton;

  @NonNull
  public final LinearLayout fragmentMaps;

  @NonNull
  public final FrameLayout mapFragmentBottomButtons;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final LinearLayout myLocationButton;

  @NonNull
  public final RelativeLayout stationProductsAlongRouteButton;

  @NonNull
  public final RelativeLayout stationSearchButton;

  /**
   * Private, so instances come only from bind, which passes a view for every argument only after
   * its lookup succeeded.
   */
  private FragmentMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundGradientLayer, @NonNull ImageView centerLocationButton,
      @NonNull LinearLayout fragmentMaps, @NonNull FrameLayout mapFragmentBottomButtons,
      @NonNull FrameLayout mapLayout, @NonNull LinearLayout myLocationButton,
      @NonNull RelativeLayout stationProductsAlongRouteButton,
      @NonNull RelativeLayout stationSearchButton) {
    this.rootView = rootView;
    this.backgroundGradientLayer = backgroundGradientLayer;
    this.centerLocationButton = centerLocationButton;
    this.fragmentMaps = fragmentMaps;
    this.mapFragmentBottomButtons = mapFragmentBottomButtons;
    this.mapLayout = mapLayout;
    this.myLocationButton = myLocationButton;
    this.stationProductsAlongRouteButton = stationProductsAlongRouteButton;
    this.stationSearchButton = stationSearchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so LayoutInflater has no parent from which to
    // build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater on every path and attaches by hand below, so root is the
    // layout's own root view rather than the parent, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's ID.
    int id;
    // The lookups run in field order and each failure jumps straight past the return, so if both
    // background_gradient_layer and map_layout were absent, only background_gradient_layer would
    // be reported.
    missingId: {
      id = R.id.background_gradient_layer;
      FrameLayout backgroundGradientLayer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradientLayer == null) {
        break missingId;
      }

      id = R.id.center_location_button;
      ImageView centerLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (centerLocationButton == null) {
        break missingId;
      }

      id = R.id.fragment_maps;
      LinearLayout fragmentMaps = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMaps == null) {
        break missingId;
      }

      id = R.id.map_fragment_bottom_buttons;
      FrameLayout mapFragmentBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentBottomButtons == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.my_location_button;
      LinearLayout myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.station_products_along_route_button;
      RelativeLayout stationProductsAlongRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (stationProductsAlongRouteButton == null) {
        break missingId;
      }

      id = R.id.station_search_button;
      RelativeLayout stationSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (stationSearchButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentMapsBinding((ConstraintLayout) rootView, backgroundGradientLayer,
          centerLocationButton, fragmentMaps, mapFragmentBottomButtons, mapLayout, myLocationButton,
          stationProductsAlongRouteButton, stationSearchButton);
    }
    // Turns the numeric ID left in id into its full resource name, so the message ends in
    // id/station_search_button when that was the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
