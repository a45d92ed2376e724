/*
 * Binds the my_offers layout to typed view fields. inflate turns the layout resource into a view
 * tree and passes its root to bind. bind looks up seven required child views by id in a fixed
 * order and stores them, with the root, in one object whose fields never change. If any of the
 * seven is absent, bind throws instead of returning a binding with null fields, so an instance
 * always has every view set. getRoot hands back the whole tree to attach or show.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class MyOffersBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind fills it by casting the given
   * view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final LinearLayout myActions;

  @NonNull
  public final LinearLayout myNotifications;

  @NonNull
  public final TextView myNotificationsBadgeText;

  @NonNull
  public final FrameLayout myNotificationsFrameLayout;

  @NonNull
  public final ImageView myNotificationsImageView;

  @NonNull
  public final TextView textView;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private MyOffersBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionsLayout,
      @NonNull LinearLayout myActions, @NonNull LinearLayout myNotifications,
      @NonNull TextView myNotificationsBadgeText,
      @NonNull FrameLayout myNotificationsFrameLayout, @NonNull ImageView myNotificationsImageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.myActions = myActions;
    this.myNotifications = myNotifications;
    this.myNotificationsBadgeText = myNotificationsBadgeText;
    this.myNotificationsFrameLayout = myNotificationsFrameLayout;
    this.myNotificationsImageView = myNotificationsImageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout params come from a parent and the root is not attached
   * anywhere.
   */
  @NonNull
  public static MyOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and adds the root itself, so bind receives the layout's own
   * root rather than the parent; when attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static MyOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOffersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label missingId and the String missingId below share a name without clashing, since Java
    // keeps statement labels in a separate namespace.
    missingId: {
      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.my_actions;
      LinearLayout myActions = ViewBindings.findChildViewById(rootView, id);
      if (myActions == null) {
        break missingId;
      }

      id = R.id.my_notifications;
      LinearLayout myNotifications = ViewBindings.findChildViewById(rootView, id);
      if (myNotifications == null) {
        break missingId;
      }

      id = R.id.my_notifications_badge_text;
      TextView myNotificationsBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsBadgeText == null) {
        break missingId;
      }

      id = R.id.my_notifications_frame_layout;
      FrameLayout myNotificationsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsFrameLayout == null) {
        break missingId;
      }

      id = R.id.my_notifications_image_view;
      ImageView myNotificationsImageView = ViewBindings.findChildViewById(rootView, id);
      if (myNotificationsImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new MyOffersBinding((ConstraintLayout) rootView, actionsLayout, myActions,
          myNotifications, myNotificationsBadgeText, myNotificationsFrameLayout,
          myNotificationsImageView, textView);
    }
    // Reached only by a break, so id names the first absent view in lookup order; with my_actions
    // and textView both missing, the block leaves at the second lookup and the message reports
    // only my_actions, as its full package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
