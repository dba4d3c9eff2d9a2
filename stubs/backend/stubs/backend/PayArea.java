// Part of the backend stand-in (see BackendServer): the pay jobs. Chapter prices and unlocks by
// coins, bonus, coins plus bonus or a pass card (buyChapter, fetchPassCard); whether a book's
// chapters may be unlocked with bonus (toggleBookFlag, the seed's bonusUnlock); auto-unlock per book
// (fetchBookUnlockInfo, setAutoUnlock, fetchAutoUnlockConfigs; ReaderArea's fetchChapterText pays
// with autoUnlock); the batch unlock's options and the
// batch unlock with its chapter archives (fetchUnlockConsumes, submitTextPayload); the pay channels
// and coin packs (fetchBikiniBottom, fetchProductsByPayment, fetchPaymentProducts, fetchSkuTypes);
// orders (createOrder), paid only when the purchase token of a
// Google Play purchase synced for the order (submitRecordBatch) is one the Play Store stand-in
// (com.android.vending.billing.PlayStore) sold for the order's product, else failed; a third-party
// channel's order gets its pay page (submitDeviceInfo, submitSettings) and stays pending, as nothing
// here pays it (verifyPayload, fetchOrderState, checkJsonFlag: the client's report); memberships
// (fetchVipInfo) with their expiry and daily coins (fetchDayCoins), the membership entry's switch
// (fetchCountByType), the membership orders a page at a time (fetchPurchaseHistory).
package stubs.backend;

import com.android.vending.billing.PlayStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

public class PayArea implements BackendServer.Area {
    /** buyChapter: the balance (or the pass cards) can't pay for the chapter. */
    public static final int NOT_ENOUGH = 5003021;
    /** An order the account doesn't hold, or one that can't take this step. */
    public static final int ORDER = 5004001;
    /** submitRecordBatch: the purchase is not one the Play Store sold for this order. */
    public static final int PURCHASE_UNVERIFIED = 5004002;

    /** Order status as fetchOrderState reads it. */
    public static final String PENDING = "1";
    public static final String PAID = "2";
    public static final String FAILED = "3";

    /** The product types: memberships and coin packs. */
    public static final int MEMBERSHIP = 1;
    public static final int COIN_PACK = 2;

    /** The unlock types of buyChapter (ChapterUnlockView). */
    public static final int COINS = 0;
    public static final int BONUS = 1;
    public static final int COINS_BONUS = 3;

