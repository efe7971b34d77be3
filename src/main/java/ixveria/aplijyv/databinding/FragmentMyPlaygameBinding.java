/*
 * Binds the R.layout.fragment_my__playgame layout, whose root must be a LinearLayout, to ten typed
 * child references. Both inflate overloads create the tree and delegate to bind, which finds each
 * child by id in a fixed order. bind builds the binding only when all ten exist; otherwise it
 * throws NullPointerException naming the first absent id.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class FragmentMyPlaygameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ah;

  @NonNull
  public final TextView amt;

  @NonNull
  public final TextView bh;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView game;

  /**
   * This is the only Spinner here and is found by id game_name. The TextView field game is a
   * separate view with id game.
   */
  @NonNull
  public final Spinner gameName;

  @NonNull
  public final TextView no;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final ImageView search;

  @NonNull
  public final TextView winamt;

  private FragmentMyPlaygameBinding(@NonNull LinearLayout rootView, @NonNull TextView ah,
      @NonNull TextView amt, @NonNull TextView bh, @NonNull TextView date, @NonNull TextView game,
      @NonNull Spinner gameName, @NonNull TextView no, @NonNull RecyclerView recy,
      @NonNull ImageView search, @NonNull TextView winamt) {
    this.rootView = rootView;
    this.ah = ah;
    this.amt = amt;
    this.bh = bh;
    this.date = date;
    this.game = game;
    this.gameName = gameName;
    this.no = no;
    this.recy = recy;
    this.search = search;
    this.winamt = winamt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlaygameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPlaygameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name has a double underscore, fragment_my__playgame, and the reference must match
    // it exactly. The inflater never attaches, so bind gets the layout root; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_my__playgame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlaygameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block with id still set to the missing
    // identifier. For example, a layout lacking winamt passes nine lookups and then reports
    // winamt.
    missingId: {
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

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.game;
      TextView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.game_name;
      Spinner gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = ViewBindings.findChildViewById(rootView, id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.winamt;
      TextView winamt = ViewBindings.findChildViewById(rootView, id);
      if (winamt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed, so a root of the wrong
      // type surfaces here as ClassCastException, not as the missing-view error.
      return new FragmentMyPlaygameBinding((LinearLayout) rootView, ah, amt, bh, date, game,
          gameName, no, recy, search, winamt);
    }
    // getResourceName converts the numeric id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
