/*
 * Holds typed references to the views of the activity_login layout, so the screen reads them as
 * fields rather than looking them up by id. inflate builds the view tree and hands its root to
 * bind. bind finds each view by id beneath that root and then either builds the binding or throws.
 * Callers use getRoot as the screen's content, and every field then points into that same tree.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ixveria.aplijyv.R;

/**
 * Binds the activity_login layout: a FrameLayout root holding the login and register form and the
 * progress overlay, 25 views in all, every one required.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot hands back as the screen's content.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the view found under the id of the same name in snake or camel case,
   * e.g. confirm_password for confirmPassword. bind has confirmed that view is non-null before the
   * constructor runs.
   */
  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordLyt;

  @NonNull
  public final TextView contactNum;

  @NonNull
  public final TextView editNumber;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextInputEditText mob;

  @NonNull
  public final TextView mobberText;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLyt;

  @NonNull
  public final TextView openLogin;

  @NonNull
  public final TextView openRegister;

  /**
   * A LinearLayout, not the code field itself; the code entry is pinView, looked up under its own
   * id.
   */
  @NonNull
  public final LinearLayout otp;

  @NonNull
  public final TextInputEditText pass;

  @NonNull
  public final TextInputLayout passLyt;

  /**
   * The field type comes from the com.chaos.view library, so the view under pinView must be that
   * class or a subclass of it.
   */
  @NonNull
  public final PinView pinView;

  /**
   * A LinearLayout container, not a ProgressBar, so it is shown and hidden as a whole.
   */
  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final TextView reSend;

  @NonNull
  public final Button registerBtn;

  /**
   * The androidx.appcompat Toolbar; a platform android.widget.Toolbar under this id would fail the
   * cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView verify1;

  @NonNull
  public final TextView verify2;

  @NonNull
  public final Button verifyOtp;

  @NonNull
  public final ImageView whatsapp;

  /**
   * Private, so instances come only from bind. The order must match the call in bind: many
   * neighbours share a type, so a swap would still compile.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText confirmPassword, @NonNull TextInputLayout confirmPasswordLyt,
      @NonNull TextView contactNum, @NonNull TextView editNumber, @NonNull TextView forgotPassword,
      @NonNull LinearLayout layout1, @NonNull Button loginBtn, @NonNull TextInputEditText mob,
      @NonNull TextView mobberText, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameLyt, @NonNull TextView openLogin, @NonNull TextView openRegister,
      @NonNull LinearLayout otp, @NonNull TextInputEditText pass, @NonNull TextInputLayout passLyt,
      @NonNull PinView pinView, @NonNull LinearLayout progress, @NonNull TextView reSend,
      @NonNull Button registerBtn, @NonNull Toolbar toolbar, @NonNull TextView verify1,
      @NonNull TextView verify2, @NonNull Button verifyOtp, @NonNull ImageView whatsapp) {
    // Only assignments here: every null and type check has already happened in bind.
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordLyt = confirmPasswordLyt;
    this.contactNum = contactNum;
    this.editNumber = editNumber;
    this.forgotPassword = forgotPassword;
    this.layout1 = layout1;
    this.loginBtn = loginBtn;
    this.mob = mob;
    this.mobberText = mobberText;
    this.name = name;
    this.nameLyt = nameLyt;
    this.openLogin = openLogin;
    this.openRegister = openRegister;
    this.otp = otp;
    this.pass = pass;
    this.passLyt = passLyt;
    this.pinView = pinView;
    this.progress = progress;
    this.reSend = reSend;
    this.registerBtn = registerBtn;
    this.toolbar = toolbar;
    this.verify1 = verify1;
    this.verify2 = verify2;
    this.verifyOtp = verifyOtp;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, not a new view.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to be resolved against,
    // so they take no effect until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching, so bind gets this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      // Only this path attaches the root, and then only after it was inflated on its own.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either all 25 views are found with their declared types, or no binding is built. The ids are
   * searched in field order and the first one absent is named in the NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // A labelled block: any break skips the return and falls through to the error lines below,
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.confirm_password;
      // findChildViewById casts without a check, so a view of another class under this id throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirm_password_lyt;
      TextInputLayout confirmPasswordLyt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLyt == null) {
        break missingId;
      }

      id = R.id.contactNum;
      TextView contactNum = ViewBindings.findChildViewById(rootView, id);
      if (contactNum == null) {
        break missingId;
      }

      id = R.id.edit_number;
      TextView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.mob;
      TextInputEditText mob = ViewBindings.findChildViewById(rootView, id);
      if (mob == null) {
        break missingId;
      }

      id = R.id.mobberText;
      TextView mobberText = ViewBindings.findChildViewById(rootView, id);
      if (mobberText == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_lyt;
      TextInputLayout nameLyt = ViewBindings.findChildViewById(rootView, id);
      if (nameLyt == null) {
        break missingId;
      }

      id = R.id.open_login;
      TextView openLogin = ViewBindings.findChildViewById(rootView, id);
      if (openLogin == null) {
        break missingId;
      }

      id = R.id.open_register;
      TextView openRegister = ViewBindings.findChildViewById(rootView, id);
      if (openRegister == null) {
        break missingId;
      }

      // otp is looked up as a LinearLayout, so this id must name a layout container in
      // activity_login.
      id = R.id.otp;
      LinearLayout otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.pass;
      TextInputEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass_lyt;
      TextInputLayout passLyt = ViewBindings.findChildViewById(rootView, id);
      if (passLyt == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.re_send;
      TextView reSend = ViewBindings.findChildViewById(rootView, id);
      if (reSend == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify1;
      TextView verify1 = ViewBindings.findChildViewById(rootView, id);
      if (verify1 == null) {
        break missingId;
      }

      id = R.id.verify2;
      TextView verify2 = ViewBindings.findChildViewById(rootView, id);
      if (verify2 == null) {
        break missingId;
      }

      id = R.id.verify_otp;
      Button verifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtp == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      ImageView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityLoginBinding((FrameLayout) rootView, confirmPassword, confirmPasswordLyt,
          contactNum, editNumber, forgotPassword, layout1, loginBtn, mob, mobberText, name, nameLyt,
          openLogin, openRegister, otp, pass, passLyt, pinView, progress, reSend, registerBtn,
          toolbar, verify1, verify2, verifyOtp, whatsapp);
    }
    // getResourceName gives package:type/entry, e.g. ixveria.aplijyv:id/login_btn when the login
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a mismatched layout fails when the
    // binding is created rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
