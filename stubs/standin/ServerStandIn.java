/*
 * A stand-in for the app's HTTP server, which is not available. It was written from the requests the
 * app sends (ApiClient.handleResponse is the authority on its codes) and keeps all its data in
 * memory: accounts, devices, friend requests, messages and questions, answers, photos, and the pushes
 * the real server would send through GCM, queued per receiving device's gcm_id (see takePushes).
 * It binds to 127.0.0.1 only.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests enter through serve on pool threads, which parses the body and passes it to dispatch.
 * dispatch holds the instance lock for the whole endpoint call, so the maps, lists and id counters
 * below are read and written by one request at a time. takePushes takes the same lock. Endpoints
 * answer with HTTP 200 and a JSON "responseCode" unless the method or path is rejected or a
 * runtime exception escapes.
 */
public final class ServerStandIn {

    /**
     * Used both to decode request bodies and to encode response bodies, so both sides of the
     * exchange agree on UTF-8.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** photo_path of a question message: QUESTION_PHOTO_PREFIX + message id. */
    public static final String QUESTION_PHOTO_PREFIX = "question/";

    // ---- data (guarded by this) ----

    private static final class Account {
        /**
         * Taken from nextAccountId in createAccount and returned to clients as user_id.
         */
        int id;
        String email;
        /**
         * Kept exactly as sent. An account created by an fb_access_token login holds "" here, so a
         * later login with a non-empty password never matches it.
         */
        String password;
    }

    /**
     * One row per pair of account and android id. Its id is what requests name as device_id, and
     * what friend requests and messages refer to.
     */
    private static final class Device {
        int id;
        int userId;
        /**
         * Copied from the account when the device is created; requester compares it
         * case-insensitively with a request's email.
         */
        String email;
        String androidId;
        String token = "";
        String brand = "";
        String model = "";
        /**
         * Key of the push queue this device's notifications go to. Devices with the same gcm_id,
         * including all devices with "", share one queue.
         */
        String gcmId = "";
        String username = "";
        String feelingText = "";
        String photo = "";
        /**
         * Set to now() by addDevice and updateLastSeen, as "yyyy-MM-dd HH:mm:ss" in the JVM's
         * default time zone.
         */
        String lastSeenAt = "";
    }

    /**
     * addFriend reuses an existing row for the same ordered pair, so each direction has at most
     * one row. status moves from "WAITING" to "ACCEPTED" or "REJECTED", and a REJECTED row is set
     * back to WAITING when its sender asks again. Two devices are friends when any ACCEPTED row
     * links them in either direction.
     */
    private static final class FriendRequest {
        int fromDeviceId;
        int toDeviceId;
        String status;
    }

    /**
     * A message counts as a question when photoPath is non-empty, which sendMessage sets only when
     * an image was sent. right and wrong hold the current verdict of each answerer, one per
     * answerer.
     */
    private static final class ChatMessage {
        int id;
        int fromDeviceId;
        int toDeviceId;
        String text = "";
        String photoPath = "";
        String createdAt = "";
        /**
         * The time_in_millis carried by the latest send of this message, or -1 when that send had
         * none.
         */
        long timeInMillis;
        /**
         * Free text from the client. Only updateMessageStatus treats one value, "DELIVERED",
         * specially.
         */
        String status = "";
        String questionType = "";
        int right;
        int wrong;
    }

    /**
     * One row per pair of message and answerer device. Answering again overwrites the row and
     * moves the message's counts.
     */
    private static final class Answer {
        int messageId;
        int answererDeviceId;
        boolean right;
        String text = "";
        String questionType = "";
    }

