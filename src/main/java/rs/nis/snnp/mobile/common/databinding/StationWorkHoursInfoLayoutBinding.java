/*
 * Binds the station_work_hours_info_layout layout, rooted in a LinearLayout, to fourteen typed
 * views: text views, image views, nested LinearLayouts and a RecyclerView. inflate creates the
 * tree and gives its root to bind. bind checks the fourteen ids one after another and builds the
 * binding only when every one resolves; the first absent id stops the search and becomes the
 * exception message. Since all fields are final and each is non-null once construction succeeds,
 * code holding the binding can read any view without a null check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class StationWorkHoursInfoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given view to LinearLayout, so another root
   * type throws ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout stationBaseInfoLayout;

  @NonNull
  public final TextView stationInfoCurrentOpenInfo;

  @NonNull
  public final TextView stationInfoDurationDistanceTime;

  @NonNull
  public final LinearLayout stationInfoDurationDistanceTimeLayout;

  @NonNull
  public final TextView stationInfoNearestStationLabel;

  @NonNull
  public final ImageView stationInfoNearestStationLabelIcon;

  @NonNull
  public final ImageView stationInfoOpenStationArrowDown;

  @NonNull
  public final ImageView stationInfoOpenStationArrowUp;

  @NonNull
  public final ImageView stationInfoOperationIconClose;

  @NonNull
  public final ImageView stationInfoOperationIconOpen;

  @NonNull
  public final TextView stationInfoStationName;

  @NonNull
  public final LinearLayout stationInfoWorkTimesShort;

  @NonNull
  public final LinearLayout stationInfoWorkingTimesDetails;

  @NonNull
  public final RecyclerView stationInfoWorkingTimesRecyclerView;

  /**
   * Takes the root plus fourteen views in the same order as the fields; private, so only bind
   * calls it, after its checks.
   */
  private StationWorkHoursInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout stationBaseInfoLayout, @NonNull TextView stationInfoCurrentOpenInfo,
      @NonNull TextView stationInfoDurationDistanceTime,
      @NonNull LinearLayout stationInfoDurationDistanceTimeLayout,
      @NonNull TextView stationInfoNearestStationLabel,
      @NonNull ImageView stationInfoNearestStationLabelIcon,
      @NonNull ImageView stationInfoOpenStationArrowDown,
      @NonNull ImageView stationInfoOpenStationArrowUp,
      @NonNull ImageView stationInfoOperationIconClose,
      @NonNull ImageView stationInfoOperationIconOpen, @NonNull TextView stationInfoStationName,
      @NonNull LinearLayout stationInfoWorkTimesShort,
      @NonNull LinearLayout stationInfoWorkingTimesDetails,
      @NonNull RecyclerView stationInfoWorkingTimesRecyclerView) {
    this.rootView = rootView;
    this.stationBaseInfoLayout = stationBaseInfoLayout;
    this.stationInfoCurrentOpenInfo = stationInfoCurrentOpenInfo;
    this.stationInfoDurationDistanceTime = stationInfoDurationDistanceTime;
    this.stationInfoDurationDistanceTimeLayout = stationInfoDurationDistanceTimeLayout;
    this.stationInfoNearestStationLabel = stationInfoNearestStationLabel;
    this.stationInfoNearestStationLabelIcon = stationInfoNearestStationLabelIcon;
    this.stationInfoOpenStationArrowDown = stationInfoOpenStationArrowDown;
    this.stationInfoOpenStationArrowUp = stationInfoOpenStationArrowUp;
    this.stationInfoOperationIconClose = stationInfoOperationIconClose;
    this.stationInfoOperationIconOpen = stationInfoOperationIconOpen;
    this.stationInfoStationName = stationInfoStationName;
    this.stationInfoWorkTimesShort = stationInfoWorkTimesShort;
    this.stationInfoWorkingTimesDetails = stationInfoWorkingTimesDetails;
    this.stationInfoWorkingTimesRecyclerView = stationInfoWorkingTimesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static StationWorkHoursInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns this layout's root and not the parent, which
   * bind needs; when attachToParent is true, parent is used for addView and must be non-null.
   */
  @NonNull
  public static StationWorkHoursInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.station_work_hours_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationWorkHoursInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup below must succeed; no view in this binding is optional, so a tree lacking even
    // the RecyclerView alone cannot be bound.
    missingId: {
      id = R.id.station_base_info_layout;
      LinearLayout stationBaseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationBaseInfoLayout == null) {
        break missingId;
      }

      id = R.id.station_info_current_open_info;
      TextView stationInfoCurrentOpenInfo = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoCurrentOpenInfo == null) {
        break missingId;
      }

      id = R.id.station_info_duration_distance_time;
      TextView stationInfoDurationDistanceTime = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoDurationDistanceTime == null) {
        break missingId;
      }

      // This layout id differs from the text id above only by its suffix; the two are checked as
      // separate views, so a tree with just one of them still fails here or one step earlier.
      id = R.id.station_info_duration_distance_time_layout;
      LinearLayout stationInfoDurationDistanceTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoDurationDistanceTimeLayout == null) {
        break missingId;
      }

      id = R.id.station_info_nearest_station_label;
      TextView stationInfoNearestStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoNearestStationLabel == null) {
        break missingId;
      }

      id = R.id.station_info_nearest_station_label_icon;
      ImageView stationInfoNearestStationLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoNearestStationLabelIcon == null) {
        break missingId;
      }

      // Both arrow images must exist; the down arrow is checked first, so it is the one reported
      // when both are absent.
      id = R.id.station_info_open_station_arrow_down;
      ImageView stationInfoOpenStationArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoOpenStationArrowDown == null) {
        break missingId;
      }

      id = R.id.station_info_open_station_arrow_up;
      ImageView stationInfoOpenStationArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoOpenStationArrowUp == null) {
        break missingId;
      }

      // Same pattern for the close and open icons: close is checked first and is reported when
      // both are missing.
      id = R.id.station_info_operation_icon_close;
      ImageView stationInfoOperationIconClose = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoOperationIconClose == null) {
        break missingId;
      }

      id = R.id.station_info_operation_icon_open;
      ImageView stationInfoOperationIconOpen = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoOperationIconOpen == null) {
        break missingId;
      }

      id = R.id.station_info_station_name;
      TextView stationInfoStationName = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoStationName == null) {
        break missingId;
      }

      id = R.id.station_info_work_times_short;
      LinearLayout stationInfoWorkTimesShort = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoWorkTimesShort == null) {
        break missingId;
      }

      id = R.id.station_info_working_times_details;
      LinearLayout stationInfoWorkingTimesDetails = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoWorkingTimesDetails == null) {
        break missingId;
      }

      // Last lookup; bind only finds the RecyclerView, and nothing in this class sets an adapter
      // or layout manager on it.
      id = R.id.station_info_working_times_recycler_view;
      RecyclerView stationInfoWorkingTimesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoWorkingTimesRecyclerView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbours share a
      // type, such as the five ImageViews, so a swap would still compile.
      return new StationWorkHoursInfoLayoutBinding((LinearLayout) rootView, stationBaseInfoLayout,
          stationInfoCurrentOpenInfo, stationInfoDurationDistanceTime,
          stationInfoDurationDistanceTimeLayout, stationInfoNearestStationLabel,
          stationInfoNearestStationLabelIcon, stationInfoOpenStationArrowDown,
          stationInfoOpenStationArrowUp, stationInfoOperationIconClose,
          stationInfoOperationIconOpen, stationInfoStationName, stationInfoWorkTimesShort,
          stationInfoWorkingTimesDetails, stationInfoWorkingTimesRecyclerView);
    }
    // id names the first failed lookup: without station_info_station_name, ten lookups succeed,
    // the eleventh breaks, and the message names that id while the last three are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
