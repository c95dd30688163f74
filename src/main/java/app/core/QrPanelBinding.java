/*
 * View binding for a QR panel whose root is a ConstraintLayout: bind looks up four required
 * children (finger image, QR code image, background view and URL text) and wraps them with the
 * root. If any is absent, it throws NullPointerException naming the resource of the first missing
 * id, checked in the order shown.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralredor.scale.ScaleImageView;
import com.ralredor.scale.ScaleTextView;
import com.ralredor.scale.ScaleView;
import com.tv.overseas.hltv.user.R;

public final class QrPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ScaleImageView fingerImage;

  public final ScaleImageView qrCodeImage;

  public final ScaleView qrBackground;

  public final ScaleTextView urlText;

  public QrPanelBinding(ConstraintLayout rootView, ScaleImageView fingerImage,
      ScaleImageView qrCodeImage, ScaleView qrBackground,
      ScaleTextView urlText) {
    this.rootView = rootView;
    this.fingerImage = fingerImage;
    this.qrCodeImage = qrCodeImage;
    this.qrBackground = qrBackground;
    this.urlText = urlText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QrPanelBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the missing view and the
    // code after the block reports it.
    missingId: {
      id = R.id.iv_finger;
      ScaleImageView fingerImage = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerImage == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ScaleImageView qrCodeImage = (ScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.qr_bg;
      ScaleView qrBackground = (ScaleView) ViewBindings.findChildViewById(rootView, id);
      if (qrBackground == null) {
        break missingId;
      }

      id = R.id.tv_url;
      ScaleTextView urlText = (ScaleTextView) ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type raises
      // ClassCastException.
      return new QrPanelBinding((ConstraintLayout) rootView, fingerImage, qrCodeImage,
          qrBackground, urlText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
