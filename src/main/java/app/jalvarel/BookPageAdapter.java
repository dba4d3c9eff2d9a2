package app.jalvarel;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookBackgroundBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookDetailsBean;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.PassCard;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.PageBackgroundRepository;

import app.reader.ui.BookPageFooterView;
import app.reader.ui.ChapterUnlockView;
import app.reader.ui.CopyrightView;
import app.reader.ui.TextLinesView;
import theme.NightModeManager;
import util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import pages.ChapterInfo;

public class BookPageAdapter extends RecyclerView.Adapter<BookPageAdapter.PageHolder> {
        /**
         * View type codes, matched against ChapterInfo.getType(). onCreateViewHolder tests only 0
         * and 2 and builds an unlock page for any other value.
         */
        private static final int TYPE_TEXT = 0;
        private static final int TYPE_CHAPTER_UNLOCK = 1;
        private static final int TYPE_COPYRIGHT = 2;
        /**
         * Read when each ChapterUnlockHolder binds. setUnlockListener does not rebind, so unlock
         * pages already on screen keep the old listener until they bind again.
         */
        public ChapterUnlockView.ChapterUnlockListener unlockListener;
        /**
         * setData changes the contents of this list in place and never swaps the reference, so a
         * list taken from getItems stays the live one.
         */
        public List<ChapterInfo> items = new ArrayList<>();
        /**
         * Boxed flag, handed as is to each unlock view when it binds.
         */
        public Boolean useBonusUnlock = true;
        public BookDetailsBean bookDetails;
        public PassCard passCard;

