/*
 * Gives typed access to the views of one loyalty_card_transaction_list_row layout, with a
 * LinearLayout as its root. Both inflate overloads inflate that layout and pass the root to bind.
 * bind looks up 18 child views by id, one after another, and builds the binding through the
 * private constructor only when every one was found. The first id that cannot be found ends bind
 * with a NullPointerException naming it, so a binding never holds a null view. The binding only
 * collects the views; it sets no text, image or visibility.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

@SuppressWarnings("CanBeFinal")
public final class LoyaltyCardTransactionListRowBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts the root it is given to LinearLayout, so a
   * row layout with another root class cannot be bound.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public views below are final and come only from lookups in bind that were checked for
   * null, so none of them is ever null on a built binding.
   */
  @NonNull
  public final ImageView homeMonthlyConsumptionImageView;

  @NonNull
  public final LinearLayout loyaltyCardTransactionAmount;

  @NonNull
  public final TextView loyaltyCardTransactionAmountTextView;

  @NonNull
  public final LinearLayout loyaltyCardTransactionDate;

  @NonNull
  public final TextView loyaltyCardTransactionDateTextView;

  /**
   * Held in its own field apart from rootView; bind looks this id up like every other child, so it
   * is not taken from the root.
   */
  @NonNull
  public final LinearLayout loyaltyCardTransactionListRow;

  @NonNull
  public final TextView loyaltyCardTransactionPetrolStation;

  @NonNull
  public final LinearLayout loyaltyCardTransactionPoints;

  @NonNull
  public final ImageView loyaltyCardTransactionPointsImageView;

  @NonNull
  public final TextView loyaltyCardTransactionPointsTextView;

  @NonNull
  public final LinearLayout loyaltyCardTransactionProductDescription;

  @NonNull
  public final TextView loyaltyCardTransactionProductDescriptionTextView;

  @NonNull
  public final ImageView loyaltyCardTransactionReadingTypeImageView;

  /**
   * Although its name has no suffix, this is a TextView, while loyaltyCardTransactionAmount is a
   * LinearLayout; the type declared in bind must match the class in the layout.
   */
  @NonNull
  public final TextView loyaltyCardTransactionVoucherAmount;

  @NonNull
  public final LinearLayout loyaltyCardTransactionVoucherAmountLayout;

  /**
   * Both quantity icons are required to exist for bind to succeed. Which of them is shown is not
   * decided here and is left to the code that fills the row.
   */
  @NonNull
  public final ImageView transactionItemQuantityIconKom;

  @NonNull
  public final ImageView transactionItemQuantityIconLiter;

  @NonNull
  public final TextView transactionItemQuantityTextView;

  /**
   * Private, so bind is the only way to get an instance. The parameter order mirrors the field
   * list and the call in bind; a change to the row layout's required views means editing all
   * three.
   */
  private LoyaltyCardTransactionListRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeMonthlyConsumptionImageView,
      @NonNull LinearLayout loyaltyCardTransactionAmount,
      @NonNull TextView loyaltyCardTransactionAmountTextView,
      @NonNull LinearLayout loyaltyCardTransactionDate,
      @NonNull TextView loyaltyCardTransactionDateTextView,
      @NonNull LinearLayout loyaltyCardTransactionListRow,
      @NonNull TextView loyaltyCardTransactionPetrolStation,
      @NonNull LinearLayout loyaltyCardTransactionPoints,
      @NonNull ImageView loyaltyCardTransactionPointsImageView,
      @NonNull TextView loyaltyCardTransactionPointsTextView,
      @NonNull LinearLayout loyaltyCardTransactionProductDescription,
      @NonNull TextView loyaltyCardTransactionProductDescriptionTextView,
      @NonNull ImageView loyaltyCardTransactionReadingTypeImageView,
      @NonNull TextView loyaltyCardTransactionVoucherAmount,
      @NonNull LinearLayout loyaltyCardTransactionVoucherAmountLayout,
      @NonNull ImageView transactionItemQuantityIconKom,
      @NonNull ImageView transactionItemQuantityIconLiter,
      @NonNull TextView transactionItemQuantityTextView) {
    this.rootView = rootView;
    this.homeMonthlyConsumptionImageView = homeMonthlyConsumptionImageView;
    this.loyaltyCardTransactionAmount = loyaltyCardTransactionAmount;
    this.loyaltyCardTransactionAmountTextView = loyaltyCardTransactionAmountTextView;
    this.loyaltyCardTransactionDate = loyaltyCardTransactionDate;
    this.loyaltyCardTransactionDateTextView = loyaltyCardTransactionDateTextView;
    this.loyaltyCardTransactionListRow = loyaltyCardTransactionListRow;
    this.loyaltyCardTransactionPetrolStation = loyaltyCardTransactionPetrolStation;
    this.loyaltyCardTransactionPoints = loyaltyCardTransactionPoints;
    this.loyaltyCardTransactionPointsImageView = loyaltyCardTransactionPointsImageView;
    this.loyaltyCardTransactionPointsTextView = loyaltyCardTransactionPointsTextView;
    this.loyaltyCardTransactionProductDescription = loyaltyCardTransactionProductDescription;
    this.loyaltyCardTransactionProductDescriptionTextView = loyaltyCardTransactionProductDescriptionTextView;
    this.loyaltyCardTransactionReadingTypeImageView = loyaltyCardTransactionReadingTypeImageView;
    this.loyaltyCardTransactionVoucherAmount = loyaltyCardTransactionVoucherAmount;
    this.loyaltyCardTransactionVoucherAmountLayout = loyaltyCardTransactionVoucherAmountLayout;
    this.transactionItemQuantityIconKom = transactionItemQuantityIconKom;
    this.transactionItemQuantityIconLiter = transactionItemQuantityIconLiter;
    this.transactionItemQuantityTextView = transactionItemQuantityTextView;
  }

  /**
   * Returns the row root typed as LinearLayout, so callers can use it as the row's view without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent to build them for, the root's
   * layout_ attributes do not become layout params; that matters when the row is later placed in a
   * list.
   */
  @NonNull
  public static LoyaltyCardTransactionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent so the root's layout params suit it, but is always told not to
   * attach. The root is added by addView only when attachToParent is true, and a null parent then
   * throws NullPointerException.
   */
  @NonNull
  public static LoyaltyCardTransactionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the row's own root; with attaching turned on, the
    // inflater returns parent and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.loyalty_card_transaction_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any tree whose root is a LinearLayout holding all 18 required ids. A missing id ends in
   * NullPointerException; a wrong class, for the root or any child, ends in ClassCastException.
   */
  @NonNull
  public static LoyaltyCardTransactionListRowBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // id is assigned just before each search and the block is left on the first null. Only a
    // failed lookup reaches the code after the block. If the points image and the quantity text
    // are both missing, only loyalty_card_transaction_points_image_view is reported, because it is
    // searched first.
    missingId: {
      id = R.id.home_monthly_consumption_image_view;
      // The result is cast to the declared type on assignment, so a view with the right id but the
      // wrong class fails here rather than being reported as missing.
      ImageView homeMonthlyConsumptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeMonthlyConsumptionImageView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_amount;
      LinearLayout loyaltyCardTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionAmount == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_amount_text_view;
      TextView loyaltyCardTransactionAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionAmountTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_date;
      LinearLayout loyaltyCardTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionDate == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_date_text_view;
      TextView loyaltyCardTransactionDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionDateTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_list_row;
      LinearLayout loyaltyCardTransactionListRow = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionListRow == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_petrol_station;
      TextView loyaltyCardTransactionPetrolStation = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionPetrolStation == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_points;
      LinearLayout loyaltyCardTransactionPoints = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionPoints == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_points_image_view;
      ImageView loyaltyCardTransactionPointsImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionPointsImageView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_points_text_view;
      TextView loyaltyCardTransactionPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionPointsTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_product_description;
      LinearLayout loyaltyCardTransactionProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionProductDescription == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_product_description_text_view;
      TextView loyaltyCardTransactionProductDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionProductDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_reading_type_image_view;
      ImageView loyaltyCardTransactionReadingTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionReadingTypeImageView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_voucher_amount;
      TextView loyaltyCardTransactionVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionVoucherAmount == null) {
        break missingId;
      }

      id = R.id.loyalty_card_transaction_voucher_amount_layout;
      LinearLayout loyaltyCardTransactionVoucherAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTransactionVoucherAmountLayout == null) {
        break missingId;
      }

      id = R.id.transaction_item_quantity_icon_kom;
      ImageView transactionItemQuantityIconKom = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemQuantityIconKom == null) {
        break missingId;
      }

      id = R.id.transaction_item_quantity_icon_liter;
      ImageView transactionItemQuantityIconLiter = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemQuantityIconLiter == null) {
        break missingId;
      }

      id = R.id.transaction_item_quantity_text_view;
      TextView transactionItemQuantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemQuantityTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. This cast is the only check of the root's
      // class.
      return new LoyaltyCardTransactionListRowBinding((LinearLayout) rootView,
          homeMonthlyConsumptionImageView, loyaltyCardTransactionAmount,
          loyaltyCardTransactionAmountTextView, loyaltyCardTransactionDate,
          loyaltyCardTransactionDateTextView, loyaltyCardTransactionListRow,
          loyaltyCardTransactionPetrolStation, loyaltyCardTransactionPoints,
          loyaltyCardTransactionPointsImageView, loyaltyCardTransactionPointsTextView,
          loyaltyCardTransactionProductDescription,
          loyaltyCardTransactionProductDescriptionTextView,
          loyaltyCardTransactionReadingTypeImageView, loyaltyCardTransactionVoucherAmount,
          loyaltyCardTransactionVoucherAmountLayout, transactionItemQuantityIconKom,
          transactionItemQuantityIconLiter, transactionItemQuantityTextView);
    }
    // Only a failed lookup gets here, so id is the missing view's id. getResourceName gives its
    // package:type/name form, or throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here keeps bind from ever returning a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
