/*
 * Reading-screen menu overlay that holds a top bar, a bottom bar, a settings panel and an
 * add-to-library button. It routes their callbacks to a single MenuAction supplied by the host.
 * showMenus slides the top and bottom bars in. hideMenus slides out whichever bars are showing,
 * and the end of the bottom slide-out hides the whole overlay and resets the bars for the next
 * showMenus. Some events, such as theme or night-mode changes, are also used locally to restyle
 * the sibling menus before being forwarded. The ImmersionBar, if set, shows the system bars while
 * the menu opens and hides the status bar when settings open or the menu closes.
 */
package app.reader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BatchUnlockButton;

import reader.BookBottomMenuView;
import reader.BookTopMenuView;
import theme.NightModeManager;
import image.ImageLoader;
import util.MethodFlagStore;

public class BookPageMenu extends ConstraintLayout {
    @BindView(R.id.top_menu)
    public BookTopMenuView mTopMenu;
    @BindView(R.id.bottom_menu)
    public BookBottomMenuView mBottomMenu;
    @BindView(R.id.setting_menu)
    public ReadSettingMenu mSettingMenu;
    @BindView(R.id.iv_add_library)
    public ImageView ivAddLibrary;

    /**
     * Consulted in onViewClicked; a click is dropped when it reports true from isRapidClick.
     */
    public MethodFlagStore clickGuard;

    /**
     * Host callback receiver. Most forwarding paths check it for null, so events before
     * setMenuAction are simply dropped there.
     */
    public MenuAction menuAction;

    /**
     * Loaded once in initAnimations. bottomInAnim and bottomOutAnim are shared by the bottom bar
     * and the settings panel, so one end listener serves both.
     */
    public Animation topInAnim;
    public Animation topOutAnim;

    public Animation bottomInAnim;
    public Animation bottomOutAnim;

    /**
     * Optional; every use is null-checked, so the menu works without system-bar control.
     */
    public ImmersionBar immersionBar;
    @BindView(R.id.linear_add_library)
    public LinearLayout linearAddLibrary;

