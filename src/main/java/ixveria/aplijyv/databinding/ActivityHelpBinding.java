/*
 * Binds the three views of the activity_help layout, contactNum, textWhatsapp and whatsAppIcon, to
 * final fields. bind looks each one up from the root in that order and throws a
 * NullPointerException naming the first one missing.
 */
package ixveria.aplijyv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ixveria.aplijyv.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactNum;

  @NonNull
  public final TextView textWhatsapp;

  @NonNull
  public final ImageView whatsAppIcon;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView contactNum,
      @NonNull TextView textWhatsapp, @NonNull ImageView whatsAppIcon) {
    this.rootView = rootView;
    this.contactNum = contactNum;
    this.textWhatsapp = textWhatsapp;
    this.whatsAppIcon = whatsAppIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView; otherwise the root is added
    // before bind checks its children.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported after the block.
    int id;
    // A failed check breaks out of here with id set to the missing view.
    missingId: {
      id = R.id.contactNum;
      TextView contactNum = ViewBindings.findChildViewById(rootView, id);
      if (contactNum == null) {
        break missingId;
      }

      id = R.id.textWhatsapp;
      TextView textWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsapp == null) {
        break missingId;
      }

      id = R.id.whatsAppIcon;
      ImageView whatsAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppIcon == null) {
        break missingId;
      }

      // The root is cast only after all three views were found, so a root that is not a
      // LinearLayout fails with ClassCastException at this point.
      return new ActivityHelpBinding((LinearLayout) rootView, contactNum, textWhatsapp,
          whatsAppIcon);
    }
    // getResourceName turns the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
