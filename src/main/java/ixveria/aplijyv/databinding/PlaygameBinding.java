/*
 * Gives typed access to the fifteen child views of the playgame layout: eleven TextViews, a delete
 * Button, a delete ImageView and the two LinearLayout groups can_delete and not_delete. The
 * inflate overloads load the layout and hand its root to bind, which resolves every child by id
 * and throws on the first one absent. A binding therefore exists only when all fifteen views are
 * present. The root must be a LinearLayout, and the fields are final and set only in the private
 * constructor.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class PlaygameBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; callers add this view, not the children, to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ah;

  @NonNull
  public final TextView amt;

  @NonNull
  public final TextView bh;

  /**
   * Held like notDelete below as a LinearLayout group; bind requires both, and this class changes
   * no visibility on either.
   */
  @NonNull
  public final LinearLayout canDelete;

  /**
   * A Button and an ImageView with separate ids are both held, and bind fails if either is absent
   * from the layout.
   */
  @NonNull
  public final Button delete;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView game;

  @NonNull
  public final TextView no;

  @NonNull
  public final LinearLayout notDelete;

  @NonNull
  public final TextView totalAmt;

  @NonNull
  public final TextView totalAnder;

  @NonNull
  public final TextView totalBhar;

  @NonNull
  public final TextView totalNo;

  @NonNull
  public final TextView totalWinAmt;

  @NonNull
  public final TextView winamt;

  private PlaygameBinding(@NonNull LinearLayout rootView, @NonNull TextView ah,
      @NonNull TextView amt, @NonNull TextView bh, @NonNull LinearLayout canDelete,
      @NonNull Button delete, @NonNull ImageView deleteButton, @NonNull TextView game,
      @NonNull TextView no, @NonNull LinearLayout notDelete, @NonNull TextView totalAmt,
      @NonNull TextView totalAnder, @NonNull TextView totalBhar, @NonNull TextView totalNo,
      @NonNull TextView totalWinAmt, @NonNull TextView winamt) {
    this.rootView = rootView;
    this.ah = ah;
    this.amt = amt;
    this.bh = bh;
    this.canDelete = canDelete;
    this.delete = delete;
    this.deleteButton = deleteButton;
    this.game = game;
    this.no = no;
    this.notDelete = notDelete;
    this.totalAmt = totalAmt;
    this.totalAnder = totalAnder;
    this.totalBhar = totalBhar;
    this.totalNo = totalNo;
    this.totalWinAmt = totalWinAmt;
    this.winamt = winamt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaygameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root, and layout params on
    // the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaygameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterward. The returned root is then the
    // layout's LinearLayout rather than the parent, while a given parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.playgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaygameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      // Lookups run in the order ah, amt, bh through winamt, so when several views are absent the
      // error reports the first in this order. For example, a layout lacking both amt and total_no
      // reports amt.
      id = R.id.ah;
      TextView ah = ViewBindings.findChildViewById(rootView, id);
      if (ah == null) {
        break missingId;
      }

      id = R.id.amt;
      TextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView bh = ViewBindings.findChildViewById(rootView, id);
      if (bh == null) {
        break missingId;
      }

      id = R.id.can_delete;
      LinearLayout canDelete = ViewBindings.findChildViewById(rootView, id);
      if (canDelete == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.game;
      TextView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.not_delete;
      LinearLayout notDelete = ViewBindings.findChildViewById(rootView, id);
      if (notDelete == null) {
        break missingId;
      }

      id = R.id.total_amt;
      TextView totalAmt = ViewBindings.findChildViewById(rootView, id);
      if (totalAmt == null) {
        break missingId;
      }

      id = R.id.total_ander;
      TextView totalAnder = ViewBindings.findChildViewById(rootView, id);
      if (totalAnder == null) {
        break missingId;
      }

      id = R.id.total_bhar;
      TextView totalBhar = ViewBindings.findChildViewById(rootView, id);
      if (totalBhar == null) {
        break missingId;
      }

      id = R.id.total_no;
      TextView totalNo = ViewBindings.findChildViewById(rootView, id);
      if (totalNo == null) {
        break missingId;
      }

      id = R.id.total_win_amt;
      TextView totalWinAmt = ViewBindings.findChildViewById(rootView, id);
      if (totalWinAmt == null) {
        break missingId;
      }

      id = R.id.winamt;
      TextView winamt = ViewBindings.findChildViewById(rootView, id);
      if (winamt == null) {
        break missingId;
      }

      // Only reached after all fifteen lookups; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new PlaygameBinding((LinearLayout) rootView, ah, amt, bh, canDelete, delete,
          deleteButton, game, no, notDelete, totalAmt, totalAnder, totalBhar, totalNo, totalWinAmt,
          winamt);
    }
    // id still holds the step that broke out, so the message gives that view's full resource name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
