/*
 * Gives typed access to the views of the blackmarket layout. inflate builds the view tree from
 * R.layout.blackmarket and passes its root to bind. bind looks up each required child by id in a
 * fixed order and passes all of them to the private constructor. The result holds every view in a
 * public final field, so callers read views from it instead of searching the tree again. The root
 * must be a SwipeRefreshLayout, and it is exposed both by getRoot and by the swipeRefreshLayout
 * field. A missing id ends binding with an exception that names it, so no partly filled binding is
 * ever returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.imaylike.mncoins.R;
import com.ixritec.common.gui.util.views.BlackmarketPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private, so every field refers to a view
 * found in the same tree.
 */
public final class BlackmarketBinding implements ViewBinding {
  /**
   * Same object as the swipeRefreshLayout field; this private copy backs getRoot.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView cardIv;

  @NonNull
  public final ImageView cardShadowIv;

  @NonNull
  public final ImageView helpIv;

  @NonNull
  public final TextView blackmarketInfoCardCostTv;

  @NonNull
  public final LinearLayout blackmarketInfoLl;

  @NonNull
  public final TextView blackmarketInfoWinChanceTv;

  @NonNull
  public final ConstraintLayout initStateCl;

  @NonNull
  public final TextView luckyLabelTv;

  @NonNull
  public final TextView blackmarketMainTitleTvText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button blackmarketRollCardBtn;

  @NonNull
  public final FrameLayout rollCardFl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BlackmarketPager blackmarketTopHeaderPager;

  @NonNull
  public final LinearLayout blackmarketTopLl;

  @NonNull
  public final TextView unluckyLabelTv;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Stores the views exactly as bind found them. Several parameter names are shorter than their
   * fields: infoCardCostTv goes to blackmarketInfoCardCostTv and mainTitleTv goes to
   * blackmarketMainTitleTvText. Match each assignment by hand when adding a view.
   */
  private BlackmarketBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView cardIv,
      @NonNull ImageView cardShadowIv, @NonNull ImageView helpIv, @NonNull TextView infoCardCostTv,
      @NonNull LinearLayout infoLl, @NonNull TextView infoWinChanceTv,
      @NonNull ConstraintLayout initStateCl, @NonNull TextView luckyLabelTv,
      @NonNull TextView mainTitleTv, @NonNull ProgressBar progressBar, @NonNull Button rollCardBtn,
      @NonNull FrameLayout rollCardFl, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull BlackmarketPager topHeaderPager,
      @NonNull LinearLayout topLl, @NonNull TextView unluckyLabelTv,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.cardIv = cardIv;
    this.cardShadowIv = cardShadowIv;
    this.helpIv = helpIv;
    this.blackmarketInfoCardCostTv = infoCardCostTv;
    this.blackmarketInfoLl = infoLl;
    this.blackmarketInfoWinChanceTv = infoWinChanceTv;
    this.initStateCl = initStateCl;
    this.luckyLabelTv = luckyLabelTv;
    this.blackmarketMainTitleTvText = mainTitleTv;
    this.progressBar = progressBar;
    this.blackmarketRollCardBtn = rollCardBtn;
    this.rollCardFl = rollCardFl;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.blackmarketTopHeaderPager = topHeaderPager;
    this.blackmarketTopLl = topLl;
    this.unluckyLabelTv = unluckyLabelTv;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static BlackmarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater use the parent's type for the root's layout
    // parameters without attaching it. Attaching is then done by hand just below, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.blackmarket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds this layout, including one inflated elsewhere. It makes
   * nineteen lookups plus one cast of the root before building the binding.
   */
  @NonNull
  public static BlackmarketBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.blackmarket_card_iv;
      // findChildViewById searches only the descendants of rootView. Its generic result is cast on
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // breaking out.
      ImageView cardIv = ViewBindings.findChildViewById(rootView, id);
      if (cardIv == null) {
        break missingId;
      }

      id = R.id.blackmarket_card_shadow_iv;
      ImageView cardShadowIv = ViewBindings.findChildViewById(rootView, id);
      if (cardShadowIv == null) {
        break missingId;
      }

      // Example: if blackmarket_help_iv is absent, id already holds R.id.blackmarket_help_iv when
      // the lookup returns null. The break then reports that name, and the remaining sixteen
      // lookups never run.
      id = R.id.blackmarket_help_iv;
      ImageView helpIv = ViewBindings.findChildViewById(rootView, id);
      if (helpIv == null) {
        break missingId;
      }

      id = R.id.blackmarket_info_card_cost_tv;
      TextView infoCardCostTv = ViewBindings.findChildViewById(rootView, id);
      if (infoCardCostTv == null) {
        break missingId;
      }

      id = R.id.blackmarket_info_ll;
      LinearLayout infoLl = ViewBindings.findChildViewById(rootView, id);
      if (infoLl == null) {
        break missingId;
      }

      id = R.id.blackmarket_info_win_chance_tv;
      TextView infoWinChanceTv = ViewBindings.findChildViewById(rootView, id);
      if (infoWinChanceTv == null) {
        break missingId;
      }

      id = R.id.blackmarket_init_state_cl;
      ConstraintLayout initStateCl = ViewBindings.findChildViewById(rootView, id);
      if (initStateCl == null) {
        break missingId;
      }

      id = R.id.blackmarket_lucky_tv_label;
      TextView luckyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (luckyLabelTv == null) {
        break missingId;
      }

      id = R.id.blackmarket_main_title_tv_text;
      TextView mainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTv == null) {
        break missingId;
      }

      id = R.id.blackmarket_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.blackmarket_roll_card_btn;
      Button rollCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (rollCardBtn == null) {
        break missingId;
      }

      id = R.id.blackmarket_roll_card_fl;
      FrameLayout rollCardFl = ViewBindings.findChildViewById(rootView, id);
      if (rollCardFl == null) {
        break missingId;
      }

      id = R.id.blackmarket_sv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById never matches rootView
      // itself. A root of another class throws ClassCastException here, and only after the first
      // thirteen lookups have succeeded.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // BlackmarketPager is a project view class; the lookup needs the view under this id to be of
      // that class.
      id = R.id.blackmarket_top_header_pager;
      BlackmarketPager topHeaderPager = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderPager == null) {
        break missingId;
      }

      id = R.id.blackmarket_top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.blackmarket_unlucky_tv_label;
      TextView unluckyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (unluckyLabelTv == null) {
        break missingId;
      }

      // The three Guideline lookups are required like the rest, so removing a guideline from the
      // layout makes bind throw.
      id = R.id.guideline_blackmarket_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_blackmarket_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_blackmarket_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and swipeRefreshLayout are
      // the same SwipeRefreshLayout.
      return new BlackmarketBinding((SwipeRefreshLayout) rootView, cardIv, cardShadowIv, helpIv,
          infoCardCostTv, infoLl, infoWinChanceTv, initStateCl, luckyLabelTv, mainTitleTv,
          progressBar, rollCardBtn, rollCardFl, scrollView, swipeRefreshLayout, topHeaderPager,
          topLl, unluckyLabelTv, guidelineBottom, guidelineCenter, guidelineTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry form, so the message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
