// Part of the backend stand-in (see BackendServer): the Discover, Genres and search jobs. Channels,
// their columns and books, genres and tags come from the seed; the answers are paged from the
// request's offset and limit. Push messages for the inbox dot, the banner and genre click reports
// are kept here too, and each feedback (the reader's chapter error reports and the pay feedback
// without text too) in State.feedback.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DiscoverArea implements BackendServer.Area {

    /** The books a column shows on the Discover page; the rest come through its "more" list. */
    static final int COLUMN_PREVIEW = 6;
    /** Search types (the app's SearchType): all, genre, tag, title, book id. */
    static final int ALL = 0, CLASSIFY = 1, TAG = 2, BOOK = 3, ID = 4;

    /** How often each book was found by a search: the hot search words. */
    final Map<Integer, Integer> searchHits = new HashMap<>();
    final Map<String, Integer> bannerClicks = new HashMap<>();
    final Map<String, Integer> genreClicks = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        server.on("fetchDiscoverTabs", this::tabs);
        server.on("fetchDiscoverColumns", this::columns);
        server.on("fetchColumnDetails", this::columnDetails);
        server.on("fetchColumnBooks", this::columnBooks);
        // fetchDiscoverItemsV3 and fetchDiscoverItemsPage share this path.
        server.on("fetchDiscoverItemsPage", this::genreBooks);
        server.on("fetchGenresTags", this::genreTags);
        server.on("submitCidAction", call -> count(genreClicks, call.param("cid") + ":" + call.param("type")));
        server.on("deleteEntryById", call -> count(bannerClicks, call.param("id")));
        server.on("listPushMessages", this::pushMessages);
        server.on("fetchSearchHints", this::hints);
        server.on("searchBooks", this::search);
        server.on("fetchHotSearches", call -> hotList(call, "Top rated", byScore(call.state)));
        server.on("fetchSearchHot", this::hotSearches);
        server.on("submitFeedback", this::feedback);
    }

    Answer tabs(Call call) {
        JsonArray tabs = new JsonArray();
        for (JsonElement channel : call.state.list("channels")) {
            JsonObject tab = new JsonObject();
            tab.add("homepageCode", channel.getAsJsonObject().get("homepageCode"));
            tab.add("homepageName", channel.getAsJsonObject().get("homepageName"));
            tabs.add(tab);
        }
        return Answer.ok(tabs);
    }

    /** A channel's banners and its columns, without their contents (DiscoverModel). */
    Answer columns(Call call) {
        JsonObject channel = call.state.find("channels", "homepageCode", intParam(call, "homePageCode"));
        if (channel == null) {
            return Answer.fail(404, "No such channel");
        }
        JsonArray banners = new JsonArray();
        for (JsonElement banner : call.state.list("banners")) {
            if ("discover".equals(banner.getAsJsonObject().get("place").getAsString())) {
                banners.add(banner);
            }
        }
        JsonArray columns = new JsonArray();
        for (JsonElement column : channel.getAsJsonArray("columns")) {
            columns.add(columnHead(channel, column.getAsJsonObject()));
        }
        JsonObject page = new JsonObject();
        page.add("homepageName", channel.get("homepageName"));
        page.add("banners", banners);
        page.add("columnList", columns);
        return Answer.ok(page);
    }

    /** One column with its first books or its genres (DiscoverModel.Items). */
    Answer columnDetails(Call call) {
        JsonObject channel = call.state.find("channels", "homepageCode", intParam(call, "homepageCode"));
        JsonObject column = channel == null ? null : find(channel.getAsJsonArray("columns"), intParam(call, "placeCode"));
        if (column == null) {
            return Answer.fail(404, "No such column");
        }
        JsonObject details = columnHead(channel, column);
        if (column.has("genreIds")) {
            JsonArray genres = new JsonArray();
            for (JsonElement id : column.getAsJsonArray("genreIds")) {
                genres.add(call.state.find("genres", "cid", id.getAsInt()));
            }
            details.add("genresList", genres);
        } else {
            List<JsonObject> books = columnBooks(call.state, column);
            details.add("bookInfoItems", items(call, books.subList(0, Math.min(COLUMN_PREVIEW, books.size()))));
            details.addProperty("offset", Math.min(COLUMN_PREVIEW, books.size()));
        }
        return Answer.ok(details);
    }

    /** A column's "more" list, a page from the offset (empty on the first page). */
    Answer columnBooks(Call call) {
        JsonObject channel = call.state.find("channels", "homepageCode", intParam(call, "homepageCode"));
        JsonObject column = channel == null ? null : find(channel.getAsJsonArray("columns"), intParam(call, "placeCode"));
        if (column == null || !column.has("bookIds")) {
            return Answer.fail(404, "No such column");
        }
        return page(call, columnBooks(call.state, column));
    }

    /** The books of a genre (type 1) or a tag (type 2), a page from the offset. */
    Answer genreBooks(Call call) {
        int cid = intParam(call, "cid");
        String key = intParam(call, "type") == TAG ? "tagIds" : "cid";
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement element : call.state.list("books")) {
            JsonObject book = element.getAsJsonObject();
            JsonElement value = book.get(key);
            boolean match = value.isJsonArray() ? value.getAsJsonArray().contains(new JsonPrimitive(cid))
                    : value.getAsInt() == cid;
            if (match) {
                books.add(book);
            }
        }
        return page(call, books);
    }

    /** Type 1: the genres; type 2: the tags, in the same shape (GenresTagBean). */
    Answer genreTags(Call call) {
        JsonArray items = new JsonArray();
        if (intParam(call, "type") == TAG) {
            for (JsonElement element : call.state.list("tags")) {
                JsonObject tag = element.getAsJsonObject();
                items.add(genre(tag.get("tagId").getAsInt(), tag.get("tagName").getAsString(), TAG));
            }
        } else {
            items = call.state.list("genres");
        }
        return Answer.ok(wrap(items));
    }

    /** The messages of one type sent after the time given, newest first (MessageBean). */
    Answer pushMessages(Call call) {
        int type = intParam(call, "pushMessageType");
        long after = Long.parseLong(call.param("timeStamp").isEmpty() ? "0" : call.param("timeStamp"));
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : call.state.list("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("pushMessageType").getAsInt() == type && message.get("notifyTime").getAsLong() > after) {
                messages.add(message);
            }
        }
        messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("notifyTime").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        for (JsonObject message : slice(messages, intParam(call, "offset"), intParam(call, "limit"))) {
            items.add(message);
        }
        return Answer.ok(wrap(items));
    }

    /** Genres (type 1), tags (type 2) and titles (type 3) containing the typed text. */
    Answer hints(Call call) {
        String keyword = call.param("keyword").trim();
        boolean tagsOnly = keyword.startsWith("#");
        String text = lower(tagsOnly ? keyword.substring(1) : keyword);
        JsonArray items = new JsonArray();
        if (text.isEmpty()) {
            return Answer.ok(wrap(items));
        }
        for (JsonElement genre : call.state.list("genres")) {
            addHint(items, genre.getAsJsonObject().get("name").getAsString(), CLASSIFY, text);
        }
        for (JsonElement tag : call.state.list("tags")) {
            addHint(items, tag.getAsJsonObject().get("tagName").getAsString(), TAG, text);
        }
        if (!tagsOnly) {
            for (JsonElement book : call.state.list("books")) {
                addHint(items, book.getAsJsonObject().get("bookName").getAsString(), BOOK, text);
            }
        }
        return Answer.ok(wrap(items));
    }

    /**
     * Digits with type 4 find the book of that id; "#Name" (or types 1 and 2) the books of that
     * genre or tag; other text the titles and authors that contain it.
     */
    Answer search(Call call) {
        String keyword = call.param("keyword").trim();
        int type = intParam(call, "type");
        if (keyword.isEmpty()) {
            return Answer.fail(400, "Please enter a keyword");
        }
        boolean byName = type == CLASSIFY || type == TAG || keyword.startsWith("#");
        String text = lower(keyword.startsWith("#") ? keyword.substring(1) : keyword);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : call.state.list("books")) {
            JsonObject book = element.getAsJsonObject();
            boolean match;
            if (type == ID) {
                match = keyword.matches("\\d+") && book.get("bookId").getAsLong() == Long.parseLong(keyword);
            } else if (byName) {
                match = (type != TAG && genreName(call.state, book).equalsIgnoreCase(text))
                        || (type != CLASSIFY && tagNames(call.state, book).contains(text));
            } else {
                match = lower(book.get("bookName").getAsString()).contains(text)
                        || (type == ALL && lower(book.get("authorName").getAsString()).contains(text));
            }
            if (match) {
                found.add(book);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject book : slice(found, intParam(call, "offset"), intParam(call, "limit"))) {
            searchHits.merge(book.get("bookId").getAsInt(), 1, Integer::sum);
            JsonObject item = new JsonObject();
            for (String field : new String[]{"bookId", "bookName", "cover", "intro", "score", "state"}) {
                item.add(field, book.get(field));
            }
            JsonArray types = new JsonArray();
            types.add(genreName(call.state, book));
            item.add("types", types);
            JsonArray tags = new JsonArray();
            for (String tag : tagNames(call.state, book, false)) {
                JsonObject tagItem = new JsonObject();
                tagItem.addProperty("tagName", tag);
                tags.add(tagItem);
            }
            item.add("tags", tags);
            items.add(item);
        }
        return Answer.ok(wrap(items));
    }

    /** The books most found by searches, then the most read. */
    Answer hotSearches(Call call) {
        List<JsonObject> books = byScore(call.state);
        books.sort(Comparator.comparingInt((JsonObject b) -> -searchHits.getOrDefault(b.get("bookId").getAsInt(), 0))
                .thenComparingDouble(b -> -readCount(b)));
        return hotList(call, "Hot searches", books);
    }

    /** A feedback, or the reader's report of a chapter error (bookId, chapter, type; desc may be empty). */
    Answer feedback(Call call) {
        call.state.feedback.add(call.body);
        return Answer.ok(null, "Thanks for your feedback");
    }

    // ---- helpers ----

    private Answer page(Call call, List<JsonObject> books) {
        int offset = intParam(call, "offset");
        List<JsonObject> page = slice(books, offset, intParam(call, "limit"));
        JsonObject answer = new JsonObject();
        JsonArray items = items(call, page);
        // DiscoverModel.Items reads bookInfoItems and offset; CommonBeanWrapper reads items.
        answer.add("bookInfoItems", items);
        answer.add("items", items);
        answer.addProperty("offset", offset + page.size());
        return Answer.ok(answer);
    }

    private static <T> List<T> slice(List<T> list, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), list.size());
        int to = limit <= 0 ? list.size() : Math.min(from + limit, list.size());
        return list.subList(from, to);
    }

    /** A number parameter; empty (a first page's offset) is 0, "30.0" is 30. */
    private static int intParam(Call call, String name) {
        String value = call.param(name);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private static JsonObject columnHead(JsonObject channel, JsonObject column) {
        JsonObject head = new JsonObject();
        head.add("name", column.get("name"));
        head.add("homepageCode", channel.get("homepageCode"));
        head.add("placeCode", column.get("placeCode"));
        head.add("columnType", column.get("columnType"));
        head.add("layoutType", column.get("layoutType"));
        return head;
    }

    private static JsonObject find(JsonArray columns, int placeCode) {
        for (JsonElement column : columns) {
            if (column.getAsJsonObject().get("placeCode").getAsInt() == placeCode) {
                return column.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> columnBooks(State state, JsonObject column) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement id : column.getAsJsonArray("bookIds")) {
            books.add(state.find("books", "bookId", id.getAsInt()));
        }
        return books;
    }

    /** The books as a column lists them (DiscoverModel.Items.InnerItems). */
    private static JsonArray items(Call call, List<JsonObject> books) {
        Account account = call.account();
        JsonArray items = new JsonArray();
        for (JsonObject book : books) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"bookId", "bookName", "authorName", "cover", "intro", "score", "state", "stateName"}) {
                item.add(field, book.get(field));
            }
            String genre = genreName(call.state, book);
            item.addProperty("category", genre);
            JsonArray types = new JsonArray();
            types.add(genre);
            item.add("types", types);
            item.add("nowReadCount", book.get("readCount"));
            item.add("hotCount", book.get("readCount"));
            item.addProperty("onLibrary", account != null && account.shelf.contains(book.get("bookId").getAsInt()));
            items.add(item);
        }
        return items;
    }

    private static String genreName(State state, JsonObject book) {
        JsonObject genre = state.find("genres", "cid", book.get("cid").getAsInt());
        return genre == null ? "" : genre.get("name").getAsString();
    }

    private static List<String> tagNames(State state, JsonObject book) {
        return tagNames(state, book, true);
    }

    private static List<String> tagNames(State state, JsonObject book, boolean lowerCase) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : book.getAsJsonArray("tagIds")) {
            JsonObject tag = state.find("tags", "tagId", id.getAsInt());
            if (tag != null) {
                String name = tag.get("tagName").getAsString();
                names.add(lowerCase ? lower(name) : name);
            }
        }
        return names;
    }

    private static List<JsonObject> byScore(State state) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement book : state.list("books")) {
            books.add(book.getAsJsonObject());
        }
        books.sort(Comparator.comparingDouble((JsonObject b) -> -b.get("score").getAsDouble()));
        return books;
    }

    /** "30.1K" reads as 30100. */
    private static double readCount(JsonObject book) {
        String count = book.get("readCount").getAsString();
        return count.endsWith("K") ? Double.parseDouble(count.substring(0, count.length() - 1)) * 1000
                : Double.parseDouble(count);
    }

    /** A SearchHotV2Bean: one column of up to COLUMN_PREVIEW books. */
    private static Answer hotList(Call call, String name, List<JsonObject> books) {
        JsonObject column = new JsonObject();
        column.addProperty("name", name);
        column.add("bookInfoItems", items(call, books.subList(0, Math.min(COLUMN_PREVIEW, books.size()))));
        JsonObject hot = new JsonObject();
        hot.add("items", column);
        return Answer.ok(hot);
    }

    private static void addHint(JsonArray hints, String word, int type, String text) {
        if (lower(word).contains(text)) {
            JsonObject hint = new JsonObject();
            hint.addProperty("keyWord", word);
            hint.addProperty("type", type);
            hints.add(hint);
        }
    }

    private static JsonObject genre(int cid, String name, int type) {
        JsonObject genre = new JsonObject();
        genre.addProperty("cid", cid);
        genre.addProperty("name", name);
        genre.addProperty("type", type);
        genre.addProperty("cover", "");
        return genre;
    }

    private static JsonObject wrap(JsonArray items) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("items", items);
        return wrapper;
    }

    private static Answer count(Map<String, Integer> counts, String key) {
        counts.merge(key, 1, Integer::sum);
        return Answer.ok(null);
    }

    private static String lower(String text) {
        return text.toLowerCase(Locale.ROOT);
    }
}
