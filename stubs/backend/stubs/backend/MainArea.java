// Part of the backend stand-in (see BackendServer): the main screen's start-up calls: the pop-ups
// (fetchPopups), the recall email and its welcome-back reward (reportEmailRecall,
// claimWelcomeReward) and the continue-reading card (fetchHomeRecommend).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MainArea implements BackendServer.Area {

    /** How many last-read books the continue-reading card shows. */
    static final int RECOMMEND_COUNT = 3;

    @Override
    public void register(BackendServer server) {
        server.on("fetchPopups", this::popups);
        server.on("reportEmailRecall", this::emailRecall);
        server.on("claimWelcomeReward", this::welcomeReward);
        server.on("fetchHomeRecommend", this::homeRecommend);
    }

    /** The seed's pop-ups of the page (navCode). */
    Answer popups(Call call) {
        JsonArray items = new JsonArray();
        for (JsonElement popup : home(call).getAsJsonArray("popups")) {
            if (call.param("navCode").equals(popup.getAsJsonObject().get("navCode").getAsString())) {
                items.add(popup);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return Answer.ok(answer);
    }

    /** Each recall email (emailRecordId) earns the award once; it waits for claimWelcomeReward. */
    Answer emailRecall(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        String record = call.param("emailRecordId");
        if (record.isEmpty()) {
            return Answer.fail(400, "No email record");
        }
        if (account.recallEmails.add(record)) {
            account.recallAward += home(call).get("emailRecallAward").getAsInt();
        }
        return Answer.ok(reward(account.recallAward));
    }

    /** Pays the waiting award into the bonus; emailRecallAward is null when none waits. */
    Answer welcomeReward(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        Integer award = account.recallAward > 0 ? account.recallAward : null;
        account.bonus += account.recallAward;
        account.recallAward = 0;
        return Answer.ok(reward(award));
    }

    /** The last-read books, latest first; with no history, the best-rated book as a pick. */
    Answer homeRecommend(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        List<Integer> read = new ArrayList<>(account.history.keySet());
        JsonArray items = new JsonArray();
        for (int i = read.size() - 1; i >= 0 && items.size() < RECOMMEND_COUNT; i--) {
            JsonObject book = call.state.find("books", "bookId", read.get(i));
            if (book != null) {
                items.add(item(call.state, book, account.history.get(read.get(i)).get("chapter").getAsInt(), false));
            }
        }
        if (items.size() == 0) {
            JsonObject best = null;
            for (JsonElement book : call.state.list("books")) {
                if (best == null || book.getAsJsonObject().get("score").getAsDouble() > best.get("score").getAsDouble()) {
                    best = book.getAsJsonObject();
                }
            }
            items.add(item(call.state, best, 1, true));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return Answer.ok(answer);
    }

    /** A HomeRecommendData item: progress is the chapter to open, types the book's tag names. */
    private static JsonObject item(State state, JsonObject book, int progress, boolean recommend) {
        JsonObject item = new JsonObject();
        item.add("bookId", book.get("bookId"));
        item.add("bookName", book.get("bookName"));
        item.add("cover", book.get("cover"));
        item.addProperty("chapter", book.getAsJsonArray("chapters").size());
        item.addProperty("progress", progress);
        item.addProperty("isRecommend", recommend);
        JsonArray types = new JsonArray();
        for (JsonElement tagId : book.getAsJsonArray("tagIds")) {
            types.add(state.find("tags", "tagId", tagId.getAsInt()).get("tagName"));
        }
        item.add("types", types);
        return item;
    }

    private static JsonObject reward(Integer award) {
        JsonObject reward = new JsonObject();
        reward.addProperty("emailRecallAward", award);
        return reward;
    }

    private static JsonObject home(Call call) {
        return call.state.seed.getAsJsonObject("home");
    }
}
