// Part of the stand-in server (own code, not a library): the in-memory data it answers from. It stands in for the
// app's REST backend, the reCAPTCHA siteverify host, the counseling price pages and the Cloud Functions flag.
package standin.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StandinStore {
    /** A registered user and the profile kept for them. */
    public static final class User {
        public String username, email, password, city = "", bio = "", web = "", dateOfBirth;
        public Integer gender;
        public boolean commercialNotifications;
        public final Date createdAt = new Date();
    }

    /** A push notification as the notifications endpoint lists it. */
    public static final class Notification {
        public final String alert, actionType, url, language;
        public final boolean pinned;
        public final Date createdAt;

        public Notification(String alert, String actionType, String url, String language, boolean pinned, Date createdAt) {
            this.alert = alert;
            this.actionType = actionType;
            this.url = url;
            this.language = language;
            this.pinned = pinned;
            this.createdAt = createdAt;
        }
    }

    /** A promo code given to a user; unlock is the product id it unlocks. */
    public static final class PromoCode {
        public final String username, unlock;
        public final boolean redeemed;

        public PromoCode(String username, String unlock, boolean redeemed) {
            this.username = username;
            this.unlock = unlock;
            this.redeemed = redeemed;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Installation uuid to the fields last sent for it, plus "users" (the usernames linked to it) and "updates" (PUT count). */
    final Map<String, Map<String, Object>> installations = new LinkedHashMap<>();
    final List<Map<String, Object>> events = new ArrayList<>();
    final List<Map<String, Object>> issues = new ArrayList<>();
    final List<Notification> notifications = new ArrayList<>();
    final List<PromoCode> promoCodes = new ArrayList<>();
    final Set<String> usedCaptchaTokens = new HashSet<>();
    final List<String> verifiedCaptchaTokens = new ArrayList<>();
    final Map<String, String> prices = new HashMap<>();
    boolean maintenance;
    int minVersionCode = 1;
    private final SecureRandom random = new SecureRandom();

    StandinStore() {
        prices.put("/consultation", "150 EUR");
        prices.put("/chat", "45 EUR");
    }

    synchronized String newToken(String username) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), username);
        return token.toString();
    }

    synchronized String newInstallation(Map<String, Object> fields) {
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> copy = new LinkedHashMap<>(fields);
        copy.put("users", new ArrayList<String>());
        installations.put(uuid, copy);
        return uuid;
    }

    synchronized User findUser(String usernameOrEmail) {
        if (usernameOrEmail == null) return null;
        for (User u : users.values()) {
            if (u.username.equalsIgnoreCase(usernameOrEmail) || u.email.equalsIgnoreCase(usernameOrEmail)) return u;
        }
        return null;
    }

    // ---- what the tests and the start command read and seed ----

    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, Map<String, Object>> installations() {
        return new LinkedHashMap<>(installations);
    }

    public synchronized List<Map<String, Object>> issues() {
        return new ArrayList<>(issues);
    }

    public synchronized User user(String usernameOrEmail) {
        return findUser(usernameOrEmail);
    }

    /** The captcha tokens siteverify has accepted, oldest first. */
    public synchronized List<String> verifiedCaptchaTokens() {
        return new ArrayList<>(verifiedCaptchaTokens);
    }

    public synchronized User addUser(String username, String email, String password) {
        User u = new User();
        u.username = username;
        u.email = email;
        u.password = password;
        users.put(username.toLowerCase(), u);
        return u;
    }

    public synchronized void addNotification(Notification notification) {
        notifications.add(notification);
    }

    public synchronized void addPromoCode(PromoCode code) {
        promoCodes.add(code);
    }

    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
    }

    public synchronized void setMinVersionCode(int versionCode) {
        minVersionCode = versionCode;
    }

    /** path is "/consultation" or "/chat"; price is the text the page shows, e.g. "150 EUR". */
    public synchronized void setPrice(String path, String price) {
        prices.put(path, price);
    }
}
