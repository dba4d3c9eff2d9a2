/*
 * Draws the unlock panel shown for a locked chapter and turns taps into calls on a
 * ChapterUnlockListener. bindChapter stores the chapter's ids and prices and reads auto-unlock and
 * balances from AppPrefs, then runs updateUnlockText, applyTheme and updateBonusTipView in that
 * order; updatePassCard sets the pass-card counts separately. getUnlockType picks the payment mode
 * from balances and prices, and the result, kept in unlockType, decides what the main button does
 * in onClick. The static isUseBonusUnlock flag is shared by every instance and gates both the
 * bonus modes and the bonus tip. Colors follow NightModeManager's night flag and the book
 * background.
 */
package app.reader.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.comics.R;
import com.teltavik.comics.base_topStories.app_log.AppLogProvider;
import com.teltavik.comics.kotlin_topStories.ui_topStories.mine_topStories.dialog_topStories.PassCardTipsDialog;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.PassCard;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

import util.AppPrefs;
import util.TouchUtils;

import pages.ChapterInfo;
import theme.NightModeManager;
import image.ImageLoader;
import util.ColorUtils;
import analytics.Analytics;

/**
 * 章节Buy View
 */
public class ChapterUnlockView extends ConstraintLayout {

    /**
     * Each view field is assigned once in initView by findViewById against the inflated layout;
     * the fields are public, so other code can reach them directly.
     */
    public View divider;
    public TextView chapterNameText;
    public ImageView autoUnlockIcon;
    public TextView autoUnlockText;
    public ImageView noAdsIcon;
    public TextView unlockButton;
    public ImageView coinsTipIcon;
    public View autoUnlockLayout;
    public View balanceLayout;
    public TextView previewContentText;
    public ShapeLinearLayout bonusTipsView;
    public ImageView bonusCanNotLockIcon;
    public TextView bonusCanNotLockText;
    public LinearLayout bonusTipsLayout;
    public ShapeTextView bonusCanNotLockTv;

    public TextView balanceText;
    public TextView coinBalanceText;
    public TextView bonusBalanceText;
    public TextView bonusText;
    public TextView coinsText;
    public View passCardBar;
    public TextView passCardBalanceText;
    public TextView unlockPassCardCountText;
    public TextView specialPassCountText;
    public ImageView useCardIcon;
    public ConstraintLayout useCardLayout;
    public ImageView unlockPassCardIcon;
    public ImageView specialPassIcon;
    public ImageView passCardTipIcon;
    public RoundedImageView useCardBgImage;
    public TextView useCardText;


    /**
     * Unlock modes returned by getUnlockType. There is no mode 2. PASS_CARD doubles as the
     * fallback when the balance cannot pay, which sends the button to the purchase flow.
     */
    public static final int UNLOCK_TYPE_COINS = 0;
    public static final int UNLOCK_TYPE_BONUS = 1;
    public static final int UNLOCK_TYPE_COINS_BONUS = 3;
    public static final int UNLOCK_TYPE_PASS_CARD = 4;

    /**
     * Starts as PASS_CARD, so a button tap before updateUnlockText has run goes to
     * onPurchaseChapter.
     */
    public int unlockType = UNLOCK_TYPE_PASS_CARD;
    /**
     * May be null; each onClick branch that calls it checks for null first, and
     * setChapterUnLockAction is its setter.
     */
    public ChapterUnlockListener unlockListener;

    /**
     * Copied from the chapter in bindChapter; bookId keys the per-book auto-unlock preference, and
     * chapterIndex is passed to every listener call.
     */
    public int bookId;
    public int chapterIndex;
    /**
     * Prices from the last bindChapter; updateUnlockText prints these in the coins and bonus
     * button labels.
     */
    public int coinCost;
    public int bonusCost;

    /**
     * Static, so one setting is shared by every instance. It must not be null, because
     * getUnlockType and updateBonusTipView unbox it.
     */
    public static Boolean isUseBonusUnlock = true;

