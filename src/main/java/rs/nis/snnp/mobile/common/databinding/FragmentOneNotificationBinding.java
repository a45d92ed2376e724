/*
 * Gives typed access to the views of the single-notification screen,
 * R.layout.fragment_one_notification, whose root is a LinearLayout. Either inflate overload builds
 * the tree and calls bind. bind finds seven views by ID in order and builds the binding only if
 * all exist. The first missing one raises a NullPointerException carrying its resource name, and
 * getRoot returns that same LinearLayout on every call.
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

import com.makeramen.roundedimageview.RoundedImageView;

import rs.nis.snnp.mobile.common.R;

public final class FragmentOneNotificationBinding implements ViewBinding {
  /**
   * Root is a LinearLayout here, so both the cast in bind and the getRoot return type depend on
   * the layout keeping that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editProfileImageView;

  @NonNull
  public final TextView notificationContent;

  /**
   * A RoundedImageView from the roundedimageview library; the view with this ID must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView notificationItemImage;

  @NonNull
  public final TextView notificationItemTitle;

  /**
   * A FrameLayout acting as the button, with its label bound separately as
   * notificationOpenTabButtonText.
   */
  @NonNull
  public final FrameLayout notificationOpenTabButton;

  @NonNull
  public final TextView notificationOpenTabButtonText;

  /**
   * A LinearLayout, so any click handling attaches to the container itself.
   */
  @NonNull
  public final LinearLayout oneNotificationBackButton;

  private FragmentOneNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editProfileImageView, @NonNull TextView notificationContent,
      @NonNull RoundedImageView notificationItemImage, @NonNull TextView notificationItemTitle,
      @NonNull FrameLayout notificationOpenTabButton,
      @NonNull TextView notificationOpenTabButtonText,
      @NonNull LinearLayout oneNotificationBackButton) {
    this.rootView = rootView;
    this.editProfileImageView = editProfileImageView;
    this.notificationContent = notificationContent;
    this.notificationItemImage = notificationItemImage;
    this.notificationItemTitle = notificationItemTitle;
    this.notificationOpenTabButton = notificationOpenTabButton;
    this.notificationOpenTabButtonText = notificationOpenTabButtonText;
    this.oneNotificationBackButton = oneNotificationBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own LinearLayout, with the parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.fragment_one_notification, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneNotificationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's ID.
    int id;
    // Lookups follow field order, so a layout missing both notification_content and
    // one_notification_back_button reports notification_content.
    missingId: {
      id = R.id.edit_profile_image_view;
      ImageView editProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImageView == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = ViewBindings.findChildViewById(rootView, id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_item_image;
      RoundedImageView notificationItemImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemImage == null) {
        break missingId;
      }

      id = R.id.notification_item_title;
      TextView notificationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationItemTitle == null) {
        break missingId;
      }

      id = R.id.notification_open_tab_button;
      FrameLayout notificationOpenTabButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationOpenTabButton == null) {
        break missingId;
      }

      id = R.id.notification_open_tab_button_text;
      TextView notificationOpenTabButtonText = ViewBindings.findChildViewById(rootView, id);
      if (notificationOpenTabButtonText == null) {
        break missingId;
      }

      id = R.id.one_notification_back_button;
      LinearLayout oneNotificationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (oneNotificationBackButton == null) {
        break missingId;
      }

      // Built only after all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentOneNotificationBinding((LinearLayout) rootView, editProfileImageView,
          notificationContent, notificationItemImage, notificationItemTitle,
          notificationOpenTabButton, notificationOpenTabButtonText, oneNotificationBackButton);
    }
    // Converts the numeric ID left in id to its resource name, so the message ends in
    // id/notification_item_image when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
