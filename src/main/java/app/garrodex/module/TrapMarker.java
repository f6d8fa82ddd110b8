package app.garrodex.module;

import net.minecraft.class_2338;

/**
 * A tracked trap spot and the time in milliseconds at which its marker expires.
 */
public class TrapMarker {
    public final class_2338 pos;
    /**
     * Not final, so the expiry can change on the same marker.
     */
    public long endTime;

    public TrapMarker(class_2338 pos, long endTime) {
        this.pos = pos;
        this.endTime = endTime;
    }
}
