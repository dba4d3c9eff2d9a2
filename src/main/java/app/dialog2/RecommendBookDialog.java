/*
 * Shows a list of recommended books with a randomized match-rate line, a "more books" button and a
 * close button. Creating it records that a recommendation was shown for this book. Tapping a book
 * row, or a clickable child inside it, opens the reader for that book and closes the dialog. "More
 * books" is passed to the listener without closing the dialog.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ColorUtils;
import com.teltavik.comics.R;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.BookRecommendBean;
import com.teltavik.comics.page_topStories.novel_topStories.datasource_topStories.BookDisplayState;

import app.base.BaseDialog;
import app.binding.RecommendBaseBinding;

import java.util.List;
import java.util.Random;

import oret.ReadBookActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import util.ActivityJumper;

import app.jalvarel.BookRecommendProvider;

/**
 * 推荐书籍对话框。
 */
public class RecommendBookDialog extends BaseDialog {

    public final int bookId;

    /**
     * Handed to the adapter in initView as the rows to display.
     */
    public final List<BookRecommendBean> books;

    public OnMoreBooksListener listener;

    public RecommendBaseBinding binding;
    public BookRecommendProvider adapter;

    public RecommendBookDialog(Context context, int bookId, List<BookRecommendBean> books) {
        super(context);
        this.bookId = bookId;
        this.books = books;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        setCanceledOnTouchOutside(false);

        LayoutInflater inflater = LayoutInflater.from(window.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.jalvarel_dialog_recommend_book, null, false);
        setContentView(binding.getRoot());

        initView();

        // Records the recommendation for this book when the dialog is created.
        BookDisplayState.getInstance().changeBookShowRecommend(bookId);
    }

    public final void initView() {
        // 设置描述文字
        String rate = 85 + new Random().nextInt(14) + "%";
        String descriptions = getContext().getString(R.string.jalvarel_recommended_to_you_descriptions, rate);

        SpannableString spannableString = new SpannableString(descriptions);
        // The color covers the first 13 characters, so the formatted text must be at least 13
        // characters long or setSpan throws.
        spannableString.setSpan(
                new ForegroundColorSpan(ColorUtils.getColor(R.color.jalvarel_theme_color)),
                0,
                13,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        binding.tvDescription.setText(spannableString);

        // 查看更多
        binding.btnMoreBooks.setOnClickListener(v -> onMoreBooksClick(v));

        // 关闭按钮
        binding.btnClose.setOnClickListener(v -> onCloseClick(v));

        // 列表
        binding.rvBooks.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter's click callbacks give a position, and the handlers read the book from this
        // field rather than from the callback's adapter argument.
        adapter = new BookRecommendProvider();
        binding.rvBooks.setAdapter(adapter);
        adapter.setList(books);
        // A row tap starts the reader from the application context, while a child-view tap uses
        // the dialog's context. Both pass the book id under "book_id".
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onBookItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookRecommendBean bookInfo = this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookInfo.getBookId());
        ActivityJumper.startActivityWithBundle(Utils.getApp(), ReadBookActivity.class, bundle);

        dismiss();
    }

    private void onBookItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookRecommendBean bookInfo = this.adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookInfo.getBookId());
        ActivityJumper.startActivityWithBundle(getContext(), ReadBookActivity.class, bundle);

        dismiss();
    }

    private void onMoreBooksClick(View v) {
        if (listener != null) {
            // The dialog stays open; closing it is left to the listener.
            listener.onMoreBooks();
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void setListener(OnMoreBooksListener listener) {
        this.listener = listener;
    }

    public interface OnMoreBooksListener {
        void onMoreBooks();
    }
}
