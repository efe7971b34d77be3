/*
 * Binds the statement layout's six children to typed fields under a LinearLayout root: four
 * TextViews for amount, balance, date and desc, the divider6 View and the type ImageView. The
 * inflate overloads hand the fresh root to bind, which resolves each id in declaration order and
 * throws on the first absent one. The private constructor then stores them once.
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

public final class StatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  /**
   * Typed as a plain View, but bind still fails if divider6 is absent, so the layout must keep it.
   */
  @NonNull
  public final View divider6;

  @NonNull
  public final ImageView type;

  private StatementBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView balance, @NonNull TextView date, @NonNull TextView desc,
      @NonNull View divider6, @NonNull ImageView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.balance = balance;
    this.date = date;
    this.desc = desc;
    this.divider6 = divider6;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in inflate and is done with addView, so bind gets the layout's own root
    // rather than the parent an attached inflate returns.
    View root = inflater.inflate(R.layout.statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message below.
    int id;
    missingId: {
      // Lookups follow field order, so the error names the earliest absent view, e.g. balance
      // rather than type when both are missing.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new StatementBinding((LinearLayout) rootView, amount, balance, date, desc, divider6,
          type);
    }
    // Uses the id from the step that broke out to name the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
