/*
 * Holds typed references to the views of the activity_home layout so callers can reach them
 * without repeated lookups. Callers get an instance either through inflate, which builds the
 * layout and then delegates to bind, or by calling bind directly on a view hierarchy that already
 * exists. bind resolves every required view id under the root and passes the results to the
 * private constructor, so a constructed binding always has all its view fields set. If any id
 * cannot be found, bind throws instead of returning a partially filled binding. The root must be a
 * FrameLayout, because bind casts it.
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

import rs.nis.snnp.mobile.common.R;

/**
 * Класс, используемый для быстрого доступа к представлениям макета и создания связанных объектов представления.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; the same object is also exposed through the public container
   * field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionActionNotificationsMyOffers;

  @NonNull
  public final ImageView actionActionNotificationsMyOffersImage;

  @NonNull
  public final TextView actionActionNotificationsMyOffersText;

  @NonNull
  public final LinearLayout actionHome;

  @NonNull
  public final ImageView actionHomeImage;

  @NonNull
  public final TextView actionHomeText;

  @NonNull
  public final LinearLayout actionMap;

  @NonNull
  public final ImageView actionMapImage;

  @NonNull
  public final TextView actionMapText;

  @NonNull
  public final LinearLayout actionNotificationBadgeLayout;

  @NonNull
  public final TextView actionNotificationNumber;

  @NonNull
  public final LinearLayout actionProfileMore;

  @NonNull
  public final ImageView actionProfileMoreImage;

  @NonNull
  public final TextView actionProfileMoreText;

  @NonNull
  public final LinearLayout actionQrCode;

  /**
   * Not looked up by id: bind assigns the root view itself here, so container and getRoot() return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final LinearLayout homeActivityFullMenu;

  private ActivityHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionActionNotificationsMyOffers,
      @NonNull ImageView actionActionNotificationsMyOffersImage,
      @NonNull TextView actionActionNotificationsMyOffersText, @NonNull LinearLayout actionHome,
      @NonNull ImageView actionHomeImage, @NonNull TextView actionHomeText,
      @NonNull LinearLayout actionMap, @NonNull ImageView actionMapImage,
      @NonNull TextView actionMapText, @NonNull LinearLayout actionNotificationBadgeLayout,
      @NonNull TextView actionNotificationNumber, @NonNull LinearLayout actionProfileMore,
      @NonNull ImageView actionProfileMoreImage, @NonNull TextView actionProfileMoreText,
      @NonNull LinearLayout actionQrCode, @NonNull FrameLayout container,
      @NonNull LinearLayout fragmentContainer, @NonNull LinearLayout homeActivityFullMenu) {
    this.rootView = rootView;
    this.actionActionNotificationsMyOffers = actionActionNotificationsMyOffers;
    this.actionActionNotificationsMyOffersImage = actionActionNotificationsMyOffersImage;
    this.actionActionNotificationsMyOffersText = actionActionNotificationsMyOffersText;
    this.actionHome = actionHome;
    this.actionHomeImage = actionHomeImage;
    this.actionHomeText = actionHomeText;
    this.actionMap = actionMap;
    this.actionMapImage = actionMapImage;
    this.actionMapText = actionMapText;
    this.actionNotificationBadgeLayout = actionNotificationBadgeLayout;
    this.actionNotificationNumber = actionNotificationNumber;
    this.actionProfileMore = actionProfileMore;
    this.actionProfileMoreImage = actionProfileMoreImage;
    this.actionProfileMoreText = actionProfileMoreText;
    this.actionQrCode = actionQrCode;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.homeActivityFullMenu = homeActivityFullMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_* attributes have no parent to produce
   * layout params from and the view is left detached; the caller must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards by hand, so the inflated
    // view stays the root passed to bind rather than the parent; passing parent still lets the
    // inflater create layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id about to be looked up before the lookup, so a break out of this
    // block leaves id naming exactly the view that was missing; lookups run in this fixed order
    // and only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.action_action_notifications_my_offers;
      // The generic return type is inferred from the variable, so a view found with this id but of
      // another class fails with ClassCastException at this assignment rather than through the
      // null check.
      LinearLayout actionActionNotificationsMyOffers = ViewBindings.findChildViewById(rootView, id);
      if (actionActionNotificationsMyOffers == null) {
        break missingId;
      }

      id = R.id.action_action_notifications_my_offers_image;
      ImageView actionActionNotificationsMyOffersImage = ViewBindings.findChildViewById(rootView, id);
      if (actionActionNotificationsMyOffersImage == null) {
        break missingId;
      }

      id = R.id.action_action_notifications_my_offers_text;
      TextView actionActionNotificationsMyOffersText = ViewBindings.findChildViewById(rootView, id);
      if (actionActionNotificationsMyOffersText == null) {
        break missingId;
      }

      id = R.id.action_home;
      LinearLayout actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.action_home_image;
      ImageView actionHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (actionHomeImage == null) {
        break missingId;
      }

      id = R.id.action_home_text;
      TextView actionHomeText = ViewBindings.findChildViewById(rootView, id);
      if (actionHomeText == null) {
        break missingId;
      }

      id = R.id.action_map;
      LinearLayout actionMap = ViewBindings.findChildViewById(rootView, id);
      if (actionMap == null) {
        break missingId;
      }

      id = R.id.action_map_image;
      ImageView actionMapImage = ViewBindings.findChildViewById(rootView, id);
      if (actionMapImage == null) {
        break missingId;
      }

      id = R.id.action_map_text;
      TextView actionMapText = ViewBindings.findChildViewById(rootView, id);
      if (actionMapText == null) {
        break missingId;
      }

      id = R.id.action_notification_badge_layout;
      LinearLayout actionNotificationBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionNotificationBadgeLayout == null) {
        break missingId;
      }

      id = R.id.action_notification_number;
      TextView actionNotificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (actionNotificationNumber == null) {
        break missingId;
      }

      id = R.id.action_profile_more;
      LinearLayout actionProfileMore = ViewBindings.findChildViewById(rootView, id);
      if (actionProfileMore == null) {
        break missingId;
      }

      id = R.id.action_profile_more_image;
      ImageView actionProfileMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (actionProfileMoreImage == null) {
        break missingId;
      }

      id = R.id.action_profile_more_text;
      TextView actionProfileMoreText = ViewBindings.findChildViewById(rootView, id);
      if (actionProfileMoreText == null) {
        break missingId;
      }

      id = R.id.action_qr_code;
      LinearLayout actionQrCode = ViewBindings.findChildViewById(rootView, id);
      if (actionQrCode == null) {
        break missingId;
      }

      // The root doubles as the container field; this cast throws ClassCastException if the
      // layout's root is not a FrameLayout, and it is the one step here that cannot take the
      // missing-id path.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.fragmentContainer;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_activity_full_menu;
      LinearLayout homeActivityFullMenu = ViewBindings.findChildViewById(rootView, id);
      if (homeActivityFullMenu == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast again for the rootView parameter
      // and the same object is passed as container.
      return new ActivityHomeBinding((FrameLayout) rootView, actionActionNotificationsMyOffers,
          actionActionNotificationsMyOffersImage, actionActionNotificationsMyOffersText,
          actionHome, actionHomeImage, actionHomeText, actionMap, actionMapImage, actionMapText,
          actionNotificationBadgeLayout, actionNotificationNumber, actionProfileMore,
          actionProfileMoreImage, actionProfileMoreText, actionQrCode, container, fragmentContainer,
          homeActivityFullMenu);
    }
    // Only reachable via a break, so id holds the resource id of the first view not found;
    // getResourceName expands it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id makes bind fail with this exception rather than return, and
    // its message carries the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
