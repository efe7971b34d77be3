/*
 * Gives typed references to the six views of the add_money layout: a MaterialButton, an ImageView,
 * an EditText and three TextViews under a RelativeLayout root. The inflate overloads build the
 * tree and pass it to bind. bind checks the ids in the order add_btn, addtxt, amnt, close, e_amnt,
 * error. It constructs the binding only when every lookup succeeds, and otherwise throws, naming
 * the first id not found.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ixveria.aplijyv.R;

public final class AddMoneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as MaterialButton, so a plain Button with the add_btn id would fail inside bind with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final TextView addtxt;

  @NonNull
  public final TextView amnt;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText eAmnt;

  @NonNull
  public final TextView error;

  private AddMoneyBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton addBtn,
      @NonNull TextView addtxt, @NonNull TextView amnt, @NonNull ImageView close,
      @NonNull EditText eAmnt, @NonNull TextView error) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addtxt = addtxt;
    this.amnt = amnt;
    this.close = close;
    this.eAmnt = eAmnt;
    this.error = error;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a given parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.add_money, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMoneyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: a break leaves id holding the id that was not found, and the code after the
    // block only runs on such a break.
    missingId: {
      id = R.id.add_btn;
      MaterialButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.addtxt;
      TextView addtxt = ViewBindings.findChildViewById(rootView, id);
      if (addtxt == null) {
        break missingId;
      }

      id = R.id.amnt;
      TextView amnt = ViewBindings.findChildViewById(rootView, id);
      if (amnt == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.e_amnt;
      EditText eAmnt = ViewBindings.findChildViewById(rootView, id);
      if (eAmnt == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a RelativeLayout.
      return new AddMoneyBinding((RelativeLayout) rootView, addBtn, addtxt, amnt, close, eAmnt,
          error);
    }
    // Example: with add_btn through close found but e_amnt missing, id holds R.id.e_amnt, and the
    // message names e_amnt. The error check never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
