/*
 * Rewrites the game's server list on the client thread so the synced entries come first and in
 * order. Entries left over from the previous sync that are no longer sent are removed, and
 * isSyncing is set only around that write.
 */
package app.server.sync;

import net.minecraft.class_310;
import net.minecraft.class_641;
import net.minecraft.class_642;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Puts the synced servers at the top of the game's server list. While it writes, isSyncing lets
 * the server-list guards step aside.
 */
public final class ServerListSyncState {

    public static volatile boolean isSyncing;

    /**
     * Lower-cased addresses written by the last sync; list entries with these addresses are
     * removed before the next write, so servers dropped from the sync disappear.
     */
    private static List<String> previousAddresses = new ArrayList<>();

    public record Entry(String name, String address) {
    }

    private ServerListSyncState() {
    }

    /** Writes the entries on the client thread. */
    public static void apply(List<Entry> entries) {
        class_310 mc = class_310.method_1551();
        if (mc == null) return;
        mc.execute(() -> write(mc, entries));
    }

    /**
     * Synchronized, and isSyncing is cleared in finally, so an exception cannot leave the guards
     * stepping aside.
     */
    private static synchronized void write(class_310 mc, List<Entry> entries) {
        isSyncing = true;
        try {
            class_641 list = new class_641(mc);
            list.method_2981();
            List<String> addresses = new ArrayList<>();
            for (Entry entry : entries) addresses.add(entry.address().toLowerCase(Locale.ROOT));
            // Walks backwards so removing index i leaves the indexes still to visit unchanged;
            // matching ignores case, so an existing entry with a synced address is replaced rather
            // than duplicated.
            for (int i = list.method_2984() - 1; i >= 0; i--) {
                String address = list.method_2982(i).field_3761.toLowerCase(Locale.ROOT);
                if (previousAddresses.contains(address) || addresses.contains(address)) {
                    list.method_2983(list.method_2982(i));
                }
            }
            // Each entry is appended, then moved down index by index from the end to position i,
            // so entry 0 ends first and the given order is kept.
            for (int i = 0; i < entries.size(); i++) {
                list.method_2988(new class_642(entries.get(i).name(), entries.get(i).address(), false), false);
                for (int at = list.method_2984() - 1; at > i; at--) list.method_2985(at, at - 1);
            }
            list.method_2987();
            previousAddresses = addresses;
        } finally {
            isSyncing = false;
        }
    }
}
