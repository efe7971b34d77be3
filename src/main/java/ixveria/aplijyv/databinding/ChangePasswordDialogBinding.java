/*
 * Gives typed references to three EditTexts and a Button inside the LinearLayout root of the
 * change_password_dialog layout. The inflate overloads build the tree and pass it to bind. bind
 * looks up confirm_password, new_password, old_password and send_change_password_request in that
 * order. It builds the binding only when all four exist, and otherwise throws, naming the first id
 * missing.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class ChangePasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final Button sendChangePasswordRequest;

  private ChangePasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText confirmPassword, @NonNull EditText newPassword,
      @NonNull EditText oldPassword, @NonNull Button sendChangePasswordRequest) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.sendChangePasswordRequest = sendChangePasswordRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind gets the layout root rather than the parent; attaching, if
    // requested, happens below.
    View root = inflater.inflate(R.layout.change_password_dialog, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      // R.id.new_password is also looked up by ActivityRegisterBinding, where it must be a
      // TextInputEditText. The search here covers only this dialog's tree, so the two never mix.
      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      // Reached only after confirm_password and new_password were found. If all three fields are
      // absent, the error names confirm_password.
      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.send_change_password_request;
      Button sendChangePasswordRequest = ViewBindings.findChildViewById(rootView, id);
      if (sendChangePasswordRequest == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout.
      return new ChangePasswordDialogBinding((LinearLayout) rootView, confirmPassword, newPassword,
          oldPassword, sendChangePasswordRequest);
    }
    // id holds the failed lookup's id, so the message names exactly that view, in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
