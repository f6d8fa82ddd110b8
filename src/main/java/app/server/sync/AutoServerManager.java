/*
 * Polls a remote HTTP endpoint from a background daemon thread and mirrors each reply into
 * volatile fields that other code reads through the accessors. start launches loop once, and each
 * pass of loop calls sync. sync builds a JSON payload from the session's name and UUID, a client
 * identity and the modules' ids, names and categories, POSTs it, and on a 200 reply hands the
 * parsed object to apply. apply overwrites the gate flags and messages, republishes the server
 * list to ServerListSyncState only when it differs, swaps in new blocked-module and user sets, and
 * schedules enforceBlocksAsync when the blocked set changed. JSON keys, header names and some
 * fixed strings come from private static methods that link a call site on first use and cache it,
 * or its linkage error, in the nested Linkage table.
 */
package app.server.sync;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.meta.client.feature.module.manager.ModuleManager;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *   Talks to the remote sync backend. Every {@link #POLL_INTERVAL_MS},
 *   POSTs the session data and our current module set, and reacts to the reply:
 *
 *  <ul>
 *    <li>update, block and ban state is stored for the accessors below.</li>
 *    <li>the synced server list is handed to {@link ServerListSyncState} when it changes.</li>
 *    <li>blocked module ids → silently disables any locally enabled module
 *        whose id is on the block list.</li>
 *    <li>the user name list is exposed through {@link #getEnoughUsers()}.</li>
 *  </ul>
 */
@SuppressWarnings("all")
public final class AutoServerManager {
    /**
     * The only log call in this class is the debug line in loop.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("Lumen/Remote");
    /**
     * Eager singleton. Building it runs the field initializers, including initialVersion(), during
     * class initialization. A linkage error raised there therefore surfaces when AutoServerManager
     * is first initialized, not on a later call.
     */
    private static final AutoServerManager INSTANCE = new AutoServerManager();

    /** The system property quasaza.sync.url points the client at another backend. */
    private static final String SYNC_URL = System.getProperty("quasaza.sync.url", "https://api.lumen.example/v1/sync");
    /**
     * The delay runs after each sync attempt, whether it succeeded or failed. Because the sleep
     * follows the request, the real period is this delay plus the request time: a reply that takes
     * 2 s gives about 7 s between the starts of two requests.
     */
    private static final long POLL_INTERVAL_MS = 5000L;

    /**
     * One client is shared by every poll. A connection attempt gives up after 8 s, and the
     * protocol is pinned to HTTP/1.1. The separate 10 s per-request limit is set in sync.
     */
    private final HttpClient http = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(8))
            .version(HttpClient.Version.HTTP_1_1)
            .build();

    /**
     * Guards start so that only the first call spawns the polling thread.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * The state fields below are written by the polling thread in apply and read from other
     * threads. volatile makes each write visible, but the fields are published one at a time, so a
     * reader may briefly see some new and some old values from one reply. Collections are
     * replaced, never mutated.
     */
    private volatile Set<String> blockedModules = Collections.emptySet();
    /**
     * Together with banned and updateRequired, this feeds isGated.
     */
    private volatile boolean blockClient = false;
    private volatile String blockMessage = "";
    /**
     * This default matches the fallback apply uses when a reply lacks the key, so the value is the
     * same before the first sync and after a reply without it.
     */
    private volatile String blockUrl = "https://lumen.example/news";
    private volatile boolean updateRequired = false;
    /**
     * Filled from cell 0 when the singleton is built. After a reply without the key it becomes
     * fallbackVersion() instead, which is a different cell, so the two values may differ.
     */
    private volatile String latestVersion = initialVersion();
    private volatile String updateMessage = "";
    private volatile String updateUrl = "https://lumen.example/news";
    private volatile boolean banned = false;
    private volatile String banReason = "";
    /**
     * Turns true only after a 200 reply has been parsed and fully applied, and it never goes back
     * to false.
     */
    private volatile boolean everSynced = false;
    /* Текущий список юзеров с сервера; пуст, пока сервер ничего не прислал. */
    private volatile Set<String> enoughUsers = Collections.emptySet();
    /**
     * Holds the last list handed to ServerListSyncState. apply compares against it to decide
     * whether to republish.
     */
    private volatile List<ServerListSyncState.Entry> autoServers = Collections.emptyList();

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private AutoServerManager() {}

    public static AutoServerManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        // compareAndSet lets exactly one caller win even when several call at once. The rest
        // return without starting a thread.
        if (!started.compareAndSet(false, true)) return;
        // The thread name comes from the linked constant in threadName().
        Thread thread = new Thread(this::loop, threadName());
        // Daemon, so the poller does not keep the JVM running at exit.
        thread.setDaemon(true);
        thread.start();
    }

    // ─── Main loop ─────────────────────────────────────────────────────

    private void loop() {
        // Loops until the thread is interrupted; there is no other way out.
        while (true) {
            try {
                // Every failure in sync is caught here, so one bad round does not end polling.
                // This covers network errors, a non-JSON body, or a linkage error thrown by a key
                // method.
                sync();
            } catch (Throwable t) {
                // Logs at debug level with only t.toString() as the argument, so no stack trace is
                // recorded.
                LOGGER.debug(syncErrorFormat(), t.toString());
            }
            try {
                // Sleeps after failed attempts as well, so failures retry on the normal 5 s
                // cadence with no backoff.
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException ex) {
                // Restores the interrupt flag before leaving. Polling then stops for good, because
                // started stays true and start will not launch another thread.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    // ─── Sync ──────────────────────────────────────────────────────────

    private void sync() throws Exception {
        // The payload is rebuilt every round, so the session data and module list reflect the
        // state at send time.
        String body = buildRequest();
        // Header names come from linked constants while their values are literal. The body is the
        // JSON text from buildRequest.
        HttpRequest request = HttpRequest.newBuilder()
                .uri(URI.create(SYNC_URL))
                .timeout(Duration.ofSeconds(10))
                .header(contentTypeHeader(), "application/json")
                .header(agentHeader(), "Lumen/2.5.3")
                .POST(HttpRequest.BodyPublishers.ofString(body))
                .build();

        // A blocking send on the polling thread. A timeout or I/O failure throws, and the
        // exception propagates to loop.
        HttpResponse<String> response = http.send(request, HttpResponse.BodyHandlers.ofString());
        // Any status other than 200, including other 2xx codes, leaves all state and everSynced
        // unchanged.
        if (response.statusCode() != 200) return;

        // Throws when the body is not a JSON object, for example an array or malformed text. apply
        // is then skipped.
        JsonObject json = JsonParser.parseString(response.body()).getAsJsonObject();
        apply(json);
        // Set only after apply returns, so hasEverSynced() being true means at least one complete
        // apply finished.
        everSynced = true;
    }

    private String buildRequest() {
        // class_310.method_1551() may return null, so it is checked before use.
        class_310 mc = class_310.method_1551();
        String username = "";
        String uuid = "";
        // Any throwable while reading session data is swallowed, and the remaining values stay
        // empty. For example, if method_44717() returns null, username is filled and uuid stays
        // "".
        try {
            if (mc != null && mc.method_1548() != null) {
                username = safe(mc.method_1548().method_1676());
                if (mc.method_1548().method_44717() != null) {
                    uuid = mc.method_1548().method_44717().toString();
                }
            }
        } catch (Throwable ignored) {
        }

        JsonObject payload = new JsonObject();
        // Each field is always present in the payload, as an empty string when the data was
        // unavailable.
        payload.addProperty(identityKey(), ClientIdentity.get());
        payload.addProperty(usernameKey(), username);
        payload.addProperty(uuidKey(), uuid);
        // Adds a fixed pair whose key and value both come from linked cells (9 and 10).
        payload.addProperty(staticFieldKey(), staticFieldValue());

        JsonArray modules = new JsonArray();
        // If module enumeration throws partway through, the entries already added stay and a
        // partial array is sent. If it throws before the first entry, an empty array is sent.
        try {
            for (Module m : ModuleManager.getInstance().getModules()) {
                JsonObject entry = new JsonObject();
                // getId() is the same value enforceBlocksAsync and isModuleBlocked match against
                // the blocked set.
                entry.addProperty("id", m.getId());
                entry.addProperty(moduleNameKey(), m.getRawName());
                // The category is sent as its enum constant name.
                entry.addProperty(moduleCategoryKey(), m.getCategory().name());
                modules.add(entry);
            }
        } catch (Throwable ignored) {
        }
        payload.add(modulesKey(), modules);

        // Serialized in compact form by Gson's JsonObject.toString().
        return payload.toString();
    }

    /**
     * Each key accessor can throw a cached linkage error. apply would then stop midway, leaving
     * the earlier fields updated and the later ones from the previous reply, and sync would skip
     * setting everSynced.
     */
    private void apply(JsonObject o) {
        // Every scalar is reassigned from this reply alone, so a missing key resets the field to
        // its default instead of keeping the old value. For example, a reply of {} sets banned to
        // false, banReason to "" and latestVersion to fallbackVersion().
        banned = bool(o, bannedKey());
        banReason = str(o, banReasonKey(), "");

        blockClient = bool(o, blockClientKey());
        blockMessage = str(o, blockMessageKey(), "");
        blockUrl = str(o, blockUrlKey(), "https://lumen.example/news");

        updateRequired = bool(o, updateRequiredKey());
        // The fallback is fallbackVersion(), not the value latestVersion held at construction.
        latestVersion = str(o, latestVersionKey(), fallbackVersion());
        updateMessage = str(o, updateMessageKey(), "");
        updateUrl = str(o, updateUrlKey(), "https://lumen.example/news");

        // Filled in a fresh list, so readers of autoServers never see a partly built list.
        List<ServerListSyncState.Entry> nextAutoServers = new ArrayList<>();
        JsonElement entriesElem = o.get(autoServersKey());
        // If the key is absent or not an array, the new list is empty. That clears previously
        // synced servers and republishes when the old list was non-empty.
        if (entriesElem != null && entriesElem.isJsonArray()) {
            for (JsonElement element : entriesElem.getAsJsonArray()) {
                try {
                    // An element that is not an object throws here and is skipped on its own,
                    // without affecting the others.
                    JsonObject item = element.getAsJsonObject();
                    String name = str(item, serverNameKey(), "").trim();
                    String address = str(item, serverAddressKey(), "").trim();
                    // Both trimmed values must be non-empty. An entry whose name is only spaces is
                    // dropped even when its address is set.
                    if (name.isEmpty() || address.isEmpty()) continue;
                    nextAutoServers.add(new ServerListSyncState.Entry(name, address));
                } catch (Exception ignored) {
                }
            }
        }
        // List equality is order-sensitive and uses Entry.equals, so the same servers in a new
        // order count as a change. An unchanged list skips ServerListSyncState.apply entirely.
        if (!nextAutoServers.equals(autoServers)) {
            // Wrapped before both storing and handing on, so the receiver gets the same
            // unmodifiable view that getAutoServers returns.
            autoServers = Collections.unmodifiableList(nextAutoServers);
            ServerListSyncState.apply(autoServers);
        }

        // A HashSet collapses duplicate ids and ignores order.
        Set<String> nextBlocked = new HashSet<>();
        JsonElement blkElem = o.get(blockedModulesKey());
        if (blkElem != null && blkElem.isJsonArray()) {
            for (JsonElement element : blkElem.getAsJsonArray()) {
                try {
                    // Elements Gson cannot read as a string, such as objects or nested arrays, are
                    // skipped. Numbers are stored in their text form.
                    nextBlocked.add(element.getAsString());
                } catch (Exception ignored) {
                }
            }
        }
        // Compared before the swap. A reordered or duplicated list gives an equal set, so it
        // triggers no enforcement.
        boolean blockedChanged = !nextBlocked.equals(blockedModules);
        // Swapped in before enforcement is scheduled, so the queued task sees this set or a newer
        // one.
        blockedModules = Collections.unmodifiableSet(nextBlocked);

        // Парсим список юзеров. Если массива нет — множество остаётся пустым.
        Set<String> nextEnough = new HashSet<>();
        // Parsed like the blocked ids, but replaced on every reply with no change check. A missing
        // or non-array value clears the set.
        JsonElement enoughElem = o.get(enoughUsersKey());
        if (enoughElem != null && enoughElem.isJsonArray()) {
            for (JsonElement element : enoughElem.getAsJsonArray()) {
                try {
                    nextEnough.add(element.getAsString());
                } catch (Exception ignored) {
                }
            }
        }
        enoughUsers = Collections.unmodifiableSet(nextEnough);

        // Enforcement runs only when the set changes. A module the user re-enables while its id
        // stays blocked is not disabled again by later polls with the same list, though
        // isModuleBlocked still reports it.
        if (blockedChanged) {
            enforceBlocksAsync();
        }
    }

    // ─── Block enforcement ─────────────────────────────────────────────

    private void enforceBlocksAsync() {
        // When method_1551() returns null, the change is not enforced. blockedModules already
        // holds the new set, so later polls see no change and do not retry.
        class_310 mc = class_310.method_1551();
        if (mc == null) return;
        // The work is posted through execute instead of running on the polling thread. The lambda
        // reads the blockedModules field when it runs, not a copy taken here.
        mc.execute(() -> {
            try {
                for (Module module : ModuleManager.getInstance().getModules()) {
                    // Only enabled modules are touched; disabled ones are left as they are.
                    if (!module.isEnabled()) continue;
                    if (blockedModules.contains(module.getId())) {
                        // Uses disableSilent for each match. A throwable from any module ends the
                        // rest of the pass without a log.
                        module.disableSilent();
                    }
                }
            } catch (Throwable ignored) {
            }
        });
    }

    // ─── State accessors ───────────────────────────────────────────────

    public boolean isModuleBlocked(String id) {
        // Exact, case-sensitive match against the latest set. Before any successful sync the set
        // is empty, so this returns false.
        return blockedModules.contains(id);
    }

    public boolean isClientBlocked() { return blockClient; }
    public boolean isBanned() { return banned; }
    public boolean needsUpdate() { return updateRequired; }

    /**
     * True when any of the three flags from the last applied reply is set. All three are false
     * before the first sync.
     */
    public boolean isGated() { return banned || blockClient || updateRequired; }

    public String getBlockMessage() { return blockMessage; }
    public String getBlockUrl() { return blockUrl; }
    public String getBanReason() { return banReason; }
    public String getLatestVersion() { return latestVersion; }
    public String getUpdateMessage() { return updateMessage; }
    public String getUpdateUrl() { return updateUrl; }
    /**
     * Tells "no reply applied yet" apart from a reply that left every field at its default.
     */
    public boolean hasEverSynced() { return everSynced; }

    /** Unmodifiable. */
    public Set<String> getEnoughUsers() { return enoughUsers; }

    /** Unmodifiable. */
    public List<ServerListSyncState.Entry> getAutoServers() { return autoServers; }

    public boolean isEnoughUser(String nick) {
        // A null nick returns false without touching the set. Otherwise the match is exact and
        // case-sensitive.
        return nick != null && enoughUsers.contains(nick);
    }

    // ─── Helpers ───────────────────────────────────────────────────────

    private static boolean bool(JsonObject o, String key) {
        try {
            // A missing key gives false through the short-circuit. A value Gson cannot read as a
            // boolean, such as JSON null or an object, throws and also gives false.
            return o.has(key) && o.get(key).getAsBoolean();
        } catch (Exception ex) {
            return false;
        }
    }

    private static String str(JsonObject o, String key, String fallback) {
        try {
            // A missing key or JSON null returns the fallback, as does any value whose getAsString
            // throws. Numbers and booleans come back in their text form.
            if (o.has(key) && !o.get(key).isJsonNull()) return o.get(key).getAsString();
        } catch (Exception ignored) {
        }
        return fallback;
    }

    private static String safe(String s) {
        // Maps null to "" so the payload carries an empty string instead of JSON null.
        return s == null ? "" : s;
    }

    // ─── Linked string constants ───────────────────────────────────────

    private static String initialVersion() {
        // Cell 0 of the shared table. The first call links the site, and later calls reuse the
        // cached entry.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The bootstrap arguments are the lookup, a name string, the site type (no
                // parameters, returns String), two strings and two ints. This matches
                // bootstrapType's parameter order.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiillliIliiiIiiIIillIliIlililliIIliiiIillllllliIlIllIlllIIIiIiiiiIiIiIIiIIlIiIlIiIIiiilIIiIi",
                        stringSiteType(), "854/DZzTVSrcjVROZQAbQkXsZJxs3AHNYej0SWhN1EGS",
                        "2jh2VTRak5vujt7a74NNDSxU57qa83ypSfnkFonKj6g=", 1387, 6), null);
            } catch (LinkageError error) {
                // A link failure is cached as well, so every later call rethrows the same error
                // from get() without running the bootstrap again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's static type to be exactly ()String, and the (String)
            // cast supplies that return type. site() has already checked the target's type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unwrapped, even a checked one. The throw
            // keyword only satisfies the compiler, since pass never returns.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Cell 1 holds the bootstrap MethodHandle that every string cell passes to site(). Once
        // this cell is filled, the reflective lookup is not repeated.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // findStatic needs a static method on BootstrapHost with exactly the type from
                // bootstrapType. Otherwise it throws a ReflectiveOperationException.
                linked = Linkage.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // failure converts the reflective exception into the matching LinkageError, so it
                // can be cached and rethrown like the other link errors.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // Throws the cached error if the lookup failed. Every string cell that has not linked yet
        // then fails with that same error.
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // The order must match the arguments passed to Linkage.site: Lookup, String, MethodType,
        // String, String, int, int. The return type is CallSite.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringSiteType() {
        // No parameters. The resulting ()String type is both the requested site type and the type
        // site() checks the target against.
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String threadName() {
        // Cell 2. Its string becomes the polling thread's name in start.
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIiIllIliilllIlIIiiiIIillllliiilIlliIlllIiiiiilliIIiIllilIiiIllIIIIlliIillliiiIlIIIlIIlIIIll",
                        stringSiteType(), "tUtSd9q5Y83vS6UMzz61dyaiMCnY++pL/3K7U4BhNldva5V0P/hD4bTQC6o3m5gq",
                        "2RMv7JWMRMiwTbmNaUN0kgLmWNgB/fMKmZIiMuZHU4o=", 1388, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String syncErrorFormat() {
        // Cell 3. It yields the format string for the debug log in loop, which receives one
        // argument.
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiilIIiIiilIIIlilliiiIlillIIIilliiIIiiliiilIliilliIlIilliiiIlIilIIiIIlIiIilliI", stringSiteType(),
                        "7+c+s4ELWZ1bIt/vVh1DZNyISryp0uN4DDZxYswkEIBtEGMdFulUGqZngQ==",
                        "L+ZYU75kguW/q2AeM99GywrSpbxG9f4Hz+3f/v7Uy7M=", 1389, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String agentHeader() {
        // Cell 4. It yields the header name that sync pairs with a fixed client string.
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiilliIllIIIlIilliiIllIIIliiIiiIiIIiIillIilIIlIlliIIIIlIllIIliIIlIliiIlIIIilIlll", stringSiteType(),
                        "xw9KMKyBqQwHzjVX9JTs8nTFEI+eEd9CDWRtWHYRPkZ0OLw23dc=",
                        "EZuNmubcHq0ELJ4rZ6d66uOckiHvTTcClUKPi9PF/M8=", 1391, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String contentTypeHeader() {
        // Cell 5. It yields the header name that sync pairs with the JSON media type.
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lillIIIIIlIlliliiiIIiIlillIIiIIiiiiiilliilIIiliIlIlII", stringSiteType(),
                        "9Vy+eYPiBIEm1tFltjgwbfrjsH/JgPOSSRcKIF2c0c8DNvhgwkEZ2Q==",
                        "88SoMp5qO/FNKvsM/FiIhKvdNvutR6l5V8U8HXr+16g=", 1390, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String identityKey() {
        // Cell 6. It yields the payload key for ClientIdentity.get().
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlIiIiiIlliIIIIIilIlIlIIIlIiIIIllIllIilliIlIillIIIiiiIiIIiiIilIiiiiIlIIIIlIIiIllIilIlllIlillI",
                        stringSiteType(), "5BWeAuKALpXulfaBCz4YSLP7nh+B8USmycVmQ+S/jEU=",
                        "i4KxO+vsVdj+DLUMiy2AyrNQIuGXTLXZyTwJwfN/Mm8=", 1392, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String usernameKey() {
        // Cell 7. It yields the payload key for the session user name.
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIlIiilIIIIIiilIiIiilIiIIIIliIiiIIiliIiillIilIlllIIIIII", stringSiteType(),
                        "agHXQmvF+zyHLU5oi34wcYaV44zxjurcY9yQMOm1XzYpvgb9",
                        "BTLzWvw/bF5YS3rhZPfoPm7NAR9tTqUyDlbtFiLHU7s=", 1393, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String uuidKey() {
        // Cell 8. It yields the payload key for the UUID string.
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liillIIiiilililllIliiIiiillilillIlIlIIiIlliliIiiIliiilli", stringSiteType(),
                        "MOfRL0PST7dMrI1mQx0kYXZ2SFQyUUtRWBvELV3j1/4=", "JvjFwaA74rtmBSDfnG38lf0XA7lJiHqZ4NwHUm5QToc=",
                        1394, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String staticFieldKey() {
        // Cell 9. It yields the key of the fixed payload pair whose value comes from cell 10.
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iililiIlIIIlllIlIiIIiiiliiIllllillllilllIillIIIiliIilIllililiiiIlIIiiilillIIllIlIIIilliIIliIliii",
                        stringSiteType(), "gsQf6w1KLlWBT9Qx8WTGMdBxd3Jt6Y70vArZeA79vKfKA4I=",
                        "Yn9Ib7WTvO7AKuFjlYnwyfzYJxpW8rDsYLe8ZEqTJ5E=", 1395, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String staticFieldValue() {
        // Cell 10. It yields the value sent under the cell-9 key on every request.
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiilIllIlilIliillIIiiilIilIllllIIlIiliiIIlIIIliiIIilillIIi", stringSiteType(),
                        "CYMD6Gh8OW9sK0WYQFez26EawGS1wa4eV64f+gBT+/Xw", "a36h0kooWeJxbt4ccD6Cyy4tc6I13OREEj9lMrd0VJY=",
                        1396, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String moduleNameKey() {
        // Cell 11. It yields the per-module key for getRawName().
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIillillliIIIIlllliiliIIiIiiIIIiIiIIiIIiIIIlIIIIIiillllIilIIIiIliiliIiiIIIliliiiiIilIIiIII",
                        stringSiteType(), "YJyTlsC6EXRWm2QwbWxgHcm0U+PrzhZur/83Yn0124c=",
                        "P3XJm2Guuy0A2rczyXsEGJaXoH5IwkWE0uEYlcDlRC8=", 1397, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String moduleCategoryKey() {
        // Cell 12. It yields the per-module key for the category name.
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liiiIllIlIllililiIIiIlliIiiilllIliliiiiillIIiIlIlillIilIlillIilIlIIiIlIlIlIlIiliIliliI",
                        stringSiteType(), "gkl92764Ktw0qj1zXSmrV2XYzhsnIg6/Tfg/mSxLX+F67KUJ",
                        "I6QMK+AiEmqhq8tb9BaMINFyTFlPpACYaJnqjmrbbCU=", 1398, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String modulesKey() {
        // Cell 13. It yields the payload key of the modules array.
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiilIllIlililiIilIlilllilliIIlIIllllIlIIiiiIIiIiillII", stringSiteType(),
                        "j46dZjaZVUTYTDjmGI1DGq/xwvht1E7KxPhfs9HAai8msPk=",
                        "P/D0gylvFWquICiL6A4C8biK0/f1/3Q4SEBLzzNmwfY=", 1399, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String bannedKey() {
        // Cell 14. It yields the reply key read into banned.
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIIIIlIIlIiIliiIliIlilillliiiIillIiliIilIIIIIiIiilliilllliIIiIlIlllIlilIi", stringSiteType(),
                        "gA6yS8k1Hi7Lt4XDCsBdnLP3KZ+54gRdt1BPIaUMh1ORrw==",
                        "fAubygIPOworEFshuKSeUsKNfQeo46PnyD/rPZVVKk0=", 1400, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String banReasonKey() {
        // Cell 15. It yields the reply key read into banReason.
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiIillIiIliiIIIIlIililIllilliIiIiIIiIiiliIIIiiIIIiiiIllIllIIlIiililiiiilliiIiIIlliIIllIlIllli",
                        stringSiteType(), "3y8l4mfUSzWiOO2tjMDsdJe1Dgg2E+RwNSKuJ2Bpt4fQFZMGCDA=",
                        "RtluF0VtDDNgEWvMJ6ysLZQ2gZ4XdE6zOQHW6wuJUbo=", 1401, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String blockClientKey() {
        // Cell 16. It yields the reply key read into blockClient.
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiIIIiIlilllIliiiIilliilIllilllillliIIIlIIlIliliIliiIiIlllililIlilIiIlillililllli", stringSiteType(),
                        "OxGjiN5+toskBVA015X+5XGy2WDvLr0XraFQjF6ReFyqadBA4eP56A==",
                        "ltgCPl6iUKcuh789y65YLq6nlxbff2wudm8w1bY+Ppk=", 1402, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String blockMessageKey() {
        // Cell 17. It yields the reply key read into blockMessage.
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIlliIiillIIiiiIIilIiliillliilIiIIlllliiIiIIIIiiilI", stringSiteType(),
                        "zwB/ua8uZxWkrJDNmWKWrH+I2hwL3Il7AN+TRAJYry6R4KK8Tr4AGQs=",
                        "Lsf9x9PuI3v2E1+WcV9an6309ChbB7ZrT7dR0gq2Rhw=", 1403, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String blockUrlKey() {
        // Cell 18. It yields the reply key read into blockUrl.
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIlllliiiIIiliiIlIilIIilIIIiIiillIlilIlIiIIIlIiilIl", stringSiteType(),
                        "rVL14JjEtWttfXylzbQhTPHZAIEVt1DoBClgaKt+QLqB1V4bRw==",
                        "ZTKOTgeEDRTPRkpvWTrUso5TVj1B5b3Z6NbwOdbxcWw=", 1404, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String updateRequiredKey() {
        // Cell 19. It yields the reply key read into updateRequired.
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIIilIliiIiiliiliIllliiIiIlliilllIliillIliIIiilliliIIIiIillliillIIlIliIIiiiIlIiiliIilil",
                        stringSiteType(), "ng2qQztItKgN3WuZW4Y2aFSlADg8Hvkf/miAN8kbMAOI7M7rrTzo7woCoA==",
                        "A1yTxXZkbzOlv2Rc5MLTpBZ19OGd+liUHOPQYy0Nrt4=", 1405, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String latestVersionKey() {
        // Cell 20. It yields the reply key read into latestVersion.
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIlllIIlIlllIlIliIlIIliIlliIIiiilliiIliiiIiIlIlIlIIliiiiIlliill", stringSiteType(),
                        "1iMPbGLFLFYXpWxT6G+N3VTTRV8NIxoN7GMLjQmto+340PXaVoM5Kblp",
                        "pXPjgnPSdCrPPPuIpUFCxGDVQzgbeVfav/NRi8mBbOg=", 1406, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String fallbackVersion() {
        // Cell 21. It yields the version apply uses when the reply lacks the cell-20 key; this is
        // a different cell from the one that sets the initial value.
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIiIlIllIIliiIiilIIIiliiillIilllliillIIIIIliilIiI", stringSiteType(),
                        "c0mshROpfKznFUENiXbbDU6nUwLDO3MoHOVF4u71Dqqt", "nZ0TXA7k3bf69b9nwYTS2/nRkrF6mbTC1Zd8uzGEsZU=",
                        1407, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String updateMessageKey() {
        // Cell 22. It yields the reply key read into updateMessage.
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIilIIllIliIIiilIiIIlIIliiIlllililIiliillliIlilIiIIilIlIiiiIilIIililIIiiIII", stringSiteType(),
                        "0kAc1hbhrlQSSzJbCXP5Wd3AWODLr7xWU8oUmeQ1A5kD5RmbuDi3oWAH",
                        "TJo/cUoCpMzQ3u911qCRro92yZrMxnAzHdhdhfdVQT0=", 1408, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String updateUrlKey() {
        // Cell 23. It yields the reply key read into updateUrl.
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lllIIiIIlIlIillilIllIiIilIIililllillIiIiiIIIliIllliIIIlllliiIilIIilIliIlI", stringSiteType(),
                        "EbkiSgh784oEHzmS8vmFXyd6CH2/PWh+1sqpRjLBFnhf+8Y87Zg=",
                        "evueaeeJ0TvcuYGvSewGmD/nD/5Vc4MK6eYTb/pnuzg=", 1409, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String autoServersKey() {
        // Cell 24. It yields the reply key of the server list array.
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIIIlIIIIlliIillilIiIiiIiIiliIiiIlliililliiliiIlIiIiii", stringSiteType(),
                        "GtmaNPolbg1Ro/hAcebdKStPgBq3LhVol3mckRX1QHnoR5SJ3UFx+g==",
                        "vF4qusxcJ975hNsE5ksUVNdOp49C5BDRVI1PSoeHX5w=", 1410, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String serverNameKey() {
        // Cell 25. It yields the key of each server entry's name.
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIiilllIIliIililIIlliiIliliIllIiiIliIiIiIlliiIIIiiiIIlllIllillIIlill", stringSiteType(),
                        "Rnv/TQYr6vHhb7M9b00fHiVOS//WnUghtU6WB7pmiUw=", "nse5BDsy5zoI10LEXlc12vtEFYv0mUfiiErNWA738Zc=",
                        1411, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String serverAddressKey() {
        // Cell 26. It yields the key of each server entry's address.
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIillIilIiIIIliIilIllliIIiliiIiliiIilIiliIliillIIlliiIiililiiIiIilllIIliIiIlIIIIiI", stringSiteType(),
                        "725NUK9ktFOL4QpBHktAPjTWibszT62dctTyfq37C2RkKpY=",
                        "aXOM8Og+/JrvTFyaLClYLBvW3wap9ozZY6Aod4Odeck=", 1412, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String blockedModulesKey() {
        // Cell 27. It yields the reply key of the blocked module id array.
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IilliliiiiiiilIiiiiillIllllIiIlIIlilIiIilIiiiIIIIIiIIililii", stringSiteType(),
                        "dZ3PJQvTpTqeOysiKGacpMqV35L9Z5DRb+r+B9OcVnW+JT3frFb+XA5lfw==",
                        "HRt3QAOIUFryJ+pz2slYk+svQ/o9mcu9NZAvWZb8PrE=", 1413, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static String enoughUsersKey() {
        // Cell 28, the last index of the 29-slot table. It yields the reply key of the user name
        // array.
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIllIIllIiIiIlIIllIlIlllIiilillliIlllIiiIilIiiiIIilililIlliliIIIIiii", stringSiteType(),
                        "T5iL9HdYEGGiusPw5p2u1+9rGJKlZEG2I/eOV0CiBCAiYA00Z04drg==",
                        "2TOJKZxvF1i+qC+qpjkM2NJhGVE9rHLuOrP3TDTmgd8=", 1414, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /** Lazily linked call sites and handles, one cell per constant; a failed link is cached as its error. */
    private static final class Linkage {
        /**
         * Each of the indices 0 to 28 is owned by exactly one method. A new constant needs an
         * unused index and a larger array; otherwise the index is out of bounds.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(29);
        /**
         * Holds a CallSite for the string cells and the MethodHandle for cell 1. It is null when
         * error is set.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The first writer wins. compareAndSet fills only an empty cell, and the re-read returns
         * whatever is stored, so threads that linked concurrently all get the same entry and a
         * losing result is discarded.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // An error entry rethrows the same stored instance on every call.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments spreads the varargs across the bootstrap's seven parameters.
                Object made = bootstrap.invokeWithArguments(arguments);
                // A result that is not a CallSite becomes a ClassCastException, which the catch
                // below wraps in a BootstrapMethodError.
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the requested MethodType. The target must equal it, so the
                // callers' invokeExact with ()String matches.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // If the reflective exception already wraps a LinkageError, that error is returned as
            // it is.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // IncompatibleClassChangeError is the default, and the checks below replace it by
            // exception type. For example, a NoSuchMethodException becomes a NoSuchMethodError
            // with the same message.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the wrapped cause when one exists, else the reflective exception
            // itself, so the trace leads to the root failure.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The cast to T is erased, so the throwable is thrown as it is, checked or not.
            // Callers infer T as RuntimeException and need no throws clause, and the declared
            // return value is never produced.
            throw (T) thrown;
        }
    }
}