        @Override
        public int getItemViewType(int position) {
            // The type comes from the page itself, so the order of pages decides which holder each
            // position gets.
            return items.get(position).getType();
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            final ChapterInfo chapterInfo = items.get(position);
            holder.bind(chapterInfo, position);
        }

        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TEXT) {

                // Type 0: a page of chapter text with a header and a footer.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.jalvarel_item_book_page, parent, false);
                return new TextPageHolder(view);
            }else if(viewType == TYPE_COPYRIGHT){
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.jalvarel_item_book_copyright, parent, false);
                return new CopyrightPageHolder(view);
            } else {
                // Type 1, and any type code not tested above, gets the chapter unlock layout.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.jalvarel_item_chapter_unlock, parent, false);
                return new ChapterUnlockHolder(view);
            }
        }

        public void setPassCard(PassCard passCard){
            this.passCard = passCard;
            notifyDataSetChanged();
        }
        public void setUseBonusUnlock(Boolean useBonusUnlock){
            this.useBonusUnlock = useBonusUnlock;
            // Rebinds for the same reason as setPassCard, since the flag is only read in
            // ChapterUnlockHolder.bind.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list reference is null, so the count itself never throws on a
            // null list.
            return items != null ? items.size() : 0;
        }

        // --- TEXT PAGE HOLDER ---
        public class TextPageHolder extends PageHolder {
            public LinearLayout header;
            public BookPageFooterView footer;
            public TextLinesView content;
            public TextView titleView;
            public ImageView background;

            public TextPageHolder(@NonNull View itemView) {
                super(itemView);
                this.header = itemView.findViewById(R.id.page_header);
                this.titleView = itemView.findViewById(R.id.tv_page_header_title);
                this.footer = itemView.findViewById(R.id.page_footer);
                this.content = itemView.findViewById(R.id.tv_content);
                // Views are found once here and reused on every bind of this recycled holder.
                this.background = itemView.findViewById(R.id.iv_background);
            }

            @Override
            public void bind(@NonNull ChapterInfo item, int index) {
                // Page mode 1 shows the header and footer and loads the background image. Any
                // other value hides both and leaves an image background transparent.
                int mode = NightModeManager.getInstance().getPageMode();

                // Hands the whole page to the lines view, which draws the body text.
                content.setTextContent(item);

                header.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
                footer.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);


                titleView.setText(item.getChapterName());

                String progress = item.getProgressText();
                // A null or empty progress clears the footer's progress.
                if (!TextUtils.isEmpty(progress)) {
                    footer.setProgress(progress);
                } else {
                    footer.setProgress("");
                }

                footer.applyTheme();

                // Read fresh on each bind rather than cached, so a background change shows on
                // pages as they rebind.
                BookBackgroundBean bookBackgroundBean = NightModeManager.getInstance().getBookBackground();

                // Clear previous background so recycled views don't show stale drawables
                background.setImageResource(0);
                background.setBackgroundColor(Color.TRANSPARENT);

                // Title color by case: an image background uses its own text color string. A plain
                // color with dark mode 0 uses the app's reading color resource; any other dark
                // mode uses the repository's background hex. Color.parseColor throws
                // IllegalArgumentException on a string it cannot read.
                int textColor;
                if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                    BookBackgroundBean.BackgroundImage bgImgColor = bookBackgroundBean.getBackgroundImage();
                    if (mode == 1) {
                        Glide.with(background)
                                .load(bgImgColor.getBgImg())
                                .into(background);
                    } else {
                        // Outside mode 1 no image is loaded, so nothing is drawn behind the text.
                        background.setBackgroundResource(R.color.jalvarel_transparent);
                    }
                    textColor = Color.parseColor(bgImgColor.getBgTextColor());
                } else {
                    BookBackgroundBean.BackgroundColor bgColor = bookBackgroundBean.getBackgroundColor();
                    // The page fill comes from the repository's theme hex for this color, not from
                    // the bean directly.
                    String color = PageBackgroundRepository.getInstance().getThemeColorHex(bgColor);
                    background.setBackgroundColor(Color.parseColor(color));

                    // Only a dark mode value of exactly 0 takes the fixed resource color.
                    if (bgColor.getBgDarkMode() == 0) {
                        textColor = ColorUtils.getColor(Utils.getApp(),R.color.jalvarel_book_read_color);
                    } else {
                        textColor = Color.parseColor(PageBackgroundRepository.getInstance().getBackgroundColorHex(bgColor));
                    }
                }

                // Apply text color and a dimmed tint to the title
                titleView.setTextColor(textColor);
                titleView.setAlpha(0.40f); // 40% opacity
            }

            @Override
            public boolean handleTouch(MotionEvent event) {
                // Text pages claim no touch.
                return false;
            }
        }

        // --- COPYRIGHT PAGE HOLDER ---
        public class CopyrightPageHolder extends PageHolder {
            public LinearLayout header;
            public BookPageFooterView footer;
            public CopyrightView copyrightView;
            public TextView titleView;
            public ImageView background;
           /**
            * These names live on the holder, so they carry over from one bind to the next.
            */
           public String bookName;
           public String authorName;
            public String copyrightName;

            public CopyrightPageHolder(@NonNull View itemView) {
                super(itemView);
                this.header = itemView.findViewById(R.id.page_header);
                this.footer = itemView.findViewById(R.id.page_footer);
                this.copyrightView = itemView.findViewById(R.id.copyright_view);
                this.background = itemView.findViewById(R.id.iv_background);
                this.titleView = itemView.findViewById(R.id.tv_page_header_title);
            }

            @Override
            public void bind(@NonNull ChapterInfo item, int index) {

                if (BookPageAdapter.this.bookDetails != null) {
                    bookName = BookPageAdapter.this.bookDetails.getBookName();
                    authorName = BookPageAdapter.this.bookDetails.getAuthorName();
                    copyrightName = BookPageAdapter.this.bookDetails.getCopyrightName();
                }

                // Same page mode rule as the text page: 1 shows the header and footer, any other
                // value hides them.
                int mode = NightModeManager.getInstance().getPageMode();

                // --- Header & Footer visibility ---
                header.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
                footer.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);

                // --- Title ---
                titleView.setText(item.getChapterName());

                // --- Footer progress ---
                String progress = item.getProgressText();
                // A null progress becomes an empty string, as on the text page.
                footer.setProgress(TextUtils.isEmpty(progress) ? "" : progress);
                footer.applyTheme();

                // --- Copyright text ---
                copyrightView.setBookInfo(bookName , authorName, copyrightName);

                // --- Background ---
                BookBackgroundBean bookBackgroundBean = NightModeManager.getInstance().getBookBackground();
                // Reset before painting, so a recycled holder shows no image or color left from a
                // page it showed earlier.
                background.setImageResource(0);
                background.setBackgroundColor(Color.TRANSPARENT);

                int textColor;
                // Same background and title color rules as the text page.
                if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                    BookBackgroundBean.BackgroundImage bgImg = bookBackgroundBean.getBackgroundImage();
                    if (mode == 1) {
                        Glide.with(background)
                                .load(bgImg.getBgImg())
                                .into(background);
                    } else {
                        background.setBackgroundResource(R.color.jalvarel_transparent);
                    }
                    textColor = Color.parseColor(bgImg.getBgTextColor());
                } else {
                    BookBackgroundBean.BackgroundColor bgColor = bookBackgroundBean.getBackgroundColor();
                    String color = PageBackgroundRepository.getInstance().getThemeColorHex(bgColor);
                    background.setBackgroundColor(Color.parseColor(color));

                    if (bgColor.getBgDarkMode() == 0) {
                        textColor = ColorUtils.getColor(Utils.getApp(),R.color.jalvarel_book_read_color);
                    } else {
                        textColor = Color.parseColor(PageBackgroundRepository.getInstance().getBackgroundColorHex(bgColor));
                    }
                }

                // Apply text color
                titleView.setTextColor(textColor);
                titleView.setAlpha(0.40f); // 40% opacity

            }

            @Override
            public boolean handleTouch(MotionEvent event) {
                return copyrightView.dispatchLinkTouch(event);
            }
        }



        // --- CHAPTER UNLOCK HOLDER ---
        public class ChapterUnlockHolder extends PageHolder {
            public LinearLayout header;
            public ChapterUnlockView unlockView;
            public TextView titleView;
            public ImageView background;
            /**
             * Used when bookDetails is null: false and 0 on the first bind, the last book's values
             * after that.
             */
            public boolean coinUnlocked = false;
            public int countAdUnlocked = 0, adTimesPerDay = 0;


            public ChapterUnlockHolder(@NonNull View itemView) {
                super(itemView);
                this.header = itemView.findViewById(R.id.page_header);
                this.titleView = itemView.findViewById(R.id.tv_page_header_title);
                this.unlockView = itemView.findViewById(R.id.chapter_unlock_view);
                this.background = itemView.findViewById(R.id.iv_background);
            }

            @Override
            public void bind(@NonNull ChapterInfo item, int index) {

                if (BookPageAdapter.this.bookDetails != null) {
                    coinUnlocked = BookPageAdapter.this.bookDetails.isCoinUnlocked();
                    adTimesPerDay = BookPageAdapter.this.bookDetails.getAdTimesPerday();
                    countAdUnlocked = BookPageAdapter.this.bookDetails.getCountAdUnlocked();
                }

                // The adapter's state is pushed in before bindChapter, so it is already set when
                // the chapter is bound.
                unlockView.updatePassCard(BookPageAdapter.this.passCard);
                unlockView.setUseBonusUnlock(BookPageAdapter.this.useBonusUnlock);
                unlockView.setChapterUnLockAction(BookPageAdapter.this.unlockListener);
                // The coin flag, the number of ad unlocks used and the daily ad limit go in with
                // the chapter, so the view can weigh them.
                unlockView.bindChapter(item,coinUnlocked,countAdUnlocked,adTimesPerDay);

                // Unlock pages have no footer; only the header follows page mode 1.
                int mode = NightModeManager.getInstance().getPageMode();
                header.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
                titleView.setText(item.getChapterName());

                BookBackgroundBean bookBackgroundBean = NightModeManager.getInstance().getBookBackground();
                background.setImageResource(0);
                background.setBackgroundColor(Color.TRANSPARENT);

                int textColor;
                // Same background and title color rules as the text page.
                if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                    BookBackgroundBean.BackgroundImage bgImg = bookBackgroundBean.getBackgroundImage();
                    if (mode == 1) {
                        Glide.with(background)
                                .load(bgImg.getBgImg())
                                .into(background);
                    } else {
                        background.setBackgroundResource(R.color.jalvarel_transparent);
                    }
                    textColor = Color.parseColor(bgImg.getBgTextColor());
                } else {
                    BookBackgroundBean.BackgroundColor bgColor = bookBackgroundBean.getBackgroundColor();
                    String color = PageBackgroundRepository.getInstance().getThemeColorHex(bgColor);
                    background.setBackgroundColor(Color.parseColor(color));
                    if (bgColor.getBgDarkMode() == 0) {
                        textColor = ColorUtils.getColor(Utils.getApp(),R.color.jalvarel_book_read_color);
                    } else {
                        textColor = Color.parseColor(PageBackgroundRepository.getInstance().getBackgroundColorHex(bgColor));
                    }
                }

                titleView.setTextColor(textColor);
                // Same 40% title opacity as the other two page types.
                titleView.setAlpha(0.40f);
            }

            @Override
            public boolean handleTouch(MotionEvent event) {
                // True when the touch lands inside one of the unlock view's child views.
                return unlockView.isTouchInsideAnyView(event);
            }
        }



        /**
         * Common base for the three holders, so onBindViewHolder and a touch check can treat every
         * page the same way.
         */
        public abstract static class PageHolder extends RecyclerView.ViewHolder {
            public PageHolder(@NonNull View itemView) { super(itemView); }
            public abstract boolean handleTouch(MotionEvent event);
            public abstract void bind(@NonNull ChapterInfo chapterContent, int index);
        }

        public boolean isChapterUnlockItem(int position) {
            // True only when the page's type is exactly 1.
            return getItemViewType(position) == TYPE_CHAPTER_UNLOCK;
        }

        public void setUnlockListener(ChapterUnlockView.ChapterUnlockListener listener) {
            this.unlockListener = listener;
        }

        public ChapterInfo getItem(int position) {
            // With 5 pages, positions 0 to 4 return a page; -1 or 5 return null instead of
            // throwing.
            if (position < items.size() && position >= 0)
                return items.get(position);
            else
                return null;
        }
        public void setData(@NonNull BookDetailsBean bookDetails, @NonNull List<ChapterInfo> pages) {
            this.bookDetails = bookDetails;
            this.items.clear();
            this.items.addAll(pages);
            notifyDataSetChanged();
        }

        public List<ChapterInfo> getItems() {
            // Returns the adapter's own list, not a copy.
            return items;
        }
}