    public ChapterUnlockView(Context context) {
        super(context);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChapterUnlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 获取解锁类型
     *
     * @param coins     coins余额
     * @param bonus     bonus余额
     * @param coinCost  coins价格
     * @param bonusCost bonus价格
     * @return 解锁类型
     */
    public static int getUnlockType(int coins, int bonus, int coinCost, int bonusCost) {
        new StringBuilder().append("getUnlockType() called with: coins = [").append(coins).append("], bonus = [").append(bonus)
                .append("], coinCost = [").append(coinCost).append("], bonusCost = [").append(bonusCost)
                .append("]  isUseBonusUnlock = ").append(isUseBonusUnlock);
        // Checks run in order: coins alone, then coins plus bonus, then bonus alone, then the
        // purchase fallback, and both bonus modes need isUseBonusUnlock. The mixed mode also needs
        // at least one coin. Example with coinCost 60 and bonusCost 70: coins 30 with bonus 50
        // fails the first test, then 30 > 0 and 80 >= 60 give COINS_BONUS; coins 0 with bonus 80
        // skips the mixed test, and 80 >= 70 gives BONUS; coins 0 with bonus 50 gives PASS_CARD.
        return coins >= coinCost ? UNLOCK_TYPE_COINS :
                (coins > 0 && coins + bonus >= coinCost && isUseBonusUnlock) ? UNLOCK_TYPE_COINS_BONUS :
                        (bonus >= bonusCost && isUseBonusUnlock) ? UNLOCK_TYPE_BONUS : UNLOCK_TYPE_PASS_CARD;
    }

    /**
     * Called once from every constructor: inflates the layout into this view, looks up all
     * children, loads the fixed icons and wires click handling and the support link. The view
     * fields are null until it returns.
     */
    public final void initView(Context context) {
        //加载布局
        LayoutInflater.from(context)
                .inflate(R.layout.jalvarel_layout_chapter_unlock, this);

        //查找控件
        divider = findViewById(R.id.v_divider);
        chapterNameText = findViewById(R.id.tv_chapter_name);

        autoUnlockIcon = findViewById(R.id.iv_auto_unlock);
        autoUnlockText = findViewById(R.id.tv_auto_unlock);
        noAdsIcon = findViewById(R.id.iv_no_ads);
        balanceText = findViewById(R.id.tv_balance);
        coinBalanceText = findViewById(R.id.tv_coin_balance);
        coinsText = findViewById(R.id.tv_coins);
        bonusBalanceText = findViewById(R.id.tv_bonus_balance);
        bonusText = findViewById(R.id.tv_bonus);
        coinsTipIcon = findViewById(R.id.iv_coins_tips);
        unlockButton = findViewById(R.id.btn_account_unlock);
        autoUnlockLayout = (View) findViewById(R.id.ll_auto_unlock);
        balanceLayout = (View) findViewById(R.id.ll_balance);

        previewContentText = findViewById(R.id.tv_preview_content);

        bonusTipsView = findViewById(R.id.bonus_can_not_lock);
        bonusCanNotLockText = findViewById(R.id.bonus_can_not_lock_text);
        bonusCanNotLockIcon = findViewById(R.id.bonus_can_not_lock_icon);
        bonusTipsLayout = findViewById(R.id.bonus_can_not_lock_tips);
        bonusCanNotLockTv = findViewById(R.id.bonus_can_not_lock_tv);

        passCardBar = findViewById(R.id.v_pass_card_bar);
        useCardLayout = findViewById(R.id.cons_use_card);

        passCardBalanceText = findViewById(R.id.tv_pass_card_balance);
        unlockPassCardCountText = findViewById(R.id.tv_unlock_pass_card_count);
        specialPassCountText = findViewById(R.id.tv_special_pass_count);
        useCardIcon = findViewById(R.id.iv_use_pass_card);

        unlockPassCardIcon = findViewById(R.id.iv_unlock_pass_card);

        passCardTipIcon = findViewById(R.id.iv_pass_card_tip);
        useCardBgImage = findViewById(R.id.iv_use_card_bg);
        useCardText = findViewById(R.id.tv_use_card);
        specialPassIcon = findViewById(R.id.iv_special_pass);

        // Icons are loaded by name through ImageLoader; applyTheme later reloads coinsTipIcon and
        // passCardTipIcon for the current mode, and updatePassCard reloads useCardIcon.
        ImageLoader.loadIcon(coinsTipIcon, "jalvarel_ic_mine_pass_card_tip_white");
        ImageLoader.loadIcon(unlockPassCardIcon, "jalvarel_ic_pass_card_normol");
        ImageLoader.loadIcon(specialPassIcon, "jalvarel_ic_pass_card_special");
        ImageLoader.loadIcon(passCardTipIcon, "jalvarel_ic_mine_pass_card_tip");
        ImageLoader.loadIcon(useCardIcon, "jalvarel_ic_pass_card_special");
        ImageLoader.loadIcon(noAdsIcon, "jalvarel_ic_unlock_no_ads");

        //添加监听事件
        ClickUtils.applySingleDebouncing(new View[]{unlockButton,
                coinsTipIcon, autoUnlockLayout, balanceLayout, passCardTipIcon, useCardLayout, bonusTipsView}, this::onClick);
        // A tap anywhere on the root, debounced at 500 ms, collapses the expanded bonus tips; the
        // child views listed just above go to onClick instead, each debounced so that quick repeat
        // taps fire once.
        ClickUtils.applySingleDebouncing(this, 500L, (v) -> hideBonusTips(v));
        // A transparent highlight keeps the clickable span from painting a colored background when
        // it is pressed.
        bonusCanNotLockTv.setHighlightColor(Color.TRANSPARENT);
        bonusCanNotLockTv.setHintTextColor(Color.TRANSPARENT);
        // Builds the tip text, then five spaces and a tappable link; tapping the link uploads the
        // app log and records an analytics event.
        SpanUtils.with(bonusCanNotLockTv)
                .append(getResources().getString(R.string.jalvarel_bonus_can_not_lock_tips))
                .appendSpace(5)
                .append("online service")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        AppLogProvider.INSTANCE.uploadLog(() -> "");
                        Analytics.getInstance().logEvent("ChapterUnlock");
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link in its own color with an underline, overriding the
                        // TextView's text color for that span only.
                        ds.setColor(Color.parseColor("#FF2E82"));
                        ds.setUnderlineText(true);
                    }
                })
                .append("\u200b")
                .create();
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Dispatches by view id for the seven views registered in initView; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.btn_account_unlock: {
                if (unlockListener != null) {
                    // When no balance mode can pay, the main button opens the purchase flow
                    // instead of unlocking, and the auto-unlock flag is not sent.
                    if (unlockType == UNLOCK_TYPE_PASS_CARD) {
                        unlockListener.onPurchaseChapter(chapterIndex);
                        return;
                    }

                    // Passes the mode chosen by the last updateUnlockText together with the
                    // current auto-unlock selection.
                    unlockListener.onUnlockChapter(chapterIndex, unlockType, autoUnlockIcon.isSelected());
                }
                break;
            }
            case R.id.iv_coins_tips:
            case R.id.ll_balance: {
                if (unlockListener != null) {
                    unlockListener.onBalanceClick();
                }
                break;
            }
            case R.id.ll_auto_unlock: {
                // Stores the opposite of the current selection under a per-book key but does not
                // change the icon; bindChapter reads the key back and sets the icon the next time
                // it runs.
                AppPrefs.putUserValue("is_auto_unlock_" + bookId, !autoUnlockIcon.isSelected());
                if (unlockListener != null) {
                    unlockListener.onAutoUnlockChanged(chapterIndex, unlockType);
                }
                break;
            }

            case R.id.iv_pass_card_tip:
                // Casts the context, so this view must be hosted in a FragmentActivity, or this
                // tap throws ClassCastException.
                new PassCardTipsDialog().showSafely(((FragmentActivity) getContext()).getSupportFragmentManager());
                break;
            // The pass-card button always unlocks with PASS_CARD, whatever unlockType is;
            // updatePassCard disables this layout when both card counts are zero.
            case R.id.cons_use_card: {
                if (unlockListener != null) {
                    unlockListener.onUnlockChapter(chapterIndex, UNLOCK_TYPE_PASS_CARD, autoUnlockIcon.isSelected());
                }
                break;
            }

            // Expands the explanation; it is collapsed again by a tap on the root view through
            // hideBonusTips, or by the next updateBonusTipView.
            case R.id.bonus_can_not_lock:
                bonusTipsLayout.setVisibility(VISIBLE);
                break;
        }
    }
    /**
     * Callbacks fired from onClick; the chapter argument is always the chapterIndex from the last
     * bindChapter.
     */
    public interface ChapterUnlockListener {
        /**
         * 解锁/反解锁
         */
        void onAutoUnlockChanged(int chapter, int unlockType);

        /**
         * 解锁某章
         */
        void onUnlockChapter(int chapter, int unlockType, boolean isAuto);

        /**
         * 余额点击
         */
        void onBalanceClick();

        /**
         * Sent instead of onUnlockChapter when the main button is tapped in PASS_CARD mode.
         */
        void onPurchaseChapter(int chapter);
    }

    /**
     * Writes the static flag through the instance, so every view sees the new value. Nothing is
     * redrawn here; the value only counts from the next updateUnlockText or updateBonusTipView
     * call.
     */
    public void setUseBonusUnlock(Boolean newState) {
        new StringBuilder().append("setUseBonusUnlock() called with: isUseBonusUnlockState = [").append(newState).append("]");
        this.isUseBonusUnlock = newState;
    }

    /**
     * Recomputes unlockType from the given balances and the chapter's prices, then sets the button
     * text and the auto-unlock row for that mode. The auto-unlock row is hidden only in PASS_CARD
     * mode, and the no-ads icon is hidden in every mode.
     */
    public final void updateUnlockText(ChapterInfo chapter, int coinBalance, int bonusBalance) {
        int chapterCoinCost = chapter.getCoinCost();
        unlockType = getUnlockType(coinBalance, bonusBalance, chapterCoinCost, chapter.getBonusCost());
        switch (unlockType) {
            case UNLOCK_TYPE_COINS:
                unlockButton.setText(getResources().getString(R.string.jalvarel_n_coins_unlock, coinCost));
                autoUnlockLayout.setVisibility(View.VISIBLE);
                noAdsIcon.setVisibility(View.GONE);
                break;
            case UNLOCK_TYPE_BONUS:
                unlockButton.setText(getResources().getString(R.string.jalvarel_n_bonus_unlock, bonusCost));

                autoUnlockLayout.setVisibility(View.VISIBLE);
                noAdsIcon.setVisibility(View.GONE);
                break;
            case UNLOCK_TYPE_COINS_BONUS:
                // The mixed label spends all coins and takes the rest of the cost from bonus: with
                // coinBalance 30 and a cost of 60 it shows 30 and 30.
                unlockButton.setText(getResources().getString(R.string.jalvarel_n_coins_bonus_unlock, coinBalance, chapterCoinCost - coinBalance));
                autoUnlockLayout.setVisibility(View.VISIBLE);
                noAdsIcon.setVisibility(View.GONE);
                break;
            case UNLOCK_TYPE_PASS_CARD:
                unlockButton.setText(getResources().getString(R.string.jalvarel_purchase_coins_to_read));
                noAdsIcon.setVisibility(View.GONE);
                autoUnlockLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 更新章节信息
     */
    public void bindChapter(ChapterInfo chapter, boolean isSelectCoinUnlock, int coins, int bonus) {
        //保存章节参数
        bookId = chapter.getBookId();
        // Saved for onClick and the unlock labels; these values stay in place until the next
        // bindChapter.
        chapterIndex = chapter.getChapterIndex();
        coinCost = chapter.getCoinCost();
        bonusCost = chapter.getBonusCost();

        //章节名
        chapterNameText.setText(chapter.getChapterName());

        //自动解锁
        autoUnlockIcon.setSelected(AppPrefs.getBooleanValue("is_auto_unlock_" + bookId, false));

        //预览内容
        previewContentText.setText(chapter.getPreviewContent());
        // The shader fades the preview text from the given color at the top to transparent 190 dp
        // down; CLAMP keeps any lines past that point fully transparent.
        previewContentText.getPaint().setShader(new LinearGradient(0, 0,
                0, SizeUtils.dp2px(190.0F),
                Color.parseColor("#CC000000"),
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP));

        //余额
        int coinBalance = AppPrefs.getIntValue("balance_coin", 0);
        // Balances are read from AppPrefs, defaulting to 0 when absent, and feed both the balance
        // labels and the unlock mode.
        int bonusBalance = AppPrefs.getIntValue("balance_bonus", 0);
        coinBalanceText.setText(String.valueOf(coinBalance));
        bonusBalanceText.setText(String.valueOf(bonusBalance));
        //按钮文案
        updateUnlockText(chapter, coinBalance, bonusBalance);

        // The theme is applied after updateUnlockText, and it sets the text colors and the preview
        // shader again, replacing the shader set above.
        applyTheme(NightModeManager.getInstance().isNightMode());
        updateBonusTipView(chapter);

        // The divider shows only when the page mode reported by NightModeManager is 2.
        if (NightModeManager.getInstance().getPageMode() == 2) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the bonus tip row unless bonus unlocking is on and the chapter is neither coin-only
     * nor discounted; the expanded explanation is always collapsed here.
     */
    public final void updateBonusTipView(ChapterInfo chapter) {
        // Example: with the flag true, coin-only false and discount false, needShow is false and
        // the row is hidden; flipping any one of the three shows it.
        boolean needShow = !(isUseBonusUnlock && !chapter.isOnlyCoin() && !chapter.isDiscount());
        new StringBuilder().append("updateBonusTipView isUseBonusUnlock = ").append(isUseBonusUnlock).append(" isOnlyCoin = ")
                .append(chapter.isOnlyCoin()).append(" isDiscount = ").append(chapter.isDiscount()).append(" chapter = ")
                .append(chapter.getChapterIndex());
        if (needShow) {
            bonusTipsView.setVisibility(VISIBLE);
        } else {
            bonusTipsView.setVisibility(GONE);

        }
        if (bonusTipsLayout.getVisibility() == VISIBLE) {
            bonusTipsLayout.setVisibility(GONE);
        }
    }

    /**
     * Night or day mode only changes the button alpha, the icons, and the pass-card bar and
     * bonus-tip colors; in both modes the text colors come from the book background afterwards.
     */
    public void applyTheme(boolean isNightMode) {
        if (isNightMode) {
            unlockButton.setAlpha(.8f);

            ImageLoader.loadIcon(coinsTipIcon, "jalvarel_ic_mine_pass_card_tip");

            autoUnlockIcon.setImageResource(R.drawable.jalvarel_btn_auto_unlock_selector_night);

            passCardBar.setBackgroundResource(R.drawable.jalvarel_shape_unlock_pass_card_bg_night);
            ImageLoader.loadIcon(passCardTipIcon, "jalvarel_ic_mine_pass_card_tip");


            // The shape builder must call intoBackground for the new solid color to reach the
            // view.
            bonusTipsView.getShapeDrawableBuilder().setSolidColor(ColorUtils.getColor(Utils.getApp(),R.color.jalvarel_white_5)).intoBackground();
            bonusCanNotLockText.setTextColor(Color.parseColor("#88999999"));
            bonusCanNotLockIcon.setImageResource(R.drawable.jalvarel_unlock_gray_question_night);
        } else {

            unlockButton.setAlpha(1f);
            ImageLoader.loadIcon(coinsTipIcon, "jalvarel_ic_mine_pass_card_tip_white");

            autoUnlockIcon.setImageResource(R.drawable.jalvarel_btn_auto_unlock_selector);
            ImageLoader.loadIcon(passCardTipIcon, "jalvarel_ic_mine_pass_card_tip_white");

            BookBackgroundBean bookBackgroundBean = NightModeManager.getInstance().getBookBackground();
            // In day mode an image background always gets the solid bar; a color background gets
            // the solid bar for BG_0 and the transparent one for BG_1 to BG_4.
            if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                passCardBar.setBackgroundResource(R.drawable.jalvarel_shape_unlock_pass_card_bg);

            } else {
                BookBackgroundBean.BackgroundColor backgroundColor = bookBackgroundBean.getBackgroundColor();
                BookBackgroundBean.PageStyleType styleType = backgroundColor.getPageStyleType();
                // A style not listed in this switch keeps whatever background the bar had before.
                switch (styleType) {
                    case BG_0:
                        passCardBar.setBackgroundResource(R.drawable.jalvarel_shape_unlock_pass_card_bg);
                        break;
                    case BG_1:
                    case BG_2:
                    case BG_3:
                    case BG_4:
                        passCardBar.setBackgroundResource(R.drawable.jalvarel_shape_unlock_pass_card_transparency_bg);
                        break;
                }
            }
            bonusTipsView.getShapeDrawableBuilder().setSolidColor(ColorUtils.getColor(Utils.getApp(), R.color.jalvarel_black_05)).intoBackground();
            bonusCanNotLockText.setTextColor(ColorUtils.getColor(Utils.getApp(), R.color.jalvarel_black_50));
            bonusCanNotLockIcon.setImageResource(R.drawable.jalvarel_unlock_gray_question);
        }

        // Fetched again because the night branch does not read it. An image background supplies
        // its own text color string; otherwise the repository maps the background color to a hex
        // string.
        BookBackgroundBean bookBackgroundBean = NightModeManager.getInstance().getBookBackground();
        if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage backgroundImage = bookBackgroundBean.getBackgroundImage();
            // Color.parseColor throws IllegalArgumentException if the string is not a valid color,
            // so a bad background entry fails here.
            chapterNameText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            autoUnlockText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            balanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            coinBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            coinsText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            bonusBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            bonusText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            previewContentText.getPaint().setShader(new LinearGradient(0, 0,
                    0, SizeUtils.dp2px(190.0F),
                    Color.parseColor(backgroundImage.getBgTextColor()),
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP));

            coinsTipIcon.setColorFilter(Color.parseColor(backgroundImage.getBgTextColor()));
            passCardBalanceText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            unlockPassCardCountText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            specialPassCountText.setTextColor(Color.parseColor(backgroundImage.getBgTextColor()));
            // Returns early so that the color-background path below does not overwrite these
            // colors; the coins tip icon gets a color filter only on this path.
            return;
        }

        BookBackgroundBean.BackgroundColor backgroundColor = bookBackgroundBean.getBackgroundColor();

        String textColor = PageBackgroundRepository.getInstance().getBackgroundColorHex(backgroundColor);

        chapterNameText.setTextColor(Color.parseColor(textColor));
        autoUnlockText.setTextColor(Color.parseColor(textColor));
        balanceText.setTextColor(Color.parseColor(textColor));
        coinBalanceText.setTextColor(Color.parseColor(textColor));
        coinsText.setTextColor(Color.parseColor(textColor));
        bonusBalanceText.setTextColor(Color.parseColor(textColor));
        bonusText.setTextColor(Color.parseColor(textColor));
        // Same fade as in bindChapter, but starting from the background's text color.
        previewContentText.getPaint().setShader(new LinearGradient(0, 0,
                0, SizeUtils.dp2px(190.0F),
                Color.parseColor(textColor),
                Color.TRANSPARENT,
                Shader.TileMode.CLAMP));


        passCardBalanceText.setTextColor(Color.parseColor(textColor));
        unlockPassCardCountText.setTextColor(Color.parseColor(textColor));
        specialPassCountText.setTextColor(Color.parseColor(textColor));


    }

    /**
     * True if the event lies in any of the six interactive regions; the check stops at the first
     * hit.
     */
    public boolean isTouchInsideAnyView(MotionEvent event) {
        return TouchUtils.isTouchInsideView(unlockButton, event) ||
                TouchUtils.isTouchInsideView(autoUnlockLayout, event) ||
                TouchUtils.isTouchInsideView(balanceLayout, event) ||
                TouchUtils.isTouchInsideView(passCardBar, event) ||
                TouchUtils.isTouchInsideView(bonusTipsView, event) ||
                TouchUtils.isTouchInsideView(bonusTipsLayout, event);
    }

    public void setChapterUnLockAction(ChapterUnlockListener unLockListener) {
        this.unlockListener = unLockListener;
    }

    /**
     * A null passCard counts as zero of each card. When both counts are at or below zero, the
     * use-card button is dimmed and disabled; otherwise it is enabled in full theme color.
     */
    public void updatePassCard(PassCard passCard) {
        int unlockPassCardCount = 0;
        int specialPassCardCount = 0;
        if (passCard != null) {
            unlockPassCardCount = passCard.getGeneral();
            specialPassCardCount = passCard.getSpecial();
        }

        if (unlockPassCardCount <= 0 && specialPassCardCount <= 0) {
            useCardBgImage.setBorderColor(getResources().getColor(R.color.jalvarel_theme_color_30));
            useCardBgImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.jalvarel_theme_color_1a)));
            useCardText.setTextColor(getResources().getColor(R.color.jalvarel_theme_color_30));
            useCardIcon.setAlpha(.3f);
            useCardLayout.setEnabled(false);
        } else {
            useCardBgImage.setBorderColor(getResources().getColor(R.color.jalvarel_theme_color));
            useCardBgImage.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.jalvarel_theme_color_1a)));
            useCardText.setTextColor(getResources().getColor(R.color.jalvarel_theme_color));
            useCardIcon.setAlpha(1f);
            useCardLayout.setEnabled(true);
        }

        // The icon shows the special card whenever at least one special card is held, even if
        // general cards are held too.
        if (specialPassCardCount > 0) {
            ImageLoader.loadIcon(useCardIcon, "jalvarel_ic_pass_card_special");
        } else {
            ImageLoader.loadIcon(useCardIcon, "jalvarel_ic_pass_card_normol");
        }

        // Counts are shown as received, so a negative value from PassCard appears as it is.
        unlockPassCardCountText.setText(String.valueOf(unlockPassCardCount));
        specialPassCountText.setText(String.valueOf(specialPassCardCount));
    }

    /**
     * Root tap handler: it only collapses the expanded bonus explanation and does nothing if that
     * is already hidden.
     */
    private void hideBonusTips(View v) {
        if (bonusTipsLayout.getVisibility() == VISIBLE) {
            bonusTipsLayout.setVisibility(GONE);
        }
    }

}
