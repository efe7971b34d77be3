/*
 * Binds the views of the activity_game_jodi layout to typed fields so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or pass an already inflated root straight to bind.
 * bind checks every required id in a fixed order inside a labeled block. It builds the instance
 * through the private constructor only when all of them are found. The first absent id ends the
 * block and is reported in a NullPointerException, and the resulting object holds final references
 * that never change.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class ActivityGameJodiBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot hands it out, and the container field points at it
   * too, so both names reach one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this by casting the root, not by an id lookup, so no missing-view check guards it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton fastCross;

  @NonNull
  public final LinearLayout fastCross2Lyt;

  /**
   * first1 through first10 are ten EditText fields declared in lexicographic name order, which is
   * why first10 sits between first1 and first2 here and in the constructor.
   */
  @NonNull
  public final EditText first1;

  @NonNull
  public final EditText first10;

  @NonNull
  public final EditText first2;

  @NonNull
  public final EditText first3;

  @NonNull
  public final EditText first4;

  @NonNull
  public final EditText first5;

  @NonNull
  public final EditText first6;

  @NonNull
  public final EditText first7;

  @NonNull
  public final EditText first8;

  @NonNull
  public final EditText first9;

  @NonNull
  public final Spinner gameList;

  @NonNull
  public final RecyclerView gameRecy;

  @NonNull
  public final RadioButton jantri;

  @NonNull
  public final LinearLayout jantriLay;

  @NonNull
  public final TextView messageAmount;

  @NonNull
  public final RadioGroup parentgrp;

  @NonNull
  public final TextView play;

  /**
   * sec1 through sec10 follow the same lexicographic order as the first fields: sec1, sec10, sec2,
   * and so on up to sec9.
   */
  @NonNull
  public final EditText sec1;

  @NonNull
  public final EditText sec10;

  @NonNull
  public final EditText sec2;

  @NonNull
  public final EditText sec3;

  @NonNull
  public final EditText sec4;

  @NonNull
  public final EditText sec5;

  @NonNull
  public final EditText sec6;

  @NonNull
  public final EditText sec7;

  @NonNull
  public final EditText sec8;

  @NonNull
  public final EditText sec9;

  @NonNull
  public final Button status;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout topOption;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView userNameHome;

  @NonNull
  public final TextView walletBal;

  /**
   * Private, so instances come only from bind after every view has been found. Arguments are
   * positional and twenty EditText parameters sit side by side, so passing first2 where first3
   * belongs would still compile. A new view must be added at the same position here, in the field
   * list and in the call at the end of bind.
   */
  private ActivityGameJodiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RadioButton fastCross, @NonNull LinearLayout fastCross2Lyt, @NonNull EditText first1,
      @NonNull EditText first10, @NonNull EditText first2, @NonNull EditText first3,
      @NonNull EditText first4, @NonNull EditText first5, @NonNull EditText first6,
      @NonNull EditText first7, @NonNull EditText first8, @NonNull EditText first9,
      @NonNull Spinner gameList, @NonNull RecyclerView gameRecy, @NonNull RadioButton jantri,
      @NonNull LinearLayout jantriLay, @NonNull TextView messageAmount,
      @NonNull RadioGroup parentgrp, @NonNull TextView play, @NonNull EditText sec1,
      @NonNull EditText sec10, @NonNull EditText sec2, @NonNull EditText sec3,
      @NonNull EditText sec4, @NonNull EditText sec5, @NonNull EditText sec6,
      @NonNull EditText sec7, @NonNull EditText sec8, @NonNull EditText sec9,
      @NonNull Button status, @NonNull LinearLayout top, @NonNull LinearLayout topOption,
      @NonNull TextView total, @NonNull TextView userNameHome, @NonNull TextView walletBal) {
    // Only stores references; no view is searched for or changed here.
    this.rootView = rootView;
    this.container = container;
    this.fastCross = fastCross;
    this.fastCross2Lyt = fastCross2Lyt;
    this.first1 = first1;
    this.first10 = first10;
    this.first2 = first2;
    this.first3 = first3;
    this.first4 = first4;
    this.first5 = first5;
    this.first6 = first6;
    this.first7 = first7;
    this.first8 = first8;
    this.first9 = first9;
    this.gameList = gameList;
    this.gameRecy = gameRecy;
    this.jantri = jantri;
    this.jantriLay = jantriLay;
    this.messageAmount = messageAmount;
    this.parentgrp = parentgrp;
    this.play = play;
    this.sec1 = sec1;
    this.sec10 = sec10;
    this.sec2 = sec2;
    this.sec3 = sec3;
    this.sec4 = sec4;
    this.sec5 = sec5;
    this.sec6 = sec6;
    this.sec7 = sec7;
    this.sec8 = sec8;
    this.sec9 = sec9;
    this.status = status;
    this.top = top;
    this.topOption = topOption;
    this.total = total;
    this.userNameHome = userNameHome;
    this.walletBal = walletBal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, a narrower type than the View that ViewBinding declares,
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityGameJodiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated without parent-derived layout parameters and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameJodiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root can take layout parameters from
    // parent, and attaching is done separately below. A true attachToParent with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_game_jodi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent if attachToParent was true, so a missing view makes bind throw
    // after the view has been added.
    return bind(root);
  }

  /**
   * Throws instead of returning a partial binding: either every field is non-null or the caller
   * gets an exception.
   */
  @NonNull
  public static ActivityGameJodiBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // Each failed check breaks out of this block, skipping the constructor call and leaving id set
    // to the view that was not found.
    missingId: {
      // The root is cast rather than looked up; a root that is not a LinearLayout fails here with
      // ClassCastException before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      // Checks run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest one in this sequence is named in the exception.
      id = R.id.fast_cross;
      RadioButton fastCross = ViewBindings.findChildViewById(rootView, id);
      if (fastCross == null) {
        break missingId;
      }

      id = R.id.fast_cross_2_lyt;
      LinearLayout fastCross2Lyt = ViewBindings.findChildViewById(rootView, id);
      if (fastCross2Lyt == null) {
        break missingId;
      }

      id = R.id.first1;
      EditText first1 = ViewBindings.findChildViewById(rootView, id);
      if (first1 == null) {
        break missingId;
      }

      // For example, if first1 is found but first10 is not, id still holds R.id.first10 when the
      // block exits, and that is the name reported.
      id = R.id.first10;
      EditText first10 = ViewBindings.findChildViewById(rootView, id);
      if (first10 == null) {
        break missingId;
      }

      id = R.id.first2;
      EditText first2 = ViewBindings.findChildViewById(rootView, id);
      if (first2 == null) {
        break missingId;
      }

      id = R.id.first3;
      EditText first3 = ViewBindings.findChildViewById(rootView, id);
      if (first3 == null) {
        break missingId;
      }

      id = R.id.first4;
      EditText first4 = ViewBindings.findChildViewById(rootView, id);
      if (first4 == null) {
        break missingId;
      }

      id = R.id.first5;
      EditText first5 = ViewBindings.findChildViewById(rootView, id);
      if (first5 == null) {
        break missingId;
      }

      id = R.id.first6;
      EditText first6 = ViewBindings.findChildViewById(rootView, id);
      if (first6 == null) {
        break missingId;
      }

      id = R.id.first7;
      EditText first7 = ViewBindings.findChildViewById(rootView, id);
      if (first7 == null) {
        break missingId;
      }

      id = R.id.first8;
      EditText first8 = ViewBindings.findChildViewById(rootView, id);
      if (first8 == null) {
        break missingId;
      }

      id = R.id.first9;
      EditText first9 = ViewBindings.findChildViewById(rootView, id);
      if (first9 == null) {
        break missingId;
      }

      id = R.id.game_list;
      Spinner gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
        break missingId;
      }

      id = R.id.game_recy;
      RecyclerView gameRecy = ViewBindings.findChildViewById(rootView, id);
      if (gameRecy == null) {
        break missingId;
      }

      id = R.id.jantri;
      RadioButton jantri = ViewBindings.findChildViewById(rootView, id);
      if (jantri == null) {
        break missingId;
      }

      id = R.id.jantri_lay;
      LinearLayout jantriLay = ViewBindings.findChildViewById(rootView, id);
      if (jantriLay == null) {
        break missingId;
      }

      id = R.id.message_amount;
      TextView messageAmount = ViewBindings.findChildViewById(rootView, id);
      if (messageAmount == null) {
        break missingId;
      }

      // parentgrp is found from the root like every other view; bind does not check that fastCross
      // and jantri sit inside it.
      id = R.id.parentgrp;
      RadioGroup parentgrp = ViewBindings.findChildViewById(rootView, id);
      if (parentgrp == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.sec1;
      EditText sec1 = ViewBindings.findChildViewById(rootView, id);
      if (sec1 == null) {
        break missingId;
      }

      id = R.id.sec10;
      EditText sec10 = ViewBindings.findChildViewById(rootView, id);
      if (sec10 == null) {
        break missingId;
      }

      id = R.id.sec2;
      EditText sec2 = ViewBindings.findChildViewById(rootView, id);
      if (sec2 == null) {
        break missingId;
      }

      id = R.id.sec3;
      EditText sec3 = ViewBindings.findChildViewById(rootView, id);
      if (sec3 == null) {
        break missingId;
      }

      id = R.id.sec4;
      EditText sec4 = ViewBindings.findChildViewById(rootView, id);
      if (sec4 == null) {
        break missingId;
      }

      id = R.id.sec5;
      EditText sec5 = ViewBindings.findChildViewById(rootView, id);
      if (sec5 == null) {
        break missingId;
      }

      id = R.id.sec6;
      EditText sec6 = ViewBindings.findChildViewById(rootView, id);
      if (sec6 == null) {
        break missingId;
      }

      id = R.id.sec7;
      EditText sec7 = ViewBindings.findChildViewById(rootView, id);
      if (sec7 == null) {
        break missingId;
      }

      id = R.id.sec8;
      EditText sec8 = ViewBindings.findChildViewById(rootView, id);
      if (sec8 == null) {
        break missingId;
      }

      id = R.id.sec9;
      EditText sec9 = ViewBindings.findChildViewById(rootView, id);
      if (sec9 == null) {
        break missingId;
      }

      id = R.id.status;
      Button status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_option;
      LinearLayout topOption = ViewBindings.findChildViewById(rootView, id);
      if (topOption == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.user_name_home;
      TextView userNameHome = ViewBindings.findChildViewById(rootView, id);
      if (userNameHome == null) {
        break missingId;
      }

      id = R.id.wallet_bal;
      TextView walletBal = ViewBindings.findChildViewById(rootView, id);
      if (walletBal == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, and both are the same
      // cast object.
      return new ActivityGameJodiBinding((LinearLayout) rootView, container, fastCross,
          fastCross2Lyt, first1, first10, first2, first3, first4, first5, first6, first7, first8,
          first9, gameList, gameRecy, jantri, jantriLay, messageAmount, parentgrp, play, sec1, sec10,
          sec2, sec3, sec4, sec5, sec6, sec7, sec8, sec9, status, top, topOption, total,
          userNameHome, walletBal);
    }
    // id holds the last lookup attempted, which is the missing one; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
