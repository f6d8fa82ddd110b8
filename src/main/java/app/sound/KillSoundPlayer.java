/*
 * Plays short sound effects for toggles, scrolling, warnings, events, hits and kills. Each public
 * method picks a path string and a volume, then calls playSound, which clamps volume and pitch and
 * passes the result to the object from class_310.method_1551().method_1483(). Every path string,
 * and the namespace they share, comes from a private accessor. On first use the accessor links a
 * CallSite through a static bootstrap method in BootstrapHost and caches it in a numbered slot of
 * CallSiteLinker.cells, and later calls reuse that slot. A linkage failure is cached the same way,
 * so each later call to that accessor rethrows the stored error instead of linking again.
 */
package app.sound;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

/**
 * Static-only holder; the private constructor means callers use the static play methods and never
 * create instances.
 */
public final class KillSoundPlayer {
    private KillSoundPlayer() {
    }

    /**
     * Both branches use the toggle volume of 0.9 and pitch 1.0, so only the path differs between
     * enabling and disabling.
     */
    public static void playModuleToggle(boolean enabled) {
        playSound(enabled ? toggleOnSound() : toggleOffSound(), SOUND_VOLUME_TOGGLE, SOUND_PITCH_FULL);
    }

    /**
     * Fixed volume of 0.75, the quietest of the preset volumes.
     */
    public static void playScroll() {
        playSound(scrollSound(), SOUND_VOLUME_SCROLL, SOUND_PITCH_FULL);
    }

    /**
     * Shares the toggle volume of 0.9 but resolves its own path through slot 4.
     */
    public static void playWarn() {
        playSound(warnSound(), SOUND_VOLUME_WARN, SOUND_PITCH_FULL);
    }

    /**
     * Uses 0.95, the loudest preset volume.
     */
    public static void playEvent() {
        playSound(eventSound(), SOUND_VOLUME_EVENT, SOUND_PITCH_FULL);
    }

    /**
     * The caller's volume is passed through unchanged and clamped later in playSound, so 1.5 plays
     * at 1.0 and -0.2 plays at 0.0.
     */
    public static void playHit(String soundId, float volume) {
        // A null id becomes a non-null string so toLowerCase and hashCode cannot throw;
        // lowercasing makes "ABC" and "abc" take the same branch.
        String key = (soundId != null ? soundId : "").toLowerCase();
        // Stays -1 when no case matches, which the second switch sends to hitSoundDefault.
        int style = -1;
        // Keys are only resolved when the input's hash matches the expected key hash.
        switch (key.hashCode()) {
            // The equals check guards against other strings that share a hash. The style numbers
            // do not follow the key order: hitKeyOne gives 3, hitKeyTwo 2, hitKeyThree 0 and
            // hitKeyFour 1.
            case 110882:
                if (key.equals(hitKeyOne())) {
                    style = 3;
                }
                break;
            case 113291:
                if (key.equals(hitKeyTwo())) {
                    style = 2;
                }
                break;
            case 3020035:
                if (key.equals(hitKeyThree())) {
                    style = 0;
                }
                break;
            case 103655853:
                if (key.equals(hitKeyFour())) {
                    style = 1;
                }
                break;
            default:
                break;
        }
        // Maps style to a path. For example, a key equal to hitKeyOne() sets style 3, which
        // selects hitSoundThree(). Any unmatched key lands on the default branch.
        String sound = switch (style) {
            case 0 -> hitSoundZero();
            case 1 -> hitSoundOne();
            case 2 -> hitSoundTwo();
            case 3 -> hitSoundThree();
            default -> hitSoundDefault();
        };
        // Pitch is fixed at 1.0 for every hit style; only the path and the caller's volume vary.
        playSound(sound, volume, SOUND_PITCH_FULL);
    }

    /**
     * Like playHit, the volume is not checked here; playSound clamps it into 0.0 to 1.0.
     */
    public static void playKill(float volume) {
        playSound(killSound(), volume, SOUND_PITCH_FULL);
    }

