/*
 * Gives typed, non-null references to the views of the activity_register_ layout, so callers read
 * fields instead of repeating id lookups. Either inflate overload turns the layout into a view
 * tree and hands its root to bind. bind looks up each of the twenty-five child ids in a fixed
 * order and builds an instance only when every one is found. The constructor is private and only
 * bind calls it, so each public field is set and non-null. getRoot exposes the top
 * ConstraintLayout for attaching to a window or parent.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ixveria.aplijyv.R;

/**
 * Every field is assigned once in the constructor, so a binding stays tied to the one view tree it
 * was built from. Inflating again yields a new instance with new views.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountDetails;

  @NonNull
  public final Button cancelCardDetails;

  @NonNull
  public final EditText cardHolderName;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final Button changePasswordCancel;

  @NonNull
  public final CardView changePasswordCard;

  @NonNull
  public final TextView cngPass;

  @NonNull
  public final TextView commissionRate;

  /**
   * Typed as plain View, so any widget carrying the divider id is accepted. The other fields need
   * a view of the declared class; a view of another class fails with ClassCastException inside
   * bind rather than the missing-view exception.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout editAccountDetails;

  @NonNull
  public final TextView editDetails;

  @NonNull
  public final EditText ifscCode;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextInputEditText newPassword;

  @NonNull
  public final TextInputEditText oldPassword;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final TextView tvAccountHolderName;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvIfscCode;

  @NonNull
  public final Button updateCardDetails;

  @NonNull
  public final TextView userMobileEmail;

  @NonNull
  public final TextView userMobileNumber;

  @NonNull
  public final TextView userName;

  /**
   * Private so that only bind, after all its null checks, can create an instance. The argument
   * order must match the order bind passes the views.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountDetails, @NonNull Button cancelCardDetails,
      @NonNull EditText cardHolderName, @NonNull EditText cardNumber, @NonNull Button changePassword,
      @NonNull Button changePasswordCancel, @NonNull CardView changePasswordCard,
      @NonNull TextView cngPass, @NonNull TextView commissionRate, @NonNull View divider,
      @NonNull LinearLayout editAccountDetails, @NonNull TextView editDetails,
      @NonNull EditText ifscCode, @NonNull TextView message, @NonNull TextInputEditText newPassword,
      @NonNull TextInputEditText oldPassword, @NonNull TextInputEditText password,
      @NonNull LinearLayout progress, @NonNull TextView tvAccountHolderName,
      @NonNull TextView tvAccountNumber, @NonNull TextView tvIfscCode,
      @NonNull Button updateCardDetails, @NonNull TextView userMobileEmail,
      @NonNull TextView userMobileNumber, @NonNull TextView userName) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.cancelCardDetails = cancelCardDetails;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.changePassword = changePassword;
    this.changePasswordCancel = changePasswordCancel;
    this.changePasswordCard = changePasswordCard;
    this.cngPass = cngPass;
    this.commissionRate = commissionRate;
    this.divider = divider;
    this.editAccountDetails = editAccountDetails;
    this.editDetails = editDetails;
    this.ifscCode = ifscCode;
    this.message = message;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.password = password;
    this.progress = progress;
    this.tvAccountHolderName = tvAccountHolderName;
    this.tvAccountNumber = tvAccountNumber;
    this.tvIfscCode = tvIfscCode;
    this.updateCardDetails = updateCardDetails;
    this.userMobileEmail = userMobileEmail;
    this.userMobileNumber = userMobileNumber;
    this.userName = userName;
  }

  /**
   * Returns the same root on every call: the top of the inflated tree, which is the view to attach
   * to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so LayoutInflater ignores the root's layout_ attributes,
   * because there is no parent to build layout params from.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent gives the root correct layout params even when attachToParent is false,
   * leaving the caller to add it later.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root rather than the
    // parent, and bind receives the right view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_register_, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its root is a ConstraintLayout and it
   * contains every id below.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found. Success never reaches the code after the block, because the block ends in a return.
    missingId: {
      // id is assigned before each lookup, so after a break it always names the view that failed
      // rather than the last one found.
      id = R.id.account_details;
      // The search covers the views beneath rootView. Resource ids are shared across layouts, so
      // finding one here says nothing about other layouts.
      LinearLayout accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.cancel_card_details;
      Button cancelCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cancelCardDetails == null) {
        break missingId;
      }

      id = R.id.card_holder_name;
      EditText cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_number;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.change_password;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.change_password_cancel;
      Button changePasswordCancel = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCancel == null) {
        break missingId;
      }

      id = R.id.change_password_card;
      CardView changePasswordCard = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCard == null) {
        break missingId;
      }

      id = R.id.cng_pass;
      TextView cngPass = ViewBindings.findChildViewById(rootView, id);
      if (cngPass == null) {
        break missingId;
      }

      id = R.id.commission_rate;
      TextView commissionRate = ViewBindings.findChildViewById(rootView, id);
      if (commissionRate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_account_details;
      LinearLayout editAccountDetails = ViewBindings.findChildViewById(rootView, id);
      if (editAccountDetails == null) {
        break missingId;
      }

      id = R.id.edit_details;
      TextView editDetails = ViewBindings.findChildViewById(rootView, id);
      if (editDetails == null) {
        break missingId;
      }

      id = R.id.ifsc_code;
      EditText ifscCode = ViewBindings.findChildViewById(rootView, id);
      if (ifscCode == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.new_password;
      TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      TextInputEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_account_holder_name;
      TextView tvAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountHolderName == null) {
        break missingId;
      }

      id = R.id.tv_account_number;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_ifsc_code;
      TextView tvIfscCode = ViewBindings.findChildViewById(rootView, id);
      if (tvIfscCode == null) {
        break missingId;
      }

      id = R.id.update_card_details;
      Button updateCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (updateCardDetails == null) {
        break missingId;
      }

      id = R.id.user_mobile_email;
      TextView userMobileEmail = ViewBindings.findChildViewById(rootView, id);
      if (userMobileEmail == null) {
        break missingId;
      }

      id = R.id.user_mobile_number;
      TextView userMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (userMobileNumber == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even when
      // all twenty-five children were found.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, accountDetails,
          cancelCardDetails, cardHolderName, cardNumber, changePassword, changePasswordCancel,
          changePasswordCard, cngPass, commissionRate, divider, editAccountDetails, editDetails,
          ifscCode, message, newPassword, oldPassword, password, progress, tvAccountHolderName,
          tvAccountNumber, tvIfscCode, updateCardDetails, userMobileEmail, userMobileNumber,
          userName);
    }
    // Example: if account_details through commission_rate are found but divider is not, id holds
    // R.id.divider here. The message then ends with the resource name in package:id/divider form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException. Lookups after the first missing id never
    // run, so only that one is named. The local may reuse the label's name because labels live in
    // a separate namespace in Java.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
