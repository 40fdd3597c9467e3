/*
 * Gives typed access to the eight views of the promo offer layout, whose root must be a
 * FrameLayout. Either inflate overload builds the tree from R.layout.promo_offer and passes its
 * root to bind. bind looks up each child by id, in the order the fields are declared, and fills
 * the private constructor, or throws on the first missing id. The root is kept only in the private
 * rootView and returned by getRoot; no public field refers to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.imaylike.mncoins.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the R.layout.promo_offer layout.
 */
public final class PromoOfferBinding implements ViewBinding {
  @NonNull
  public final TextView award;

  @NonNull
  public final ImageButton cancelBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView disclaimerMark;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button startOfferBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Only source of getRoot. It is set from the cast root in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  private PromoOfferBinding(@NonNull FrameLayout rootView, @NonNull TextView award,
      @NonNull ImageButton cancelBtn, @NonNull TextView description, @NonNull TextView disclaimer,
      @NonNull TextView disclaimerMark, @NonNull ImageView logo, @NonNull Button startOfferBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.award = award;
    this.cancelBtn = cancelBtn;
    this.description = description;
    this.disclaimer = disclaimer;
    this.disclaimerMark = disclaimerMark;
    this.logo = logo;
    this.startOfferBtn = startOfferBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and never attaches, so the root gets no parent-based layout parameters. The
   * caller must add getRoot to a container itself.
   */
  @NonNull
  public static PromoOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static PromoOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // expects. The manual addView that follows does the attaching when asked.
    View root = inflater.inflate(R.layout.promo_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoOfferBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.award;
      // findChildViewById looks only below rootView. Its generic result is cast on assignment, so
      // a view of another class here throws ClassCastException.
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.disclaimerMark;
      TextView disclaimerMark = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerMark == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The field is startOfferBtn but the id is startOffer, so a missing button is reported under
      // startOffer.
      id = R.id.startOffer;
      Button startOfferBtn = ViewBindings.findChildViewById(rootView, id);
      if (startOfferBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all eight lookups succeed. A missing child is therefore
      // reported before a wrong root type would be.
      return new PromoOfferBinding((FrameLayout) rootView, award, cancelBtn, description,
          disclaimer, disclaimerMark, logo, startOfferBtn, titleTv);
    }
    // Reached only through a break. For example, with disclaimerMark absent, id still holds
    // R.id.disclaimerMark, so the message names that entry, and the logo, startOffer and title_tv
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
