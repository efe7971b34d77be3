/*
 * Binds the home screen layout to typed references. inflate builds the view tree from
 * R.layout.fragment_home_farg and hands its root to bind, which looks up forty-five required
 * descendants by id and passes them, with the root, to the private constructor. Every lookup must
 * succeed: the first id not found stops the search, and bind throws a NullPointerException naming
 * that id, so a binding object exists only when all its fields are non-null. The root must be a
 * RelativeLayout and is stored twice, as rootView and as homeFragment. The references are final
 * and never change after construction.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class FragmentHomeFargBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. bind casts the passed view to RelativeLayout, so a root
   * of any other type fails with ClassCastException and this field is never set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView MarqueeText;

  @NonNull
  public final Spinner allGame;

  @NonNull
  public final LinearLayout appBarLay;

  @NonNull
  public final ImageView backAnimation;

  @NonNull
  public final CardView crossingGame;

  @NonNull
  public final CardView deleteResults;

  @NonNull
  public final CardView depositRequest;

  @NonNull
  public final TextView gName;

  @NonNull
  public final CardView harufGame;

  @NonNull
  public final Button helpBtn;

  @NonNull
  public final Button history;

  @NonNull
  public final LinearLayout home;

  /**
   * Holds the same object as rootView, because it is taken from the root itself rather than found
   * by id. A change made to the view through either field shows through the other.
   */
  @NonNull
  public final RelativeLayout homeFragment;

  @NonNull
  public final TextView homepage;

  @NonNull
  public final CardView howPlay;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView infoNews;

  @NonNull
  public final CardView jodiGame;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  @NonNull
  public final LinearLayout l4;

  @NonNull
  public final LinearLayout l5;

  @NonNull
  public final LinearLayout l6;

  @NonNull
  public final LinearLayout l7;

  @NonNull
  public final LinearLayout l8;

  @NonNull
  public final LinearLayout l9;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final CardView myBidHistory;

  @NonNull
  public final CardView myBidHistory1;

  @NonNull
  public final CardView myTransaction;

  @NonNull
  public final TextView name;

  /**
   * Despite its name this is a RecyclerView, not a pager widget, so it displays nothing until a
   * caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView pager;

  @NonNull
  public final Button qrBtn;

  @NonNull
  public final CardView quickGame;

  @NonNull
  public final TextView res;

  @NonNull
  public final CardView resultChart;

  @NonNull
  public final Button status;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView userNameHome;

  @NonNull
  public final TextView userNameHomeSpinner;

  @NonNull
  public final TextView walletBal;

  @NonNull
  public final CardView withdrawRequest;

  /**
   * The constructor is private, so the only way to get an instance is through bind, directly or
   * via inflate, and that guarantees every argument is non-null. The argument order must match the
   * call at the end of bind. Many neighbouring parameters share a type, such as the ten
   * LinearLayout parameters l through l9 in a row, so swapped arguments would still compile.
   */
  private FragmentHomeFargBinding(@NonNull RelativeLayout rootView, @NonNull TextView MarqueeText,
      @NonNull Spinner allGame, @NonNull LinearLayout appBarLay, @NonNull ImageView backAnimation,
      @NonNull CardView crossingGame, @NonNull CardView deleteResults,
      @NonNull CardView depositRequest, @NonNull TextView gName, @NonNull CardView harufGame,
      @NonNull Button helpBtn, @NonNull Button history, @NonNull LinearLayout home,
      @NonNull RelativeLayout homeFragment, @NonNull TextView homepage, @NonNull CardView howPlay,
      @NonNull LinearLayout info, @NonNull TextView infoNews, @NonNull CardView jodiGame,
      @NonNull LinearLayout l, @NonNull LinearLayout l1, @NonNull LinearLayout l2,
      @NonNull LinearLayout l3, @NonNull LinearLayout l4, @NonNull LinearLayout l5,
      @NonNull LinearLayout l6, @NonNull LinearLayout l7, @NonNull LinearLayout l8,
      @NonNull LinearLayout l9, @NonNull ImageView menu, @NonNull CardView myBidHistory,
      @NonNull CardView myBidHistory1, @NonNull CardView myTransaction, @NonNull TextView name,
      @NonNull RecyclerView pager, @NonNull Button qrBtn, @NonNull CardView quickGame,
      @NonNull TextView res, @NonNull CardView resultChart, @NonNull Button status,
      @NonNull TextView time, @NonNull LinearLayout top, @NonNull Button updateBtn,
      @NonNull TextView userNameHome, @NonNull TextView userNameHomeSpinner,
      @NonNull TextView walletBal, @NonNull CardView withdrawRequest) {
    this.rootView = rootView;
    this.MarqueeText = MarqueeText;
    this.allGame = allGame;
    this.appBarLay = appBarLay;
    this.backAnimation = backAnimation;
    this.crossingGame = crossingGame;
    this.deleteResults = deleteResults;
    this.depositRequest = depositRequest;
    this.gName = gName;
    this.harufGame = harufGame;
    this.helpBtn = helpBtn;
    this.history = history;
    this.home = home;
    this.homeFragment = homeFragment;
    this.homepage = homepage;
    this.howPlay = howPlay;
    this.info = info;
    this.infoNews = infoNews;
    this.jodiGame = jodiGame;
    this.l = l;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.l5 = l5;
    this.l6 = l6;
    this.l7 = l7;
    this.l8 = l8;
    this.l9 = l9;
    this.menu = menu;
    this.myBidHistory = myBidHistory;
    this.myBidHistory1 = myBidHistory1;
    this.myTransaction = myTransaction;
    this.name = name;
    this.pager = pager;
    this.qrBtn = qrBtn;
    this.quickGame = quickGame;
    this.res = res;
    this.resultChart = resultChart;
    this.status = status;
    this.time = time;
    this.top = top;
    this.updateBtn = updateBtn;
    this.userNameHome = userNameHome;
    this.userNameHomeSpinner = userNameHomeSpinner;
    this.walletBal = walletBal;
    this.withdrawRequest = withdrawRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFargBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no LayoutParams from a
    // container and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFargBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true and attaches afterwards with
    // addView, so bind always receives the layout's own root rather than the parent. A non-null
    // parent is still used to build the root's LayoutParams. Calling with attachToParent true and
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home_farg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFargBinding bind(@NonNull View rootView) {
    // Set immediately before each lookup, so when a lookup fails and control breaks out of the
    // labeled block, id still holds the identifier that was not found.
    int id;
    // The labeled block gives a single exit for every failure: each null result breaks to the
    // throw below, and only a run in which every lookup succeeds reaches the return inside the
    // block. Lookups run in this fixed order, so when several views are missing only the first in
    // this order is reported.
    missingId: {
      id = R.id.MarqueeText;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // none match. Its generic result is cast to the declared type on assignment, so a view of a
      // different class under this id fails with ClassCastException rather than the missing-view
      // error.
      TextView MarqueeText = ViewBindings.findChildViewById(rootView, id);
      if (MarqueeText == null) {
        break missingId;
      }

      id = R.id.all_game;
      Spinner allGame = ViewBindings.findChildViewById(rootView, id);
      if (allGame == null) {
        break missingId;
      }

      id = R.id.app_bar_lay;
      LinearLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
      if (appBarLay == null) {
        break missingId;
      }

      id = R.id.back_animation;
      ImageView backAnimation = ViewBindings.findChildViewById(rootView, id);
      if (backAnimation == null) {
        break missingId;
      }

      id = R.id.crossing_game;
      CardView crossingGame = ViewBindings.findChildViewById(rootView, id);
      if (crossingGame == null) {
        break missingId;
      }

      id = R.id.delete_results;
      CardView deleteResults = ViewBindings.findChildViewById(rootView, id);
      if (deleteResults == null) {
        break missingId;
      }

      id = R.id.deposit_request;
      CardView depositRequest = ViewBindings.findChildViewById(rootView, id);
      if (depositRequest == null) {
        break missingId;
      }

      id = R.id.g_name;
      TextView gName = ViewBindings.findChildViewById(rootView, id);
      if (gName == null) {
        break missingId;
      }

      id = R.id.haruf_game;
      CardView harufGame = ViewBindings.findChildViewById(rootView, id);
      if (harufGame == null) {
        break missingId;
      }

      id = R.id.help_btn;
      Button helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.history;
      Button history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up by id, so homeFragment is the same object
      // as rootView. The cast runs after the twelve lookups above. If one of those views is
      // missing, that is what gets reported; otherwise a root that is not a RelativeLayout throws
      // ClassCastException at this line.
      RelativeLayout homeFragment = (RelativeLayout) rootView;

      id = R.id.homepage;
      TextView homepage = ViewBindings.findChildViewById(rootView, id);
      if (homepage == null) {
        break missingId;
      }

      id = R.id.how_play;
      CardView howPlay = ViewBindings.findChildViewById(rootView, id);
      if (howPlay == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_news;
      TextView infoNews = ViewBindings.findChildViewById(rootView, id);
      if (infoNews == null) {
        break missingId;
      }

      id = R.id.jodi_game;
      CardView jodiGame = ViewBindings.findChildViewById(rootView, id);
      if (jodiGame == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l4;
      LinearLayout l4 = ViewBindings.findChildViewById(rootView, id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.l5;
      LinearLayout l5 = ViewBindings.findChildViewById(rootView, id);
      if (l5 == null) {
        break missingId;
      }

      id = R.id.l6;
      LinearLayout l6 = ViewBindings.findChildViewById(rootView, id);
      if (l6 == null) {
        break missingId;
      }

      id = R.id.l7;
      LinearLayout l7 = ViewBindings.findChildViewById(rootView, id);
      if (l7 == null) {
        break missingId;
      }

      id = R.id.l8;
      LinearLayout l8 = ViewBindings.findChildViewById(rootView, id);
      if (l8 == null) {
        break missingId;
      }

      id = R.id.l9;
      LinearLayout l9 = ViewBindings.findChildViewById(rootView, id);
      if (l9 == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.my_bid_history;
      CardView myBidHistory = ViewBindings.findChildViewById(rootView, id);
      if (myBidHistory == null) {
        break missingId;
      }

      id = R.id.my_bid_history1;
      CardView myBidHistory1 = ViewBindings.findChildViewById(rootView, id);
      if (myBidHistory1 == null) {
        break missingId;
      }

      id = R.id.my_transaction;
      CardView myTransaction = ViewBindings.findChildViewById(rootView, id);
      if (myTransaction == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pager;
      RecyclerView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.qr_btn;
      Button qrBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrBtn == null) {
        break missingId;
      }

      id = R.id.quick_game;
      CardView quickGame = ViewBindings.findChildViewById(rootView, id);
      if (quickGame == null) {
        break missingId;
      }

      id = R.id.res;
      TextView res = ViewBindings.findChildViewById(rootView, id);
      if (res == null) {
        break missingId;
      }

      id = R.id.result_chart;
      CardView resultChart = ViewBindings.findChildViewById(rootView, id);
      if (resultChart == null) {
        break missingId;
      }

      id = R.id.status;
      Button status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.user_name_home;
      TextView userNameHome = ViewBindings.findChildViewById(rootView, id);
      if (userNameHome == null) {
        break missingId;
      }

      id = R.id.user_name_home_spinner;
      TextView userNameHomeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (userNameHomeSpinner == null) {
        break missingId;
      }

      id = R.id.wallet_bal;
      TextView walletBal = ViewBindings.findChildViewById(rootView, id);
      if (walletBal == null) {
        break missingId;
      }

      id = R.id.withdraw_request;
      CardView withdrawRequest = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRequest == null) {
        break missingId;
      }

      // Reached only when all forty-five lookups succeeded. The root is cast again for rootView,
      // and the arguments are passed by position in constructor order.
      return new FragmentHomeFargBinding((RelativeLayout) rootView, MarqueeText, allGame,
          appBarLay, backAnimation, crossingGame, deleteResults, depositRequest, gName,
          harufGame, helpBtn, history, home, homeFragment, homepage, howPlay, info, infoNews,
          jodiGame, l, l1, l2, l3, l4, l5, l6, l7, l8, l9, menu, myBidHistory, myBidHistory1,
          myTransaction, name, pager, qrBtn, quickGame, res, resultChart, status, time, top,
          updateBtn, userNameHome, userNameHomeSpinner, walletBal, withdrawRequest);
    }
    // Worked case: if the layout had no view with id g_name, the first seven lookups succeed, id
    // becomes R.id.g_name, the lookup returns null and control lands here. getResourceName turns
    // that int into a name of the form package:id/g_name, so the message is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so any handler around inflate or bind must catch that type;
    // a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
