/*
 * Gives typed references to the com_amnt, date and ref_amnt TextViews of the commision layout
 * under a LinearLayout root. The inflate overloads build the view tree and pass its root to bind.
 * bind checks the three ids in that order and constructs the binding only when all exist.
 * Otherwise it throws, naming the first id not found.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class CommisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comAmnt;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView refAmnt;

  private CommisionBinding(@NonNull LinearLayout rootView, @NonNull TextView comAmnt,
      @NonNull TextView date, @NonNull TextView refAmnt) {
    this.rootView = rootView;
    this.comAmnt = comAmnt;
    this.date = date;
    this.refAmnt = refAmnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.commision, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommisionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.com_amnt;
      TextView comAmnt = ViewBindings.findChildViewById(rootView, id);
      if (comAmnt == null) {
        break missingId;
      }

      // Reached only once com_amnt was found. If com_amnt and date are both absent, the message
      // names com_amnt.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ref_amnt;
      TextView refAmnt = ViewBindings.findChildViewById(rootView, id);
      if (refAmnt == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout.
      return new CommisionBinding((LinearLayout) rootView, comAmnt, date, refAmnt);
    }
    // Example: with ref_amnt missing, id holds R.id.ref_amnt here, and the message ends in its
    // id/ref_amnt resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
