/*
 * Binds the views of the activity_home_ layout, whose root is a DrawerLayout, to typed final
 * fields. inflate creates the root and passes it to bind. bind checks each required id in a fixed
 * order and takes drawerLayout from the root by a cast. It builds the object only if every view is
 * present; otherwise it throws a NullPointerException that names the first missing id.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import ixveria.aplijyv.R;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * getRoot returns this DrawerLayout; the drawerLayout field is the same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Spinner allGame;

  @NonNull
  public final LinearLayout appBarLay;

  /**
   * Unlike the root, this FrameLayout is a child found by id in bind.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Filled from the root by a cast, so drawerLayout and getRoot always return the same view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Button helpBtn;

  @NonNull
  public final FloatingActionButton home2;

  @NonNull
  public final TextView logout;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final NavigationView nv;

  @NonNull
  public final Button qrBtn;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final TextView userNameHome;

  /**
   * Private and positional: an added view needs the same slot here, in the fields and in the final
   * call of bind. The three Button parameters could be swapped without a compile error.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull Spinner allGame,
      @NonNull LinearLayout appBarLay, @NonNull FrameLayout container,
      @NonNull DrawerLayout drawerLayout, @NonNull Button helpBtn,
      @NonNull FloatingActionButton home2, @NonNull TextView logout,
      @NonNull BottomNavigationView navigationView, @NonNull NavigationView nv,
      @NonNull Button qrBtn, @NonNull Button updateBtn, @NonNull TextView userNameHome) {
    this.rootView = rootView;
    this.allGame = allGame;
    this.appBarLay = appBarLay;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.helpBtn = helpBtn;
    this.home2 = home2;
    this.logout = logout;
    this.navigationView = navigationView;
    this.nv = nv;
    this.qrBtn = qrBtn;
    this.updateBtn = updateBtn;
    this.userNameHome = userNameHome;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns DrawerLayout rather than View, so callers can use drawer methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters, and attaching waits for the check below. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_home_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // A failed check leaves this block with id naming the missing view.
    missingId: {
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

      // container is looked up and null-checked like any child view, while drawerLayout below
      // comes straight from the root.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout fails here with ClassCastException, but only after
      // allGame, appBarLay and container were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.help_btn;
      Button helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.home2;
      FloatingActionButton home2 = ViewBindings.findChildViewById(rootView, id);
      if (home2 == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.nv;
      NavigationView nv = ViewBindings.findChildViewById(rootView, id);
      if (nv == null) {
        break missingId;
      }

      id = R.id.qr_btn;
      Button qrBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrBtn == null) {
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

      // The root is cast again for rootView, so rootView and drawerLayout end up as the same
      // object.
      return new ActivityHomeBinding((DrawerLayout) rootView, allGame, appBarLay, container,
          drawerLayout, helpBtn, home2, logout, navigationView, nv, qrBtn, updateBtn,
          userNameHome);
    }
    // id still holds the failed lookup; getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