    private final Map<String, Account> accountsByEmail = new LinkedHashMap<String, Account>();
    /**
     * Insertion order means every scan, and so every search result, goes from the oldest device to
     * the newest.
     */
    private final Map<Integer, Device> devices = new LinkedHashMap<Integer, Device>();
    /** the device an email's requests speak for: the one it registered (add/device) last */
    private final Map<String, Integer> currentDeviceOfEmail = new HashMap<String, Integer>();
    /**
     * Scanned linearly by every friend lookup. Rows are never removed, only their status changes.
     */
    private final List<FriendRequest> friendRequests = new ArrayList<FriendRequest>();
    /**
     * Iteration order is creation order, so friendQuestions lists questions oldest first.
     */
    private final Map<Integer, ChatMessage> messages = new LinkedHashMap<Integer, ChatMessage>();
    private final List<Answer> answers = new ArrayList<Answer>();
    /**
     * Maps a question's photo_path to the image text sent with it. Only sendMessage writes here
     * and only downloadPhoto reads, so profile photos are not found here.
     */
    private final Map<String, String> photos = new HashMap<String, String>();
    /**
     * Maps each 32-hex-character session token set in a cookie to its account's email.
     */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /**
     * Keyed by gcm id. Each list holds payload texts oldest first, until takePushes removes the
     * whole list.
     */
    private final Map<String, List<String>> pushes = new HashMap<String, List<String>>();
    /**
     * All three counters start at 1 and only grow, so the -1 that intOf gives for a missing or
     * non-numeric id never matches a row.
     */
    private int nextAccountId = 1;
    private int nextDeviceId = 1;
    private int nextMessageId = 1;

    /**
     * Supplies 16 bytes per session token in startSession.
     */
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;

