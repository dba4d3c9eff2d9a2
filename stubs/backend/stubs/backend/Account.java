// Part of the backend stand-in (see BackendServer): one user's account and everything the server
// keeps for it. Each area reads and writes the parts it serves.
package stubs.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Account {
    public final int userId;
    /** How the account signs in: a guest's device, a third party's "source:code", an email. */
    public String device;
    public String thirdParty;
    public String email;
    public String password;
    public boolean guest;

    public String nickname;
    public String avatar = "";
    public int gender;
    public String birthday = "";

    public int coin;
    public int bonus;
    public int freePass;
    public long vipExpireAt;
    /** Minutes read today. */
    public int todayTotal;
    /** Daily signs: the days signed in a row, the last of them on lastSignDay (null: never). */
    public int signedDays;
    public LocalDate lastSignDay;
    /** Seconds read today, the bonus the reading tasks paid today, and the tasks (readType) paid. */
    public int readSeconds;
    public int readAwards;
    public final Set<Integer> readTasksDone = new HashSet<>();

    /** Book ids on the shelf, newest first. */
    public final List<Integer> shelf = new ArrayList<>();
    /** Unlocked chapter numbers per book id, and the books that unlock by themselves. */
    public final Map<Integer, Set<Integer>> unlocked = new HashMap<>();
    public final Set<Integer> autoUnlock = new HashSet<>();
    /** The last read place per book id: {chapter, percent, time}, latest last. */
    public final Map<Integer, JsonObject> history = new LinkedHashMap<>();
    /** Ids of the messages read, the pass cards held, the orders placed. */
    public final Set<Integer> readMessages = new HashSet<>();
    public final List<JsonObject> passCards = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** The recall emails the user came back through, and their award not yet claimed. */
    public final Set<String> recallEmails = new HashSet<>();
    public int recallAward;
    /** The reading-preference tag ids the user chose. */
    public final List<Integer> preferenceTags = new ArrayList<>();
    /** The one-off tasks done (e.g. "addLibrary", the first book put on the shelf) and the shares. */
    public final Set<String> tasks = new HashSet<>();
    public int shares;

    Account(int userId) {
        this.userId = userId;
    }

    public boolean isVip() {
        return vipExpireAt > System.currentTimeMillis();
    }

    /** The account as the app's AccountBean and ProfileBean read it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", userId);
        json.addProperty("nickname", nickname);
        json.addProperty("avatar", avatar);
        json.addProperty("gender", gender);
        json.addProperty("birthday", birthday);
        json.addProperty("email", email == null ? "" : email);
        json.addProperty("contactEmail", email == null ? "" : email);
        json.addProperty("emailRegister", email != null);
        json.addProperty("coin", coin);
        json.addProperty("bonus", bonus);
        json.addProperty("freePass", freePass);
        json.addProperty("vip", isVip());
        json.addProperty("vipExpireAt", isVip() ? vipExpireAt : 0);
        json.addProperty("todayTotal", todayTotal);
        return json;
    }
}
