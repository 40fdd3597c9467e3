/*
 * Binds a view that is already inflated and whose root is a ConstraintLayout, giving typed fields
 * for its icon image and its text view. There is no inflate method, so callers create the view
 * themselves and pass it to bind. The root is reachable both through getRoot and through the
 * userLayout field. A missing child ends binding with an exception that names its id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.imaylike.mncoins.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameMainUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userIconIv;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView userScopeTxt;

  private GameMainUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userIconIv,
      @NonNull ConstraintLayout userLayout, @NonNull TextView userScopeTxt) {
    this.rootView = rootView;
    this.userIconIv = userIconIv;
    this.userLayout = userLayout;
    this.userScopeTxt = userScopeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMainUserBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.game_main_user_icon_iv;
      ImageView userIconIv = ViewBindings.findChildViewById(rootView, id);
      if (userIconIv == null) {
        break missingId;
      }

      // userLayout is the root itself, cast instead of searched, because findChildViewById looks
      // only below the root. A root that is not a ConstraintLayout throws ClassCastException here,
      // after the icon lookup has succeeded.
      ConstraintLayout userLayout = (ConstraintLayout) rootView;

      id = R.id.user_scope_txt;
      TextView userScopeTxt = ViewBindings.findChildViewById(rootView, id);
      if (userScopeTxt == null) {
        break missingId;
      }

      return new GameMainUserBinding((ConstraintLayout) rootView, userIconIv, userLayout,
          userScopeTxt);
    }
    // Example: with user_scope_txt absent, id still holds R.id.user_scope_txt, so the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
