/*
 * Binds the qr_code_fragment layout, rooted in a ConstraintLayout, to eight typed views: two
 * LinearLayouts, a FrameLayout, a ProgressBar, an ImageView and three text views. inflate produces
 * the tree and passes its root to bind. bind finds each of the eight ids in turn and builds the
 * binding only after all are found; the first missing id ends the search with an exception. The
 * binding never reassigns its fields.
 */
package rs.nis.snnp.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rs.nis.snnp.mobile.common.R;

public final class QrCodeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout; bind casts the given view to that type, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout progressBarAndQrLayout;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final FrameLayout qrCodeClose;

  @NonNull
  public final ImageView qrCodeGenerateView;

  @NonNull
  public final LinearLayout qrCodeScanner;

  @NonNull
  public final TextView qrValidTextView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView5;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private QrCodeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout progressBarAndQrLayout, @NonNull ProgressBar progressLoader,
      @NonNull FrameLayout qrCodeClose, @NonNull ImageView qrCodeGenerateView,
      @NonNull LinearLayout qrCodeScanner, @NonNull TextView qrValidTextView,
      @NonNull TextView textView2, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.progressBarAndQrLayout = progressBarAndQrLayout;
    this.progressLoader = progressLoader;
    this.qrCodeClose = qrCodeClose;
    this.qrCodeGenerateView = qrCodeGenerateView;
    this.qrCodeScanner = qrCodeScanner;
    this.qrValidTextView = qrValidTextView;
    this.textView2 = textView2;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: no layout params come from one and the root stays detached.
   */
  @NonNull
  public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root for bind; attachment, when
   * asked for, is done here with addView and therefore needs a non-null parent.
   */
  @NonNull
  public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label and the local String below are both called missingId; labels live in their own
    // namespace, so the two do not clash.
    missingId: {
      id = R.id.progress_bar_and_qr_layout;
      LinearLayout progressBarAndQrLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAndQrLayout == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.qr_code_close;
      FrameLayout qrCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeClose == null) {
        break missingId;
      }

      id = R.id.qr_code_generate_view;
      ImageView qrCodeGenerateView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeGenerateView == null) {
        break missingId;
      }

      id = R.id.qr_code_scanner;
      LinearLayout qrCodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeScanner == null) {
        break missingId;
      }

      id = R.id.qr_valid_text_view;
      TextView qrValidTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrValidTextView == null) {
        break missingId;
      }

      // textView2 and textView5 are required like the named views; their ids are checked last, so
      // a missing one is reported only after the six ids above were found.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new QrCodeFragmentBinding((ConstraintLayout) rootView, progressBarAndQrLayout,
          progressLoader, qrCodeClose, qrCodeGenerateView, qrCodeScanner, qrValidTextView, textView2,
          textView5);
    }
    // If progress_loader is absent, the block exits at the second lookup, the message names
    // progress_loader, and the six later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
