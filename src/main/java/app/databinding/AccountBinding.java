/*
 * Holds direct references to the views of the account layout so callers avoid repeated id lookups.
 * An instance comes either from inflate, which builds the view tree and hands it to bind, or from
 * bind on a tree that is already inflated. bind resolves each of the seventeen child views by id
 * and passes them all to the private constructor. Every reference is final and set once, so an
 * instance stays tied to the single tree it was bound to. getRoot returns the ScrollView at the
 * top of that tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.imaylike.mncoins.R;

public final class AccountBinding implements ViewBinding {
  /**
   * Top of the bound tree; it is private and reached through getRoot, which narrows the
   * ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountLl;

  @NonNull
  public final ProgressBar accountPb;

  @NonNull
  public final FrameLayout balanceFl;

  @NonNull
  public final TextView balanceLabelTv;

  @NonNull
  public final TextView emailPromptTv;

  @NonNull
  public final TextView extraInstructionTv;

  @NonNull
  public final TextView gainedInfo;

  @NonNull
  public final TextView instructionTv;

  @NonNull
  public final TextView minSum;

  @NonNull
  public final TextView paysystemCaptionTv;

  @NonNull
  public final Spinner paysystemSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button startLoginBtn;

  @NonNull
  public final TextView tvTransferInfo;

  @NonNull
  public final TextView userBalance;

  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final TextView withdrawInfoTv;

  /**
   * Private, so instances only come from bind after every reference has been checked non-null.
   * Arguments are positional, so their order must match the argument list in bind.
   */
  private AccountBinding(@NonNull ScrollView rootView, @NonNull LinearLayout accountLl,
      @NonNull ProgressBar accountPb, @NonNull FrameLayout balanceFl,
      @NonNull TextView balanceLabelTv, @NonNull TextView emailPromptTv,
      @NonNull TextView extraInstructionTv, @NonNull TextView gainedInfo,
      @NonNull TextView instructionTv, @NonNull TextView minSum,
      @NonNull TextView paysystemCaptionTv, @NonNull Spinner paysystemSpinner,
      @NonNull ProgressBar progressBar, @NonNull Button startLoginBtn,
      @NonNull TextView tvTransferInfo, @NonNull TextView userBalance,
      @NonNull EditText userNameEt, @NonNull TextView withdrawInfoTv) {
    this.rootView = rootView;
    this.accountLl = accountLl;
    this.accountPb = accountPb;
    this.balanceFl = balanceFl;
    this.balanceLabelTv = balanceLabelTv;
    this.emailPromptTv = emailPromptTv;
    this.extraInstructionTv = extraInstructionTv;
    this.gainedInfo = gainedInfo;
    this.instructionTv = instructionTv;
    this.minSum = minSum;
    this.paysystemCaptionTv = paysystemCaptionTv;
    this.paysystemSpinner = paysystemSpinner;
    this.progressBar = progressBar;
    this.startLoginBtn = startLoginBtn;
    this.tvTransferInfo = tvTransferInfo;
    this.userBalance = userBalance;
    this.userNameEt = userNameEt;
    this.withdrawInfoTv = withdrawInfoTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build layout params
    // suited to the parent's type without adding the view yet. bind then always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.account, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Any lookup that returns null breaks out to the error path below, which skips the constructor
    // call, so no instance is built with a null view.
    missingId: {
      id = R.id.accountLl;
      // findChildViewById searches the views below rootView and returns null when none has the
      // given id.
      LinearLayout accountLl = ViewBindings.findChildViewById(rootView, id);
      if (accountLl == null) {
        break missingId;
      }

      id = R.id.accountPb;
      ProgressBar accountPb = ViewBindings.findChildViewById(rootView, id);
      if (accountPb == null) {
        break missingId;
      }

      id = R.id.balanceFl;
      FrameLayout balanceFl = ViewBindings.findChildViewById(rootView, id);
      if (balanceFl == null) {
        break missingId;
      }

      id = R.id.balanceLabelTv;
      TextView balanceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabelTv == null) {
        break missingId;
      }

      id = R.id.emailPromptTv;
      TextView emailPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (emailPromptTv == null) {
        break missingId;
      }

      id = R.id.extraInstructionTv;
      TextView extraInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (extraInstructionTv == null) {
        break missingId;
      }

      id = R.id.gainedInfo;
      TextView gainedInfo = ViewBindings.findChildViewById(rootView, id);
      if (gainedInfo == null) {
        break missingId;
      }

      id = R.id.instructionTv;
      TextView instructionTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionTv == null) {
        break missingId;
      }

      id = R.id.minSum;
      TextView minSum = ViewBindings.findChildViewById(rootView, id);
      if (minSum == null) {
        break missingId;
      }

      id = R.id.paysystemCaptionTv;
      TextView paysystemCaptionTv = ViewBindings.findChildViewById(rootView, id);
      if (paysystemCaptionTv == null) {
        break missingId;
      }

      id = R.id.paysystemSpinner;
      Spinner paysystemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paysystemSpinner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.startLoginBtn;
      Button startLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (startLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvTransferInfo;
      TextView tvTransferInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferInfo == null) {
        break missingId;
      }

      id = R.id.userBalance;
      TextView userBalance = ViewBindings.findChildViewById(rootView, id);
      if (userBalance == null) {
        break missingId;
      }

      id = R.id.userNameEt;
      EditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.withdrawInfoTv;
      TextView withdrawInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawInfoTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView. It is reached only
      // after all seventeen lookups succeed.
      return new AccountBinding((ScrollView) rootView, accountLl, accountPb, balanceFl,
          balanceLabelTv, emailPromptTv, extraInstructionTv, gainedInfo, instructionTv, minSum,
          paysystemCaptionTv, paysystemSpinner, progressBar, startLoginBtn, tvTransferInfo,
          userBalance, userNameEt, withdrawInfoTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view. Lookups run in a fixed order and only the first missing view is reported; for example,
    // if both userNameEt and withdrawInfoTv are absent, the message names userNameEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
