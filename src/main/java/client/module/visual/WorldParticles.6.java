package client.module.visual;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;

import client.module.Module;

/**
 * The id differs from the display name and is kept separately. Renaming the display name does not
 * change the id.
 */
@ModuleInfo(name = "World Particles", id = "world_particles", description = "Красивые частицы по миру с большим радиусом", category = ModuleCategory.VISUAL)
public class WorldParticles extends Module {

   // Each accessor links its call site on first use, caches the link (or the linkage error) and returns the target's string.
   private static String stringValue21() {
      // Cell 22 belongs to this accessor only. Each accessor's cell index is one above the number
      // in its name (stringValue21 reads 22, stringValue41 reads 42), so copying a method without
      // changing every occurrence of its index would make two accessors share one cell.
      CallSiteLinker linked = CallSiteLinker.cells.get(22);
      // The check and the keep call below are not synchronized. Concurrent first calls can each
      // run the linking, and each call uses the cell that its own keep returns.
      if (linked == null) {
         try {
            // The index passed to keep must be the same one read by cells.get above. Otherwise the
            // link is stored under another cell and this accessor re-links on every call.
            linked = CallSiteLinker.keep(22,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IllIIllIilIIIiiIIllIiiIiliiIIiiilliilIIIIIIIiiIlIiliIliiIliiilIIliilIiiiiIIIIIll",
                  bootstrapType(),
                  "9eS6ggEES/wirIgEdigvSg9/d2wItiA5DA2za7An7PX+4sHAiah0nA==",
                  "MRY8EGxFNxy+zUK7AISLemPyaHxOxZKLiASdvrQ9kIY=",
                  1339,
                  2
               ), null);
         } catch (LinkageError error) {
            // A LinkageError is stored in place of a site instead of escaping. The failure then
            // surfaces from linked.get() when the value is read, not from the linking step.
            linked = CallSiteLinker.keep(22, null, error);
         }
      }

