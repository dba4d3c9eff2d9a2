/*
 * Wires a MineFragment to its layout. It fills view fields by resource id and attaches click
 * handlers to sixteen views, and every handler forwards to target.onViewClicked with the clicked
 * view. The binding keeps its own reference to each clickable view, because several of them (for
 * example coins_layout and ll_top_up) have no field on the fragment. unbind uses those references
 * to remove the listeners after the fragment fields are nulled. The constructor must run once
 * before unbind. unbind may run only once, because the second call throws.
 */
package mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.EmptyErrorView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving views and clicks; it is set to null by unbind and checked there to
   * reject a repeat call.
   */
  public MineFragment target;

  /**
   * Each of the following fields keeps the exact view a listener was put on, so unbind can detach
   * it without going through the fragment's fields.
   */
  public View llHeaderView;

  public View ivBannerCloseView;

  public View llEarnBonusView;

  public View llMembershipView;

  public View coinsLayoutView;

  public View bonusLayoutView;

  public View llTopUpView;

  public View passCardLayoutView;

  public View tvPassCardBalanceView;

  public View llReadingHistoryView;

  public View llInboxView;

  public View llSettingsView;

  public View llFollowUsView;

  public View llReadPreferenceView;

  public View llContactUsView;

  public View llOnlineServiceView;

  /**
   * target is final because every anonymous listener below captures it. Each of those listeners
   * therefore keeps the fragment reachable from its view until unbind removes it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // viewTitle is bound as a plain View with no cast, so any view class at that id is accepted.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    View view;
    // The description names both the field and the method, so a missing id reports which binding
    // failed. llHeader is assigned without a cast, like viewTitle.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = view;
    llHeaderView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a rapid double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler calls the same method, so onViewClicked must tell the views apart, for
        // example by p0.getId().
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", DrawableIndicator.class);
    // Looking up the view first and casting separately lets the uncast view be stored for listener
    // removal. The typed ImageView then goes into the fragment field.
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'ivBannerClose' and method 'onViewClicked'");
    // castView throws with the field description if the view at this id is not an ImageView. It
    // does not return null.
    target.ivBannerClose = Utils.castView(view, R.id.iv_banner_close, "field 'ivBannerClose'", ImageView.class);
    ivBannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only here, so they get fields but no listeners.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
    target.ivLoginEnter = Utils.findRequiredViewAsType(source, R.id.iv_login_enter, "field 'ivLoginEnter'", ImageView.class);
    target.tvCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_coins_count, "field 'tvCoinsCount'", TextView.class);
    target.tvBonusCount = Utils.findRequiredViewAsType(source, R.id.tv_bonus_count, "field 'tvBonusCount'", TextView.class);
    target.tvPassCardCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_card_count, "field 'tvPassCardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_earn_bonus, "field 'llEarnBonus' and method 'onViewClicked'");
    // llEarnBonus and llMembership must be LinearLayoutCompat in the layout, or the cast fails
    // during binding.
    target.llEarnBonus = Utils.castView(view, R.id.ll_earn_bonus, "field 'llEarnBonus'", LinearLayoutCompat.class);
    llEarnBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.tvBonusToCollected = Utils.findRequiredViewAsType(source, R.id.tv_bonus_to_collected, "field 'tvBonusToCollected'", TextView.class);
    // vInboxRedDot is kept as a plain View, so the fragment can only use View methods on it unless
    // it casts itself.
    target.vInboxRedDot = Utils.findRequiredView(source, R.id.v_inbox_red_dot, "field 'vInboxRedDot'");
    view = Utils.findRequiredView(source, R.id.ll_membership, "field 'llMembership' and method 'onViewClicked'");
    target.llMembership = Utils.castView(view, R.id.ll_membership, "field 'llMembership'", LinearLayoutCompat.class);
    llMembershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMineVip = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip, "field 'ivMineVip'", ImageView.class);
    target.ivMineTopUp = Utils.findRequiredViewAsType(source, R.id.iv_mine_top_up, "field 'ivMineTopUp'", ImageView.class);
    target.ivMineEarnBonus = Utils.findRequiredViewAsType(source, R.id.iv_mine_earn_bonus, "field 'ivMineEarnBonus'", ImageView.class);
    target.ivMineOnlineService = Utils.findRequiredViewAsType(source, R.id.iv_mine_online_service, "field 'ivMineOnlineService'", ImageView.class);
    target.ivMineReadingHistory = Utils.findRequiredViewAsType(source, R.id.iv_mine_reading_history, "field 'ivMineReadingHistory'", ImageView.class);
    target.ivMinePreference = Utils.findRequiredViewAsType(source, R.id.iv_mine_preference, "field 'ivMinePreference'", ImageView.class);
    target.ivMineInbox = Utils.findRequiredViewAsType(source, R.id.iv_mine_inbox, "field 'ivMineInbox'", ImageView.class);
    target.ivMineFollowUs = Utils.findRequiredViewAsType(source, R.id.iv_mine_follow_us, "field 'ivMineFollowUs'", ImageView.class);
    target.ivMineContactUs = Utils.findRequiredViewAsType(source, R.id.iv_mine_contact_us, "field 'ivMineContactUs'", ImageView.class);
    target.ivMineSettings = Utils.findRequiredViewAsType(source, R.id.iv_mine_settings, "field 'ivMineSettings'", ImageView.class);
    target.ivAvatarShadow = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shadow, "field 'ivAvatarShadow'", ImageView.class);
    target.linearAccountBg = Utils.findRequiredViewAsType(source, R.id.linear_account_bg, "field 'linearAccountBg'", LinearLayout.class);
    // The description names only the method, because the fragment declares no field for this view.
    // coinsLayoutView is therefore the sole reference to it outside the view tree.
    view = Utils.findRequiredView(source, R.id.coins_layout, "method 'onViewClicked'");
    coinsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like coins_layout, bonus_layout exists here only to deliver clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bonus_layout, "method 'onViewClicked'");
    bonusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_up, "method 'onViewClicked'");
    llTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_card_layout, "method 'onViewClicked'");
    passCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A text view is made clickable here too. Its click reaches onViewClicked separately from
    // pass_card_layout, with tv_pass_card_balance as p0.
    view = Utils.findRequiredView(source, R.id.tv_pass_card_balance, "method 'onViewClicked'");
    tvPassCardBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows follow the same pattern: a required lookup, a kept reference, and a
    // debounced forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_reading_history, "method 'onViewClicked'");
    llReadingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inbox, "method 'onViewClicked'");
    llInboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onViewClicked'");
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_us, "method 'onViewClicked'");
    llFollowUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_preference, "method 'onViewClicked'");
    llReadPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
    llContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any earlier required id is missing, the constructor has already
    // thrown, and the listeners set before that point stay attached.
    view = Utils.findRequiredView(source, R.id.ll_online_service, "method 'onViewClicked'");
    llOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before this.target is cleared, so the field-nulling below
    // still reaches the fragment.
    MineFragment target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields releases its hold on the views. The binding's own View fields
    // are handled separately below.
    target.viewTitle = null;
    target.llHeader = null;
    target.mBanner = null;
    target.mBannerIndicator = null;
    target.ivBannerClose = null;
    target.ivAvatar = null;
    target.tvAccount = null;
    target.tvLoginHint = null;
    target.ivLoginEnter = null;
    target.tvCoinsCount = null;
    target.tvBonusCount = null;
    target.tvPassCardCount = null;
    target.llEarnBonus = null;
    target.emptyErrorView = null;
    target.ivVip = null;
    target.tvExpireTime = null;
    target.tvBonusToCollected = null;
    target.vInboxRedDot = null;
    target.llMembership = null;
    target.ivMineVip = null;
    target.ivMineTopUp = null;
    target.ivMineEarnBonus = null;
    target.ivMineOnlineService = null;
    target.ivMineReadingHistory = null;
    target.ivMinePreference = null;
    target.ivMineInbox = null;
    target.ivMineFollowUs = null;
    target.ivMineContactUs = null;
    target.ivMineSettings = null;
    target.ivAvatarShadow = null;
    target.linearAccountBg = null;

    // Removing each listener breaks the path from the view to the fragment through the captured
    // target. Nulling the binding's field then drops the view. The fields are never checked for
    // null, so calling unbind on a binding whose constructor failed partway would throw a
    // NullPointerException.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    ivBannerCloseView.setOnClickListener(null);
    ivBannerCloseView = null;
    llEarnBonusView.setOnClickListener(null);
    llEarnBonusView = null;
    llMembershipView.setOnClickListener(null);
    llMembershipView = null;
    coinsLayoutView.setOnClickListener(null);
    coinsLayoutView = null;
    bonusLayoutView.setOnClickListener(null);
    bonusLayoutView = null;
    llTopUpView.setOnClickListener(null);
    llTopUpView = null;
    passCardLayoutView.setOnClickListener(null);
    passCardLayoutView = null;
    tvPassCardBalanceView.setOnClickListener(null);
    tvPassCardBalanceView = null;
    llReadingHistoryView.setOnClickListener(null);
    llReadingHistoryView = null;
    llInboxView.setOnClickListener(null);
    llInboxView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
    llFollowUsView.setOnClickListener(null);
    llFollowUsView = null;
    llReadPreferenceView.setOnClickListener(null);
    llReadPreferenceView = null;
    llContactUsView.setOnClickListener(null);
    llContactUsView = null;
    // The last listener removed belongs to ll_online_service. After this point the binding holds
    // no views and no fragment.
    llOnlineServiceView.setOnClickListener(null);
    llOnlineServiceView = null;
  }
}
