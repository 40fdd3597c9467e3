/*
 * Binds the main layout. Its root is a RightDrawerLayout that is also exposed as drawerLayout, and
 * the fragment container and NavigationView below it are found by id. The one-argument inflate
 * forwards with no parent and no attachment. Both inflate paths end in bind, which casts the root
 * first and then requires both child views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.imaylike.mncoins.R;
import com.ixritec.common.gui.util.views.RightDrawerLayout;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final RightDrawerLayout rootView;

  @NonNull
  public final RightDrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navView;

  private MainLayoutBinding(@NonNull RightDrawerLayout rootView,
      @NonNull RightDrawerLayout drawerLayout, @NonNull FragmentContainerView navHostFragment,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
  }

  @Override
  @NonNull
  public RightDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent type to build layout params from, so layout
    // attributes on the top XML element are not turned into params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the drawer layout, so it is cast rather than looked up. A root
      // of another type fails here with ClassCastException before any id check.
      RightDrawerLayout drawerLayout = (RightDrawerLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The same root object fills both the private rootView and the public drawerLayout.
      return new MainLayoutBinding((RightDrawerLayout) rootView, drawerLayout, navHostFragment,
          navView);
    }
    // nav_host_fragment is checked first, so when both views are missing the message names it
    // rather than nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
