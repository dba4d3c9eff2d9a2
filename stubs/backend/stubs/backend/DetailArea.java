// Part of the backend stand-in (see BackendServer): the book detail jobs: the banner of books around
// a book (with the account's shelf and read progress; ReaderArea answers one book's details, with
// the header fields of describe), the genres, the chapter list and its ranges, recommendations, the
// shelf (add, with the once-only award; LibraryArea removes), the batch-unlock button and the share
// report.
// A book id the catalogue doesn't hold is a book taken off the shelf: code 5003006.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class DetailArea implements BackendServer.Area {

    /** The book has been taken off the shelf. */
    public static final int BOOK_GONE = 5003006;

    @Override
    public void register(BackendServer server) {
        server.on("fetchBookDetailsList", this::banner);
        server.on("fetchCategoryTags", call -> Answer.ok(items(call.state.list("genres"))));
        server.on("fetchCatalogueList", call -> withBook(call, book -> Answer.ok(chapters(call, book))));
        server.on("fetchBookCatalogues", this::catalogue);
        server.on("fetchRecommendForBook", this::recommend);
        server.on("fetchRecommendByBook", this::recommend);
        server.on("fetchLastReadRecommend", this::recommend);
        server.on("fetchBookRecommendations", call -> Answer.ok(recommended(call)));
        server.on("addBookshelfItems", this::addToShelf);
        server.on("fetchBatchUnlock", this::batchUnlockButton);
        server.on("createBookshelf", this::share);
    }

    interface BookAnswer {
        Answer answer(JsonObject book);
    }

    static Answer withBook(Call call, BookAnswer answer) {
        JsonObject book = book(call.state, call.param("bookId"));
        return book == null ? Answer.fail(BOOK_GONE, "The book has been taken off the shelf") : answer.answer(book);
    }

    static JsonObject book(State state, String bookId) {
        return bookId.matches("\\d+") ? state.find("books", "bookId", Integer.parseInt(bookId)) : null;
    }

    static JsonObject items(JsonArray list) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("items", list);
        return wrapper;
    }

    /** The book with two others before it, so the banner (which opens on its third page) shows it. */
    Answer banner(Call call) {
        return withBook(call, book -> {
            List<JsonObject> others = new ArrayList<>();
            for (JsonElement other : call.state.list("books")) {
                if (other != book) {
                    others.add(other.getAsJsonObject());
                }
            }
            others.add(others.size() < 2 ? 0 : 2, book);
            JsonArray list = new JsonArray();
            for (JsonObject each : others) {
                list.add(details(call, each));
            }
            return Answer.ok(list);
        });
    }

    /** The book as BookDetailsBean reads it, with the caller's shelf and progress (0: unread). */
    static JsonObject details(Call call, JsonObject book) {
        int bookId = book.get("bookId").getAsInt();
        JsonObject json = new JsonObject();
        for (String key : new String[]{"bookId", "bookName", "authorName", "copyrightName", "cover", "intro",
                "score", "state", "stateName", "cid", "freeChapter"}) {
            json.add(key, book.get(key));
        }
        describe(call.state, book, json);
        Account account = call.account();
        JsonObject read = account == null ? null : account.history.get(bookId);
        json.addProperty("onBookshelf", account != null && account.shelf.contains(bookId));
        json.addProperty("progress", read == null ? 0 : read.get("chapter").getAsInt());
        json.addProperty("percent", read == null ? 0 : read.get("percent").getAsDouble());
        return json;
    }

    /**
     * What the detail header shows beside the seed's fields (here and in ReaderArea's
     * fetchBookDetails): the genre, the tags, the chapter count, the readers (the accounts that
     * have read the book) and the book's rank by score in its genre.
     */
    static void describe(State state, JsonObject book, JsonObject json) {
        int bookId = book.get("bookId").getAsInt();
        JsonObject genre = state.find("genres", "cid", book.get("cid").getAsInt());
        JsonArray types = new JsonArray();
        types.add(genre.get("name"));
        json.add("types", types);
        json.add("tags", tags(state, book));
        json.addProperty("nowChapter", book.getAsJsonArray("chapters").size());
        int readers = 0;
        for (Account account : state.accounts.values()) {
            readers += account.history.containsKey(bookId) ? 1 : 0;
        }
        json.addProperty("nowReadCount", String.valueOf(readers));
        int rank = 1;
        int inGenre = 0;
        for (JsonElement other : state.list("books")) {
            JsonObject o = other.getAsJsonObject();
            if (o.get("cid").equals(book.get("cid"))) {
                inGenre++;
                rank += o.get("score").getAsFloat() > book.get("score").getAsFloat() ? 1 : 0;
            }
        }
        json.addProperty("rank", rank);
        json.addProperty("rankCidName", genre.get("name").getAsString());
        json.addProperty("rankPercent", "Top " + (100 * rank / inGenre) + "%");
    }

    static JsonArray tags(State state, JsonObject book) {
        JsonArray tags = new JsonArray();
        for (JsonElement tagId : book.getAsJsonArray("tagIds")) {
            tags.add(state.find("tags", "tagId", tagId.getAsInt()));
        }
        return tags;
    }

    /** The chapters as CataloguesBean reads them; isFree: free or unlocked for the caller. */
    static JsonArray chapters(Call call, JsonObject book) {
        int bookId = book.get("bookId").getAsInt();
        Account account = call.account();
        Set<Integer> unlocked = account == null ? Collections.emptySet()
                : account.unlocked.getOrDefault(bookId, Collections.emptySet());
        JsonArray list = new JsonArray();
        for (JsonElement element : book.getAsJsonArray("chapters")) {
            int chapter = element.getAsJsonObject().get("chapter").getAsInt();
            JsonObject json = new JsonObject();
            json.addProperty("bookId", bookId);
            json.addProperty("chapter", chapter);
            json.add("name", element.getAsJsonObject().get("name"));
            json.addProperty("isFree", chapter <= book.get("freeChapter").getAsInt() || unlocked.contains(chapter));
            json.add("needCoin", book.get("chapterPrice"));
            list.add(json);
        }
        return list;
    }

    /** The chapters and their ranges of rules.catalogueRange chapters each (the range-jump menu). */
    Answer catalogue(Call call) {
        return withBook(call, book -> {
            JsonArray chapters = chapters(call, book);
            int size = call.state.seed.getAsJsonObject("rules").get("catalogueRange").getAsInt();
            JsonArray ranges = new JsonArray();
            for (int start = 1; start <= chapters.size(); start += size) {
                int end = Math.min(start + size - 1, chapters.size());
                JsonObject range = new JsonObject();
                range.addProperty("startIndex", start);
                range.addProperty("endIndex", end);
                range.addProperty("rangeName", start + "-" + end);
                ranges.add(range);
            }
            JsonObject json = new JsonObject();
            json.add("catalogues", chapters);
            json.add("catalogueStatusS", ranges);
            return Answer.ok(json);
        });
    }

    /** The other books, those of the same genre first; for a book that is gone, all books. */
    Answer recommend(Call call) {
        return Answer.ok(items(recommended(call)));
    }

    /** The other books, those of the book's genre first (the reader's leaving dialog takes the list bare). */
    JsonArray recommended(Call call) {
        JsonObject book = book(call.state, call.param("bookId"));
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonElement element : call.state.list("books")) {
            JsonObject other = element.getAsJsonObject();
            if (other != book) {
                (book != null && other.get("cid").equals(book.get("cid")) ? same : rest).add(other);
            }
        }
        same.addAll(rest);
        JsonArray items = new JsonArray();
        for (JsonObject other : same) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"bookId", "bookName", "cover", "intro", "authorName"}) {
                item.add(key, other.get(key));
            }
            item.add("category", call.state.find("genres", "cid", other.get("cid").getAsInt()).get("name"));
            item.add("tags", tags(call.state, other));
            items.add(item);
        }
        return items;
    }

    /** Puts the book on the caller's shelf; the first book an account adds earns rules.addLibraryAward. */
    Answer addToShelf(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please log in");
        }
        return withBook(call, book -> {
            int bookId = book.get("bookId").getAsInt();
            if (!account.shelf.contains(bookId)) {
                account.shelf.add(0, bookId);
            }
            int award = 0;
            if (account.tasks.add("addLibrary")) {
                award = call.state.seed.getAsJsonObject("rules").get("addLibraryAward").getAsInt();
                account.bonus += award;
            }
            JsonObject json = new JsonObject();
            json.addProperty("awardAmount", award);
            json.addProperty("awardType", award > 0 ? 1 : 0);
            return Answer.ok(json);
        });
    }

    /** Shown while the caller has chapters to unlock; the discount is rules.batchDiscount. */
    Answer batchUnlockButton(Call call) {
        return withBook(call, book -> {
            boolean locked = false;
            for (JsonElement chapter : chapters(call, book)) {
                locked |= !chapter.getAsJsonObject().get("isFree").getAsBoolean();
            }
            int discount = call.state.seed.getAsJsonObject("rules").get("batchDiscount").getAsInt();
            JsonObject json = new JsonObject();
            json.addProperty("showDownload", locked);
            json.addProperty("showOff", locked && discount > 0);
            json.addProperty("discount", discount);
            return Answer.ok(json);
        });
    }

    /** The share report (XShare): counted on the account; sharing earns nothing. */
    Answer share(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please log in");
        }
        account.shares++;
        JsonObject json = new JsonObject();
        json.addProperty("awardAmount", 0);
        json.addProperty("awardType", 0);
        return Answer.ok(json);
    }
}
