// Part of the backend stand-in (see BackendServer): the start-up and account jobs: the app config
// (AppApi.init; its follow-us page is one of the stand-in's web pages), guest login
// (refreshLoginSession), Google/Facebook login (loginWithCode), email sign-up (registerAccount),
// email login and password reset (sendEmailCode, loginWithPayload) and the account (fetchAccount,
// getProfile: one path) and the splash ad's clicks (removeHistoryById).
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StartupArea implements BackendServer.Area {

    /** The key the app decrypts the config's sign with (WelcomeActivity, util.AesUtils). */
    static final String SIGN_KEY = "YOUR_AES_KEY_HERE";

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("init", this::config);
        server.on("refreshLoginSession", this::guestLogin);
        server.on("loginWithCode", this::thirdPartyLogin);
        server.on("registerAccount", this::register);
        server.on("sendEmailCode", this::sendEmailCode);
        server.on("loginWithPayload", this::emailLogin);
        server.on("fetchAccount", this::account);
        server.on("removeHistoryById", this::splashClick);
    }

    Answer config(Call call) throws Exception {
        JsonObject config = call.state.config().deepCopy();
        config.addProperty("sign", sign(call.state.seed.getAsJsonObject("rules").get("contentKey").getAsString()));
        config.addProperty("facebookHomepage", server.baseUrl() + config.get("facebookHomepage").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("config", config);
        answer.add("splash", call.state.seed.get("splash"));
        answer.add("adConfig", new JsonObject());
        return Answer.ok(answer);
    }

    /** The content key as util.AesUtils.decrypt reads it: AES/ECB, key padded with "0" to 32. */
    static String sign(String contentKey) throws Exception {
        StringBuilder key = new StringBuilder(SIGN_KEY);
        while (key.length() < 32) {
            key.append('0');
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(contentKey.getBytes(StandardCharsets.UTF_8)));
    }

    /** A tap on the splash ad (WelcomePresenter.reportSplashClick), counted on the ad of that id. */
    Answer splashClick(Call call) {
        JsonObject splash = call.state.seed.getAsJsonObject("splash");
        if (!call.param("id").equals(splash.get("id").getAsString())) {
            return Answer.fail(404, "No such ad");
        }
        splash.addProperty("clicks", splash.has("clicks") ? splash.get("clicks").getAsInt() + 1 : 1);
        return Answer.ok(null);
    }

    /** One guest account per device. */
    Answer guestLogin(Call call) {
        for (Account account : call.state.accounts.values()) {
            if (account.guest && account.device.equals(call.device)) {
                return login(call, account, false);
            }
        }
        Account account = call.state.newAccount("Guest " + (call.state.accounts.size() + 1));
        account.guest = true;
        account.device = call.device;
        return login(call, account, true);
    }

    /** The code is what the Google or Facebook sign-in handed the app; source tells which. */
    Answer thirdPartyLogin(Call call) {
        String code = call.param("code");
        if (code.isEmpty()) {
            return Answer.fail(400, "Sign-in failed");
        }
        String identity = call.param("source") + ":" + code;
        for (Account account : call.state.accounts.values()) {
            if (identity.equals(account.thirdParty)) {
                return login(call, account, false);
            }
        }
        Account account = call.state.newAccount("Reader " + (call.state.accounts.size() + 1));
        account.thirdParty = identity;
        return login(call, account, true);
    }

    Answer register(Call call) {
        String email = call.param("email");
        String password = call.param("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Answer.fail(Answer.EMAIL, "Please enter a valid email");
        }
        if (byEmail(call, email) != null) {
            return Answer.fail(Answer.EMAIL, "This email is already registered");
        }
        if (password.length() < 6 || password.length() > 20) {
            return Answer.fail(Answer.PASSWORD_RULE, "The password must have 6 to 20 characters");
        }
        Account account = call.state.newAccount(email.substring(0, email.indexOf('@')));
        account.email = email;
        account.password = password;
        return login(call, account, true);
    }

    /** Mails a code for setting a new password (here: kept in State.emailCodes and printed). */
    Answer sendEmailCode(Call call) {
        String email = call.param("email");
        if (byEmail(call, email) == null) {
            return Answer.fail(Answer.EMAIL, "This email is not registered");
        }
        System.out.println("Backend stand-in: mail to " + email + ", code " + call.state.mailCode(email));
        return Answer.ok(null, "The email has been sent");
    }

    /** Email and password, or email, mailed code and a new password. */
    Answer emailLogin(Call call) {
        String email = call.param("email");
        String password = call.param("password");
        String emailCode = call.param("emailCode");
        Account account = byEmail(call, email);
        if (account == null) {
            return Answer.fail(Answer.EMAIL, "This email is not registered");
        }
        if (!emailCode.isEmpty()) {
            if (!emailCode.equals(call.state.emailCodes.get(email))) {
                return Answer.fail(Answer.EMAIL_CODE, "The code is wrong");
            }
            if (password.length() < 6 || password.length() > 20) {
                return Answer.fail(Answer.PASSWORD_RULE, "The password must have 6 to 20 characters");
            }
            call.state.emailCodes.remove(email);
            account.password = password;
        } else if (!password.equals(account.password)) {
            return Answer.fail(Answer.PASSWORD, "Wrong password");
        }
        return login(call, account, false);
    }

    Answer account(Call call) {
        Account account = call.account();
        if (account == null) {
            return Answer.fail(Answer.TOKEN_INVALID, "Please sign in again");
        }
        return Answer.ok(account.toJson());
    }

    /** The LoginResultBean of a sign-in; a new account reports its sign-up bonus. */
    private static Answer login(Call call, Account account, boolean isNew) {
        JsonObject result = new JsonObject();
        result.addProperty("token", call.state.signIn(account));
        result.addProperty("userId", account.userId);
        result.addProperty("nickname", account.nickname);
        result.addProperty("avatar", account.avatar);
        result.addProperty("isRegister", isNew);
        result.addProperty("awardBonus", isNew ? account.bonus : 0);
        return Answer.ok(result, isNew ? "Welcome" : "Signed in");
    }

    private static Account byEmail(Call call, String email) {
        for (Account account : call.state.accounts.values()) {
            if (email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }
}
