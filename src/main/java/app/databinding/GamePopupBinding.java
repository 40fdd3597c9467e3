/*
 * Holds references to every view of the game popup layout, including the six Guideline views and
 * the confetti view, so callers can set text, icons and click handlers without looking up ids.
 * inflate builds the tree from the layout and delegates to bind. bind resolves the twenty-one
 * child views in a fixed order and builds the instance only when all of them are found. Otherwise
 * it reports the first missing id through a NullPointerException. The ConstraintLayout root is
 * kept privately and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.imaylike.mncoins.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class GamePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gamePopupBtn;

  /**
   * Found by id below the root, so it is a nested layout distinct from the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout gamePopupCl;

  @NonNull
  public final ImageView gamePopupCloseIv;

  /**
   * Guidelines are bound like any other view, so a layout that lacks any of the six guideline ids
   * makes bind throw.
   */
  @NonNull
  public final Guideline innerIconEndGuideline;

  @NonNull
  public final ImageView innerIconIv;

  @NonNull
  public final Guideline innerIconStartGuideline;

  @NonNull
  public final ImageView innerIconSuccessIv;

  @NonNull
  public final Guideline innerIconSuccessStartGuideline;

  @NonNull
  public final Guideline innerIconSuccessTopGuideline;

  @NonNull
  public final Guideline outerIconEndGuideline;

  /**
   * The field carries a gamePopup prefix while the matching constructor parameter is outerIconIv.
   * The constructor maps the parameter to this field, as it also does for the level text, the
   * second button and the subtitle.
   */
  @NonNull
  public final ImageView gamePopupOuterIconIv;

  @NonNull
  public final TextView gamePopupOuterIconLevelTv;

  @NonNull
  public final Guideline outerIconStartGuideline;

  /**
   * A second nested ConstraintLayout, also resolved by id.
   */
  @NonNull
  public final ConstraintLayout rewardCl;

  @NonNull
  public final ImageView rewardTicketIv;

  @NonNull
  public final TextView rewardTitleTv;

  @NonNull
  public final TextView rewardValueTv;

  @NonNull
  public final Button gamePopupSecondBtn;

  @NonNull
  public final TextView gamePopupSubtitleTv;

  /**
   * Bound from game_popup_title_tv even though, unlike the subtitle field, its name has no
   * gamePopup prefix.
   */
  @NonNull
  public final TextView titleTv;

  /**
   * A view from the konfetti XML library, required in the same way as the platform views.
   */
  @NonNull
  public final KonfettiView konfettiView;

  /**
   * Takes the root plus twenty-one views by position. A change to the parameter order must be
   * mirrored in the call in bind, or views of the same type, such as the two Buttons or the many
   * TextViews, would be silently swapped.
   */
  private GamePopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button gamePopupBtn,
      @NonNull ConstraintLayout gamePopupCl, @NonNull ImageView gamePopupCloseIv,
      @NonNull Guideline innerIconEndGuideline, @NonNull ImageView innerIconIv,
      @NonNull Guideline innerIconStartGuideline, @NonNull ImageView innerIconSuccessIv,
      @NonNull Guideline innerIconSuccessStartGuideline,
      @NonNull Guideline innerIconSuccessTopGuideline,
      @NonNull Guideline outerIconEndGuideline, @NonNull ImageView outerIconIv,
      @NonNull TextView outerIconLevelTv, @NonNull Guideline outerIconStartGuideline,
      @NonNull ConstraintLayout rewardCl, @NonNull ImageView rewardTicketIv,
      @NonNull TextView rewardTitleTv, @NonNull TextView rewardValueTv,
      @NonNull Button secondBtn, @NonNull TextView subtitleTv, @NonNull TextView titleTv,
      @NonNull KonfettiView konfettiView) {
    this.rootView = rootView;
    this.gamePopupBtn = gamePopupBtn;
    this.gamePopupCl = gamePopupCl;
    this.gamePopupCloseIv = gamePopupCloseIv;
    this.innerIconEndGuideline = innerIconEndGuideline;
    this.innerIconIv = innerIconIv;
    this.innerIconStartGuideline = innerIconStartGuideline;
    this.innerIconSuccessIv = innerIconSuccessIv;
    this.innerIconSuccessStartGuideline = innerIconSuccessStartGuideline;
    this.innerIconSuccessTopGuideline = innerIconSuccessTopGuideline;
    this.outerIconEndGuideline = outerIconEndGuideline;
    this.gamePopupOuterIconIv = outerIconIv;
    this.gamePopupOuterIconLevelTv = outerIconLevelTv;
    this.outerIconStartGuideline = outerIconStartGuideline;
    this.rewardCl = rewardCl;
    this.rewardTicketIv = rewardTicketIv;
    this.rewardTitleTv = rewardTitleTv;
    this.rewardValueTv = rewardValueTv;
    this.gamePopupSecondBtn = secondBtn;
    this.gamePopupSubtitleTv = subtitleTv;
    this.titleTv = titleTv;
    this.konfettiView = konfettiView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attaching is a separate step below.
    View root = inflater.inflate(R.layout.game_popup, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePopupBinding bind(@NonNull View rootView) {
    // After a break, this holds the id of whichever lookup returned null.
    int id;
    missingId: {
      // Each step sets id before the lookup, so the error path always knows which view was
      // missing.
      id = R.id.game_popup_btn;
      Button gamePopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupBtn == null) {
        break missingId;
      }

      id = R.id.game_popup_cl;
      ConstraintLayout gamePopupCl = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupCl == null) {
        break missingId;
      }

      id = R.id.game_popup_close_iv;
      ImageView gamePopupCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (gamePopupCloseIv == null) {
        break missingId;
      }

      // Lookups follow the order of the constructor arguments. That order also decides which id is
      // reported when several views are missing.
      id = R.id.game_popup_inner_icon_end_guideline;
      Guideline innerIconEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (innerIconEndGuideline == null) {
        break missingId;
      }

      id = R.id.game_popup_inner_icon_iv;
      ImageView innerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (innerIconIv == null) {
        break missingId;
      }

      id = R.id.game_popup_inner_icon_start_guideline;
      Guideline innerIconStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (innerIconStartGuideline == null) {
        break missingId;
      }

      id = R.id.game_popup_inner_icon_success_iv;
      ImageView innerIconSuccessIv = ViewBindings.findChildViewById(rootView, id);
      if (innerIconSuccessIv == null) {
        break missingId;
      }

      id = R.id.game_popup_inner_icon_success_start_guideline;
      Guideline innerIconSuccessStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (innerIconSuccessStartGuideline == null) {
        break missingId;
      }

      id = R.id.game_popup_inner_icon_success_top_guideline;
      Guideline innerIconSuccessTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (innerIconSuccessTopGuideline == null) {
        break missingId;
      }

      id = R.id.game_popup_outer_icon_end_guideline;
      Guideline outerIconEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (outerIconEndGuideline == null) {
        break missingId;
      }

      id = R.id.game_popup_outer_icon_iv;
      ImageView outerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (outerIconIv == null) {
        break missingId;
      }

      id = R.id.game_popup_outer_icon_level_tv;
      TextView outerIconLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (outerIconLevelTv == null) {
        break missingId;
      }

      id = R.id.game_popup_outer_icon_start_guideline;
      Guideline outerIconStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (outerIconStartGuideline == null) {
        break missingId;
      }

      id = R.id.game_popup_reward_cl;
      ConstraintLayout rewardCl = ViewBindings.findChildViewById(rootView, id);
      if (rewardCl == null) {
        break missingId;
      }

      id = R.id.game_popup_reward_ticket_iv;
      ImageView rewardTicketIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTicketIv == null) {
        break missingId;
      }

      id = R.id.game_popup_reward_title_tv;
      TextView rewardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleTv == null) {
        break missingId;
      }

      id = R.id.game_popup_reward_value_tv;
      TextView rewardValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardValueTv == null) {
        break missingId;
      }

      id = R.id.game_popup_second_btn;
      Button secondBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondBtn == null) {
        break missingId;
      }

      id = R.id.game_popup_subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.game_popup_title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Last lookup. If it succeeds, all twenty-one views are non-null when the constructor runs.
      id = R.id.konfettiView;
      KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
      if (konfettiView == null) {
        break missingId;
      }

      // The root cast happens only here. A root that is not a ConstraintLayout fails with
      // ClassCastException after all lookups succeed.
      return new GamePopupBinding((ConstraintLayout) rootView, gamePopupBtn, gamePopupCl,
          gamePopupCloseIv, innerIconEndGuideline, innerIconIv, innerIconStartGuideline,
          innerIconSuccessIv, innerIconSuccessStartGuideline, innerIconSuccessTopGuideline,
          outerIconEndGuideline, outerIconIv, outerIconLevelTv, outerIconStartGuideline, rewardCl,
          rewardTicketIv, rewardTitleTv, rewardValueTv, secondBtn, subtitleTv, titleTv,
          konfettiView);
    }
    // Converts the failing numeric id into its resource name; for example, a missing close icon
    // yields a message ending in game_popup_close_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
