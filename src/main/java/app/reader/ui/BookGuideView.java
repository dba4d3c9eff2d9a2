/*
 * Translucent guide overlay that shows reading hint icons over the page and hides itself when the
 * finger lifts. initView inflates the layout, caches the child views and loads their icons through
 * ImageLoader. setGuideMode then picks which children show, and onTouchEvent reads the stored mode
 * to tell NightModeManager which guide was dismissed.
 */
package app.reader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.comics.R;

import theme.NightModeManager;
import image.ImageLoader;

public class BookGuideView extends ConstraintLayout {
    public ImageView backIcon;

    public ImageView prevIcon;
    public ImageView prevLineIcon;
    public ImageView gesturesIcon;
    public ImageView nextIcon;
    public View nextLineView;
    public View nextText;

    public View prevText;
    public ImageView chapterIcon;
    public ImageView nightOffIcon;
    public ImageView settingIcon;

    /**
     * Last value given to setGuideMode. If that was never called it stays 0, so a tap takes the
     * gesture-guide branch in onTouchEvent.
     */
    public int mode;

    public BookGuideView(Context context) {
        super(context);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor. Inflating with this as the root makes the layout's children
     * descendants of this view, which is why the findViewById lookups below find them.
     */
    public final void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.jalvarel_layout_book_guide_view, this);

        setBackgroundColor(getResources().getColor(R.color.jalvarel_transparent_70));
        backIcon = findViewById(R.id.iv_back);

        prevIcon = findViewById(R.id.iv_prev);
        prevText = findViewById(R.id.tv_prev);
        prevLineIcon = findViewById(R.id.iv_line_prev);
        gesturesIcon = findViewById(R.id.iv_gestures);

        nextIcon = findViewById(R.id.iv_next);
        nextText = findViewById(R.id.tv_next);
        nextLineView = findViewById(R.id.iv_line_next);

        chapterIcon = findViewById(R.id.iv_book_chapter);
        nightOffIcon = findViewById(R.id.iv_book_night_off);
        settingIcon = findViewById(R.id.iv_book_setting);


        // Both line views go through setLineIconByName and the rest through setIconByName.
        // nextLineView is a plain View, so the line loader accepts a View and not only an
        // ImageView.
        ImageLoader.setIconByName(backIcon, "jalvarel_ic_book_back");
        ImageLoader.setIconByName(prevIcon, "jalvarel_ic_guide_prev");
        ImageLoader.setLineIconByName(prevLineIcon, "jalvarel_ic_book_guide_v_line");
        ImageLoader.setIconByName(gesturesIcon, "jalvarel_ic_book_gestures");
        ImageLoader.setIconByName(nextIcon, "jalvarel_ic_guide_next");
        ImageLoader.setLineIconByName(nextLineView, "jalvarel_ic_book_guide_v_line");
        ImageLoader.setIconByName(chapterIcon, "jalvarel_ic_book_chapter");
        ImageLoader.setIconByName(nightOffIcon, "jalvarel_ic_book_night_off");
        ImageLoader.setIconByName(settingIcon, "jalvarel_ic_book_setting");
    }

    /**
     * Mode 2 hides all six previous/next views (icon, text and line on each side) and leaves back,
     * gestures, chapter, night-off and setting shown; any other value shows all six. The overlay
     * itself turns visible in both cases.
     */
    public void setGuideMode(int mode) {
        this.mode = mode;
        setVisibility(VISIBLE);
        if (2 == mode) {
            prevIcon.setVisibility(GONE);
            prevText.setVisibility(GONE);
            prevLineIcon.setVisibility(GONE);
            nextIcon.setVisibility(GONE);
            nextText.setVisibility(GONE);
            nextLineView.setVisibility(GONE);
        } else {
            prevIcon.setVisibility(VISIBLE);
            prevText.setVisibility(VISIBLE);
            prevLineIcon.setVisibility(VISIBLE);
            nextIcon.setVisibility(VISIBLE);
            nextText.setVisibility(VISIBLE);
            nextLineView.setVisibility(VISIBLE);
        }
    }

    public void setTopPadding(int topPadding) {
        setPadding(0,topPadding, 0, 0);
    }

    //触摸背景，隐藏提示内容
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP dismisses, so the overlay goes away when the finger lifts, not on press.
        // Mode 2 passes false to setLineGuideShown; every other mode passes false to
        // setGestureGuideShown.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            setVisibility(GONE);
            if(2 == mode){
                NightModeManager.getInstance().setLineGuideShown(false);
            }else{
                NightModeManager.getInstance().setGestureGuideShown(false);
            }

        }
        // Returning true for every action, DOWN included, claims the whole gesture, so the UP
        // reaches this method and nothing under the overlay gets the touch.
        return true;
    }
}