      try {
         // The cast to String is required. invokeExact matches the call's own type, here ()
         // returning String, so without the cast the call would ask for () returning Object and be
         // rejected with WrongMethodTypeException.
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         // invokeExact declares Throwable, so everything is caught here. Writing "throw" before
         // pass lets the compiler see that this path never falls through to a missing return.
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue22() {
      // Cell 23. It is read and written here and in the error branch below with the same index.
      CallSiteLinker linked = CallSiteLinker.cells.get(23);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(23,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iIIiiliiIIillIIIIiIiIlIlIlllilIliiiIiiiIilIilIliliiIllIIiIllilIilIlllilllllIiIil",
                  bootstrapType(),
                  "2RFuJsBkA9pAyudJ58yKS+dxWxM2RszXY3fwR4W/8OqTH/BCqdrAUw==",
                  "gPy8BPNQ7jXfO776ffw3EThWXJQqHlN4akXb/knKcJ4=",
                  1340,
                  2
               ), null);
         } catch (LinkageError error) {
            // Same as the other accessors: the error is kept under cell 23 so it is raised when
            // the value is read.
            linked = CallSiteLinker.keep(23, null, error);
         }
      }

      try {
         // Same exact-type rule as the other accessors: the String cast fixes the call type that
         // the target must match.
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue23() {
      // Cell 24. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(24);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(24,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iiIiliiIIililIIIilIlIIlIIlIilIliIIiiIIlliIiIiIlIiiilIIliilIIlIliiiIiIiIiIi",
                  bootstrapType(),
                  "6/FpZo1wM2CyfeM+Hyhjuvq28S7ZX6KyAdu969WNI3UZp+FE7xRRvnTdfQ4=",
                  "5YhidsSXd7K5lZxEC83gEawxzqzNSeY9/GuJRsy+Q4Y=",
                  1341,
                  0
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(24, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue24() {
      // Cell 25. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(25);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(25,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IlIIIlIliiIiiIiIIIIiIIIIIilllIliiIllillIIIIIiiIiiIlIiIllIillIllIIIiliIllillIIiIli",
                  bootstrapType(),
                  "Rpf0Km/D8gtnmK/aG3gcT3S4oApYpISUkpukOVbtZHQDc674",
                  "7C9UUBuLnj3NmqjHCtYPnq5/bDypJ0T+EigyPKhXDB8=",
                  1342,
                  1
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(25, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue25() {
      // Cell 26. The numeric argument passed to site here drops to 1250 while the cell index keeps
      // rising, so the two are not tied to each other.
      CallSiteLinker linked = CallSiteLinker.cells.get(26);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(26,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "lililIliIliIllIIlIIIililiIlIIiliiIIlllIiIiIlIIiilillllllIIlIilIiiIliIIIliiIIilIillilliiliIIl",
                  bootstrapType(),
                  "wg7WjE3WCSp7a1F5sCHLjdYxkW0v8tYbXFtiixH26uTqD7T2KNM=",
                  "991KPNd+2VYPDKwGgG0Y/mIAjDZLWx1RQd5DS8tdMvk=",
                  1250,
                  0
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(26, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue26() {
      // Cell 27. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(27);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(27,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "lIilIiIillllilIllliIiIlliIliIliiiilIIllIIiillIilIilliiiiIIIlllllllIiIlliIllI",
                  bootstrapType(),
                  "De/ebKjJ7Kvnm5dv9w63MvgLJS1wOiimV4Ub6UpJSZ4=",
                  "jG0bg+O7KoTY5Umman4aC/a1DH0y+msW1JT5c5wQLAI=",
                  1251,
                  2
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(27, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue27() {
      // Cell 28. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(28);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(28,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IIiiIIlliIIiiliIlIiliIIlIIIiiIlilllIlIIlIiiilIiIiiIllilIIlIiIi",
                  bootstrapType(),
                  "OXciULT9yJ74sbvDEdSY141Vm8I/9bM630Cisa7FtUaYwXOFAjkfmyEBs8zwBtaOA9AR4fSPoDZy+wgOqmiYM+QNYo5Bqnc=",
                  "9LFPq38hXsxP3+xkczcu4BN0yz2h8wndWez3W/ULppA=",
                  1252,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(28, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue28() {
      // Cell 29. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(29);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(29,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iillIlilillIiliillilIIiIililIiiilIiilIiliiIIIiIIIIIlil",
                  bootstrapType(),
                  "BU9HFw2OwBe3cBMCt02sqciV2Z/1v7JznfJiWK3mlsoQxK/D1CFoWQ8OxGk=",
                  "EXL1www+fauTgULfohUqBbWI/wyznbGFmfj97O75XaQ=",
                  1253,
                  3
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(29, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue29() {
      // Cell 30. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(30);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(30,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iIiIllIIllIilIIlIIliliiiiiiiIiiiliilIllilIlIIillIllllillIiiiIIliIllIlIIIiiiIiiilI",
                  bootstrapType(),
                  "ItOgM329BMobmqPqRhZlMN8M/AGJM9DG4pE6T+sPmZM/NTt6BRp+RBvC6Xo=",
                  "8c5mSe2SGCcJBr/YGRVy4D7L58A2gJGYBUXZlbFMbiQ=",
                  1254,
                  0
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(30, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue30() {
      // Cell 31. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(31);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(31,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IlllilllllIIlIiIIIIllliIlIIIiIlliiiIllilIilililiiiiIiIIIIIIIlIilIiliilIliliIIill",
                  bootstrapType(),
                  "3ZRawAYjKQWMS2c1uP/aNqLKNVA5V8Ev4vT60UQBFxMHwaI3MzpBjxJYzXXIQQ==",
                  "3/BAgPAgV8HC2lU1H4PYuQBKoiLFLiYPJ4EkA09W88g=",
                  1255,
                  7
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(31, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue31() {
      // Cell 32. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(32);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(32,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "lllIIillillIiiilIiIIlIiilIiiIIiiiiIIllIlIiIiIIiillIiiilIllllillliIlIIiIlII",
                  bootstrapType(),
                  "sX4RMHPzTKjloj6lvpTuGX6cegKaMu+76QIAxDc/vzc3+w==",
                  "Rb10m2PGBL+WdjH2vM/riMbXtqxyDVPh/I3n4/TlKwI=",
                  1256,
                  4
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(32, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue32() {
      // Cell 33. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(33);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(33,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "lIiiiIililiIIllIIIiilIliillilIiiIiIliiiIiIiiIlIIiiiIliilillIlillIliiIIlliliIII",
                  bootstrapType(),
                  "dUJcipdRVhNvZRqbOfoAKA9XoG4NJqjZrwmezPYYTak=",
                  "rsNc/i1f1FUwROJx/NFjWFe647W8kJry48R1nN1Js3k=",
                  1257,
                  2
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(33, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue33() {
      // Cell 34. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(34);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(34,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IliIilIIllIIiiIiIIlliiIIiiiililIIIiilIllIiIiIllIlIIliiiIIIiIIilllIIIIliiiIlliilI",
                  bootstrapType(),
                  "aq//SYxYVIN9WsqXUggPkd90nPIUVdRfNh0w6UYfCV7TcSdhqQxeo4SAGhhZo1s=",
                  "yVJbohyBbkxLMcGiTPi2ml8zh1+Rxh1L44eT2y95lHE=",
                  1258,
                  3
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(34, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue34() {
      // Cell 35. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(35);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(35,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "ilIIIllIlilillIIIiilIliillIIllIiIiIlliliIIlliIIIilllIllIiIIiilIIliIlii",
                  bootstrapType(),
                  "Qziv+9Y4tVIliAre80zLyK6gyijyClA1zWJgeWsBW8Z9x8fA",
                  "S/mHqFxFQIA1CDwgioE93mMNtJd3qB3Dv/6pW3akMPk=",
                  1259,
                  1
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(35, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue35() {
      // Cell 36. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(36);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(36,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iliiIIlIliiiIIiiliiiIiIliIiillliiiIililIIliiliIlIIIlllIllIIilllIiIlIiiIilIIlIl",
                  bootstrapType(),
                  "LMPxFH6fX/dhq9laNt0fBV3FuHwSOC6IKzSD1nd2Z7zvyHBxp46IKT6+",
                  "fuzc7Cluzyc9MJazDNIgo2zrzEBTlBT3pTxnMvyGdts=",
                  1260,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(36, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue36() {
      // Cell 37. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(37);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(37,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iIlIIiiilIlIliiIilIiiIiIlllIliIiIllliliIliIiliIilIIiIlIIiiillliI",
                  bootstrapType(),
                  "CNjifab/1kmD2/Ta6j/D+zu9ycMwiHEcEqDEU/zRICgYa84KL4kjAFtW",
                  "gpv9UcDZhaLK9MTHvGAZFffr6Dmm9YGX59wqiTtVmvU=",
                  1261,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(37, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue37() {
      // Cell 38. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(38);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(38,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IlliIiiIliIIiiIIllIlliillIiiiilIllIiililllIIlillllIiilIilIIilliiIiIlIiililiiiIIIIlIIilIlIlI",
                  bootstrapType(),
                  "mL3Qw4SvvBzFoAnDSmfWPhQJoCG3FRGf16wZmzBJs7U1yMQpe4NHFg==",
                  "jFgk3PLMKGQFwjwUyPDOgDmpso493tN4QtAHv/y4hv0=",
                  1262,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(38, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue38() {
      // Cell 39. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(39);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(39,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IIIiliiiiliilIiiiiIlllIiiIiIIlIIIlIiiliilliliIillllilIiIIlIIiIiIiiiliIiIiIIIlliIlllIiiliIIlllIIi",
                  bootstrapType(),
                  "XzYrb7Tdg+6k7XZkIclhqLzMmpQClKBvEKg07qkae132qKso4QZp+Q==",
                  "iVVIyidqxBedBdeuJKhHVgJuqqFAWT08AaxZ0MBiIeA=",
                  1263,
                  7
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(39, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue39() {
      // Cell 40. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(40);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(40,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iIiliIiiililiIIlIllIillilIlliIlIlilIIililliiIliIIIIlIllIIIIlIiIiIIlIIillliIiilliiIlIi",
                  bootstrapType(),
                  "yYMoLI/lcfiXvJeRiybNuxL9JXEqvX4aVjsZLgxvswhKPm7qJMAj6A==",
                  "bG0VGNRICriT9YSDO/yMmuFSJ13vVcyW0da6K+hwXcc=",
                  1264,
                  4
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(40, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue40() {
      // Cell 41. Keep the three uses of this index in the method equal.
      CallSiteLinker linked = CallSiteLinker.cells.get(41);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(41,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iiiilIIiillIiIIIliiillIIIiliilIliilIIlIIllliiiIIIllIiIilIiIlIliIiiiiliiiiIIlIIIliIlIlIIiIIIIiII",
                  bootstrapType(),
                  "JnF3D9FvdDmKqtw3XoOygBuhwcBoN2dduTy9rDCjyHHRbWK4Pxk1rhoX390=",
                  "o3TgmJHqN7dm7JEN8ToPQqcp6Ep6zmQpll6ODmDUex0=",
                  1265,
                  2
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(41, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }

   private static String stringValue41() {
      // Cell 42. This is the highest index used in this class.
      CallSiteLinker linked = CallSiteLinker.cells.get(42);
      if (linked == null) {
         try {
            linked = CallSiteLinker.keep(42,
               CallSiteLinker.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "illIiIlIiliiiIiIiilIIIlliIiIIiliilIlilIiIiIllIllIllllIllilIiiillIiIiiIillIIlll",
                  bootstrapType(),
                  "/T65OVNR8g2CrlsNBTqojU8QJsIm5YQAGKlQmXiHFsTrA+Ey",
                  "9bYH1oYRzc4HN1gPmbcXaloz1KKJoQpb1CM0PPQZKiI=",
                  1266,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = CallSiteLinker.keep(42, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw CallSiteLinker.pass(thrown);
      }
   }
}
