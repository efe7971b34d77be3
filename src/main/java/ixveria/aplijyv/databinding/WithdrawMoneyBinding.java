/*
 * Holds typed references to the nineteen child views of the withdraw_money layout and to its
 * LinearLayout root, so callers can reach them without repeated lookups. Both inflate overloads
 * create the layout and pass the root to bind. bind finds each child by ID and hands the views to
 * the private constructor. Because bind throws as soon as any ID is not found, an instance exists
 * only when every field holds a view. getRoot returns the root so it can be placed in a window or
 * container.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ixveria.aplijyv.R;

public final class WithdrawMoneyBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the inflated root to that type, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton accountTransfer;

  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final TextView addtxt;

  @NonNull
  public final TextView amnt;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText eAccountHolderName;

  @NonNull
  public final EditText eAccountNo;

  @NonNull
  public final EditText eAmnt;

  @NonNull
  public final EditText eCAccountNo;

  @NonNull
  public final EditText eIfsc;

  @NonNull
  public final EditText eMob;

  @NonNull
  public final TextView enterAccountTitle;

  @NonNull
  public final TextView enterCAccountTitle;

  @NonNull
  public final TextView enterHolderTitle;

  @NonNull
  public final TextView enterIfscTitle;

  @NonNull
  public final TextView enterMobilTitle;

  @NonNull
  public final TextView error;

  @NonNull
  public final RadioButton payOption;

  @NonNull
  public final RadioGroup paymentOption;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private WithdrawMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton accountTransfer, @NonNull MaterialButton addBtn,
      @NonNull TextView addtxt, @NonNull TextView amnt, @NonNull ImageView close,
      @NonNull EditText eAccountHolderName, @NonNull EditText eAccountNo, @NonNull EditText eAmnt,
      @NonNull EditText eCAccountNo, @NonNull EditText eIfsc, @NonNull EditText eMob,
      @NonNull TextView enterAccountTitle, @NonNull TextView enterCAccountTitle,
      @NonNull TextView enterHolderTitle, @NonNull TextView enterIfscTitle,
      @NonNull TextView enterMobilTitle, @NonNull TextView error, @NonNull RadioButton payOption,
      @NonNull RadioGroup paymentOption) {
    this.rootView = rootView;
    this.accountTransfer = accountTransfer;
    this.addBtn = addBtn;
    this.addtxt = addtxt;
    this.amnt = amnt;
    this.close = close;
    this.eAccountHolderName = eAccountHolderName;
    this.eAccountNo = eAccountNo;
    this.eAmnt = eAmnt;
    this.eCAccountNo = eCAccountNo;
    this.eIfsc = eIfsc;
    this.eMob = eMob;
    this.enterAccountTitle = enterAccountTitle;
    this.enterCAccountTitle = enterCAccountTitle;
    this.enterHolderTitle = enterHolderTitle;
    this.enterIfscTitle = enterIfscTitle;
    this.enterMobilTitle = enterMobilTitle;
    this.error = error;
    this.payOption = payOption;
    this.paymentOption = paymentOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static WithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type but
    // leaves adding to the next step. When attachToParent is true, the root is then added exactly
    // once.
    View root = inflater.inflate(R.layout.withdraw_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation are shared with callers that inflate the layout themselves and call
    // bind directly.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order. The first one not found stops the search and is
   * the one reported, so if both e_amnt and e_ifsc are absent the message names e_amnt.
   */
  @NonNull
  public static WithdrawMoneyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return, so control falls through to the throw
    // with id still holding the ID that failed.
    missingId: {
      // id is assigned before each lookup, so at any break it names the view that was being
      // searched for.
      id = R.id.account_transfer;
      RadioButton accountTransfer = ViewBindings.findChildViewById(rootView, id);
      if (accountTransfer == null) {
        break missingId;
      }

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

      id = R.id.e_account_holder_name;
      EditText eAccountHolderName = ViewBindings.findChildViewById(rootView, id);
      if (eAccountHolderName == null) {
        break missingId;
      }

      id = R.id.e_account_no;
      EditText eAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (eAccountNo == null) {
        break missingId;
      }

      id = R.id.e_amnt;
      EditText eAmnt = ViewBindings.findChildViewById(rootView, id);
      if (eAmnt == null) {
        break missingId;
      }

      id = R.id.e_c_account_no;
      EditText eCAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (eCAccountNo == null) {
        break missingId;
      }

      id = R.id.e_ifsc;
      EditText eIfsc = ViewBindings.findChildViewById(rootView, id);
      if (eIfsc == null) {
        break missingId;
      }

      id = R.id.e_mob;
      EditText eMob = ViewBindings.findChildViewById(rootView, id);
      if (eMob == null) {
        break missingId;
      }

      id = R.id.enter_account_title;
      TextView enterAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterAccountTitle == null) {
        break missingId;
      }

      id = R.id.enter_c_account_title;
      TextView enterCAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterCAccountTitle == null) {
        break missingId;
      }

      id = R.id.enter_holder_title;
      TextView enterHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterHolderTitle == null) {
        break missingId;
      }

      id = R.id.enter_ifsc_title;
      TextView enterIfscTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterIfscTitle == null) {
        break missingId;
      }

      id = R.id.enter_mobil_title;
      TextView enterMobilTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterMobilTitle == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.pay_option;
      RadioButton payOption = ViewBindings.findChildViewById(rootView, id);
      if (payOption == null) {
        break missingId;
      }

      id = R.id.payment_option;
      RadioGroup paymentOption = ViewBindings.findChildViewById(rootView, id);
      if (paymentOption == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new WithdrawMoneyBinding((LinearLayout) rootView, accountTransfer, addBtn, addtxt,
          amnt, close, eAccountHolderName, eAccountNo, eAmnt, eCAccountNo, eIfsc, eMob,
          enterAccountTitle, enterCAccountTitle, enterHolderTitle, enterIfscTitle, enterMobilTitle,
          error, payOption, paymentOption);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message is readable. It is reached only after a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
