/*
 * Gives typed access to the seven child views of the play_popup layout, from its bid amount text
 * to its confirm and cancel controls. Both inflate overloads load the layout and pass the new root
 * to bind, which looks up each child by id in order and throws on the first one absent. bind also
 * works on a tree inflated elsewhere. Fields are set once in the private constructor and never
 * change.
 */
package ixveria.aplijyv.databinding;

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

import ixveria.aplijyv.R;

public final class PlayPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bidingAmount;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView finalBid;

  @NonNull
  public final TextView gameNameTitle;

  @NonNull
  public final TextView viewBal;

  private PlayPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView bidingAmount,
      @NonNull TextView cancelButton, @NonNull ImageView close, @NonNull TextView confirmButton,
      @NonNull TextView finalBid, @NonNull TextView gameNameTitle, @NonNull TextView viewBal) {
    this.rootView = rootView;
    this.bidingAmount = bidingAmount;
    this.cancelButton = cancelButton;
    this.close = close;
    this.confirmButton = confirmButton;
    this.finalBid = finalBid;
    this.gameNameTitle = gameNameTitle;
    this.viewBal = viewBal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root itself and the layout
    // root's params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when a parent is given lets the parent supply layout params only.
    // Attaching afterwards keeps root as the layout's own LinearLayout instead of the parent that
    // inflate would return with true, and bind needs that root.
    View root = inflater.inflate(R.layout.play_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      id = R.id.biding_amount;
      TextView bidingAmount = ViewBindings.findChildViewById(rootView, id);
      if (bidingAmount == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.final_bid;
      TextView finalBid = ViewBindings.findChildViewById(rootView, id);
      if (finalBid == null) {
        break missingId;
      }

      id = R.id.game_name_title;
      TextView gameNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameNameTitle == null) {
        break missingId;
      }

      id = R.id.view_bal;
      TextView viewBal = ViewBindings.findChildViewById(rootView, id);
      if (viewBal == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new PlayPopupBinding((LinearLayout) rootView, bidingAmount, cancelButton, close,
          confirmButton, finalBid, gameNameTitle, viewBal);
    }
    // Converts the id from the failing step into its full resource name, such as one ending in
    // id/final_bid, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
