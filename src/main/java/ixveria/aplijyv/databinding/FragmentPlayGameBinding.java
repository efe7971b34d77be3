/*
 * Binds R.layout.fragment_play_game, whose LinearLayout root holds a RecyclerView and a TextView,
 * to two typed fields. inflate creates the tree and bind finds both children by id, throwing
 * NullPointerException that names the first one absent.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class FragmentPlayGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gameRecy;

  @NonNull
  public final TextView playgame;

  private FragmentPlayGameBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gameRecy,
      @NonNull TextView playgame) {
    this.rootView = rootView;
    this.gameRecy = gameRecy;
    this.playgame = playgame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and then added by hand, so bind gets the layout root even when
    // attaching; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_recy;
      RecyclerView gameRecy = ViewBindings.findChildViewById(rootView, id);
      if (gameRecy == null) {
        break missingId;
      }

      id = R.id.playgame;
      TextView playgame = ViewBindings.findChildViewById(rootView, id);
      if (playgame == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only after both children have been found.
      return new FragmentPlayGameBinding((LinearLayout) rootView, gameRecy, playgame);
    }
    // If game_recy is absent, id still holds R.id.game_recy and playgame is never looked up, so
    // the message names game_recy alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
