/*
 * Gives typed access to the two views of the bonus_scheme_column_row layout, whose root is a
 * LinearLayout. inflate builds the layout and hands its root to bind, which looks up both ids and
 * only then calls the private constructor, so a binding never exists with a null view field; a
 * missing id raises NullPointerException naming that id.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class BonusSchemeColumnRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bonusSchemaCellLayout;

  @NonNull
  public final TextView bonusSchemeCellRowText;

  private BonusSchemeColumnRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bonusSchemaCellLayout, @NonNull TextView bonusSchemeCellRowText) {
    this.rootView = rootView;
    this.bonusSchemaCellLayout = bonusSchemaCellLayout;
    this.bonusSchemeCellRowText = bonusSchemeCellRowText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusSchemeColumnRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusSchemeColumnRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards only if asked; a null parent is allowed only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.bonus_scheme_column_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusSchemeColumnRowBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it identifies the missing view; the
    // lookups run in the order shown.
    missingId: {
      id = R.id.bonus_schema_cell_layout;
      LinearLayout bonusSchemaCellLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusSchemaCellLayout == null) {
        break missingId;
      }

      id = R.id.bonus_scheme_cell_row_text;
      TextView bonusSchemeCellRowText = ViewBindings.findChildViewById(rootView, id);
      if (bonusSchemeCellRowText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new BonusSchemeColumnRowBinding((LinearLayout) rootView, bonusSchemaCellLayout,
          bonusSchemeCellRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
