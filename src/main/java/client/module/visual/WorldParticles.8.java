package client.module.visual;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;

import client.module.Module;

/**
 * The members shown here are private static String accessors. Each one uses its own slot in
 * CallSiteLinker.cells, from 63 to 83, and no two accessors share a slot.
 */
@ModuleInfo(name = "World Particles", id = "world_particles", description = "Красивые частицы по миру с большим радиусом", category = ModuleCategory.VISUAL)
public class WorldParticles extends Module {

    /**
     * Each accessor reads the slot one above the number in its name, so stringAt62 reads slot 63
     * and stringAt82 reads slot 83. Keep this pairing when adding or renumbering accessors, or two
     * methods would share one cached site.
     */
    private static String stringAt62() {
      // The cell is read first. Linking only happens when the slot holds nothing, so later calls
      // reuse whatever keep returned before.
      CallSiteLinker linked = CallSiteLinker.cells.get(63);
        if (linked == null) {
          try {
            // The slot number passed to keep must match the one read above. Otherwise this method
            // would link again on every call, and a different accessor's slot would be
            // overwritten.
            linked = CallSiteLinker.keep(63,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "IIliiiiiliiIIiiiIIlIiiIIiliIllllIiliillliIlIliiIiiIliilIllllIiiIiIlIliililIlIlIIlliiiIIii",
                type(),
                "cDWZmh54qEGYqY+41nThFtbN6UrnoalEF6GUTpZ5szTggtGMB3864L4CMQPqbnV3EOkjQbFPZti00QAecfJ/Yw/8ClP7DmgKM//ObQM2bsGICkB8Wr6TmKtdFaeFTLLTiGLj82KVi/c=",
                "ilYVmMS/fS61mkIFf92FDjRydznhbGhxgEzfaLugR1A=", 1287, 2), null);
          } catch (LinkageError error) {
            // Only LinkageError is caught here. It is handed to keep with no site instead of being
            // thrown, so the failure is held for slot 63 and comes out through linked.get() below.
            // Any other exception from site propagates straight to the caller.
            linked = CallSiteLinker.keep(63, null, error);
          }
        }
        // linked.get() is inside this try, so anything it throws, including a stored linkage
        // failure, goes through pass as well.
        try {
          // The String cast is part of the invokeExact call. The target must have type ()String
          // exactly. Dropping or widening the cast changes the call's type to ()Object and fails
          // with WrongMethodTypeException.
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          // invokeExact is declared to throw Throwable, so this catch is required. Writing throw
          // in front of pass tells the compiler this path never returns, and whatever pass returns
          // is what the caller sees.
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 64 and follows the same read, link-once and invoke steps as stringAt62.
     */
    private static String stringAt63() {
      CallSiteLinker linked = CallSiteLinker.cells.get(64);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(64,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "iililiIIilIliiiiiIilIlIIiIlilIlIIiIiIIlIIIIlliIlIIlliiIliiIilillilliIlillIiI", type(),
                        "+ti9H0qQFc/dxhXUM6RZybdx0Svt3YLF/4WE+w+cXdJ5j5ywEu5O1A==",
                        "OnjS//RsWpNqV6DisLvQZ5ERtgUHO2ANgsbeIH4siRE=", 1288, 1), null);
          } catch (LinkageError error) {
            // The failure is stored for slot 64 and comes out on the invoke below.
            linked = CallSiteLinker.keep(64, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 65. The slot number must match in the get, both keep calls, and nowhere else.
     */
    private static String stringAt64() {
      CallSiteLinker linked = CallSiteLinker.cells.get(65);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(65,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "lllIIIiiillIllllIiIlillilIllIIIIlliIlllIllIIilIlliIiIlillIIlliIllIliiIIIiIlIIIl", type(),
                        "Sr3IgJorsy5yxUWlMK5x3Qcbahrs3N6cMfpECnLnwvUAcA==",
                        "I3abP2PUOsKGvsh0DaL+NHKeuwViNfFeDtJ98JW75Sc=", 1289, 2), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(65, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 66. Linking happens only while that cell is empty.
     */
    private static String stringAt65() {
      CallSiteLinker linked = CallSiteLinker.cells.get(66);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(66,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "llliIiIIliilIIIiiIliliiIIiIIllililiIllIiiIiiiliiil", type(),
                        "ITKjNMaJyY48Q64iEashD+94Zt12DOcOKYJSkE/ddE0V8CZtvPkw3qvt/LuKkUYk78FEmlkDWH1fY5aoXBYsJJTmko77BJ3/+ELhxj9fVvDncxfGvg==",
                        "V0M1RHfAxv1P02S5ZYLWglQyPTQ7beSdSQ9NQG3nVw8=", 1290, 4), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(66, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 67. The invokeExact cast must stay String for the call type to match.
     */
    private static String stringAt66() {
      CallSiteLinker linked = CallSiteLinker.cells.get(67);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(67,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "IIIililliIlIliiIiIiIiiIiIIiiilillliIiIiiiIIIIlIIIIiiili", type(),
                        "AtaXYSAUtKTXJmMQzBUZMrKjXGczotmkaYsq+KdI0uIliFH1Qw5LyA==",
                        "8o+XNgfJ9l2DIwbjPXVQRmXYIdlFhpDURMKQHvLA++I=", 1291, 7), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(67, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 68. A LinkageError while linking is stored rather than thrown.
     */
    private static String stringAt67() {
      CallSiteLinker linked = CallSiteLinker.cells.get(68);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(68,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "ililiiillllIIiliIiIliilIllIliiliIllllIIlliIIliII", type(),
                        "3Rrk1248/HxvlUV4+xipC2mWeC0DYvR2jFgU+SDHni8ZOQ==",
                        "3EUcG6bfIrUwrZgkvLtKiBGz/z1oGfEM5Zllp4gx4B4=", 1292, 5), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(68, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 69, with the same steps as the accessors above.
     */
    private static String stringAt68() {
      CallSiteLinker linked = CallSiteLinker.cells.get(69);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(69,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "ilIIiiiIliIllIIilIlIIllliilIIlIllIIllIlIIlIIIiiiiil", type(),
                        "X6W3bxUpjU9hgBaTMXfkPjIpVncBsRCgx+W5U4ykn23t+W/VccCWGXgmcMKacjvgHih/O9mMtv37iH5gUivCEXP+zKZ8FEg9RcWjSWt7u2o=",
                        "8Y3FffFli3Txa2cZEuAiFrKLDsTosyWudLsl2xbgijE=", 1293, 6), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(69, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 70, with the same steps as the accessors above.
     */
    private static String stringAt69() {
      CallSiteLinker linked = CallSiteLinker.cells.get(70);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(70,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "IIIIIlIIIIllIiIilIiiIllllilliIIlIiilIIiIillIlllIllIlIlillliiliiillilliIIIiIllI", type(),
                        "MSVNfTNtw7QxNGsltvPMyYDjyKcShtGkP1dCKWhot1Ba0eC0PMXQsg==",
                        "Jhws1xY/L8uiy8lMZCFzAOtipS+n0IAf6HEufMiL4XU=", 1294, 1), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(70, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 71, with the same steps as the accessors above.
     */
    private static String stringAt70() {
      CallSiteLinker linked = CallSiteLinker.cells.get(71);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(71,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "lIlilIilllilllIliIIlllliillIliliiIIIlIIIiiiiIlIIiIiiIliiIlilIiillilIlii", type(),
                        "+4sy3RWClVFVZU9gGXFHSIvAycAylk7pOCnF/JTH+xI=",
                        "Dk0IevUUMyz71+EF1ZCjjsJmpuAlRXNGoRvkr+UiqIA=", 1295, 2), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(71, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 72, with the same steps as the accessors above.
     */
    private static String stringAt71() {
      CallSiteLinker linked = CallSiteLinker.cells.get(72);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(72,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "iIIIlIIIllllilIIllIlllilliIllllIiiliIIilIIiIiiIlililIiiIiliiIlliIilIlliIliIlIiIiiiIiliIIIil",
                type(),
                        "njVLDDCtX373BiYn8XaEbbHeeYnR5StiSD1fcEP+7ioD9KVkrvBc1e2g3sJUMdBB3MfmtNHi+9z6OPEBHinwSnCqig==",
                        "mAxGAaqJm4ihPbz1J838FUL8An85hr92UaZm624CHLo=", 1296, 2), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(72, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 73, with the same steps as the accessors above.
     */
    private static String stringAt72() {
      CallSiteLinker linked = CallSiteLinker.cells.get(73);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(73,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "IiIliliIIIiIlliliIIlIliIIIIllIIIIIlIiIllilllIiiliiIiIiIIliIlIIliillliIIlIIiIilllIlIiIIiiIIi",
                type(), "JZBJWlvYfILCzO/UmfVf94Q8xFOTSjac71eQfwOanyDtr32IFDJi6RDmZAw=",
                "C2FaSUz8yTayXh41jxtL/hwS2yGdV+UxJPoZyUl/f+Y=", 1297, 2), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(73, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 74, with the same steps as the accessors above.
     */
    private static String stringAt73() {
      CallSiteLinker linked = CallSiteLinker.cells.get(74);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(74,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "IiiIIIliiliIilliIllliIlllliliIilllIIillIIilillIl", type(),
                        "aFb4iEAxhtHugDc80HTkxf7NrfLvbfUKWFmJIoYadNBe",
                        "NCffbVGoOfdVVuYOlhGo2tf+Evh56RzREQSX5AvM17E=", 1298, 6), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(74, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 75, with the same steps as the accessors above.
     */
    private static String stringAt74() {
      CallSiteLinker linked = CallSiteLinker.cells.get(75);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(75,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "iiiIllliIIliIillIillilIlIIlIIIiliilIllllliIliilillIIliIiIl", type(),
                        "giZ20XTEfH02Fgut6rt6wlHHSw7ZJl3JYJAqaExly7GMnmY8WOA2K32NmFbq/zMWdjG7kjhzumL8zHNuaCxsJmcCpmxWQTV8QsrpMASa",
                        "mivChQTTk6Rlag/fwMbL2oLN4lbow77YeNeGiqdQmF4=", 1299, 3), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(75, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 76, with the same steps as the accessors above.
     */
    private static String stringAt75() {
      CallSiteLinker linked = CallSiteLinker.cells.get(76);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(76,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "iIiiIiillilIiiIiiilIlilliilliIiiiIiIIIliIIiiIlIIIiIlll", type(),
                        "akenrRGmaTmUGcPKrikIDnBS6yqPwKPZ9UUrwdm4iWFc2Rod1D4=",
                        "Cf29dytyNqMEDM2ZdWhl5gCXl2HJPQMqNU2hzWrvA3U=", 1300, 6), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(76, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 77, with the same steps as the accessors above.
     */
    private static String stringAt76() {
      CallSiteLinker linked = CallSiteLinker.cells.get(77);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(77,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "IIIlilIiIIIllIIlIilIlIllIIlIiiliIliiiiIiiliiliIliIilIilIiiilIIIIliiil", type(),
                        "dySISv+084J1nGAccRXAgWeQ8z8n6eezYvWvSB9/U7Q=",
                        "NW07RZ8eV1CXJburAGuQGCN3MBbZiVYeUJPKid0KcUY=", 1301, 2), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(77, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 78, with the same steps as the accessors above.
     */
    private static String stringAt77() {
      CallSiteLinker linked = CallSiteLinker.cells.get(78);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(78,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "IlliilIiilillIIiIIllIiIlIiiIIIiIIIliiIIlililIlIliiiil", type(),
                        "Ia+tqTHKL8XXi7AW8xElTy8lom9ZneFrGnZqmGk22M2mueBgtL2FvrUClgNjHNO/iErkiv2rCuSDKqU9Y7xPPvAMd0QIbXd7ypoDMNGB",
                        "FATVIZrXzYsNHYMSWLDys145JuxGYzg7IaUoTSaw3zA=", 1302, 6), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(78, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 79, with the same steps as the accessors above.
     */
    private static String stringAt78() {
      CallSiteLinker linked = CallSiteLinker.cells.get(79);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(79,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "iIllllIIIllIllillIIillIIlllIlIIIIIiIlIllliiIililllllilllllIiiiIIilililllllIlIIiilIIllilIlilIi",
                type(), "w/UEIuwlUd5yAd2/CdMQ6sjHv9ApfQRjDy1N3rCqU/fpvyh/pxOb6smn/bo=",
                "tW7gr/0arVHnwE49B8VdnSrHQ/IplslNIOnTs28K0Cg=", 1303, 1), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(79, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 80, with the same steps as the accessors above.
     */
    private static String stringAt79() {
      CallSiteLinker linked = CallSiteLinker.cells.get(80);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(80,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "IlillliillillIiIIiIilililIlIIIiiIiiIIllIIliillilIlIliii", type(),
                        "l4aS4NQgu/Bp5vclbLxn02Wf8pXyr7RTC3Klye466ZU=",
                        "LqJ9iLrzMiEVs9bSyVHAYid5sGCbpG82Bcs06QhbWFY=", 1304, 0), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(80, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 81, with the same steps as the accessors above.
     */
    private static String stringAt80() {
      CallSiteLinker linked = CallSiteLinker.cells.get(81);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(81,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "liIIIIlIiiIliIlllliiliIiiliIlIlllliIIIIliiIlIillIliIiiliIilIl", type(),
                        "JfvgBqTjKZCILc6MggBQkROWBb6+iL2Rw+Z2ueUItte2vghQJ7VBKo/6Yh7a3QQWsn5VmavdXPJR1K2UBNbbaeWyoWzV0hfe9dT5CPIEqmW3as8=",
                        "GbbYyTmvwjdftmoKmfm3GfRthlRh4ePYUe79XSWwsbY=", 1305, 6), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(81, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 82, with the same steps as the accessors above.
     */
    private static String stringAt81() {
      CallSiteLinker linked = CallSiteLinker.cells.get(82);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(82,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "illIiIliiIliiIiiiilliilIIiillllllilliillliiIlIIlIIIIlllillIilllIllIiIiIllillll", type(),
                        "9rrkaXSP70T7zXJhH1AlXBv0km9VQQo6tZGWSE0yQvwrvVUg3y63UYjDcB1Jm9yzDPYhUg==",
                        "mDUgp8SPioTWgATFx7wWq6t1Fs8BZh5GNI0uQpOONH8=", 1306, 1), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(82, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Uses slot 83, the highest slot read in this class. A new accessor after this one would take
     * slot 84 and be named stringAt83.
     */
    private static String stringAt82() {
      CallSiteLinker linked = CallSiteLinker.cells.get(83);
        if (linked == null) {
          try {
            linked = CallSiteLinker.keep(83,
                CallSiteLinker.site(handle(), MethodHandles.lookup(),
                "llllIlillliiliIIlliiIiIlliilIilIIIIillliIlIIiililIIiIIlliiiiIiiIIllI", type(),
                        "AwCHdGjqCNI73IQa3bdI93M6eN8Rq/uuXLldXIEG8WPJna4=",
                        "F1muj4wnjNzfxCnMOhccvYUEYMqdZ3isk+aCrpoqFK0=", 1307, 6), null);
          } catch (LinkageError error) {
            linked = CallSiteLinker.keep(83, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw CallSiteLinker.pass(thrown);
        }
    }

    }
