/*
 * Gives typed references to a LinearLayout and a RecyclerView inside the ConstraintLayout root of
 * the activity_wallet__history_ layout. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up linearLayout first, then statement_recy, and builds the binding only when
 * both exist. Otherwise it throws, naming the first id missing.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class ActivityWalletHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView statementRecy;

  private ActivityWalletHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView statementRecy) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.statementRecy = statementRecy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching, when asked, happens
    // below.
    View root = inflater.inflate(R.layout.activity_wallet__history_, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Reached only after linearLayout was found. If both ids are absent, the error names
      // linearLayout, not statement_recy.
      id = R.id.statement_recy;
      RecyclerView statementRecy = ViewBindings.findChildViewById(rootView, id);
      if (statementRecy == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new ActivityWalletHistoryBinding((ConstraintLayout) rootView, linearLayout,
          statementRecy);
    }
    // id still holds the id of the failed lookup, so getResourceName names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