    public BookPageMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.jalvarel_layout_book_page_menu, this);
        ButterKnife.bind(this, view);
        ImageLoader.setIconByName(ivAddLibrary, "jalvarel_ic_add_library");
        updateAddLibraryIcon();

        clickGuard = new MethodFlagStore();

        initAnimations(context);

        mTopMenu.setTopMenuAction(new BookTopMenuView.TopMenuListener() {

            @Override
            public void onBackClick() {
                if (mTopMenu != null) {
                    menuAction.onBackClick();
                }
            }

            @Override
            public void onDownloadClick() {
                if (mTopMenu != null) {
                    menuAction.onDownloadClick();
                }
            }

            @Override
            public void onMoreClick() {
                if (mTopMenu != null) {
                    menuAction.onMoreClick();
                }
            }
        });

        mBottomMenu.setBottomMenuAction(new BookBottomMenuView.BottomMenuListener() {
            @Override
            public void onNightModeClick() {
                // The night-mode toggle lives in the bottom bar, so the other pieces (add-library
                // background, top bar, settings panel) are restyled here before the host is told.
                updateAddLibraryIcon();
                mTopMenu.applyTheme();
                mSettingMenu.applyTheme();
                if (menuAction != null) {
                    menuAction.onNightModeClick();
                }
            }

            @Override
            public void onSettingClick() {
                // Swaps the bottom bar for the settings panel. topOutAnim's end listener then
                // hides the top bar, so only settings remain on screen.
                mBottomMenu.setVisibility(GONE);
                mSettingMenu.setVisibility(VISIBLE);
                mTopMenu.startAnimation(topOutAnim);
                mSettingMenu.startAnimation(bottomInAnim);
                if (immersionBar != null) {
                    immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
                }
            }

            @Override
            public void onCategoryClick() {
                if (menuAction != null) {
                    menuAction.onCategoryClick();
                }
            }
        });

        mSettingMenu.setSettingMenuAction(new ReadSettingMenu.SettingMenuListener() {
            @Override
            public void onSpacingChanged(float value) {
                if (menuAction != null) {
                    menuAction.onSpacingChanged(value);
                }
            }

            @Override
            public void onPageModeChanged(int mode) {
                if (menuAction != null) {
                    menuAction.onPageModeChanged(mode);
                }
            }

            @Override
            public void onAutoReadClick() {
                // The menus are hidden only when a host is set, so with no MenuAction the tap does
                // nothing at all.
                if (menuAction != null) {
                    menuAction.onAutoReadClick();
                    hideMenus();
                }
            }

            @Override
            public void onTextSizeChanged(int value) {
                if (menuAction != null) {
                    menuAction.onTextSizeChanged(value);
                }
            }

            @Override
            public void onFontChanged(int index) {
                if (menuAction != null) {
                    menuAction.onFontChanged(index);
                }
            }

            @Override
            public void onThemeChanged() {
                // The change came from the settings panel, so the bottom bar is refreshed here
                // instead of the panel itself.
                updateAddLibraryIcon();
                mTopMenu.applyTheme();
                mBottomMenu.refresh();
                if (menuAction != null) {
                    menuAction.onThemeChanged();
                }
            }
        });

    }

    public void setMenuAction(MenuAction menuAction) {
        this.menuAction = menuAction;
    }

    /**
     * Chooses the night or day background drawable from NightModeManager's current flag. It is
     * re-run on every theme or night-mode change, because the pill does not restyle itself.
     */
    public final void updateAddLibraryIcon() {
        if (NightModeManager.getInstance().isNightMode()) {
            linearAddLibrary.setBackgroundResource(R.drawable.jalvarel_shape_page_add_to_library_night);
        } else {
            linearAddLibrary.setBackgroundResource(R.drawable.jalvarel_shape_page_add_to_library);
        }
    }

    public void setTopPadding(int topPadding) {
        mTopMenu.setTopPadding(topPadding);
    }

    /**
     * Passes the value straight to ReadSettingMenu.setTextSize.
     */
    public void setSettingMode(int mode) {
        if (mSettingMenu != null) {
            mSettingMenu.setTextSize(mode);
        }
    }

    public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
        if (mTopMenu != null) {
            mTopMenu.setBatchUnlockButton(batchUnlockButton);
        }
    }

    public void setDownloadState(boolean isDownload) {
        if (mTopMenu != null) {
            mTopMenu.setDownloadState(isDownload);
        }
    }

    /**
     * A book already in the library hides the add-to-library pill; for example, showMenus(true)
     * leaves linearAddLibrary GONE. FLAG_SHOW_BAR brings the system bars back while the menu is
     * open.
     */
    public void showMenus(boolean inLibrary) {
        setVisibility(VISIBLE);
        setAddToLibrary(inLibrary);

        mTopMenu.startAnimation(topInAnim);
        mBottomMenu.startAnimation(bottomInAnim);
        if (immersionBar != null) {
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
    }

    public void setAddToLibrary(boolean addToLibrary) {
        linearAddLibrary.setVisibility(addToLibrary ? GONE : VISIBLE);
    }

    /**
     * Top and bottom are checked separately because onSettingClick may already have slid the top
     * bar out. The overlay itself becomes GONE only in bottomOutAnim's end callback, which runs
     * after the bottom bar or the settings panel finishes sliding.
     */
    public void hideMenus() {
        if (mTopMenu.getVisibility() == VISIBLE) {
            mTopMenu.startAnimation(topOutAnim);
        }
        if (mBottomMenu.getVisibility() == VISIBLE) {
            mBottomMenu.startAnimation(bottomOutAnim);
        } else if (mSettingMenu.getVisibility() == VISIBLE) {
            mSettingMenu.startAnimation(bottomOutAnim);
        }

        if (immersionBar != null) {
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    //触摸背景，隐藏菜单
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            // Any tap on the bare background closes the menus; returning true below keeps the
            // touch from reaching the page underneath.
            hideMenus();
        }
        return true;
    }

    @OnClick({R.id.linear_add_library})
    public void onViewClicked(View view) {
        // Runs after ButterKnife's own debouncing, giving a second guard against repeated
        // add-to-library clicks.
        if(clickGuard.isRapidClick(view)){
            return;
        }
        if(menuAction!=null){
            menuAction.onAddLibraryClick();
        }
    }

    public final void initAnimations(Context context) {
        topInAnim = AnimationUtils.loadAnimation(context, R.anim.jalvarel_anim_readbook_top_in);
        topOutAnim = AnimationUtils.loadAnimation(context, R.anim.jalvarel_anim_readbook_top_out);
        topOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The top bar is only made GONE once its slide-out ends, so it stays drawn during
                // the animation.
                mTopMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        bottomInAnim = AnimationUtils.loadAnimation(context, R.anim.jalvarel_anim_readbook_bottom_in);
        bottomOutAnim = AnimationUtils.loadAnimation(context, R.anim.jalvarel_anim_readbook_bottom_out);
        bottomOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Resets the layout to the state showMenus expects: the overlay is hidden, the top
                // and bottom bars are visible again and the settings panel is gone. Without this,
                // reopening after closing from settings would still show the settings panel
                // instead of the bottom bar.
                setVisibility(GONE);
                mTopMenu.setVisibility(VISIBLE);
                mBottomMenu.setVisibility(VISIBLE);
                mSettingMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setSettingProgress(float value) {
        if (mSettingMenu != null) {
            mSettingMenu.setSpacing(value);
        }
    }

    public void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    public void setTopMenuTitle(String title) {
        mTopMenu.setTitle(title);
    }

    /**
     * Host-side receiver for every menu event. The top-bar actions (back, download, more) are
     * forwarded without a null check on the receiver, unlike the rest.
     */
    public interface MenuAction {

        void onBackClick();
        void onDownloadClick();
        void onMoreClick();

        void onAddLibraryClick();
        //间距
        void onSpacingChanged(float value);
        //翻页模式
        void onPageModeChanged(int mode);
        //开启自动阅读
        void onAutoReadClick();
        //字体大小调整
        void onTextSizeChanged(int value);
        //字体切换
        void onFontChanged(int index);
        //背景主题切换
        void onThemeChanged();
        //夜间模式切换
        void onNightModeClick();
        //目录
        void onCategoryClick();

    }
}
