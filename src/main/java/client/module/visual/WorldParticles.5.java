package client.module.visual;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import client.module.Module;

/**
 * The class holds no state of its own. Every method shown is static and only resolves the
 * bootstrap handle or yields a constant string.
 */
@ModuleInfo(
        name = "World Particles",
        id = "world_particles",
        description = "Красивые частицы по миру с большим радиусом",
        category = ModuleCategory.VISUAL
)
public class WorldParticles extends Module {

    // Resolves the bootstrap method once and caches it in cell 1.
    private static MethodHandle bootstrapHandle() {
        // Cell 1 holds the bootstrap handle and the string getters use cells 2 to 21. A new getter
        // must not reuse any of these indexes, or it would read another getter's stored entry.
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                // findStatic matches the exact type from bootstrapType(). A wrong name or
                // parameter list throws NoSuchMethodException, which is a
                // ReflectiveOperationException and lands in the first catch below.
                linked = Linkage$.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // keep() gets the error in place of a handle. Reflective errors go through
                // failure() first, while a LinkageError in the next branch is passed on as thrown.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        // The cast assumes the cell holds a MethodHandle. A cell filled by either catch branch was
        // given no handle, only the error.
        return (MethodHandle) linked.get();
    }

    /**
     * Parameter order is part of the match: Lookup, name, MethodType, two Strings, then two ints.
     * Every site() call below supplies its arguments in this order after the handle and lookup.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Sites linked with this type take no arguments and return String. The invokeExact calls below
     * depend on exactly this shape.
     */
    private static MethodType stringGetterType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    // Each of the following links its call site once and returns the constant string it yields.
    private static String string1319() {
        // Each getter's cell is its number minus 1317, so string1319 uses cell 2 and string1338
        // uses 1338 - 1317 = 21.
        Linkage$ linked = Linkage$.cells.get(2);
        if (linked == null) {
            try {
                // bootstrapHandle() is an argument to site(), so the bootstrap entry in cell 1 is
                // resolved before this site is linked. A bootstrap failure therefore surfaces here
                // first.
                linked = Linkage$.keep(2,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiIIlIlllllilIIliiililiiIIillilllIIIiIllIilillIlilIiIIllIIllililIilillIiIiiIIIIiIlIIII",
                        stringGetterType(), "bYYULk8hIM4WKOegomjH6D6OKclF2Gtm8xj28nro8K12EbKYV/WuU4A3sGM=",
                        "b6b9pQq7weIDaxSuNmy4gM8eoMGiC92zL2gtutCwyFw=", 1319, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            // The (String) cast is part of the call's type for invokeExact. Without it the
            // expected type becomes ()Object, which does not match a ()String target and throws
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same shape as string1319, with cell 3 and number 1320. Only the cell, the strings and the
     * two ints differ between getters.
     */
    private static String string1320() {
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliililIIiilllliIlIIliiillIlIIlllllIllIlIiiiiIlllliiIIiliII", stringGetterType(),
                        "YASmXdFnk6GUG2OBXpd/keOEMjxh9QlNgIndUN2mZaN1Pb4EwXxObQ==",
                        "H/n94ZfNlaHa1nbHE7T2vFF2vy1F2xUO9bMCGFNVy5I=", 1320, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 4, number 1321. The trailing int differs from the previous getters and is passed
     * through unchanged.
     */
    private static String string1321() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIllIllillIIllIIiIliiIiilIilIiIIIIllIilIiIllIilllIlIliIiIilIIIlIlliiliIlll", stringGetterType(),
                        "CjqDdELuNFWhuRyhStaJxCqKK9c5lfcXAVh9Gz/vvvMzDdwplMBB6Q==",
                        "Xpd5JtnKqKNa2CUqVDJO2kUenrQgdqYc0a9qGYXjp6g=", 1321, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1322() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiilillliIIllilIliIiliiliIliiilllIiiliIilliIIIIIlIlIllil", stringGetterType(),
                        "4zelCCeDXOsLktQJT6HZYBD+w26gDMvLcAWGSHG490OxRKjoGMY32w==",
                        "kW46C24N6dir3Y6Gh1MU5J4UOAaBIBZwoSnuC2EP5+M=", 1322, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1323() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIlIliiIliIllIlIiliIIIlIlIliIiIliilIIIlliIIiiiillIliiiIiIilIiIliIlIIiIIlilIlIiiiIliIi",
                        stringGetterType(), "d7doXP6DxcOXGsfz5YAWRMr4lhzet/aPYJ7ZYtDgkHN1KalxYHvs7tjT",
                        "jEJ5e3xGj//Firx+PW1n0U0sbtuSo1oiyY7yZe/RAGU=", 1323, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Cell 7, number 1324. The trailing int here is 0, which is passed to the bootstrap like any
     * other value.
     */
    private static String string1324() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIllIIIIIllllIIiiIliiiiIlllIIIliIIiiiIiIllilIllIiIIiililIillIii", stringGetterType(),
                        "ms7I7YguzBnm4tc6RIe080VdM/tb5e2GaWT8/UcAq+wDTsn9zo9GV+Af",
                        "M2/tp8ceiNB8QBai4A5/HVCdas3KBZ2K/HGiouhkc8U=", 1324, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1325() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliilllIlIilIIIiIilIiiIlIlIlilillliIIilllIIiliiIiIllIillliilIliiIliIiIIIIilIil", stringGetterType(),
                        "Pyx9MD/WoL+RCFX9xKpkvxciMgrYUfTcRxQsauSaQYVkIFAB",
                        "WNsDhRmGWOJ+wrULXCziWVbehCPUIcIuvC3oBAhWFPI=", 1325, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1326() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIiIIiIiIIIlIIIIliilIiilIiiliiIIiIilIIIlIlllIlll", stringGetterType(),
                        "1VNQ2b844PD8CoWROJjLY7AicYlmuhJ4z7enFZdj8jqRP2ZfILfZTfKT",
                        "FrWyCxeZoqc0nADAdG59RrPFWN1kKKDBfV/A9mgiL/c=", 1326, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1327() {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IililiiIlliiiillIIllillIilIliIIillIIlllIillillIIiIiilli", stringGetterType(),
                        "9TYkU7whhHEmVs9eT5wFVt2bk3Xs9L/XhwhN7+a8one9GyosN95BqR3O1Io=",
                        "GCSxdIvM/dyP5gGJZP/kG4FM1tDeMVwVHSWcd2aoNug=", 1327, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1328() {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lilllllIilIillllIlIIIlIillIiIiIiiIlIiIIiIilIIilliIiIllIilIilIilIilIIi", stringGetterType(),
                        "zo9aaFXPaNeeWBBR5BxapB0hxvXJf+8ol5R4M0bp8Otm3w/iPtfbRApPpMELDA==",
                        "xFZ8bUpHJO75AwxPsYDCOzkvEvW2uq8diI0wLBWK3ak=", 1328, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1329() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiIIliIiilIIllIliIIIIIlliilililIlIlIliIIiIIIllIllliIIiiIiIi", stringGetterType(),
                        "u5TNVSwOBWbONpzcWT2/9OfdMKBPSDSZEDRbE1tNpWFCqg==",
                        "g5AXxnRmiqZ5YjE/hzUMYvwgufSMzIPcKL+EHheAdaE=", 1329, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1330() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIiliiiIlllllilIiIlIiIiIIlilIlIlIIIlIiIIlliiIIiIliiIIIlli", stringGetterType(),
                        "I5KE4EciOaFwpbljhc8OMb60OSJNg5LrlrwLSzasxuyQWw==",
                        "v51HQTF4keA8TDXMXNOMRBQL+9UtpPOgtJ4DeWtrAVU=", 1330, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1331() {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIIililllIIillIIIIlilliiliIIilIiIIIIiIIIlliiiIIIiiliiIlIIliliIIIIiIliiiIi", stringGetterType(),
                        "xmD5tPm9ROvCG9aLV3kIRUhTOw/35GthMqvajiHqEmoUpg==",
                        "i7Jb9IUjXbFWkwmrr4WfBVbBDAnUoj1uUlGNPP9OQnY=", 1331, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1332() {
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llliiIlIiiIlliIIIlllIlililIIliIiiIiIiIlIilllilIiilllIilillIiliiIIliI", stringGetterType(),
                        "ufsAd3MDVgtELcP1TNMfUkpVEPg+VKCppGekMyn8oomerQ==",
                        "9JOme1agZMSVzaiQ/JLhnAp2i3uHo+xAs8nTEbHTpJA=", 1332, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1333() {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiillilIiIIiiiiilIIiIlIiiiiIllilIiliIlllIlliIiIilIIliililIilill", stringGetterType(),
                        "GLOR7T5887GTqse2L5gAuuriGJwSxKy60jGbJtLDDC0R+g==",
                        "uhHfnASZe6mrlptvVjfx7izfb2B9z6Q7CK6rB24FRY4=", 1333, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1334() {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiilIlIlIllllIIliliIIIIIlIIIIlliilliIililIliIIIiiiIliiillIIiIilliIiilllIIIIIilIiiiliIl",
                        stringGetterType(), "zgNlgIiu5r3cgKIsLq4lvMg/2jPmepboik3bEuj0NBgakQ==",
                        "lQcyihgkZ3pUYEkD0x8T4xU5FouzHPynAy98sb0KZDY=", 1334, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1335() {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIIiilIIllllIlliiIIllliiiIlIIliIlIlillliIiiiiIIllilIiiIiII", stringGetterType(),
                        "VdLia78Wa+0t8vYHTBrXcfV+YUayCdFwh4j7V6nMSeybNA==",
                        "XuiZE2d52Vf+z+qD1q5LsxK64KsZZouLEcNTSWPBMmg=", 1335, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1336() {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIlIIliIllliiIIiIIiiiIllliiilIIilliIIIIliIiIilIliI", stringGetterType(),
                        "fcWlBK1N0Q7Y9/lY3z5QcGQYEDypIlTOsFxDj+zTb2q1IY5Jeoon8gJN",
                        "zrc+N0d9h1RVmKxQXbG9RPRJcSioYwOLWfZbMcZOI4k=", 1336, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String string1337() {
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIlilllIIllIliIIIilIliliIlliIIliiilllIiiIiliIiiIIIIlIiIiIIlllIilllIililI", stringGetterType(),
                        "i3RmsV+duBdQDBTNIEghIqQNZY50/l+Dru8rW2kjO9nPEBvl9yskxr6o",
                        "/tYVj4QRpQmZMTQuRqf7OsM0CKKsLxMTcFH0D2kTrFQ=", 1337, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Last getter: cell 21, number 1338. A further getter would take cell 22 and number 1339 to
     * keep the offset of 1317.
     */
    private static String string1338() {
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IillliiiIiIilIiiiliIilliiIIiIiIillIlIiIilIilIIllliilllllilIIIilIlIiiIIIlliIIlillIiil",
                        stringGetterType(), "gJY69naHgTbzbpS+yoNH4uWacoiaHAEpzK3wMDDx48WSQfH95lmf1Q==",
                        "qqwDudLV6GZhzQfAi10onyBGc471dFFLm1VbUV2zpxI=", 1338, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
