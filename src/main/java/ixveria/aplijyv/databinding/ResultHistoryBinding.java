/*
 * Binds the result_history layout's date TextView and game_name_recy RecyclerView to typed fields
 * under a LinearLayout root. Both inflate overloads go through bind, which looks up the two
 * children by id, date first, and throws naming the first absent one.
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

public final class ResultHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView gameNameRecy;

  private ResultHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull RecyclerView gameNameRecy) {
    this.rootView = rootView;
    this.date = date;
    this.gameNameRecy = gameNameRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false means bind always receives the layout's own
    // root, never the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.result_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.game_name_recy;
      RecyclerView gameNameRecy = ViewBindings.findChildViewById(rootView, id);
      if (gameNameRecy == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a LinearLayout for the cast.
      return new ResultHistoryBinding((LinearLayout) rootView, date, gameNameRecy);
    }
    // Names the view from the failing step, e.g. game_name_recy when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
