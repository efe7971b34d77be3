/*
 * Gives typed access to the activity_main views. inflate builds the view tree and passes its root
 * to bind, which finds message, progress_bar, refresh and warning beneath that root. If any of
 * these ids is missing, bind throws NullPointerException naming it, so a binding object always
 * holds all four views.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

/**
 * Binds the activity_main layout: a LinearLayout root with the message text, the progress bar,
 * the refresh button and the warning icon, four views in all, every one required.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Handed back by getRoot for use as the screen's content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button refresh;

  @NonNull
  public final ImageView warning;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull ProgressBar progressBar, @NonNull Button refresh, @NonNull ImageView warning) {
    this.rootView = rootView;
    this.message = message;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that set the root as content themselves: there is no parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so bind gets this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      // The root is added only here, after being inflated detached, so bind always gets this
      // layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // Any break leaves the block early with id set to the failed lookup, skipping the return.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The unchecked cast makes a view of another class under progress_bar throw
      // ClassCastException here.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.warning;
      ImageView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, message, progressBar, refresh,
          warning);
    }
    // e.g. ixveria.aplijyv:id/refresh when the refresh button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