    /**
     * Returns silently, without error, when either object it needs is null, so sounds requested
     * before those objects exist are dropped.
     */
    private static void playSound(String path, float volume, float pitch) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.method_1483() == null) {
            return;
        }

        // Each call builds a new event from the namespace and the path. soundNamespace() links
        // only on its first call and is read from slot 16 after that.
        class_3414 event = class_3414.method_47908(class_2960.method_60655(soundNamespace(), path));
        // Worked example: a volume of 1.3 becomes min(1.0, 1.3) = 1.0 and then max(0.0, 1.0) =
        // 1.0. A volume of -0.5 becomes -0.5 and then 0.0.
        float clampedVolume = Math.max(SOUND_VOLUME_FLOOR, Math.min(SOUND_VOLUME_CEIL, volume));
        // Every current caller passes 1.0, which already lies inside 0.5 to 2.0, so this clamp
        // leaves the pitch unchanged for them.
        float clampedPitch = Math.max(SOUND_PITCH_FLOOR, Math.min(SOUND_PITCH_CEIL, pitch));
        // The clamped pitch is passed as the second argument and the clamped volume as the third.
        mc.method_1483().method_4873(class_1109.method_4757(event, clampedPitch, clampedVolume));
    }

    /**
     * Slot 0. The same pattern appears in each string accessor: read the slot; if it is empty,
     * link a CallSite and store it; then invoke the site's target. Two threads may both link at
     * the same time, but keep stores only the first result and both return that one.
     */
    private static String toggleOnSound() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiIIiIIIlIlIIliililiIllIIlIiIlIliiliIilIIliiIlllIiilIIilIiIIlliIil", stringSiteType(),
                        "Z55lVldvQVZRPCr+cAu47deRwkcV9mF/U3U27Az+VYsS", "0WNcvl+gFyLopocR5LA7AgfOawJAR9UKJ7r8t/KOLMM=",
                        2112, 5), null);
            } catch (LinkageError error) {
                // Caching the error means later calls rethrow it from get() instead of invoking
                // the bootstrap again. This also covers a failure from bootstrapHandle(), which is
                // called inside this try.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // get() throws any cached error before the call. The (String) cast together with the
            // empty argument list gives the call the exact ()String shape that invokeExact needs,
            // and site() has already checked that the target has this type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, instead of wrapping it.
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 1 holds the single bootstrap handle that all string accessors share, so the reflective
     * lookup runs at most once after it succeeds.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // A reflective exception is turned into a LinkageError so it can be cached in the
                // slot and rethrown by get() like any other linkage failure.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        // Either returns the cached handle or throws the cached error; it never returns null after
        // a successful lookup.
        return (MethodHandle) linked.get();
    }

    /**
     * The parameter order must match the arguments that the accessors pass to site(): lookup,
     * name, site type, two strings and two ints. The bootstrap must return a CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The site type is a method that takes no arguments and returns String. site() compares the
     * linked target's type against this value, which is passed as arguments[2].
     */
    private static MethodType stringSiteType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Slot 2. Supplies the path that playModuleToggle uses when enabled is false.
     */
    private static String toggleOffSound() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIilIillIilIIIiiilIiiiIIliIlIIIIilIillIIlIlillIIIilliliillliliillllII", stringSiteType(),
                        "FGLDW8i8nNkg5K32qGWL2BxRv8Sxr6K2foS2GHpgk3GwIw==",
                        "3D2rhMtwcWHglGGtH83AWAIozb5chOUDeOAdBK6996I=", 2113, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 3. Supplies the path for playScroll.
     */
    private static String scrollSound() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liilliIillililIiIIllllIIilliIlIlIililliliiIilIIliliIilIliIillIiIllI", stringSiteType(),
                        "hiATl+OnC90IHvPcJ4GycOsssvIgzemq6gjxevb2ILKZAOQ+Gg==",
                        "0u33TgHNOzc1IOIfgOXX39XjBbnsZnnlWKm+2oD5VGE=", 2114, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 4. Supplies the path for playWarn.
     */
    private static String warnSound() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIIIIliiiilIiIIilIliIiIiililIiiiIiIiIIIIIlIIiIililIlllllIlIiiIllliIliIliiIli", stringSiteType(),
                        "lPIu14RN1d4d+eEkuel9N0y3j1FenW1HBKnhr7RmT+KWMKY=",
                        "61QIYrDGKLxtelt9QKgxG9ozgIL+eDf6dw6uEnHmgw4=", 2115, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 5. Supplies the path for playEvent.
     */
    private static String eventSound() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIliIiilIlllIIliiiiIiIliiIIilIlIlIiiIliilillIliiIIlIiIIi", stringSiteType(),
                        "gjjKBdbH707o5Rx3Y1djnCsBokXy9BF8Iv541twoAglSuWXN",
                        "Rwp2utmVajUjlYhOg/fo3ieH71iwjE47ru6ICvNXCu4=", 2116, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 6. playHit compares the lowercased key to this result under the 110882 hash case.
     */
    private static String hitKeyOne() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIliIIiiIiIIIIilllliIIIIlIllIllilliIIIllllIIlIIliIlIIIllililiilIlilliilil", stringSiteType(),
                        "eei423Nd4rdMfg1AuzTfb/1Vt+ykGuIRaFSF2Q510Q==", "wuJgteUNgfKVLMU/1uNRqR7gUdS7YR8lbU7EBcuq4Nw=",
                        2120, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 7. This is the key matched under the 113291 hash case.
     */
    private static String hitKeyTwo() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIiiIliiIllIiIlllIililIIIlIIiiilIIiIiIliIIliilllIIiiIIIiIiiilIIliIillIIiiilIi", stringSiteType(),
                        "Xcd7p7eOzgaZdrXACpT2o1XonMlSepguWgqbsDCVMg==", "khm7sZ+VAymvNKLPdabjWz46LPpbydSnpfDAnlro0mc=",
                        2119, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 8. This is the key matched under the 3020035 hash case.
     */
    private static String hitKeyThree() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illIIiiilililIIilililiiiIlIiiIllIIIlIIlIIlllliiIlIIlllIlIllliliIllIIIiiiiilllliIl", stringSiteType(),
                        "SMtIcfDubHr8ZDDzkGVP5LLPafftFLaI7iATcZylQiU=", "S8rJ+bv4Ed7iblaeKvy1IA9i5z4/kqlQALgSgPpJeho=",
                        2117, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 9. This is the key matched under the 103655853 hash case.
     */
    private static String hitKeyFour() {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(9,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlIillliiIIiIiilIiIllIiiIllilIiiliIiiIiIliiliiI", stringSiteType(),
                        "7/v0P9WDcrq4OieHpTXsgm8WbYQ8Fi9c2mhS7c1Bhw7Z", "cVlTLrPJFo3Hub5+OiiFAupydrvtmPojt9lUSE/ro9c=",
                        2118, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 10. Chosen for style 0.
     */
    private static String hitSoundZero() {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(10,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiiiIliIliillllIliliilIIliliiIliiIliIIliiillIIilIliIilIllIillIlIiIIIiiIIllIIllIllIIillliIllIIl",
                        stringSiteType(), "kEpn+cbe9KrQgTCqHbahVx18pQiD6toUQg5WwBaa7GAHgrd4",
                        "nBaoqGDzUfEm4qR2Nrhy48qUWs4ez/qB6ztd5fsPG34=", 2121, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 11. Chosen for style 1.
     */
    private static String hitSoundOne() {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(11,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iliiiIlillIiIIIIllIliIiiIIIIIiliIiIiIiiIiIlIiililIlIIiiilIilIIIlIiIIliIllllIiiIiiIill",
                        stringSiteType(), "aPSfru+c4AOQbHBvHp8Obzysol9W2DV7b29R/1HYlO9r8PumQg==",
                        "iGm2etyy8PlU+duir++BR0c+OQoY8XKIyH+Jkb1qwg4=", 2122, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 12. Chosen for style 2.
     */
    private static String hitSoundTwo() {
        CallSiteLinker linked = CallSiteLinker.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(12,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIllIIIllIIlliiIilIililIiillliIiIIIIIIiliilllilIIIiIIlIiIIIi", stringSiteType(),
                        "PmXvaxqTXqh4kd5aCkl6byNm7m9XEh+VbG9UAtjjzZtuudE=",
                        "yW9sRpGyRC2nMRWxk7XMy3VEjJC8kFSyT+07trMxW3c=", 2123, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 13. Chosen for style 3.
     */
    private static String hitSoundThree() {
        CallSiteLinker linked = CallSiteLinker.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(13,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiliIIIiIllllIlIIIliIIilliliIiIlliIIliiliililillilliillllllIlIIIIllIlllIiIlIiIiiiIi",
                        stringSiteType(), "q8gn3/qv/pmF5Z5tBaJek6PEkDQ0nIkfMkJqjO6uDC/pf+I=",
                        "mJtjgFSqgW1MrBL8a2MQfGEs42Tn4JJdwPLSi/jbi3k=", 2124, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 14. Used for style -1, which covers null, unknown and hash-colliding ids.
     */
    private static String hitSoundDefault() {
        CallSiteLinker linked = CallSiteLinker.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(14,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iilIIIlIilliiIlliilIllIIlllIlIilIiiIIIlIiillllilIilIi", stringSiteType(),
                        "bcKLKVmtxGUXSuQE1oEBOQCSQIdspge0tSb3BivbBm7qiCXs",
                        "J7hjtF57iHIHTUO/fN9A7s5QSyyRnRWikrXc5V2au1k=", 2125, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 15. Supplies the path for playKill.
     */
    private static String killSound() {
        CallSiteLinker linked = CallSiteLinker.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(15,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIlIlIlIiilllIiIllilllIlIllliiliIlllilIIiIIIiillIllIlliIiiIilIiIiIIliIllIilIiiiIIiIill",
                        stringSiteType(), "S+YJCd6ssiqs19/EpIXtbWd1nNIO2llmHNaOd1NalnKRaqkAyA==",
                        "w+EHv8d9ppNWUMKP0zzHw0j8lBzy+s+VL5qr6DuUBNg=", 2126, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Slot 16. Supplies the namespace that playSound combines with every path.
     */
    private static String soundNamespace() {
        CallSiteLinker linked = CallSiteLinker.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(16,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIllIIIiIlIIiiillilllIIIiIIillIllilIIIlIiIIIlIiIiiIliIlIIIlililIIlliiilliiiliIiilIliliiIllii",
                        stringSiteType(), "9DGfXrWCREH8aXzmvQy0yuAtCCnYY3FEJRSAQzN4AGUqUQ==",
                        "ZI37SxUdooq+druTq591DkyLddWDZ5vIwWBntrD0SSA=", 2127, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    // Caches each linked call site (or its linkage error) once per slot.
    private static final class CallSiteLinker {
        /**
         * Has 17 slots, indices 0 to 16: one for each string accessor plus slot 1 for the
         * bootstrap handle. A new accessor needs a larger array and an unused index, because two
         * methods that share an index would return each other's value.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(17);

        /**
         * Holds the linked CallSite or MethodHandle; it is null when error is set.
         */
        final Object value;
        final LinkageError error;

        /**
         * The shown code always builds a cell with exactly one of value or error non-null.
         */
        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet writes only into an empty slot, so the first stored result wins. The
         * method then returns whatever the slot holds, which may be another thread's result rather
         * than the one just built.
         */
        static CallSiteLinker keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteLinker(value, error));
            return cells.get(index);
        }

        /**
         * A cached failure is thrown again on every read, so a slot that failed once never yields
         * a value.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[2] must be the expected MethodType. The check rejects a bootstrap that returns
         * something other than a CallSite, or a site whose target has a different type.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite call)) {
                    throw new ClassCastException();
                }
                if (!call.getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Here arguments[2] must be a Class. The bootstrap's result is passed through an identity
         * handle of that class, which checks or converts it to that type before returning it.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires at least two parameters, with a Lookup first. Otherwise it fails as a
                // BootstrapMethodError before the bootstrap is ever invoked.
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * If the reflective exception wraps a LinkageError, that error is returned as it is.
         * Otherwise the exception is mapped to a matching error type, with
         * IncompatibleClassChangeError as the fallback.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError linkage) {
                return linkage;
            }
            LinkageError mapped = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                mapped = new IllegalAccessError(thrown.getMessage());
            }
            // For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError that
            // carries the same message and has the exception itself as its cause.
            if (thrown instanceof NoSuchMethodException) {
                mapped = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                mapped = new NoSuchFieldError(thrown.getMessage());
            }
            // The new error gets the exception's cause when there is one, and the exception itself
            // when there is not.
            mapped.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return mapped;
        }

        /**
         * At each call site T is inferred as RuntimeException, so checked throwables escape
         * without a throws clause. The method never returns normally; its return type only lets
         * callers write "throw pass(...)".
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Preset volumes sit inside the 0.0 to 1.0 clamp range, so the clamp changes only
     * caller-supplied volumes from playHit and playKill.
     */
    private static final float SOUND_VOLUME_TOGGLE = 0.9f;
    private static final float SOUND_VOLUME_SCROLL = 0.75f;
    private static final float SOUND_VOLUME_WARN = 0.9f;
    private static final float SOUND_VOLUME_EVENT = 0.95f;
    /**
     * Together with the ceiling below, bounds every played volume to 0.0 to 1.0.
     */
    private static final float SOUND_VOLUME_FLOOR = 0.0f;
    private static final float SOUND_VOLUME_CEIL = 1.0f;
    private static final float SOUND_PITCH_FULL = 1.0f;
    /**
     * Together with the ceiling below, bounds pitch to 0.5 to 2.0. Values outside that range would
     * be raised to 0.5 or cut to 2.0.
     */
    private static final float SOUND_PITCH_FLOOR = 0.5f;
    private static final float SOUND_PITCH_CEIL = 2.0f;
}
