/*
 * Binds the status_adapter layout's four MaterialTextView children, date, mode, points and status,
 * under a LinearLayout root. Either inflate overload passes the fresh root to bind, which finds
 * each child by id in that order and throws naming the first absent one. bind can also wrap a tree
 * inflated elsewhere.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ixveria.aplijyv.R;

public final class StatusAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialTextView, so the view at each of these four ids must be that class or a
   * subclass, or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView mode;

  @NonNull
  public final MaterialTextView points;

  @NonNull
  public final MaterialTextView status;

  private StatusAdapterBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView date,
      @NonNull MaterialTextView mode, @NonNull MaterialTextView points,
      @NonNull MaterialTextView status) {
    this.rootView = rootView;
    this.date = date;
    this.mode = mode;
    this.points = points;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after an unattached inflate keeps root as the layout's LinearLayout for
    // bind, even when a parent is passed.
    View root = inflater.inflate(R.layout.status_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      id = R.id.date;
      MaterialTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.mode;
      MaterialTextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.points;
      MaterialTextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new StatusAdapterBinding((LinearLayout) rootView, date, mode, points, status);
    }
    // The id left by the failing lookup becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
