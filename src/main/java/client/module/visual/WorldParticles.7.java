package client.module.visual;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;

import client.module.Module;

/**
 * Metadata for the module system. The class body holds only private static site$ helpers, each
 * returning one String.
 */
@ModuleInterface(
        name = "World Particles",
        id = "world_particles",
        description = "Красивые частицы по миру с большим радиусом",
        category = ModuleCategory.VISUAL
)
public class WorldParticles extends Module {

    // Each site$N lazily links its call site once, caches it in Linkage$.cells and
    // returns the string constant produced by the linked target.
    private static String site$42() {
        // Slot 43 belongs to site$42 alone. The get and both keep calls must use the same number,
        // or this method would read or overwrite another helper's entry. Throughout this file the
        // slot is the method suffix plus one.
        Linkage$ linked = Linkage$.cells.get(43);
        // A null cell means nothing has been recorded for this slot yet. Once keep has run, the
        // stored entry is used and Linkage$.site is not called again.
        if (linked == null) {
            // Only LinkageError is caught here. Any other exception from site or keep propagates
            // with nothing cached, so the next call tries linking again.
            try {
                linked = Linkage$.keep(43,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "iiIllIlIillliIIiiIiIIllllIlIiilIilIiiiliIIiiIiiIliiIiIIIiiililIIlIiiliIlilIllilIlill",
                        type$1(), "Svt/AISsFsth2VLO0k+PChexewYMC53BAxJdxjBilZtDloPSEJCBqg==",
                        "R3PWmI8YS4h5h0bM7APMus/MaGyeAYzdvIqXG4mj2o8=", 1267, 4), null);
            } catch (LinkageError error) {
                // The failure is passed to keep instead of being thrown. This method then
                // continues to the invocation below using whatever keep returned for the error.
                linked = Linkage$.keep(43, null, error);
            }
        }
        try {
            // The String cast is part of the call type that invokeExact checks. It makes the type
            // ()String, which must match the target's type exactly. Without the cast the type is
            // ()Object, and the call fails with WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // invokeExact declares Throwable, so it must be caught here. Throwing the result of
            // pass means the method needs no return after the catch.
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$43() {
        // Slot 44 pairs with site$43. Keep the get and keep numbers in step if this helper is
        // renamed or copied.
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IlliIilIlIlIIIliiIiiiiIIilliilliliiillllllliiiIiIIlIIIilIiliiIillillll", type$1(),
                        "a6TrvFSbRfUTjlD7JCF6eUn9sttcreEhocDkBdz1f/fWnw4=",
                        "URy8tsi7yH1+ipJBG+POvNVtO2CaConawiHD3pTGUdA=", 1268, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(44, null, error);
            }
        }
        try {
            // The same exact-type rule applies: the cast and the String return type must change
            // together or not at all.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$44() {
        // Slot 45 pairs with site$44.
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IiiiiIIiIililIlliiiIllIIilliIliiliIliiliIiiIlIliiillliiilIlilIIIliIi", type$1(),
                        "8NeYMSeKkiiqTDQ8dbSeMQZy1RHzvssDL03M65pteq+nMorAcgjhX/Xem7pnDzKLeqOUOlTLAv+qXiOadsFD/w4dEOUhcM4=",
                        "UXBuXX+Bcz4zLzn3fZYVF5Xm6yIiwhG1AwUwGcZMCRw=", 1269, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$45() {
        // Slot 46 pairs with site$45.
        Linkage$ linked = Linkage$.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage$.keep(46,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IlIIiliiliIliIlliilillIllIilIllilIililililIlIIIilIi", type$1(),
                        "EYbDsMcMSaLeM28Pv4EJWnrJK6Tha+6Iq+eQ6gQMRVBS0xW8qgNT9Nzk",
                        "5eu2eYezf6c+FzGM5P3aAY5AMpFweQMx6xJeVlj87aY=", 1270, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$46() {
        // Slot 47 pairs with site$46.
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IiliiIiIIilIilIllliiIiIIIllilllIiillilIiIIIliiiiIlilIiiIilIlIIii", type$1(),
                        "ZwLY8Q7daa7R8/AWtsN9Q6wfYhiEjuHzlAldMJZv8M6VvJUZgW16pzr+",
                        "HFGAx/SLguqQ7CnPct8KHNucah86lUqs60BFiu6HDXc=", 1271, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$47() {
        // Slot 48 pairs with site$47.
        Linkage$ linked = Linkage$.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage$.keep(48,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "iiIiIIliiIllllIiiilllIIiIllIIIIIllilIIlliIIililiIlIlIlill", type$1(),
                        "pXsRh4Tae3eQgsr6Or2Na9WjSDKw3XNiZvPD2oV9jhfs9ZkL",
                        "aUu0lXPHELd/NzoWtXRxGpScrfa/YmED60K+9FhD2QI=", 1272, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$48() {
        // Slot 49 pairs with site$48.
        Linkage$ linked = Linkage$.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage$.keep(49,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "lIIiiiiiiIlIilIiIiiiliIllIIiiIlilIlIIIllllIIIliiIIIlIlilIilIIIlIll", type$1(),
                        "jKjJb2f5p2MYSOQ2j/EV7vRdjcA4Xcww54AHW5MrteDGp2KA",
                        "/4OW4Aq17J9G6uN8IHlcd2OZBEpJulWNFtmlb6I4XPE=", 1273, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$49() {
        // Slot 50 pairs with site$49.
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "llIilIlllilIlliiiliiIIIiIlliIIiiIlIililIIIiIIlIlliiIiIllIlliIilIlIiIlliiIlllIIIiiIIIiliiiIIillIl",
                        type$1(), "yg4EGANcBXIliUtXcR3nL33UrmS1MrivFVm01YAtZtuw",
                        "0g5duOZC28EPSrflhGcTqqQHecw1vlMxo1tkMwyJqAk=", 1274, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$50() {
        // Slot 51 pairs with site$50.
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IiillIiIIilIiIIIlliliIilIIIliiiIllililIlliiIiIiillliIlllilIIlIillIliIlilIilll", type$1(),
                        "ZCl0LbBLcn+ClnOlA/ERsMkq/fegj9QpJ4h0HPJj8Zzd9UTlz3yuX2F7jEnLr6hWRcT7cqfJ7ABR+SG6OKG39D+J",
                        "ARx4GxB4Kck9GNiLU0t9OvzUtlIMFHPUG7KujO1GLaA=", 1275, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$51() {
        // Slot 52 pairs with site$51.
        Linkage$ linked = Linkage$.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage$.keep(52,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IilliiililllIlIIliiIIiIllillillIliIiliillliiiIIIlliIlIilIlIliiiliillllIIIllliiiliilIlIIli",
                        type$1(), "zqxt1OTbU+xxhTRsOfYcvXjay/KLF9KGBkc1DiNqpUifCFaW6BWyjQ==",
                        "zw5xk7OlOCWj+nf3nPSIXsw/OccYXyAZr29ChfO86LI=", 1276, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$52() {
        // Slot 53 pairs with site$52.
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IiiiiiIlillIIiiIIiIiiliiiiilliIiiiiIiIIiiilIliililIilililllIlilllllIiIlliiIllIIIiiilIiliIll",
                        type$1(), "NLjMyJcKWFdkVUcWgKP5LMVRh07hbcyDcx2zrGWOt56T8pY=",
                        "Xq11oAwFmhxgMuQtaf/EcDpp4NaoDY6HZD14IMH8uQo=", 1277, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$53() {
        // Slot 54 pairs with site$53.
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "lIiiIllliiiiIililIIlIIilIIlIIliIlliiIiiIlIIiilIIlililIiiIiliiIiiiIIIIlllilililll", type$1(),
                        "l/7RltHg7Th+EU9ZmkA1lFPVKfD8kB2+7EO+B5vqqJedqGGX3mqbo3erkwgrsCXLyCfxZJSmD6GScaxtIKkrnSJYcUtAJiL596As",
                        "VJfp9iDrGEMz+RMzU2cSleAW15qm+v711SkqlkLR6IQ=", 1278, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$54() {
        // Slot 55 pairs with site$54.
        Linkage$ linked = Linkage$.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage$.keep(55,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "lIIilIiIllIIIlIliiIliiIlllliiIIIIlililllliiiliIliIIliliIIiIiilIiilIilIiil", type$1(),
                        "A5Qbsh4Ym1gAt+Jr7bJ5kKv95yf6ZHqWgYC4GopfbxnD4qHxdNVbsjFZRhas5gJk",
                        "zaBJDvShJ8wNzqS3AcLyI7D+VePt4rN14DVbLhoj37U=", 1279, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$55() {
        // Slot 56 pairs with site$55.
        Linkage$ linked = Linkage$.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage$.keep(56,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "lIlIlIilIIillIilillIiilliliIillllIllIIiiIllliiIlllIlIiliIll", type$1(),
                        "xiG20swnQsXFJAyun9EVyFGbxP47s9kJafNCQCFBhaPMUw==",
                        "dYOn6AYY4PGQ8nNIPPZ8u2r33IX/HzjbOEaZcwswqac=", 1280, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$56() {
        // Slot 57 pairs with site$56.
        Linkage$ linked = Linkage$.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage$.keep(57,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "lliIiillilIIlililIIliIiiIiiIiIIiIllilliIlliIIiiiIIIll", type$1(),
                        "sP4xZ+MKa/zrT+q5HJAWMS4sDnmaiVHNUICNlEu5jGMiLgoRPueeGNFu93bTjjJlBD8SNXHbR2v0p1DKDKYMZL8/SROPTFJ+Jj2UtPrkHtI9p4uN4cI=",
                        "EIrITK0FuVkrHUtVM4vtRUUU6ZMAAVWUEug5dofhhOg=", 1281, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$57() {
        // Slot 58 pairs with site$57.
        Linkage$ linked = Linkage$.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage$.keep(58,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "lillIIllIliiiiillilIlIIliIliiIilIlIIIIiIIliIillIlIiIIl", type$1(),
                        "wCelarR+bK0vVzPsY3ojVlLJdPoqkl+W/X5OPMkVpTE20S8NqdFWKgUA",
                        "gIUN0+0GG0B3vNDqIf6YnAVCJ37QmLt1f4nMaWj7F+8=", 1282, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$58() {
        // Slot 59 pairs with site$58.
        Linkage$ linked = Linkage$.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage$.keep(59,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "lIlliiIIIiiiIIiIIIillliilliIiIIlilIIiliiilIiIiiIllIlliiIiiIlIiIIiiiIiiIilililiiIiIll",
                        type$1(), "u76smjt/++MCGkAFCNi0ROvcu+DYaW7xIFp4TfOyGC6gyyJr+5c=",
                        "4fyJJr2fDNntjEQ8a6OHRgBweDo8ROOnQZRjNCwqo5s=", 1283, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$59() {
        // Slot 60 pairs with site$59.
        Linkage$ linked = Linkage$.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage$.keep(60,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IliilIllIiiiIilllIIillillIiiilIIiiiIiIIlliilIillIilIlilIIlIIiIiIIililIIIilIlilillilliiliIIIIIl",
                        type$1(),
                        "Q9V1ltSlcq/pxaK+kKZBslRwuWBxyr8QY3RnBWJiUBEi/W1cAmiJfOFNIIMy7OXYW0j0gNr9OWkiKfy/JUvI2z79VgQeHKbxZzW+KxwAgvCfN4GQUZEBJAqvzgfjzQ==",
                        "JQ0zbAYa0zkcCb5y0kQcV0uf23ej+ejsCSByv24slrw=", 1284, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$60() {
        // Slot 61 pairs with site$60.
        Linkage$ linked = Linkage$.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage$.keep(61,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "IilillIliIlIIIIilIiiIllliliIIilillIIilililIIllilllIiiilIliIiIlllIIIIIiiiiiillllIIi", type$1(),
                        "oWW/umd4Ds+g4k6PJiAcJYEAMcTvdYN0cshhwrGueU8a3iqERtwUHUOfq8C2Aj8QT3JWZio=",
                        "LfCEc9wZpeC8UxkjJK3s+r6q7MXnSEYuizrHj8yEywU=", 1285, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    private static String site$61() {
        // Slot 62 pairs with site$61, the highest slot used in this class.
        Linkage$ linked = Linkage$.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage$.keep(62,
                        Linkage$.site(handle$0(), MethodHandles.lookup(),
                        "iIllilIliiiIIlIiilIiIIiIiIlilililIiIIIIIiiIIlliIllliilIIliIlIiIiiIlIiiillliiIIl", type$1(),
                        "lx6yjumPL6yHv8svyFkGTn6ahvlwLztH9kU+TQc29txTqo0ungy15w==",
                        "pnh4u5LdCx1Fhs44tuNEW/UzvriswPcgHE/Kh89GNhA=", 1286, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }
}
