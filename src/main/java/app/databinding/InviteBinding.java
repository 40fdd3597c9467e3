/*
 * Gives typed access to the views of the invite layout, whose root must be a ScrollView. inflate
 * creates the tree from R.layout.invite and passes its root to bind. bind finds ten required
 * children by id in a fixed order and hands them to the private constructor. The first absent id
 * ends binding with an exception that names it. The root is held twice: as rootView behind getRoot
 * and as the public inviteScrollView field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.imaylike.mncoins.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InviteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnCopyToClipboard;

  /**
   * Declared as a TextView, so the view under btn_invite_share only has to be a TextView for
   * binding to succeed.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView inviteBonusIv;

  @NonNull
  public final LinearLayout inviteCodeLl;

  @NonNull
  public final ImageView inviteMessageIv;

  /**
   * A descendant found by id, not the root: the root is the ScrollView.
   */
  @NonNull
  public final RelativeLayout inviteRootRl;

  @NonNull
  public final ScrollView inviteScrollView;

  @NonNull
  public final LinearLayout layoutInviteCode;

  @NonNull
  public final TextView shareInviteCodeTitleTv;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteDescription;

  private InviteBinding(@NonNull ScrollView rootView, @NonNull ImageView btnCopyToClipboard,
      @NonNull TextView btnShare, @NonNull ImageView inviteBonusIv,
      @NonNull LinearLayout inviteCodeLl, @NonNull ImageView inviteMessageIv,
      @NonNull RelativeLayout inviteRootRl, @NonNull ScrollView inviteScrollView,
      @NonNull LinearLayout layoutInviteCode, @NonNull TextView shareInviteCodeTitleTv,
      @NonNull TextView tvInviteCode, @NonNull TextView tvInviteDescription) {
    this.rootView = rootView;
    this.btnCopyToClipboard = btnCopyToClipboard;
    this.btnShare = btnShare;
    this.inviteBonusIv = inviteBonusIv;
    this.inviteCodeLl = inviteCodeLl;
    this.inviteMessageIv = inviteMessageIv;
    this.inviteRootRl = inviteRootRl;
    this.inviteScrollView = inviteScrollView;
    this.layoutInviteCode = layoutInviteCode;
    this.shareInviteCodeTitleTv = shareInviteCodeTitleTv;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteDescription = tvInviteDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * parent must not be null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static InviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false, so the inflater returns the layout root itself and only
    // uses parent for layout parameters. Attaching happens afterwards by hand, so bind always sees
    // the ScrollView root.
    View root = inflater.inflate(R.layout.invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Field and id names differ here (btnCopyToClipboard versus btn_invite_copy_to_clipboard).
      // Error messages use the id name.
      id = R.id.btn_invite_copy_to_clipboard;
      // findChildViewById searches below rootView only. A view of the wrong class under this id
      // throws ClassCastException on assignment instead of breaking out.
      ImageView btnCopyToClipboard = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyToClipboard == null) {
        break missingId;
      }

      id = R.id.btn_invite_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.invite_bonus_iv;
      ImageView inviteBonusIv = ViewBindings.findChildViewById(rootView, id);
      if (inviteBonusIv == null) {
        break missingId;
      }

      id = R.id.invite_code_ll;
      LinearLayout inviteCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeLl == null) {
        break missingId;
      }

      id = R.id.invite_message_iv;
      ImageView inviteMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (inviteMessageIv == null) {
        break missingId;
      }

      id = R.id.inviteRootRl;
      RelativeLayout inviteRootRl = ViewBindings.findChildViewById(rootView, id);
      if (inviteRootRl == null) {
        break missingId;
      }

      // Cast rather than searched, because the search never returns rootView itself. A
      // non-ScrollView root throws ClassCastException here, after six lookups have succeeded.
      ScrollView inviteScrollView = (ScrollView) rootView;

      id = R.id.layout_invite_code;
      LinearLayout layoutInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteCode == null) {
        break missingId;
      }

      id = R.id.share_invite_code_title_tv;
      TextView shareInviteCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shareInviteCodeTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_description;
      TextView tvInviteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDescription == null) {
        break missingId;
      }

      // The same ScrollView fills both rootView and inviteScrollView.
      return new InviteBinding((ScrollView) rootView, btnCopyToClipboard, btnShare, inviteBonusIv,
          inviteCodeLl, inviteMessageIv, inviteRootRl, inviteScrollView, layoutInviteCode,
          shareInviteCodeTitleTv, tvInviteCode, tvInviteDescription);
    }
    // Reached only through a break. For example, if tv_invite_code is absent, id holds
    // R.id.tv_invite_code, the tv_invite_description lookup is skipped, and getResourceName gives
    // the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
