/*
 * Binds the select_game layout's clear ImageView, game_recy RecyclerView and progress ProgressBar
 * under a LinearLayout root. The inflate overloads load the layout and pass the root to bind. bind
 * resolves the three children by id in that order and throws on the first absent one, so a
 * returned binding always holds all three.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class SelectGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final RecyclerView gameRecy;

  @NonNull
  public final ProgressBar progress;

  private SelectGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull RecyclerView gameRecy, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.clear = clear;
    this.gameRecy = gameRecy;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: the caller attaches the root, and layout params declared on the XML root
    // are not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view equal to the layout
    // root whether or not it is attached.
    View root = inflater.inflate(R.layout.select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.game_recy;
      RecyclerView gameRecy = ViewBindings.findChildViewById(rootView, id);
      if (gameRecy == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // All three children were found; a root of another type fails this cast with
      // ClassCastException.
      return new SelectGameBinding((LinearLayout) rootView, clear, gameRecy, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