    /** Per account: the day its membership coins were last paid. */
    private final Map<Integer, LocalDate> dayCoinsPaid = new HashMap<>();
    /** Purchase tokens already paid for an order. */
    private final Set<String> usedTokens = new HashSet<>();
    private int nextOrder = 1;

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("fetchBookUnlockInfo", this::unlockInfo);
        server.on("setAutoUnlock", this::setAutoUnlock);
        server.on("fetchAutoUnlockConfigs", this::autoUnlockList);
        server.on("buyChapter", this::buyChapter);
        server.on("toggleBookFlag", this::bonusUnlock);
        server.on("fetchPassCard", this::passCard);
        server.on("fetchBookProduct", call -> Answer.ok(new JsonObject()));
        server.on("fetchUnlockConsumes", this::unlockOptions);
        server.on("submitTextPayload", this::batchUnlock);
        server.on("fetchBikiniBottom", this::payChannels);
        server.on("fetchProductsByPayment", this::coinPacks);
        server.on("fetchPaymentProducts", this::coinPacks);
        server.on("fetchSkuTypes", this::skuTypes);
        server.on("createOrder", this::createOrder);
        server.on("submitRecordBatch", this::syncPurchase);
        server.on("fetchOrderState", this::orderState);
        server.on("checkJsonFlag", this::orderReport);
        server.on("submitDeviceInfo", this::payPage);
        server.on("submitSettings", this::payPage);
        server.on("verifyPayload", this::verifyOrder);
        server.on("fetchVipInfo", this::vipProducts);
        server.on("fetchDayCoins", this::dayCoins);
        server.on("fetchCountByType", this::countByType);
        server.on("fetchPurchaseHistory", this::purchaseHistory);
    }

    interface Job {
        Answer run(Account account) throws Exception;
    }

    private static Answer signedIn(Call call, Job job) throws Exception {
        Account account = call.account();
        return account == null ? Answer.fail(Answer.TOKEN_INVALID, "Please sign in again") : job.run(account);
    }

    private static int intParam(Call call, String name) {
        String value = call.param(name);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    static Set<Integer> unlocked(Account account, int bookId) {
        return account.unlocked.computeIfAbsent(bookId, id -> new HashSet<>());
    }

    Answer unlockInfo(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject info = new JsonObject();
            info.addProperty("autoUnlock", account.autoUnlock.contains(intParam(call, "bookId")));
            return Answer.ok(info);
        });
    }

    Answer setAutoUnlock(Call call) throws Exception {
        return signedIn(call, account -> {
            int bookId = intParam(call, "bookId");
            if (call.state.find("books", "bookId", bookId) == null) {
                return Answer.fail(404, "No such book");
            }
            if (intParam(call, "switchOn") == 1) {
                account.autoUnlock.add(bookId);
            } else {
                account.autoUnlock.remove(bookId);
            }
            return Answer.ok(null);
        });
    }

    /** The books set to unlock by themselves, in catalogue order. */
    Answer autoUnlockList(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonArray books = new JsonArray();
            for (JsonElement item : call.state.list("books")) {
                JsonObject book = item.getAsJsonObject();
                if (account.autoUnlock.contains(book.get("bookId").getAsInt())) {
                    JsonObject entry = new JsonObject();
                    entry.add("bookId", book.get("bookId"));
                    entry.add("bookName", book.get("bookName"));
                    entry.add("cover", book.get("cover"));
                    books.add(entry);
                }
            }
            return Answer.ok(items(page(books, intParam(call, "offset"), intParam(call, "limit"))));
        });
    }

    /**
     * One chapter at the book's chapter price, paid as the type says: coins; bonus; all the coins
     * and the rest in bonus (at least one coin); or a pass card (a special one for this book
     * first). A chapter already readable costs nothing.
     */
    Answer buyChapter(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject book = call.state.find("books", "bookId", intParam(call, "bookId"));
            int chapter = intParam(call, "chapter");
            if (book == null || chapter < 1 || chapter > book.getAsJsonArray("chapters").size()) {
                return Answer.fail(404, "No such chapter");
            }
            if (ReaderArea.readable(book, chapter, account)) {
                return Answer.ok(null);
            }
            int price = book.get("chapterPrice").getAsInt();
            int type = intParam(call, "type");
            if (type == COINS && account.coin >= price) {
                account.coin -= price;
            } else if (type == BONUS && account.bonus >= price) {
                account.bonus -= price;
            } else if (type == COINS_BONUS && account.coin > 0 && account.coin + account.bonus >= price) {
                account.bonus -= price - account.coin;
                account.coin = 0;
            } else if (type != COINS && type != BONUS && type != COINS_BONUS && usePassCard(call.state, account, book)) {
                account.freePass = generalCards(call.state, account);
            } else {
                return Answer.fail(NOT_ENOUGH, type > COINS_BONUS ? "No pass card left" : "Not enough balance");
            }
            unlocked(account, book.get("bookId").getAsInt()).add(chapter);
            return Answer.ok(null);
        });
    }

    /** Whether bonus may unlock the book's chapters: the seed's bonusUnlock, true where it is absent. */
    Answer bonusUnlock(Call call) {
        JsonObject book = call.state.find("books", "bookId", intParam(call, "bookId"));
        if (book == null) {
            return Answer.fail(404, "No such book");
        }
        return Answer.ok(!book.has("bonusUnlock") || book.get("bonusUnlock").getAsBoolean());
    }

    /**
     * A locked chapter of a book the account set to auto-unlock, fetched by the reader: paid at the
     * book's chapter price, coins first, then bonus. False when the book isn't set or the balance
     * can't pay.
     */
    static boolean autoUnlock(Account account, JsonObject book, int chapter) {
        int price = book.get("chapterPrice").getAsInt();
        if (!account.autoUnlock.contains(book.get("bookId").getAsInt()) || account.coin + account.bonus < price) {
            return false;
        }
        int coins = Math.min(account.coin, price);
        account.coin -= coins;
        account.bonus -= price - coins;
        unlocked(account, book.get("bookId").getAsInt()).add(chapter);
        return true;
    }

    /** The seed's pass card the account's card is one of. */
    static JsonObject cardKind(State state, JsonObject card) {
        return state.find("passCards", "id", card.get("id").getAsInt());
    }

    static boolean usable(JsonObject card) {
        return !card.has("used") && card.get("expireAt").getAsLong() > System.currentTimeMillis();
    }

    static int generalCards(State state, Account account) {
        int count = 0;
        for (JsonObject card : account.passCards) {
            count += usable(card) && cardKind(state, card).get("type").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    static int specialCards(State state, Account account, int bookId) {
        int count = 0;
        for (JsonObject card : account.passCards) {
            JsonObject kind = cardKind(state, card);
            count += usable(card) && kind.get("type").getAsInt() == 1 && kind.get("bookId").getAsInt() == bookId ? 1 : 0;
        }
        return count;
    }

    static boolean usePassCard(State state, Account account, JsonObject book) {
        int bookId = book.get("bookId").getAsInt();
        JsonObject general = null;
        for (JsonObject card : account.passCards) {
            JsonObject kind = cardKind(state, card);
            if (!usable(card)) {
                continue;
            }
            if (kind.get("type").getAsInt() == 1 && kind.get("bookId").getAsInt() == bookId) {
                card.addProperty("used", System.currentTimeMillis());
                card.addProperty("bookId", bookId);
                return true;
            }
            if (kind.get("type").getAsInt() == 0 && general == null) {
                general = card;
            }
        }
        if (general != null) {
            general.addProperty("used", System.currentTimeMillis());
            general.addProperty("bookId", bookId);
        }
        return general != null;
    }

    Answer passCard(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject cards = new JsonObject();
            cards.addProperty("general", generalCards(call.state, account));
            cards.addProperty("special", specialCards(call.state, account, intParam(call, "bookId")));
            return Answer.ok(cards);
        });
    }

    /** The chapters from start on that the account can't read yet, in order. */
    static List<Integer> lockedFrom(JsonObject book, int start, Account account) {
        List<Integer> locked = new ArrayList<>();
        for (JsonElement item : book.getAsJsonArray("chapters")) {
            int chapter = item.getAsJsonObject().get("chapter").getAsInt();
            if (chapter >= start && !ReaderArea.readable(book, chapter, account)) {
                locked.add(chapter);
            }
        }
        return locked;
    }

    /**
     * rules.batchOptions, each a number of chapters (-1: all the rest) and its discount; unlockType is
     * its index. An option is offered while the locked chapters fill it.
     */
    static JsonObject unlockOption(State state, JsonObject book, List<Integer> locked, int unlockType) {
        JsonObject option = state.seed.getAsJsonObject("rules").getAsJsonArray("batchOptions").get(unlockType).getAsJsonObject();
        int chapters = option.get("chapters").getAsInt();
        int covered = chapters == -1 ? locked.size() : chapters;
        if (locked.isEmpty() || covered > locked.size()) {
            return null;
        }
        int discount = option.get("discount").getAsInt();
        JsonObject consume = new JsonObject();
        consume.addProperty("unlockType", unlockType);
        consume.addProperty("unlockChapterNum", chapters);
        consume.addProperty("chapterNum", covered);
        consume.addProperty("discount", discount);
        consume.addProperty("coinConsume", book.get("chapterPrice").getAsInt() * covered * (100 - discount) / 100);
        return consume;
    }

    Answer unlockOptions(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject book = call.state.find("books", "bookId", intParam(call, "bookId"));
            if (book == null) {
                return Answer.fail(404, "No such book");
            }
            List<Integer> locked = lockedFrom(book, intParam(call, "startChapterIndex"), account);
            JsonArray options = new JsonArray();
            int count = call.state.seed.getAsJsonObject("rules").getAsJsonArray("batchOptions").size();
            for (int type = 0; type < count; type++) {
                JsonObject option = unlockOption(call.state, book, locked, type);
                if (option != null) {
                    options.add(option);
                }
            }
            return Answer.ok(options);
        });
    }

    /**
     * The option (unlockType) from startChapterIndex on, paid in coins: the chapters are unlocked and
     * their archives handed out as fetchChapterText hands one out (a list of ZipUrlBean, encrypted).
     */
    Answer batchUnlock(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject book = call.state.find("books", "bookId", intParam(call, "bookId"));
            if (book == null) {
                return Answer.fail(404, "No such book");
            }
            List<Integer> locked = lockedFrom(book, intParam(call, "startChapterIndex"), account);
            int type = intParam(call, "unlockType");
            int options = call.state.seed.getAsJsonObject("rules").getAsJsonArray("batchOptions").size();
            JsonObject option = type >= 0 && type < options ? unlockOption(call.state, book, locked, type) : null;
            if (option == null) {
                return Answer.fail(404, "No such option");
            }
            int cost = option.get("coinConsume").getAsInt();
            if (account.coin < cost) {
                return Answer.fail(NOT_ENOUGH, "Not enough coins");
            }
            account.coin -= cost;
            JsonArray archives = new JsonArray();
            for (int chapter : locked.subList(0, option.get("chapterNum").getAsInt())) {
                unlocked(account, book.get("bookId").getAsInt()).add(chapter);
                JsonObject text = ReaderArea.chapter(book, chapter);
                byte[] archive = ReaderArea.archive(call.state, text);
                CRC32 crc = new CRC32();
                crc.update(archive);
                JsonObject zip = new JsonObject();
                zip.addProperty("chapter", chapter);
                zip.add("name", text.get("name"));
                zip.addProperty("url", server.baseUrl() + "files/chapters/" + book.get("bookId").getAsInt()
                        + "/" + chapter + ".zip");
                zip.addProperty("crc", crc.getValue());
                zip.addProperty("unzipCode", "");
                zip.addProperty("encryptVersion", 1);
                archives.add(zip);
            }
            return Answer.ok(ReaderArea.encrypt(archives.toString(), ReaderArea.contentKey(call.state)));
        });
    }

    /** The channels the server switches on, and the official shop's page. */
    Answer payChannels(Call call) {
        JsonObject channels = call.state.seed.getAsJsonObject("payChannels").deepCopy();
        channels.addProperty("bikiniBottomUrl", call.state.config().get("shopUrl").getAsString());
        return Answer.ok(channels);
    }

    /** The extra share (percent) a channel gives on coin packs: its Ratio in payChannels. */
    static int channelRatio(State state, int channel) {
        String[] names = {"showPrimevalRatio", "patrickRatio", "spongeBobRatio", "planktonRatio",
                null, null, null, "bestDealRatio", "showOfficialRatio"};
        JsonObject channels = state.seed.getAsJsonObject("payChannels");
        String name = channel >= 0 && channel < names.length ? names[channel] : null;
        return name != null && channels.has(name) ? channels.get(name).getAsInt() : 0;
    }

    static List<JsonObject> products(State state, int type) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement item : state.list("products")) {
            if (item.getAsJsonObject().get("type").getAsInt() == type) {
                products.add(item.getAsJsonObject());
            }
        }
        return products;
    }

    /** The coin packs on a channel (thirdPartyPayment); the first purchase of an account is marked. */
    Answer coinPacks(Call call) throws Exception {
        return signedIn(call, account -> {
            int ratio = channelRatio(call.state, intParam(call, "thirdPartyPayment"));
            JsonArray items = new JsonArray();
            for (JsonObject product : products(call.state, COIN_PACK)) {
                JsonObject item = product.deepCopy();
                int base = product.get("baseCoins").getAsInt();
                item.addProperty("handselRatio", ratio);
                item.addProperty("handselCoins", String.valueOf(base * ratio / 100));
                item.addProperty("coinValue", String.valueOf(base + base * ratio / 100));
                items.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isFirstBuy", paidOrders(account, COIN_PACK).isEmpty());
            data.add("items", items);
            return Answer.ok(data);
        });
    }

    /** Every product as Google Play sells it: memberships are subscriptions. */
    Answer skuTypes(Call call) {
        JsonArray types = new JsonArray();
        for (JsonElement item : call.state.list("products")) {
            JsonObject type = new JsonObject();
            type.add("productId", item.getAsJsonObject().get("productId"));
            type.addProperty("supportSubs", item.getAsJsonObject().get("type").getAsInt() == MEMBERSHIP);
            types.add(type);
        }
        return Answer.ok(types);
    }

    static JsonObject product(State state, String productId) {
        for (JsonElement item : state.list("products")) {
            if (item.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject order(Account account, String orderNo) {
        for (JsonObject order : account.orders) {
            if (order.get("orderNo").getAsString().equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    static List<JsonObject> paidOrders(Account account, int productType) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject order : account.orders) {
            if (PAID.equals(order.get("status").getAsString()) && order.get("productType").getAsInt() == productType) {
                paid.add(order);
            }
        }
        return paid;
    }

    /** A pending order for a product (the query key "vo") on a channel (bikiniBottomType); data: its number. */
    Answer createOrder(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject product = product(call.state, call.param("vo"));
            if (product == null) {
                return Answer.fail(ORDER, "This product is not on sale");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "SO" + (100000 + nextOrder++));
            order.add("productId", product.get("productId"));
            order.add("productType", product.get("type"));
            order.add("name", product.get("typeName"));
            order.add("price", product.get("price"));
            order.addProperty("channel", intParam(call, "bikiniBottomType"));
            order.addProperty("paymentType", intParam(call, "paymentType"));
            order.addProperty("status", PENDING);
            order.addProperty("createdAt", System.currentTimeMillis());
            account.orders.add(order);
            return Answer.ok(order.get("orderNo").getAsString());
        });
    }

    /**
     * A Google Play purchase for an order: paid when the Play Store sold this token for the order's
     * product and no order has used it; otherwise the order fails. The same purchase synced again
     * for its paid order is answered as before.
     */
    Answer syncPurchase(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject order = order(account, call.param("orderId"));
            if (order == null) {
                return Answer.fail(ORDER, "No such order");
            }
            JsonObject purchase = JsonParser.parseString(call.param("purchaseData")).getAsJsonObject();
            String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
            if (PAID.equals(order.get("status").getAsString())) {
                return token.equals(order.get("purchaseToken").getAsString())
                        ? Answer.ok(null) : Answer.fail(ORDER, "This order is paid already");
            }
            String sold = PlayStore.productOf(token);
            if (sold == null || !sold.equals(order.get("productId").getAsString()) || !usedTokens.add(token)) {
                order.addProperty("status", FAILED);
                return Answer.fail(PURCHASE_UNVERIFIED, "The purchase could not be verified");
            }
            order.addProperty("purchaseToken", token);
            pay(call.state, account, order);
            return Answer.ok(null);
        });
    }

    /** Credits the product: coins and bonus for a pack, days of membership from now or its end. */
    static void pay(State state, Account account, JsonObject order) {
        JsonObject product = product(state, order.get("productId").getAsString());
        long now = System.currentTimeMillis();
        if (product.get("type").getAsInt() == MEMBERSHIP) {
            long from = Math.max(now, account.vipExpireAt);
            account.vipExpireAt = from + TimeUnit.DAYS.toMillis(product.get("days").getAsInt());
            account.coin += product.get("onceCoinValue").getAsInt();
            order.addProperty("effectiveTime", from);
            order.addProperty("expireTime", account.vipExpireAt);
        } else {
            int base = product.get("baseCoins").getAsInt();
            int ratio = channelRatio(state, order.get("channel").getAsInt());
            account.coin += base + base * ratio / 100;
            account.bonus += product.get("bonusValue").getAsInt();
        }
        order.addProperty("status", PAID);
        order.addProperty("paidAt", now);
    }

    /** The whole answer is the order's state (OrderStateData): data "1" pending, "2" paid, "3" failed. */
    Answer orderState(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject order = order(account, call.param("orderNo"));
            return order == null ? Answer.fail(ORDER, "No such order") : Answer.ok(order.get("status").getAsString());
        });
    }

    /** The client's report of how an order went (status 0 success, 1 failure): kept on the order. */
    Answer orderReport(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject order = order(account, call.param("orderId"));
            if (order != null) {
                order.addProperty("clientStatus", intParam(call, "status"));
            }
            return Answer.ok(order != null);
        });
    }

    /** A third-party channel's pay page for a pending order (the provider's page, not served here). */
    Answer payPage(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject order = order(account, call.param("orderId"));
            if (order == null || !PENDING.equals(order.get("status").getAsString())) {
                return Answer.fail(ORDER, "This order can't be paid");
            }
            return Answer.ok(call.state.config().get("shopUrl").getAsString() + "#/pay?orderId=" + order.get("orderNo").getAsString());
        });
    }

    Answer verifyOrder(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonObject order = order(account, call.param("orderId"));
            return order == null ? Answer.fail(ORDER, "No such order") : Answer.ok(PAID.equals(order.get("status").getAsString()));
        });
    }

    Answer vipProducts(Call call) {
        JsonArray items = new JsonArray();
        for (JsonObject product : products(call.state, MEMBERSHIP)) {
            items.add(product);
        }
        return Answer.ok(items(items));
    }

    /** A member's coins for the day, paid once a day; 0 when paid already or not a member. */
    Answer dayCoins(Call call) throws Exception {
        return signedIn(call, account -> {
            int coins = 0;
            LocalDate today = LocalDate.now();
            if (account.isVip() && !today.equals(dayCoinsPaid.get(account.userId))) {
                List<JsonObject> memberships = paidOrders(account, MEMBERSHIP);
                JsonObject product = product(call.state, memberships.get(memberships.size() - 1).get("productId").getAsString());
                coins = product.get("dayCoinValue").getAsInt();
                account.coin += coins;
                dayCoinsPaid.put(account.userId, today);
            }
            JsonObject data = new JsonObject();
            data.addProperty("coinsValue", coins);
            return Answer.ok(data);
        });
    }

    /** The server's count for a type (rules.typeCounts); the app asks it without a token. */
    Answer countByType(Call call) {
        JsonObject counts = call.state.seed.getAsJsonObject("rules").getAsJsonObject("typeCounts");
        String type = call.param("type");
        return Answer.ok(counts.has(type) ? counts.get(type).getAsInt() : 0);
    }

    /** The paid membership orders, newest first (payType 2: Google Play). */
    Answer purchaseHistory(Call call) throws Exception {
        return signedIn(call, account -> {
            JsonArray history = new JsonArray();
            List<JsonObject> memberships = paidOrders(account, MEMBERSHIP);
            for (int i = memberships.size() - 1; i >= 0; i--) {
                JsonObject order = memberships.get(i);
                JsonObject entry = new JsonObject();
                entry.add("orderNo", order.get("orderNo"));
                entry.add("name", order.get("name"));
                entry.add("price", order.get("price"));
                entry.addProperty("payType", 2);
                entry.add("buyTime", order.get("paidAt"));
                entry.add("effectiveTime", order.get("effectiveTime"));
                entry.add("expireTime", order.get("expireTime"));
                history.add(entry);
            }
            return Answer.ok(items(page(history, intParam(call, "offset"), intParam(call, "limit"))));
        });
    }

    static JsonArray page(JsonArray list, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = offset; i < list.size() && i < offset + limit; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    static JsonObject items(JsonArray list) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("items", list);
        return wrapper;
    }
}
