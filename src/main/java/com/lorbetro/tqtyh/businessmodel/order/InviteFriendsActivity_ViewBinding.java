/*
 * Wires InviteFriendsActivity to its layout. It looks up each required view by id, casts it, and
 * assigns it to the activity's field, and for the clickable ids it installs a debouncing listener
 * that forwards to onViewClicked. Clickable views are also kept in private fields so that unbind
 * can later detach their listeners. unbind nulls every bound field and listener and may run only
 * once per binding.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbetro.tqtyh.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks a binding that is already
   * unbound.
   */
  private InviteFriendsActivity target;

  /**
   * References kept only so unbind can remove the click listeners. Views bound for a field but not
   * for clicks are not stored here.
   */
  private View viewInviteListTv;

  private View viewRewardListTv;

  private View viewInvitationListTv;

  private View viewGuizeImg;

  private View viewBackImg;

  private View viewCashWithdrawalTv;

  private View viewAppointmentNowRl;

  private View viewCopyTv;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup fails with an exception naming the quoted field or method when the id
   * is missing or has the wrong type, so a layout change shows up at bind time.
   */
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.inviteListLv = Utils.findRequiredViewAsType(source, R.id.invite_list_lv, "field 'inviteListLv'", LinearLayout.class);
    target.rewardListLv = Utils.findRequiredViewAsType(source, R.id.reward_list_lv, "field 'rewardListLv'", LinearLayout.class);
    target.invitationListLv = Utils.findRequiredViewAsType(source, R.id.invitation_list_lv, "field 'invitationListLv'", LinearLayout.class);
    // Views that are both fields and click targets are found once, cast for the field, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.invite_list_tv, "field 'inviteListTv' and method 'onViewClicked'");
    target.inviteListTv = Utils.castView(view, R.id.invite_list_tv, "field 'inviteListTv'", TextView.class);
    viewInviteListTv = view;
    // The debouncing listener filters rapid repeat clicks and then passes the clicked view to
    // onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reward_list_tv, "field 'rewardListTv' and method 'onViewClicked'");
    target.rewardListTv = Utils.castView(view, R.id.reward_list_tv, "field 'rewardListTv'", TextView.class);
    viewRewardListTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_list_tv, "field 'invitationListTv' and method 'onViewClicked'");
    target.invitationListTv = Utils.castView(view, R.id.invitation_list_tv, "field 'invitationListTv'", TextView.class);
    viewInvitationListTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and are not remembered for unbind.
    target.billboardRlv = Utils.findRequiredViewAsType(source, R.id.billboard_rlv, "field 'billboardRlv'", RecyclerView.class);
    target.awardRankingRlv = Utils.findRequiredViewAsType(source, R.id.award_ranking_rlv, "field 'awardRankingRlv'", RecyclerView.class);
    target.friendIncomeRlv = Utils.findRequiredViewAsType(source, R.id.friend_income_rlv, "field 'friendIncomeRlv'", RecyclerView.class);
    target.userNumberTv = Utils.findRequiredViewAsType(source, R.id.user_number_tv, "field 'userNumberTv'", TextView.class);
    target.shareBalanceTv = Utils.findRequiredViewAsType(source, R.id.share_balance_tv, "field 'shareBalanceTv'", TextView.class);
    target.shareRewardTv = Utils.findRequiredViewAsType(source, R.id.share_reward_tv, "field 'shareRewardTv'", TextView.class);
    target.nodataRankingTv = Utils.findRequiredViewAsType(source, R.id.nodata_ranking_tv, "field 'nodataRankingTv'", TextView.class);
    target.nodataFriendIncomeTv = Utils.findRequiredViewAsType(source, R.id.nodata_friend_income_tv, "field 'nodataFriendIncomeTv'", TextView.class);
    target.nodataBillboardTv = Utils.findRequiredViewAsType(source, R.id.nodata_billboard_tv, "field 'nodataBillboardTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.sharePosterRoot = Utils.findRequiredViewAsType(source, R.id.share_poster_rl, "field 'sharePosterRoot'", RelativeLayout.class);
    target.shareCodeTv = Utils.findRequiredViewAsType(source, R.id.share_code_tv, "field 'shareCodeTv'", TextView.class);
    target.mechantCodeTv = Utils.findRequiredViewAsType(source, R.id.mechant_code_tv, "field 'mechantCodeTv'", TextView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.image, "field 'shareImg'", ImageView.class);
    // Click-only views have no activity field. The description names just the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.guize_img, "method 'onViewClicked'");
    viewGuizeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cash_withdrawal_tv, "method 'onViewClicked'");
    viewCashWithdrawalTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_now_rl, "method 'onViewClicked'");
    viewAppointmentNowRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the eight listeners. Every clickable id in the activity's @OnClick list is covered
    // once here.
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    viewCopyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity.
    InviteFriendsActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the view tree.
    target.inviteListLv = null;
    target.rewardListLv = null;
    target.invitationListLv = null;
    target.inviteListTv = null;
    target.rewardListTv = null;
    target.invitationListTv = null;
    target.billboardRlv = null;
    target.awardRankingRlv = null;
    target.friendIncomeRlv = null;
    target.userNumberTv = null;
    target.shareBalanceTv = null;
    target.shareRewardTv = null;
    target.nodataRankingTv = null;
    target.nodataFriendIncomeTv = null;
    target.nodataBillboardTv = null;
    target.codeTv = null;
    target.sharePosterRoot = null;
    target.shareCodeTv = null;
    target.mechantCodeTv = null;
    target.shareImg = null;

    // Listeners are removed so the views stop calling into the activity, and then the stored
    // references are dropped.
    viewInviteListTv.setOnClickListener(null);
    viewInviteListTv = null;
    viewRewardListTv.setOnClickListener(null);
    viewRewardListTv = null;
    viewInvitationListTv.setOnClickListener(null);
    viewInvitationListTv = null;
    viewGuizeImg.setOnClickListener(null);
    viewGuizeImg = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewCashWithdrawalTv.setOnClickListener(null);
    viewCashWithdrawalTv = null;
    viewAppointmentNowRl.setOnClickListener(null);
    viewAppointmentNowRl = null;
    viewCopyTv.setOnClickListener(null);
    viewCopyTv = null;
  }
}
