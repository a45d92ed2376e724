/*
 * Binds the profile and settings screen layout, R.layout.fragment_more, to typed fields. Code can
 * then set texts, read radio choices and attach click handling without its own lookups. Control
 * runs from either inflate overload into bind, which resolves thirty-five child views in a fixed
 * order. It passes them, with the ConstraintLayout root, to the private constructor. Every field
 * is final and set once, so a binding reflects the single view tree it was built from, and a new
 * tree needs a new instance. A layout lacking any of the IDs fails with a NullPointerException
 * that names the first one missing.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import rs.nis.snnp.mobile.common.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only via getRoot; all thirty-five child fields are views found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this ID must be a LinearLayout or subclass; a
   * different type makes the assignment in bind throw ClassCastException rather than report a
   * missing view.
   */
  @NonNull
  public final LinearLayout customerSupport;

  @NonNull
  public final ImageView customerSupportImageView;

  @NonNull
  public final TextView customerSupportTextView;

  /**
   * A FrameLayout rather than a Button; the image and text that follow are separate fields, so
   * changing their content does not go through this frame.
   */
  @NonNull
  public final FrameLayout deleteProfileButton;

  @NonNull
  public final ImageView deleteProfileImageView;

  /**
   * The field keeps the spelling of its resource ID, R.id.deleteProfileTextVie4, which unlike most
   * IDs here is camel case rather than snake case.
   */
  @NonNull
  public final TextView deleteProfileTextVie4;

  /**
   * Typed as a LinearLayout container, not a TextView, so it offers no setText of its own.
   */
  @NonNull
  public final LinearLayout fragmentMoreReceiveInvoiceByEmailErrorLabel;

  /**
   * Each choice has separate Yes and No buttons and no group view is bound, so the checked state
   * must be read from the buttons themselves.
   */
  @NonNull
  public final MaterialRadioButton fragmentMoreReceiveInvoiceByEmailNo;

  @NonNull
  public final MaterialRadioButton fragmentMoreReceiveInvoiceByEmailYes;

  /**
   * Same Yes and No pairing as the invoice buttons above, with both buttons required by bind.
   */
  @NonNull
  public final MaterialRadioButton fragmentMoreReceivedPersonalNo;

  @NonNull
  public final MaterialRadioButton fragmentMoreReceivedPersonalYes;

  /**
   * Its ID carries a different prefix from the surrounding ones, yet bind still requires it in
   * this layout like every other view.
   */
  @NonNull
  public final LinearLayout fragmentPaymentEnterPin;

  @NonNull
  public final LinearLayout moreActions;

  @NonNull
  public final LinearLayout moreEmailLayout;

  /**
   * These news buttons use the more_fragment prefix while the invoice and personal ones use
   * fragment_more; each field simply follows its own resource ID.
   */
  @NonNull
  public final MaterialRadioButton moreFragmentReceivedNewsNo;

  @NonNull
  public final MaterialRadioButton moreFragmentReceivedNewsYes;

  @NonNull
  public final LinearLayout moreShowTermsOfUse;

  @NonNull
  public final LinearLayout news;

  @NonNull
  public final LinearLayout profileEdit;

  /**
   * Row containers and their text views are bound separately, for example profileName and
   * profileNameTextView, so text goes to the TextView field, not the row.
   */
  @NonNull
  public final TextView profileEmailTextView;

  @NonNull
  public final LinearLayout profileName;

  @NonNull
  public final TextView profileNameTextView;

  /**
   * A LinearLayout like the other rows; bind looks it up by profile_personal_subscription_layout
   * and fails if it is absent.
   */
  @NonNull
  public final LinearLayout profilePersonalSubscriptionLayout;

  @NonNull
  public final LinearLayout profilePhoneNumber;

  @NonNull
  public final TextView profilePhoneNumberTextView;

  @NonNull
  public final LinearLayout profilePromoSubscription;

  @NonNull
  public final LinearLayout proposals;

  @NonNull
  public final TextView proposalsTextView;

  /**
   * Container for the invoice-by-email choice, bound apart from its label
   * receiveInvoiceByEmailTextView and its two radio buttons.
   */
  @NonNull
  public final LinearLayout receiveInvoiceByEmailLayout;

  @NonNull
  public final TextView receiveInvoiceByEmailTextView;

  @NonNull
  public final TextView receivedNewsTextView;

  /**
   * A FrameLayout like deleteProfileButton, with its image and text bound as signOutImageView and
   * signOutTextView.
   */
  @NonNull
  public final FrameLayout signOutButton;

  @NonNull
  public final ImageView signOutImageView;

  @NonNull
  public final TextView signOutTextView;

  /**
   * Bound under the generic ID textView; bind still fails if the layout drops it, whether or not
   * callers use the field.
   */
  @NonNull
  public final TextView textView;

  /**
   * Private and called only from bind, whose arguments follow the field order; adding a view means
   * updating the field, this parameter list, the assignments and the bind call together.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customerSupport, @NonNull ImageView customerSupportImageView,
      @NonNull TextView customerSupportTextView, @NonNull FrameLayout deleteProfileButton,
      @NonNull ImageView deleteProfileImageView, @NonNull TextView deleteProfileTextVie4,
      @NonNull LinearLayout fragmentMoreReceiveInvoiceByEmailErrorLabel,
      @NonNull MaterialRadioButton fragmentMoreReceiveInvoiceByEmailNo,
      @NonNull MaterialRadioButton fragmentMoreReceiveInvoiceByEmailYes,
      @NonNull MaterialRadioButton fragmentMoreReceivedPersonalNo,
      @NonNull MaterialRadioButton fragmentMoreReceivedPersonalYes,
      @NonNull LinearLayout fragmentPaymentEnterPin, @NonNull LinearLayout moreActions,
      @NonNull LinearLayout moreEmailLayout,
      @NonNull MaterialRadioButton moreFragmentReceivedNewsNo,
      @NonNull MaterialRadioButton moreFragmentReceivedNewsYes,
      @NonNull LinearLayout moreShowTermsOfUse, @NonNull LinearLayout news,
      @NonNull LinearLayout profileEdit, @NonNull TextView profileEmailTextView,
      @NonNull LinearLayout profileName, @NonNull TextView profileNameTextView,
      @NonNull LinearLayout profilePersonalSubscriptionLayout,
      @NonNull LinearLayout profilePhoneNumber, @NonNull TextView profilePhoneNumberTextView,
      @NonNull LinearLayout profilePromoSubscription, @NonNull LinearLayout proposals,
      @NonNull TextView proposalsTextView,
      @NonNull LinearLayout receiveInvoiceByEmailLayout,
      @NonNull TextView receiveInvoiceByEmailTextView,
      @NonNull TextView receivedNewsTextView, @NonNull FrameLayout signOutButton,
      @NonNull ImageView signOutImageView, @NonNull TextView signOutTextView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.customerSupport = customerSupport;
    this.customerSupportImageView = customerSupportImageView;
    this.customerSupportTextView = customerSupportTextView;
    this.deleteProfileButton = deleteProfileButton;
    this.deleteProfileImageView = deleteProfileImageView;
    this.deleteProfileTextVie4 = deleteProfileTextVie4;
    this.fragmentMoreReceiveInvoiceByEmailErrorLabel = fragmentMoreReceiveInvoiceByEmailErrorLabel;
    this.fragmentMoreReceiveInvoiceByEmailNo = fragmentMoreReceiveInvoiceByEmailNo;
    this.fragmentMoreReceiveInvoiceByEmailYes = fragmentMoreReceiveInvoiceByEmailYes;
    this.fragmentMoreReceivedPersonalNo = fragmentMoreReceivedPersonalNo;
    this.fragmentMoreReceivedPersonalYes = fragmentMoreReceivedPersonalYes;
    this.fragmentPaymentEnterPin = fragmentPaymentEnterPin;
    this.moreActions = moreActions;
    this.moreEmailLayout = moreEmailLayout;
    this.moreFragmentReceivedNewsNo = moreFragmentReceivedNewsNo;
    this.moreFragmentReceivedNewsYes = moreFragmentReceivedNewsYes;
    this.moreShowTermsOfUse = moreShowTermsOfUse;
    this.news = news;
    this.profileEdit = profileEdit;
    this.profileEmailTextView = profileEmailTextView;
    this.profileName = profileName;
    this.profileNameTextView = profileNameTextView;
    this.profilePersonalSubscriptionLayout = profilePersonalSubscriptionLayout;
    this.profilePhoneNumber = profilePhoneNumber;
    this.profilePhoneNumberTextView = profilePhoneNumberTextView;
    this.profilePromoSubscription = profilePromoSubscription;
    this.proposals = proposals;
    this.proposalsTextView = proposalsTextView;
    this.receiveInvoiceByEmailLayout = receiveInvoiceByEmailLayout;
    this.receiveInvoiceByEmailTextView = receiveInvoiceByEmailTextView;
    this.receivedNewsTextView = receivedNewsTextView;
    this.signOutButton = signOutButton;
    this.signOutImageView = signOutImageView;
    this.signOutTextView = signOutTextView;
    this.textView = textView;
  }

  /**
   * Returns ConstraintLayout rather than View, so callers can use layout-specific methods without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is the layout's own
    // ConstraintLayout, and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // With attachToParent true the parent must be non-null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate routes and a direct bind on an existing view go through the same lookups and
    // checks.
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's ID.
    int id;
    missingId: {
      // Suppose customer_support is found but customer_support_image_view is not: id still holds
      // the second ID when the break runs, so the message names it and the remaining thirty-three
      // views are never looked up.
      id = R.id.customer_support;
      LinearLayout customerSupport = ViewBindings.findChildViewById(rootView, id);
      if (customerSupport == null) {
        break missingId;
      }

      id = R.id.customer_support_image_view;
      ImageView customerSupportImageView = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportImageView == null) {
        break missingId;
      }

      id = R.id.customer_support_text_view;
      TextView customerSupportTextView = ViewBindings.findChildViewById(rootView, id);
      if (customerSupportTextView == null) {
        break missingId;
      }

      id = R.id.delete_profile_button;
      FrameLayout deleteProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileButton == null) {
        break missingId;
      }

      id = R.id.delete_profile_image_view;
      ImageView deleteProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileImageView == null) {
        break missingId;
      }

      // This lookup uses the camel-case ID deleteProfileTextVie4, so the layout must declare the
      // ID with exactly that spelling.
      id = R.id.deleteProfileTextVie4;
      TextView deleteProfileTextVie4 = ViewBindings.findChildViewById(rootView, id);
      if (deleteProfileTextVie4 == null) {
        break missingId;
      }

      id = R.id.fragment_more_receive_invoice_by_email_error_label;
      LinearLayout fragmentMoreReceiveInvoiceByEmailErrorLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceiveInvoiceByEmailErrorLabel == null) {
        break missingId;
      }

      id = R.id.fragment_more_receive_invoice_by_email_no;
      MaterialRadioButton fragmentMoreReceiveInvoiceByEmailNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceiveInvoiceByEmailNo == null) {
        break missingId;
      }

      id = R.id.fragment_more_receive_invoice_by_email_yes;
      MaterialRadioButton fragmentMoreReceiveInvoiceByEmailYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceiveInvoiceByEmailYes == null) {
        break missingId;
      }

      id = R.id.fragment_more_received_personal_no;
      MaterialRadioButton fragmentMoreReceivedPersonalNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceivedPersonalNo == null) {
        break missingId;
      }

      id = R.id.fragment_more_received_personal_yes;
      MaterialRadioButton fragmentMoreReceivedPersonalYes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreReceivedPersonalYes == null) {
        break missingId;
      }

      // Looked up by fragment_payment_enter_pin even in this layout, so that ID must be declared
      // in fragment_more.
      id = R.id.fragment_payment_enter_pin;
      LinearLayout fragmentPaymentEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentEnterPin == null) {
        break missingId;
      }

      id = R.id.more_actions;
      LinearLayout moreActions = ViewBindings.findChildViewById(rootView, id);
      if (moreActions == null) {
        break missingId;
      }

      id = R.id.more_email_layout;
      LinearLayout moreEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreEmailLayout == null) {
        break missingId;
      }

      // The news pair is checked No first, then Yes, so a layout missing both reports the No
      // button.
      id = R.id.more_fragment_received_news_no;
      MaterialRadioButton moreFragmentReceivedNewsNo = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentReceivedNewsNo == null) {
        break missingId;
      }

      id = R.id.more_fragment_received_news_yes;
      MaterialRadioButton moreFragmentReceivedNewsYes = ViewBindings.findChildViewById(rootView, id);
      if (moreFragmentReceivedNewsYes == null) {
        break missingId;
      }

      id = R.id.more_show_terms_of_use;
      LinearLayout moreShowTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (moreShowTermsOfUse == null) {
        break missingId;
      }

      id = R.id.news;
      LinearLayout news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.profile_edit;
      LinearLayout profileEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileEdit == null) {
        break missingId;
      }

      id = R.id.profile_email_text_view;
      TextView profileEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailTextView == null) {
        break missingId;
      }

      id = R.id.profile_name;
      LinearLayout profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_name_text_view;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.profile_personal_subscription_layout;
      LinearLayout profilePersonalSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePersonalSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.profile_phone_number;
      LinearLayout profilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.profile_phone_number_text_view;
      TextView profilePhoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePhoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.profile_promo_subscription;
      LinearLayout profilePromoSubscription = ViewBindings.findChildViewById(rootView, id);
      if (profilePromoSubscription == null) {
        break missingId;
      }

      id = R.id.proposals;
      LinearLayout proposals = ViewBindings.findChildViewById(rootView, id);
      if (proposals == null) {
        break missingId;
      }

      id = R.id.proposals_text_view;
      TextView proposalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (proposalsTextView == null) {
        break missingId;
      }

      id = R.id.receive_invoice_by_email_layout;
      LinearLayout receiveInvoiceByEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveInvoiceByEmailLayout == null) {
        break missingId;
      }

      id = R.id.receive_invoice_by_email_text_view;
      TextView receiveInvoiceByEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiveInvoiceByEmailTextView == null) {
        break missingId;
      }

      id = R.id.received_news_text_view;
      TextView receivedNewsTextView = ViewBindings.findChildViewById(rootView, id);
      if (receivedNewsTextView == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      FrameLayout signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.sign_out_image_view;
      ImageView signOutImageView = ViewBindings.findChildViewById(rootView, id);
      if (signOutImageView == null) {
        break missingId;
      }

      // Another camel-case ID, like textView below; both must match the layout's spelling exactly.
      id = R.id.signOutTextView;
      TextView signOutTextView = ViewBindings.findChildViewById(rootView, id);
      if (signOutTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeeded; the cast requires the layout root to
      // be a ConstraintLayout or it throws ClassCastException.
      return new FragmentMoreBinding((ConstraintLayout) rootView, customerSupport,
          customerSupportImageView, customerSupportTextView, deleteProfileButton,
          deleteProfileImageView, deleteProfileTextVie4, fragmentMoreReceiveInvoiceByEmailErrorLabel,
          fragmentMoreReceiveInvoiceByEmailNo, fragmentMoreReceiveInvoiceByEmailYes,
          fragmentMoreReceivedPersonalNo, fragmentMoreReceivedPersonalYes,
          fragmentPaymentEnterPin, moreActions, moreEmailLayout, moreFragmentReceivedNewsNo,
          moreFragmentReceivedNewsYes, moreShowTermsOfUse, news, profileEdit, profileEmailTextView,
          profileName, profileNameTextView, profilePersonalSubscriptionLayout, profilePhoneNumber,
          profilePhoneNumberTextView, profilePromoSubscription, proposals, proposalsTextView,
          receiveInvoiceByEmailLayout, receiveInvoiceByEmailTextView, receivedNewsTextView,
          signOutButton, signOutImageView, signOutTextView, textView);
    }
    // Resolves the failing numeric ID to its full resource name for the message, for example one
    // ending in id/sign_out_button.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; callers
    // catching a missing-view failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
