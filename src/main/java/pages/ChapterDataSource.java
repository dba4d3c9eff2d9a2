package pages;

import android.graphics.Paint;

import com.blankj.utilcode.util.ScreenUtils;
import com.teltavik.comics.base_topStories.cache_topStories.BookCacheManager;
import com.teltavik.comics.page_topStories.novel_topStories.bean_topStories.CataloguesBean;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import page.PageSizeManager;
import pagelayout.LayoutConfig;
import pagelayout.TextLine;

/**
 * The pages of a chapter: its cached text (BookCacheManager) laid out to the page size
 * (PageSizeManager) with the reader's paints (LayoutConfig), the book's first chapter opened by
 * the copyright page; or, for a chapter neither cached nor unlocked, its lock page.
 */
public class ChapterDataSource {
    public static final ChapterDataSource instance = new ChapterDataSource();

    public static ChapterDataSource getInstance() {
        return instance;
    }

    public boolean hasCache(int bookId, CataloguesBean catalogue) {
        return BookCacheManager.chapterFile(bookId, catalogue.getChapter()).isFile();
    }

    /**
     * The chapter's pages; the lock page when it is neither cached nor free; null while a free
     * chapter waits for its download. isVip is not read here.
     */
    public List<ChapterInfo> getChapterPages(int bookId, CataloguesBean catalogue, boolean isVip) {
        File file = BookCacheManager.chapterFile(bookId, catalogue.getChapter());
        if (!file.isFile()) {
            return catalogue.isFree() ? null : Collections.singletonList(lockPage(bookId, catalogue));
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return paginate(bookId, catalogue, text);
        } catch (IOException e) {
            return null;
        }
    }

    public final ChapterInfo lockPage(int bookId, CataloguesBean catalogue) {
        ChapterInfo page = new ChapterInfo(ChapterInfo.TYPE_UNLOCK, bookId, catalogue.getChapter(), catalogue.name);
        page.coinCost = catalogue.getNeedCoin();
        page.bonusCost = catalogue.getNeedBonus();
        page.previewContent = catalogue.getPreviewContent();
        page.onlyCoin = catalogue.getOnlyCoin();
        page.discount = catalogue.getDiscount();
        page.progressText = "";
        return page;
    }

    /**
     * Lays the title and the paragraphs (one a line of text) out in lines no wider than the page
     * less its margins, and the lines in pages no taller than the page.
     */
    public List<ChapterInfo> paginate(int bookId, CataloguesBean catalogue, String text) {
        LayoutConfig config = LayoutConfig.getInstance();
        config.apply();
        int pageWidth = PageSizeManager.getInstance().getPageWidth();
        int pageHeight = PageSizeManager.getInstance().getPageHeight();
        if (pageWidth <= 0 || pageHeight <= 0) {
            pageWidth = ScreenUtils.getScreenWidth();
            pageHeight = ScreenUtils.getScreenHeight();
        }
        float width = pageWidth - 2 * config.getStartX();
        List<List<TextLine>> pages = new ArrayList<>();
        List<TextLine> page = new ArrayList<>();
        pages.add(page);
        float y = 0;
        List<String> paragraphs = new ArrayList<>();
        paragraphs.add(catalogue.name);
        Collections.addAll(paragraphs, text.split("\n"));
        for (int p = 0; p < paragraphs.size(); p++) {
            int style = p == 0 ? LayoutConfig.STYLE_TITLE : LayoutConfig.STYLE_BODY;
            String paragraph = paragraphs.get(p) == null ? "" : paragraphs.get(p).trim();
            if (paragraph.isEmpty()) {
                continue;
            }
            float lineHeight = config.getLineHeight(style);
            for (String line : wrap(paragraph, config.getPaintFor(style), width)) {
                if (y + lineHeight > pageHeight && !page.isEmpty()) {
                    page = new ArrayList<>();
                    pages.add(page);
                    y = 0;
                }
                page.add(new TextLine(line, y, style));
                y += lineHeight;
            }
            y += config.getParagraphGap();
        }
        List<ChapterInfo> infos = new ArrayList<>();
        if (catalogue.getChapter() == 1) {
            infos.add(new ChapterInfo(ChapterInfo.TYPE_COPYRIGHT, bookId, 1, catalogue.name));
        }
        for (List<TextLine> lines : pages) {
            ChapterInfo info = new ChapterInfo(ChapterInfo.TYPE_TEXT, bookId, catalogue.getChapter(), catalogue.name);
            info.lines = lines;
            infos.add(info);
        }
        for (int i = 0; i < infos.size(); i++) {
            infos.get(i).percent = (double) i / infos.size();
            infos.get(i).progressText = (i + 1) + "/" + infos.size();
        }
        return infos;
    }

    /** Breaks a paragraph at spaces, and a word wider than the line between its letters. */
    public static List<String> wrap(String paragraph, Paint paint, float width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : paragraph.split(" +")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (paint.measureText(candidate) <= width) {
                line.setLength(0);
                line.append(candidate);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            for (char c : word.toCharArray()) {
                if (line.length() > 0 && paint.measureText(line.toString() + c) > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(c);
            }
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines;
    }
}
