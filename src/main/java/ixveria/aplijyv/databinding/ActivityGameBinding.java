/*
 * Gives typed access to the views of the activity_game_ layout. inflate builds the view tree and
 * hands it to bind; bind looks up each required id under the root in a fixed order and, once all
 * are found, passes them to the private constructor, which stores them in final fields. The first
 * id that is not found stops the lookup and ends in a NullPointerException naming that id, so a
 * binding either has every view or is never created. The root is a LinearLayout and is exposed
 * both through getRoot and as the container field.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as container, since bind passes the one rootView
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final EditText allBidAmount;

  @NonNull
  public final EditText amnt;

  @NonNull
  public final RecyclerView andrRecy;

  @NonNull
  public final TextView andrTitle;

  @NonNull
  public final TextView bahrTitle;

  @NonNull
  public final RecyclerView bhrRecy;

  /**
   * Unlike the other fields, container is not found by id: bind casts the root itself to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton cross;

  @NonNull
  public final RecyclerView crossRcy;

  @NonNull
  public final LinearLayout crossRecyLay;

  @NonNull
  public final TextView crossTotalNo;

  @NonNull
  public final LinearLayout crossing2Lyt;

  @NonNull
  public final LinearLayout crossingLay;

  @NonNull
  public final RadioButton fastCross;

  @NonNull
  public final EditText first;

  @NonNull
  public final Spinner gameList;

  @NonNull
  public final RadioButton jantri;

  @NonNull
  public final LinearLayout jantriLay;

  @NonNull
  public final CheckBox jodi;

  @NonNull
  public final TextView messageAmount;

  @NonNull
  public final TextView noAddBtn;

  @NonNull
  public final EditText noAmt;

  @NonNull
  public final EditText noFst;

  @NonNull
  public final EditText noSec;

  @NonNull
  public final RadioButton noToNo;

  @NonNull
  public final LinearLayout noToNoLay;

  @NonNull
  public final RecyclerView noToNoRcy;

  @NonNull
  public final LinearLayout noToNoRecyLay;

  @NonNull
  public final TextView noToNoTotalNo;

  @NonNull
  public final RadioGroup parentgrp;

  @NonNull
  public final RadioGroup parentgrp2;

  @NonNull
  public final TextView play;

  @NonNull
  public final EditText sec;

  @NonNull
  public final Button status;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final LinearLayout topOption;

  @NonNull
  public final LinearLayout topOption2;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView userNameHome;

  @NonNull
  public final TextView walletBal;

  /**
   * Private, so instances come only from bind. The argument order must match the call at the end
   * of bind; the compiler catches mismatched types there, but not two swapped views of the same
   * type.
   */
  private ActivityGameBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull EditText allBidAmount, @NonNull EditText amnt, @NonNull RecyclerView andrRecy,
      @NonNull TextView andrTitle, @NonNull TextView bahrTitle, @NonNull RecyclerView bhrRecy,
      @NonNull LinearLayout container, @NonNull RadioButton cross, @NonNull RecyclerView crossRcy,
      @NonNull LinearLayout crossRecyLay, @NonNull TextView crossTotalNo,
      @NonNull LinearLayout crossing2Lyt, @NonNull LinearLayout crossingLay,
      @NonNull RadioButton fastCross, @NonNull EditText first, @NonNull Spinner gameList,
      @NonNull RadioButton jantri, @NonNull LinearLayout jantriLay, @NonNull CheckBox jodi,
      @NonNull TextView messageAmount, @NonNull TextView noAddBtn, @NonNull EditText noAmt,
      @NonNull EditText noFst, @NonNull EditText noSec, @NonNull RadioButton noToNo,
      @NonNull LinearLayout noToNoLay, @NonNull RecyclerView noToNoRcy,
      @NonNull LinearLayout noToNoRecyLay, @NonNull TextView noToNoTotalNo,
      @NonNull RadioGroup parentgrp, @NonNull RadioGroup parentgrp2, @NonNull TextView play,
      @NonNull EditText sec, @NonNull Button status, @NonNull LinearLayout top,
      @NonNull LinearLayout topOption, @NonNull LinearLayout topOption2, @NonNull TextView total,
      @NonNull TextView userNameHome, @NonNull TextView walletBal) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.allBidAmount = allBidAmount;
    this.amnt = amnt;
    this.andrRecy = andrRecy;
    this.andrTitle = andrTitle;
    this.bahrTitle = bahrTitle;
    this.bhrRecy = bhrRecy;
    this.container = container;
    this.cross = cross;
    this.crossRcy = crossRcy;
    this.crossRecyLay = crossRecyLay;
    this.crossTotalNo = crossTotalNo;
    this.crossing2Lyt = crossing2Lyt;
    this.crossingLay = crossingLay;
    this.fastCross = fastCross;
    this.first = first;
    this.gameList = gameList;
    this.jantri = jantri;
    this.jantriLay = jantriLay;
    this.jodi = jodi;
    this.messageAmount = messageAmount;
    this.noAddBtn = noAddBtn;
    this.noAmt = noAmt;
    this.noFst = noFst;
    this.noSec = noSec;
    this.noToNo = noToNo;
    this.noToNoLay = noToNoLay;
    this.noToNoRcy = noToNoRcy;
    this.noToNoRecyLay = noToNoRecyLay;
    this.noToNoTotalNo = noToNoTotalNo;
    this.parentgrp = parentgrp;
    this.parentgrp2 = parentgrp2;
    this.play = play;
    this.sec = sec;
    this.status = status;
    this.top = top;
    this.topOption = topOption;
    this.topOption2 = topOption2;
    this.total = total;
    this.userNameHome = userNameHome;
    this.walletBal = walletBal;
  }

  /**
   * Typed as LinearLayout rather than View, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the tree is created detached, so the root's layout_ attributes are
   * not turned into layout params.
   */
  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false: LayoutInflater then returns the layout's own root,
    // whereas with true it would return parent, which bind could not use. A given parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_game_, parent, false);
    // Attaching is done here by hand instead; a null parent with attachToParent true throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a LinearLayout; any other root type fails with
   * ClassCastException when container is cast, after the first seven lookups have succeeded.
   */
  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block: each break missingId skips the rest, including the return, and lands on the
    // throw below; the block is left normally only by returning.
    missingId: {
      id = R.id.add_btn;
      // findChildViewById returns null when nothing with the id exists under rootView. Its result
      // type comes from the local it is assigned to, so a view with this id but of another type
      // fails with ClassCastException, not with the missing-id message.
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.all_bid_amount;
      EditText allBidAmount = ViewBindings.findChildViewById(rootView, id);
      if (allBidAmount == null) {
        break missingId;
      }

      id = R.id.amnt;
      EditText amnt = ViewBindings.findChildViewById(rootView, id);
      if (amnt == null) {
        break missingId;
      }

      id = R.id.andr_recy;
      RecyclerView andrRecy = ViewBindings.findChildViewById(rootView, id);
      if (andrRecy == null) {
        break missingId;
      }

      id = R.id.andr_title;
      TextView andrTitle = ViewBindings.findChildViewById(rootView, id);
      if (andrTitle == null) {
        break missingId;
      }

      id = R.id.bahr_title;
      TextView bahrTitle = ViewBindings.findChildViewById(rootView, id);
      if (bahrTitle == null) {
        break missingId;
      }

      id = R.id.bhr_recy;
      RecyclerView bhrRecy = ViewBindings.findChildViewById(rootView, id);
      if (bhrRecy == null) {
        break missingId;
      }

      // No id is set here, so id still holds bhr_recy; this step cannot break out of the block.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups run in the same order as the fields; if several ids are missing, only the first in
      // this order is reported, e.g. with both cross and jodi absent the message names cross.
      id = R.id.cross;
      RadioButton cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.cross_rcy;
      RecyclerView crossRcy = ViewBindings.findChildViewById(rootView, id);
      if (crossRcy == null) {
        break missingId;
      }

      id = R.id.cross_recy_lay;
      LinearLayout crossRecyLay = ViewBindings.findChildViewById(rootView, id);
      if (crossRecyLay == null) {
        break missingId;
      }

      id = R.id.cross_total_no;
      TextView crossTotalNo = ViewBindings.findChildViewById(rootView, id);
      if (crossTotalNo == null) {
        break missingId;
      }

      id = R.id.crossing_2_lyt;
      LinearLayout crossing2Lyt = ViewBindings.findChildViewById(rootView, id);
      if (crossing2Lyt == null) {
        break missingId;
      }

      id = R.id.crossing_lay;
      LinearLayout crossingLay = ViewBindings.findChildViewById(rootView, id);
      if (crossingLay == null) {
        break missingId;
      }

      id = R.id.fast_cross;
      RadioButton fastCross = ViewBindings.findChildViewById(rootView, id);
      if (fastCross == null) {
        break missingId;
      }

      id = R.id.first;
      EditText first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.game_list;
      Spinner gameList = ViewBindings.findChildViewById(rootView, id);
      if (gameList == null) {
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

      id = R.id.jodi;
      CheckBox jodi = ViewBindings.findChildViewById(rootView, id);
      if (jodi == null) {
        break missingId;
      }

      id = R.id.message_amount;
      TextView messageAmount = ViewBindings.findChildViewById(rootView, id);
      if (messageAmount == null) {
        break missingId;
      }

      id = R.id.no_add_btn;
      TextView noAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (noAddBtn == null) {
        break missingId;
      }

      id = R.id.no_amt;
      EditText noAmt = ViewBindings.findChildViewById(rootView, id);
      if (noAmt == null) {
        break missingId;
      }

      id = R.id.no_fst;
      EditText noFst = ViewBindings.findChildViewById(rootView, id);
      if (noFst == null) {
        break missingId;
      }

      id = R.id.no_sec;
      EditText noSec = ViewBindings.findChildViewById(rootView, id);
      if (noSec == null) {
        break missingId;
      }

      id = R.id.no_to_no;
      RadioButton noToNo = ViewBindings.findChildViewById(rootView, id);
      if (noToNo == null) {
        break missingId;
      }

      id = R.id.no_to_no_lay;
      LinearLayout noToNoLay = ViewBindings.findChildViewById(rootView, id);
      if (noToNoLay == null) {
        break missingId;
      }

      id = R.id.no_to_no_rcy;
      RecyclerView noToNoRcy = ViewBindings.findChildViewById(rootView, id);
      if (noToNoRcy == null) {
        break missingId;
      }

      id = R.id.no_to_no_recy_lay;
      LinearLayout noToNoRecyLay = ViewBindings.findChildViewById(rootView, id);
      if (noToNoRecyLay == null) {
        break missingId;
      }

      id = R.id.no_to_no_total_no;
      TextView noToNoTotalNo = ViewBindings.findChildViewById(rootView, id);
      if (noToNoTotalNo == null) {
        break missingId;
      }

      id = R.id.parentgrp;
      RadioGroup parentgrp = ViewBindings.findChildViewById(rootView, id);
      if (parentgrp == null) {
        break missingId;
      }

      id = R.id.parentgrp2;
      RadioGroup parentgrp2 = ViewBindings.findChildViewById(rootView, id);
      if (parentgrp2 == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.sec;
      EditText sec = ViewBindings.findChildViewById(rootView, id);
      if (sec == null) {
        break missingId;
      }

      // status is the only Button among the fields; a view with this id that is not a Button or a
      // subclass of it fails with ClassCastException, as at the first lookup.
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

      id = R.id.top_option2;
      LinearLayout topOption2 = ViewBindings.findChildViewById(rootView, id);
      if (topOption2 == null) {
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

      // Last lookup; once past this check, all 40 looked-up views are non-null.
      id = R.id.wallet_bal;
      TextView walletBal = ViewBindings.findChildViewById(rootView, id);
      if (walletBal == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; this cast cannot fail, because the same
      // cast for container has already succeeded.
      return new ActivityGameBinding((LinearLayout) rootView, addBtn, allBidAmount, amnt, andrRecy,
          andrTitle, bahrTitle, bhrRecy, container, cross, crossRcy, crossRecyLay, crossTotalNo,
          crossing2Lyt, crossingLay, fastCross, first, gameList, jantri, jantriLay, jodi,
          messageAmount, noAddBtn, noAmt, noFst, noSec, noToNo, noToNoLay, noToNoRcy, noToNoRecyLay,
          noToNoTotalNo, parentgrp, parentgrp2, play, sec, status, top, topOption, topOption2,
          total, userNameHome, walletBal);
    }
    // getResourceName turns the int id into its full name, e.g. "ixveria.aplijyv:id/add_btn", for
    // the message. The local shares the label's name, which Java allows because labels and
    // variables are kept apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking any one of these ids fails at bind time, with its name,
    // instead of later on a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
