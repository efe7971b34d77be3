/*
 * Binds the views of the activity_game_quick layout to typed, final fields. The inflate overloads
 * create the root and pass it to bind. bind checks each required id in a fixed order and builds
 * the object through the private constructor only if every view exists. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class ActivityGameQuickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText allBidAmount;

  /**
   * Filled by casting the root, not by an id lookup, so it is never a separate view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Spinner gameList;

  @NonNull
  public final RecyclerView gameRecy;

  @NonNull
  public final LinearLayout jantriLay;

  @NonNull
  public final TextView messageAmount;

  @NonNull
  public final TextView play;

  @NonNull
  public final Button status;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView userNameHome;

  @NonNull
  public final TextView walletBal;

  /**
   * Called only from bind. Arguments are positional, so an added view needs a matching slot here,
   * in the fields and in the call at the end of bind.
   */
  private ActivityGameQuickBinding(@NonNull LinearLayout rootView,
      @NonNull EditText allBidAmount, @NonNull LinearLayout container,
      @NonNull Spinner gameList, @NonNull RecyclerView gameRecy, @NonNull LinearLayout jantriLay,
      @NonNull TextView messageAmount, @NonNull TextView play, @NonNull Button status,
      @NonNull LinearLayout top, @NonNull TextView total, @NonNull TextView userNameHome,
      @NonNull TextView walletBal) {
    this.rootView = rootView;
    this.allBidAmount = allBidAmount;
    this.container = container;
    this.gameList = gameList;
    this.gameRecy = gameRecy;
    this.jantriLay = jantriLay;
    this.messageAmount = messageAmount;
    this.play = play;
    this.status = status;
    this.top = top;
    this.total = total;
    this.userNameHome = userNameHome;
    this.walletBal = walletBal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take parent layout parameters while attaching
    // happens below. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_game_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already attached when bind runs, and it stays
    // attached if bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityGameQuickBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // all_bid_amount is checked before the root cast, so with that view absent the
      // NullPointerException comes first even if the root is not a LinearLayout.
      id = R.id.all_bid_amount;
      EditText allBidAmount = ViewBindings.findChildViewById(rootView, id);
      if (allBidAmount == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException, after the all_bid_amount check
      // has passed.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups stop at the first miss; if gameList and play were both absent, only game_list
      // would be reported.
      id = R.id.game_list;
      Spinner gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.game_recy;
      RecyclerView gameRecy = ViewBindings.findChildViewById(rootView, id);
      if (gameRecy == null) {
        break missingId;
      }

      id = R.id.jantri_lay;
      LinearLayout jantriLay = ViewBindings.findChildViewById(rootView, id);
      if (jantriLay == null) {
        break missingId;
      }

      id = R.id.message_amount;
      TextView messageAmount = ViewBindings.findChildViewById(rootView, id);
      if (messageAmount == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.status;
      Button status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.user_name_home;
      TextView userNameHome = ViewBindings.findChildViewById(rootView, id);
      if (userNameHome == null) {
        break missingId;
      }

      id = R.id.wallet_bal;
      TextView walletBal = ViewBindings.findChildViewById(rootView, id);
      if (walletBal == null) {
        break missingId;
      }

      return new ActivityGameQuickBinding((LinearLayout) rootView, allBidAmount, container,
          gameList, gameRecy, jantriLay, messageAmount, play, status, top, total, userNameHome,
          walletBal);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