    private ServerStandIn(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    // ---- public API ----

    /** Starts a stand-in on 127.0.0.1:port (0 = an ephemeral port) and returns it. */
    public static ServerStandIn start(int port) throws IOException {
        // Binds to the loopback address only. A backlog of 0 leaves the queue length to the system
        // default.
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // The cached pool adds a thread whenever every existing one is busy. Daemon threads keep
        // the JVM from being held open if stop is never called.
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "server-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        final ServerStandIn standIn = new ServerStandIn(http, pool);
        // The executor has to be set before http.start, so that exchanges run on the pool's named
        // daemon threads.
        http.setExecutor(pool);
        // One context at "/" receives every path; exact routing happens in dispatch.
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.serve(exchange);
            }
        });
        http.start();
        return standIn;
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        // After start(0), this reports the port the system actually picked.
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        // stop(0) closes the listener without waiting for exchanges in progress, and shutdownNow
        // then interrupts the pool threads.
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Returns and removes the push payloads (JSON object texts with "command") queued for a GCM
     * registration id, oldest first.
     */
    public synchronized List<String> takePushes(String gcmId) {
        // A null id reads the "" queue, the one that devices without a gcm_id feed. Because the
        // list is removed, a second call returns an empty list until new pushes arrive.
        List<String> queued = pushes.remove(gcmId == null ? "" : gcmId);
        // Callers get a new empty list rather than null when nothing is queued.
        return queued == null ? new ArrayList<String>() : queued;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // Trailing slashes are stripped, so "/user/login/" and "/user/login//" route like
            // "/user/login". The bare "/" is kept as it is.
            while (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            // The method is checked before the body is read. Any non-POST gets HTTP 405 with
            // responseCode 405.
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, error(405, "POST only"));
                return;
            }
            // An empty or all-whitespace body becomes an empty object below, so every field then
            // reads as missing ("" from str, -1 from longOf).
            String body = new String(readAll(exchange.getRequestBody()), UTF8).trim();
            JSONObject request;
            try {
                request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            } catch (JSONException e) {
                // Malformed JSON still gets HTTP 200. The failure arrives as responseCode 803, the
                // same way app-level errors do.
                send(exchange, 200, error(803, "JSON has errors: " + e.getMessage()));
                return;
            }
            JSONObject response;
            try {
                // dispatch returns null only for a path it does not know.
                response = dispatch(path, request, exchange);
            } catch (JSONException e) {
                // A JSONException raised inside an endpoint is reported with the same 803 code as
                // a body that fails to parse.
                response = error(803, "JSON has errors: " + e.getMessage());
            }
            if (response == null) {
                send(exchange, 404, error(404, "unknown path " + path));
            } else {
                send(exchange, 200, response);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from routing or an endpoint becomes HTTP 500 with a body that
            // carries only responseCode 500.
            send(exchange, 500, "{\"responseCode\":500}");
        } finally {
            // The exchange is closed on every path, including the 405, 404 and 500 replies.
            exchange.close();
        }
    }

    /**
     * Copies the stream in 8 KB chunks until read returns -1 at end of stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        send(exchange, status, body.toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        // The length comes from the encoded bytes, not the characters. For example, "é" is one
        // char but two UTF-8 bytes, so Content-Length stays correct.
        byte[] bytes = body.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // This call sends the headers, so Content-Type and any Set-Cookie added by startSession
        // must already be set. That is why signup and login receive the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        // Closing the body stream completes the response.
        out.close();
    }

    /**
     * The lock on this instance covers every endpoint and helper call, including the id counters.
     * Each path is matched exactly and case-sensitively.
     */
    private synchronized JSONObject dispatch(String path, JSONObject req, HttpExchange exchange)
            throws JSONException {
        if ("/user/signup".equals(path)) return signup(req, exchange);
        if ("/user/login".equals(path)) return login(req, exchange);
        if ("/user/add/device".equals(path)) return addDevice(req);
        if ("/user/update/lastSeenAt".equals(path)) return updateLastSeen(req);
        if ("/user/get/friends".equals(path)) return getFriends(req);
        if ("/user/get/friend/requests/receive".equals(path)) return receivedRequests(req);
        if ("/user/get/friend/requests/sent".equals(path)) return sentRequests(req);
        if ("/user/search/username".equals(path)) return searchUsername(req);
        if ("/user/add/friend".equals(path)) return addFriend(req);
        if ("/user/reply/friend/request".equals(path)) return replyFriendRequest(req);
        if ("/user/send/message".equals(path)) return sendMessage(req);
        if ("/user/update/messageStatus".equals(path)) return updateMessageStatus(req);
        if ("/user/answer/question".equals(path)) return answerQuestion(req);
        if ("/user/get/friend/questions".equals(path)) return friendQuestions(req);
        if ("/user/get/profile/info".equals(path)) return profileInfo(req);
        if ("/user/update/profile/info".equals(path)) return updateProfileInfo(req);
        if ("/user/update/profile/photo".equals(path)) return updateProfilePhoto(req);
        if ("/user/download/photo".equals(path)) return downloadPhoto(req);
        return null;
    }

    // ---- endpoints ----

    private JSONObject signup(JSONObject req, HttpExchange exchange) throws JSONException {
        // The email is trimmed but the password is not, so spaces in a password count.
        String email = str(req, "email").trim();
        String password = str(req, "password");
        // Checks run in order: missing email gives 705, missing password 706, a malformed email
        // 709, and a known email 605.
        if (email.isEmpty()) return code(705);
        if (password.isEmpty()) return code(706);
        if (!EMAIL.matcher(email).matches()) return code(709);
        Account existing = accountsByEmail.get(key(email));
        if (existing != null) {
            // An existing email returns its user_id without a password check and without a
            // session.
            return code(605).put("user_id", existing.id);
        }
        // Signup creates no device, so calls that need a device answer 718 until add/device has
        // been called for this email.
        Account account = createAccount(email, password);
        startSession(exchange, account);
        return code(601).put("user_id", account.id);
    }

    private JSONObject login(JSONObject req, HttpExchange exchange) throws JSONException {
        String email = str(req, "email").trim();
        String password = str(req, "password");
        // With an empty password, any non-empty fb_access_token logs in and, on first use, creates
        // the account with an empty password.
        String fbToken = str(req, "fb_access_token");
        if (email.isEmpty()) return code(705);
        Account account = accountsByEmail.get(key(email));
        if (password.isEmpty()) {
            if (fbToken.isEmpty()) return code(706);
            if (account == null) account = createAccount(email, "");
        } else if (account == null || !password.equals(account.password)) {
            return code(607); // wrong email or password: unknown to ApiClient, so it becomes 0
        }
        // A successful login answers 600, while a new signup answers 601.
        startSession(exchange, account);
        return code(600).put("user_id", account.id);
    }

    /**
     * Checks run in order: missing email gives 705, unknown account 712, missing device_android_id
     * 710.
     */
    private JSONObject addDevice(JSONObject req) throws JSONException {
        String email = str(req, "email").trim();
        String androidId = str(req, "device_android_id");
        if (email.isEmpty()) return code(705);
        Account account = accountsByEmail.get(key(email));
        if (account == null) return code(712);
        if (androidId.isEmpty()) return code(710);
        Device device = null;
        // The same account with the same android id reuses its device and id. The same android id
        // under another account gets a separate device.
        for (Device d : devices.values()) {
            if (d.userId == account.id && d.androidId.equals(androidId)) {
                device = d;
                break;
            }
        }
        if (device == null) {
            device = new Device();
            device.id = nextDeviceId++;
            device.userId = account.id;
            device.email = account.email;
            device.androidId = androidId;
            devices.put(device.id, device);
        }
        // Every registration overwrites token, brand, model and gcm_id, with "" for any field left
        // out. Username, feeling text and photo are kept.
        device.token = str(req, "token");
        device.brand = str(req, "device_brand");
        device.model = str(req, "model");
        device.gcmId = str(req, "gcm_id");
        device.lastSeenAt = now();
        // The device becomes the email's current one, so later requests that name no valid device
        // speak for the most recent registration.
        currentDeviceOfEmail.put(key(email), device.id);
        return code(603).put("device", deviceRecord(device, ""));
    }

    private JSONObject updateLastSeen(JSONObject req) throws JSONException {
        // device_id is used when it belongs to the request's email; otherwise the email's current
        // device is used.
        Device me = requester(req, "device_id");
        if (me == null) return code(718);
        me.lastSeenAt = now();
        return code(616);
    }

    private JSONObject getFriends(JSONObject req) throws JSONException {
        // With a null idField, this is always the email's current device, and any device_id in the
        // request is ignored.
        Device me = requester(req, null);
        if (me == null) return code(718);
        JSONArray list = new JSONArray();
        // Every entry is a friend, so the status is set to "ACCEPTED" without looking at the
        // request row.
        for (Device friend : friendsOf(me.id)) {
            list.put(deviceRecord(friend, "ACCEPTED"));
        }
        return code(612).put("device_list", list);
    }

    private JSONObject receivedRequests(JSONObject req) throws JSONException {
        Device me = requester(req, null);
        if (me == null) return code(718);
        JSONArray list = new JSONArray();
        for (FriendRequest r : friendRequests) {
            // Only pending incoming requests are listed; accepted and rejected ones drop out.
            if (r.toDeviceId == me.id && "WAITING".equals(r.status)) {
                Device from = devices.get(r.fromDeviceId);
                if (from != null) list.put(deviceRecord(from, r.status));
            }
        }
        return code(610).put("device_list", list);
    }

    private JSONObject sentRequests(JSONObject req) throws JSONException {
        Device me = requester(req, null);
        if (me == null) return code(718);
        JSONArray list = new JSONArray();
        for (FriendRequest r : friendRequests) {
            // Every status is listed, so a rejected request stays visible to its sender as
            // "REJECTED".
            if (r.fromDeviceId == me.id) {
                Device to = devices.get(r.toDeviceId);
                if (to != null) list.put(deviceRecord(to, r.status));
            }
        }
        return code(608).put("device_list", list);
    }

    private JSONObject searchUsername(JSONObject req) throws JSONException {
        Device me = requester(req, "device_id");
        if (me == null) return code(718);
        String text = str(req, "username").trim();
        // The text "get_all_friends" lists every device of every other account, friend or not. An
        // empty search text lists nothing.
        boolean all = "get_all_friends".equals(text);
        String needle = text.toLowerCase(Locale.ROOT);
        JSONArray list = new JSONArray();
        for (Device d : devices.values()) {
            if (d.userId == me.userId) continue; // not me, nor my account's other devices
            // The match is a case-insensitive substring test, so "ann" matches "Joanna".
            if (!all && (needle.isEmpty() || !d.username.toLowerCase(Locale.ROOT).contains(needle))) {
                continue;
            }
            // The status comes from a request in either direction, or is "" when there is none.
            // The record does not say which way the request went.
            FriendRequest r = requestBetween(me.id, d.id);
            list.put(deviceRecord(d, r == null ? "" : r.status));
        }
        return code(612).put("device_list", list);
    }

    private JSONObject addFriend(JSONObject req) throws JSONException {
        Device me = requester(req, "device_id");
        if (me == null) return code(718);
        // A missing friend_device_id becomes -1, finds no device, and answers 718.
        Device friend = devices.get(intOf(req, "friend_device_id"));
        if (friend == null) return code(718);
        if (friend.id == me.id) return code(609);
        FriendRequest mine = requestFromTo(me.id, friend.id);
        FriendRequest theirs = requestFromTo(friend.id, me.id);
        // A live request in either direction blocks a new one. For example, if A asked B and it is
        // WAITING, B asking A gets 609 and has to reply instead. Only rejected requests can be
        // sent again.
        if ((mine != null && !"REJECTED".equals(mine.status))
                || (theirs != null && !"REJECTED".equals(theirs.status))) {
            return code(609);
        }
        // A rejected A→B row is reused. If only B→A was rejected, a new A→B row is added and the
        // old one stays.
        if (mine == null) {
            mine = new FriendRequest();
            mine.fromDeviceId = me.id;
            mine.toDeviceId = friend.id;
            friendRequests.add(mine);
        }
        mine.status = "WAITING";
        push(friend, new JSONObject().put("command", "request_received")
                .put("username", me.username)
                .put("device_id", String.valueOf(me.id)));
        return code(616);
    }

    private JSONObject replyFriendRequest(JSONObject req) throws JSONException {
        Device me = requester(req, "device_id");
        if (me == null) return code(718);
        Device requesterDevice = devices.get(intOf(req, "friend_device_id"));
        if (requesterDevice == null) return code(718);
        // The status is upper-cased, so "accepted" counts. Any value other than ACCEPTED or
        // REJECTED gives 716.
        String status = str(req, "status").trim().toUpperCase(Locale.ROOT);
        if (!"ACCEPTED".equals(status) && !"REJECTED".equals(status)) return code(716);
        // Only a request from the named device to the replying device can be answered. If none is
        // waiting, the reply is 716.
        FriendRequest r = requestFromTo(requesterDevice.id, me.id);
        if (r == null || !"WAITING".equals(r.status)) return code(716);
        r.status = status;
        push(requesterDevice, new JSONObject()
                .put("command", "ACCEPTED".equals(status) ? "your_f_request_accepted" : "your_f_request_rejected")
                .put("username", me.username));
        // Returns the requester's account id, not its device id.
        return code(604).put("user_id", requesterDevice.userId);
    }

    private JSONObject sendMessage(JSONObject req) throws JSONException {
        // from_device_id is taken without an email check. When it is missing or unknown, the
        // sender falls back to the email's current device.
        Device from = devices.get(intOf(req, "from_device_id"));
        if (from == null) from = requester(req, null);
        if (from == null) return code(718);
        Device to = devices.get(intOf(req, "to_device_id"));
        if (to == null) return code(718);
        long timeInMillis = longOf(req, "time_in_millis");
        // If id names a message from this sender, only time and status change and the push
        // repeats, while text, recipient and image stay. Otherwise a new message gets a fresh id,
        // so a client id of 5 from another sender yields the next counter value instead.
        ChatMessage m = messages.get(intOf(req, "id"));
        if (m == null || m.fromDeviceId != from.id) {
            m = new ChatMessage();
            m.id = nextMessageId++;
            m.fromDeviceId = from.id;
            m.toDeviceId = to.id;
            m.text = str(req, "message");
            m.createdAt = now();
            m.questionType = str(req, "question_type");
            String image = str(req, "image");
            // The text "null" counts as no image. An image on message 7 is stored under
            // "question/7".
            if (!image.isEmpty() && !"null".equals(image)) {
                m.photoPath = QUESTION_PHOTO_PREFIX + m.id;
                photos.put(m.photoPath, image);
            }
            messages.put(m.id, m);
        }
        m.timeInMillis = timeInMillis;
        m.status = str(req, "status");
        // Every send, including a repeat, queues a message_received push for the recipient, with
        // ids written as strings.
        push(to, new JSONObject().put("command", "message_received")
                .put("id", String.valueOf(m.id))
                .put("from_device_id", String.valueOf(m.fromDeviceId))
                .put("to_device_id", String.valueOf(m.toDeviceId))
                .put("message", m.text)
                .put("photo_path", m.photoPath)
                .put("created_at", m.createdAt)
                .put("username", from.username));
        // Echoes time_in_millis as received (-1 when absent) together with the server's message
        // id.
        return code(606).put("time_in_millis", timeInMillis).put("id", m.id);
    }

    private JSONObject updateMessageStatus(JSONObject req) throws JSONException {
        // The message is found by id alone; no email or device field is read.
        ChatMessage m = messages.get(intOf(req, "id"));
        if (m == null) return code(716);
        String status = str(req, "status");
        m.status = status;
        // Only the exact text "DELIVERED" queues message_delivered for the sender, with the id as
        // a number.
        if ("DELIVERED".equals(status)) {
            Device sender = devices.get(m.fromDeviceId);
            if (sender != null) {
                push(sender, new JSONObject().put("command", "message_delivered").put("id", m.id));
            }
        }
        return code(616);
    }

    private JSONObject answerQuestion(JSONObject req) throws JSONException {
        // The answerer is taken from device_id alone, with no email check.
        Device answerer = devices.get(intOf(req, "device_id"));
        if (answerer == null) return code(718);
        ChatMessage m = messages.get(intOf(req, "id"));
        if (m == null) return code(716);
        // "true" in any case, with spaces around it allowed, counts as right. Anything else,
        // including a missing field, counts as wrong.
        boolean right = "TRUE".equalsIgnoreCase(str(req, "answer_status").trim());
        Answer a = null;
        for (Answer x : answers) {
            if (x.messageId == m.id && x.answererDeviceId == answerer.id) {
                a = x;
                break;
            }
        }
        // A repeat answer first takes back its old vote. For example, with right 2 and wrong 1, an
        // answerer switching from right to wrong gives right 1, then wrong 2.
        if (a == null) {
            a = new Answer();
            a.messageId = m.id;
            a.answererDeviceId = answerer.id;
            answers.add(a);
        } else if (a.right) {
            m.right--;
        } else {
            m.wrong--;
        }
        a.right = right;
        a.text = str(req, "answer_text");
        a.questionType = str(req, "question_type");
        if (right) m.right++; else m.wrong++;
        Device asker = devices.get(m.fromDeviceId);
        if (asker != null) {
            // answer_status goes out as a JSON boolean, and id as a string.
            push(asker, new JSONObject().put("command", "your_q_answered")
                    .put("username", answerer.username)
                    .put("message", m.text)
                    .put("answer_status", right)
                    .put("id", String.valueOf(m.id)));
        }
        return code(620);
    }

    private JSONObject friendQuestions(JSONObject req) throws JSONException {
        Device me = requester(req, null);
        if (me == null) return code(718);
        // Only questions exchanged with current friends, in either direction, are listed,
        // including ones sent before the friendship was accepted.
        List<Integer> friendIds = new ArrayList<Integer>();
        for (Device f : friendsOf(me.id)) friendIds.add(f.id);
        JSONArray list = new JSONArray();
        for (ChatMessage m : messages.values()) {
            if (m.photoPath.isEmpty()) continue;
            boolean between = (m.fromDeviceId == me.id && friendIds.contains(m.toDeviceId))
                    || (m.toDeviceId == me.id && friendIds.contains(m.fromDeviceId));
            if (!between) continue;
            Device sender = devices.get(m.fromDeviceId);
            // Ids here are JSON numbers, unlike the string ids in push payloads.
            list.put(new JSONObject()
                    .put("id", m.id)
                    .put("message", m.text)
                    .put("from_device_id", m.fromDeviceId)
                    .put("to_device_id", m.toDeviceId)
                    .put("photo_path", m.photoPath)
                    .put("created_at", m.createdAt)
                    .put("status", m.status)
                    .put("sender_device", new JSONObject()
                            .put("id", m.fromDeviceId)
                            .put("username", sender == null ? "" : sender.username))
                    .put("right_answer_count", m.right)
                    .put("wrong_answer_count", m.wrong));
        }
        return code(619).put("question_list", list);
    }

    private JSONObject profileInfo(JSONObject req) throws JSONException {
        // Any device can be looked up by id; the request's email is not read.
        Device d = devices.get(intOf(req, "id"));
        if (d == null) return code(718);
        int questionCount = 0;
        for (ChatMessage m : messages.values()) {
            // question_count counts questions this device sent. The right and wrong counts below
            // count answers this device gave, not answers it received.
            if (m.fromDeviceId == d.id && !m.photoPath.isEmpty()) questionCount++;
        }
        int right = 0;
        int wrong = 0;
        for (Answer a : answers) {
            if (a.answererDeviceId == d.id) {
                if (a.right) right++; else wrong++;
            }
        }
        JSONObject device = deviceRecord(d, "")
                .put("friend_count", friendsOf(d.id).size())
                .put("question_count", questionCount)
                .put("right_answer_count", right)
                .put("wrong_answer_count", wrong);
        return code(618).put("device", device);
    }

    private JSONObject updateProfileInfo(JSONObject req) throws JSONException {
        // The device named by "id" is used when it belongs to the request's email; otherwise the
        // email's current device is used.
        Device me = requester(req, "id");
        if (me == null) return code(718);
        String username = str(req, "username").trim();
        if (username.isEmpty()) return code(704);
        // Usernames are unique across all devices, ignoring case, including the same account's
        // other devices. "Ann" elsewhere blocks "ann" with 800, but re-saving the device's own
        // name passes.
        for (Device d : devices.values()) {
            if (d.id != me.id && d.username.equalsIgnoreCase(username)) return code(800);
        }
        me.username = username;
        // Replaced on every update, with "" when the field is missing.
        me.feelingText = str(req, "user_feeling_text");
        return code(616);
    }

    private JSONObject updateProfilePhoto(JSONObject req) throws JSONException {
        Device me = requester(req, "id");
        if (me == null) return code(718);
        String photo = str(req, "profile_photo_path");
        // The path is kept on the device as text only; it is never put into photos.
        if (photo.isEmpty() || "null".equals(photo)) return code(719);
        me.photo = photo;
        return code(616);
    }

    private JSONObject downloadPhoto(JSONObject req) throws JSONException {
        String image = photos.get(str(req, "photo_path"));
        // The "image" key is present even on 716, set to "".
        if (image == null) return code(716).put("image", "");
        return code(616).put("image", image);
    }

    // ---- helpers ----

    private Account createAccount(String email, String password) {
        Account account = new Account();
        // The email is stored as typed, while the map key is lower-cased.
        account.id = nextAccountId++;
        account.email = email;
        account.password = password;
        accountsByEmail.put(key(email), account);
        return account;
    }

    private void startSession(HttpExchange exchange, Account account) {
        // 16 random bytes give 32 hex characters. The & 0xff keeps a negative byte at two digits:
        // -1 prints "ff", not "ffffffff".
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder session = new StringBuilder();
        for (byte b : bytes) session.append(String.format("%02x", b & 0xff));
        sessions.put(session.toString(), account.email);
        // add appends a header rather than replacing one. It only reaches the client because send
        // runs after dispatch returns.
        exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
    }

    /**
     * The device a request speaks for: the device named by idField when it is given and belongs to
     * the request's email (or there is no email), else the email's current device.
     */
    private Device requester(JSONObject req, String idField) {
        // The email is lower-cased to match the keys of currentDeviceOfEmail; a missing email
        // gives "".
        String email = key(str(req, "email").trim());
        if (idField != null) {
            Device d = devices.get(intOf(req, idField));
            // A named device that belongs to another email falls through to the caller's current
            // device. With no email, any existing device id is accepted.
            if (d != null && (email.isEmpty() || key(d.email).equals(email))) return d;
        }
        Integer id = currentDeviceOfEmail.get(email);
        // Callers answer 718 when this returns null.
        return id == null ? null : devices.get(id);
    }

    private List<Device> friendsOf(int deviceId) {
        List<Device> friends = new ArrayList<Device>();
        for (FriendRequest r : friendRequests) {
            if (!"ACCEPTED".equals(r.status)) continue;
            // A request that does not involve the device yields -1, which matches no device.
            int other = r.fromDeviceId == deviceId ? r.toDeviceId
                    : r.toDeviceId == deviceId ? r.fromDeviceId : -1;
            Device d = devices.get(other);
            // contains (identity equality) keeps each friend listed once, even if more than one
            // accepted row links the pair.
            if (d != null && !friends.contains(d)) friends.add(d);
        }
        return friends;
    }

    /**
     * Returns the first match in list order. addFriend keeps one row per ordered pair.
     */
    private FriendRequest requestFromTo(int from, int to) {
        for (FriendRequest r : friendRequests) {
            if (r.fromDeviceId == from && r.toDeviceId == to) return r;
        }
        return null;
    }

    private FriendRequest requestBetween(int a, int b) {
        FriendRequest r = requestFromTo(a, b);
        // When both directions have a row, the one from a to b is preferred.
        return r != null ? r : requestFromTo(b, a);
    }

    /**
     * Ids are JSON numbers. status is chosen by the caller: "" for a plain profile, "ACCEPTED" for
     * friends, or the request's own status.
     */
    private static JSONObject deviceRecord(Device d, String status) throws JSONException {
        return new JSONObject()
                .put("id", d.id)
                .put("user_id", d.userId)
                .put("username", d.username)
                .put("device_brand", d.brand)
                .put("model", d.model)
                .put("user_feeling_text", d.feelingText)
                .put("profile_photo_path", d.photo)
                .put("last_seen_at", d.lastSeenAt)
                .put("status", status);
    }

    private void push(Device to, JSONObject payload) {
        // Devices without a gcm_id feed the "" queue.
        String gcmId = to.gcmId == null ? "" : to.gcmId;
        List<String> queue = pushes.get(gcmId);
        if (queue == null) {
            queue = new ArrayList<String>();
            pushes.put(gcmId, queue);
        }
        // The payload is turned into text when queued, so later changes to a device do not alter
        // it.
        queue.add(payload.toString());
    }

    private static JSONObject code(int responseCode) throws JSONException {
        return new JSONObject().put("responseCode", responseCode);
    }

    /**
     * Turns a JSONException into an unchecked exception, so serve can build error replies without
     * handling it.
     */
    private static JSONObject error(int responseCode, String message) {
        try {
            return code(responseCode).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the field as text; "" when it is missing or null */
    private static String str(JSONObject req, String name) {
        // opt gives null for a missing key and JSONObject.NULL for JSON null, both read as "".
        // Other values go through String.valueOf, so 12 becomes "12" and true becomes "true".
        Object v = req.opt(name);
        if (v == null || v == JSONObject.NULL) return "";
        return String.valueOf(v);
    }

    /** the field as a number (given as a number or as numeric text); -1 when missing or not numeric */
    private static long longOf(JSONObject req, String name) {
        Object v = req.opt(name);
        // Numbers are truncated, so 12.9 becomes 12.
        if (v instanceof Number) return ((Number) v).longValue();
        String s = str(req, name).trim();
        if (s.isEmpty()) return -1;
        try {
            // Numeric text is parsed the same way: "12.9" gives 12, "1e3" gives 1000, and "abc"
            // gives -1. A literal "-1" cannot be told apart from a missing field.
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int intOf(JSONObject req, String name) {
        // The narrowing cast keeps the low 32 bits, so 4294967297 becomes 1.
        return (int) longOf(req, name);
    }

    private static String key(String email) {
        // Locale.ROOT keeps lower-casing independent of the default locale, so for example a
        // Turkish locale does not change how "I" lowers.
        return email.toLowerCase(Locale.ROOT);
    }

    private static String now() {
        // The text carries no zone, so it reads in the JVM's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
