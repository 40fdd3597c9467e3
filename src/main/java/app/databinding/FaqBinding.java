/*
 * Binds the faq layout. Its FrameLayout root is also exposed as contentFrame, and the RecyclerView
 * below it is found by id. inflate builds the tree and delegates to bind, which throws if the list
 * view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.imaylike.mncoins.R;

public final class FaqBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView faqRecyclerView;

  /**
   * rootView and contentFrame always receive the same object from bind.
   */
  private FaqBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView faqRecyclerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.faqRecyclerView = faqRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the content frame, so it is cast rather than looked up. Because the
      // cast runs first, a root of the wrong type fails with ClassCastException before any id
      // check.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.faq_rv;
      RecyclerView faqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqRecyclerView == null) {
        break missingId;
      }

      return new FaqBinding((FrameLayout) rootView, contentFrame, faqRecyclerView);
    }
    // faq_rv is the only lookup that can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
