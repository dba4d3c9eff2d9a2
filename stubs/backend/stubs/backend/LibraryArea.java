// Part of the backend stand-in (see BackendServer): the library tab. The user's shelf (Account.shelf,
// filled from the book detail) with the library banner (fetchLibrary), removing books from it
// (removeBooks), the daily sign week (fetchDailySignTasks) and the "guess you like" pages
// (fetchGuessData: type 1 popular, type 2 completed, books not on the shelf).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class LibraryArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("fetchLibrary", this::library);
        server.on("removeBooks", this::remove);
        server.on("fetchDailySignTasks", this::dailySign);
        server.on("fetchGuessData", this::guess);
    }

    /** A shelf entry's library id is its book id: a book is on a shelf once. */
    Answer library(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        JsonArray items = new JsonArray();
        for (int bookId : account.shelf) {
            JsonObject book = call.state.find("books", "bookId", bookId);
            JsonObject read = account.history.get(bookId);
            JsonObject item = new JsonObject();
            item.addProperty("libraryId", bookId);
            item.addProperty("bookId", bookId);
            item.addProperty("bookName", book.get("bookName").getAsString());
            item.addProperty("cover", book.get("cover").getAsString());
            item.addProperty("chapterTotal", book.getAsJsonArray("chapters").size());
            item.addProperty("state", book.get("state").getAsInt());
            item.addProperty("stateName", book.get("stateName").getAsString());
            item.addProperty("progress", read == null ? 0 : read.get("chapter").getAsInt());
            item.addProperty("percent", read == null ? 0 : read.get("percent").getAsDouble());
            item.addProperty("lastReadTime", read == null ? 0 : read.get("time").getAsLong());
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("banner", banner(call.state));
        data.add("items", items);
        data.addProperty("readTimeToday", account.todayTotal);
        return Answer.ok(data);
    }

    /** The seed's library banner; id -1 when there is none. */
    private static JsonObject banner(State state) {
        for (JsonElement banner : state.list("banners")) {
            if ("library".equals(banner.getAsJsonObject().get("place").getAsString())) {
                return banner.getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("id", -1);
        return none;
    }

    Answer remove(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        JsonArray entries = call.body.has("delVOs") ? call.body.getAsJsonArray("delVOs") : new JsonArray();
        for (JsonElement entry : entries) {
            account.shelf.remove(Integer.valueOf(entry.getAsJsonObject().get("libraryId").getAsInt()));
        }
        // The book detail's remove names the book itself (RemoveBean.bookId).
        if (call.param("bookId").matches("\\d+")) {
            account.shelf.remove(Integer.valueOf(call.param("bookId")));
        }
        return Answer.ok(null, "Removed");
    }

    /**
     * The week of daily signs: the days signed in a row (Account.signedDays, up to
     * Account.lastSignDay, which must be today or yesterday) mark the week's first days signed.
     */
    Answer dailySign(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        LocalDate today = LocalDate.now();
        boolean signedToday = today.equals(account.lastSignDay);
        int inRow = signedToday || today.minusDays(1).equals(account.lastSignDay) ? account.signedDays : 0;
        JsonObject rules = call.state.seed.getAsJsonObject("rules");
        JsonArray bonus = rules.getAsJsonArray("dailySignBonus");
        JsonArray tickets = rules.getAsJsonArray("dailySignTickets");
        int signedThisWeek = inRow == 0 ? 0 : (inRow - 1) % bonus.size() + 1;
        JsonArray items = new JsonArray();
        for (int day = 1; day <= bonus.size(); day++) {
            JsonObject item = new JsonObject();
            item.addProperty("day", day);
            item.addProperty("bonusAmount", bonus.get(day - 1).getAsInt());
            item.addProperty("ticketAmount", tickets.get(day - 1).getAsInt());
            item.addProperty("state", day <= signedThisWeek ? 1 : 0);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("continuousSignIn", inRow);
        data.addProperty("signedToday", signedToday);
        return Answer.ok(data);
    }

    Answer guess(Call call) {
        Account account = call.account();
        String type = call.param("type");
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement element : call.state.list("books")) {
            JsonObject book = element.getAsJsonObject();
            boolean shelved = account != null && account.shelf.contains(book.get("bookId").getAsInt());
            if (!shelved && ("1".equals(type) || "2".equals(type) && book.get("state").getAsInt() == 0)) {
                books.add(book);
            }
        }
        if ("1".equals(type)) {
            books.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
        }
        JsonArray items = new JsonArray();
        for (JsonObject book : books) {
            JsonObject item = new JsonObject();
            item.addProperty("bookId", book.get("bookId").getAsInt());
            item.addProperty("bookName", book.get("bookName").getAsString());
            item.addProperty("cover", book.get("cover").getAsString());
            item.addProperty("intro", book.get("intro").getAsString());
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return Answer.ok(data);
    }
}
