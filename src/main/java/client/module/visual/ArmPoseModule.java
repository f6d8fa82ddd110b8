/*
 * Holds twelve slider settings, one translation and one rotation per axis for the main hand and
 * again for the off hand, and applies them to a pose stack when applyTransform is called. The
 * static INSTANCE lets other code reach the module. canEnable refuses activation while
 * HandAnimationMod is on. The name, label and description text for each slider comes from a
 * private static getter. Each getter links a CallSite once through a bootstrap method found on
 * BootstrapHost, stores it in a shared Linkage cell, and invokes it on every call. A cell keeps
 * the first value or error stored in it, and a cached error is rethrown on every later call rather
 * than retried.
 */
package client.module.visual;

import config.setting.SliderOption;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

@ModuleInfo(
   name = "View Model",
   id = "view_model",
   description = "Настройка положения рук",
   category = ModuleCategory.VISUAL
)
public class ArmPoseModule extends Module {

   /**
    * Assigned only by the constructor, so it stays null until the module is built, and each later
    * construction overwrites it. Readers must handle the null case, as canEnable does for
    * HandAnimationMod.INSTANCE.
    */
   public static ArmPoseModule INSTANCE;

   /**
    * Field initializers run in declaration order, after the superclass constructor and before the
    * constructor body. So add is called for main translate X, Y and Z, then the main rotations,
    * then the same six for the off hand, all before INSTANCE is set. The three text getters run
    * here, which means the first construction triggers their linking. The four numeric arguments
    * are doubles built at class-instance creation from XORed long bit patterns, passed in the
    * order the SliderOption constructor expects.
    */
   public final SliderOption mainTranslateX = this.add(
           new SliderOption(
                   mainTranslateXName(),
                   mainTranslateXDisplayName(),
                   mainTranslateXDescription(),
                   Double.longBitsToDouble(0x552f6b6e541b3aa3L ^ 0x552f6b6e541b3aa3L),
                   Double.longBitsToDouble(0x4a82364fc6a1cd26L ^ 0x8a82364fc6a1cd26L),
                   Double.longBitsToDouble(0x7803d34523bd8b77L ^ 0x3803d34523bd8b77L),
                   Double.longBitsToDouble(0x26126afd654e5864L ^ 0x19bbf364fcd7c1feL)
           )
   );
   /**
    * Main-hand Y translation, built the same way. Unlike X, applyTransform never mirrors Y for
    * either hand.
    */
   public final SliderOption mainTranslateY = this.add(
           new SliderOption(
                   mainTranslateYName(),
                   mainTranslateYDisplayName(),
                   mainTranslateYDescription(),
                   Double.longBitsToDouble(0x56cac1a34410d047L ^ 0x56cac1a34410d047L),
                   Double.longBitsToDouble(0xbe8c946b27d8c05eL ^ 0x7e8c946b27d8c05eL),
                   Double.longBitsToDouble(0xf979cb191acb1947L ^ 0xb979cb191acb1947L),
                   Double.longBitsToDouble(0x5d62d28ef9557124L ^ 0x62cb4b1760cce8beL)
           )
   );
   /**
    * Main-hand Z translation. It becomes the third argument of the translate call in
    * applyTransform.
    */
   public final SliderOption mainTranslateZ = this.add(
           new SliderOption(
                   mainTranslateZName(),
                   mainTranslateZDisplayName(),
                   mainTranslateZDescription(),
                   Double.longBitsToDouble(0x2ae0e99f46dc0091L ^ 0x2ae0e99f46dc0091L),
                   Double.longBitsToDouble(0x8950aa817cf0fe5cL ^ 0x4950aa817cf0fe5cL),
                   Double.longBitsToDouble(0x9366e95bf7dd786dL ^ 0xd366e95bf7dd786dL),
                   Double.longBitsToDouble(0x7f560b83e5f03081L ^ 0x40ff921a7c69a91bL)
           )
   );
   /**
    * Main-hand X rotation. applyTransform passes its value through rotationDegrees, so the slider
    * value is read as degrees, not radians.
    */
   public final SliderOption mainRotateX = this.add(
           new SliderOption(
                   mainRotateXName(),
                   mainRotateXDisplayName(),
                   mainRotateXDescription(),
                   Double.longBitsToDouble(0xac5f4ec3a8ccb9d3L ^ 0xac5f4ec3a8ccb9d3L),
                   Double.longBitsToDouble(0x251bd3dc9aee71a7L ^ 0xe57d53dc9aee71a7L),
                   Double.longBitsToDouble(0xa0f689e78185172dL ^ 0xe09009e78185172dL),
                   Double.longBitsToDouble(0x417989c4f0e5dbddL ^ 0x7e8989c4f0e5dbddL)
           )
   );
   /**
    * Main-hand Y rotation, applied second of the three rotations.
    */
   public final SliderOption mainRotateY = this.add(
           new SliderOption(
                   mainRotateYName(),
                   mainRotateYDisplayName(),
                   mainRotateYDescription(),
                   Double.longBitsToDouble(0xb10e8b07b9ceb760L ^ 0xb10e8b07b9ceb760L),
                   Double.longBitsToDouble(0x889fce7d993e436aL ^ 0x48f94e7d993e436aL),
                   Double.longBitsToDouble(0x48678c6ca56f7d0dL ^ 0x8010c6ca56f7d0dL),
                   Double.longBitsToDouble(0xcb90cd5ed6e55eb1L ^ 0xf460cd5ed6e55eb1L)
           )
   );
   /**
    * Main-hand Z rotation, applied last. Because rotations do not commute, moving it earlier in
    * applyTransform would change the final pose.
    */
   public final SliderOption mainRotateZ = this.add(
           new SliderOption(
                   mainRotateZName(),
                   mainRotateZDisplayName(),
                   mainRotateZDescription(),
                   Double.longBitsToDouble(0x2e4a257522cc9e13L ^ 0x2e4a257522cc9e13L),
                   Double.longBitsToDouble(0xd1d7dd96667a8bf2L ^ 0x11b15d96667a8bf2L),
                   Double.longBitsToDouble(0x5a977aef518faf58L ^ 0x1af1faef518faf58L),
                   Double.longBitsToDouble(0xcf319ca413f64ca7L ^ 0xf0c19ca413f64ca7L)
           )
   );
   /**
    * Off-hand X translation. applyTransform negates it, so the same positive value moves the off
    * hand the opposite way along X from the main hand.
    */
   public final SliderOption offTranslateX = this.add(
           new SliderOption(
                   offTranslateXName(),
                   offTranslateXDisplayName(),
                   offTranslateXDescription(),
                   Double.longBitsToDouble(0x1c81a0a814aa28c9L ^ 0x1c81a0a814aa28c9L),
                   Double.longBitsToDouble(0x90183c0b82c39331L ^ 0x50183c0b82c39331L),
                   Double.longBitsToDouble(0xd2ba80458f3ea59eL ^ 0x92ba80458f3ea59eL),
                   Double.longBitsToDouble(0x6d00efdff6f45f2eL ^ 0x52a976466f6dc6b4L)
           )
   );
   /**
    * Off-hand Y translation, applied unmirrored.
    */
   public final SliderOption offTranslateY = this.add(
           new SliderOption(
                   offTranslateYName(),
                   offTranslateYDisplayName(),
                   offTranslateYDescription(),
                   Double.longBitsToDouble(0x8b5cd952a6a764e2L ^ 0x8b5cd952a6a764e2L),
                   Double.longBitsToDouble(0x65c25efa46d0a13eL ^ 0xa5c25efa46d0a13eL),
                   Double.longBitsToDouble(0x644dae9b8145ce32L ^ 0x244dae9b8145ce32L),
                   Double.longBitsToDouble(0x72f51bf0447cd5b4L ^ 0x4d5c8269dde54c2eL)
           )
   );
   /**
    * Off-hand Z translation, applied unmirrored.
    */
   public final SliderOption offTranslateZ = this.add(
           new SliderOption(
                   offTranslateZName(),
                   offTranslateZDisplayName(),
                   offTranslateZDescription(),
                   Double.longBitsToDouble(0xf99db4bbe23efec4L ^ 0xf99db4bbe23efec4L),
                   Double.longBitsToDouble(0x51c7882f211a5ed3L ^ 0x91c7882f211a5ed3L),
                   Double.longBitsToDouble(0x93f815f35205a2abL ^ 0xd3f815f35205a2abL),
                   Double.longBitsToDouble(0x619454bef9433ac9L ^ 0x5e3dcd2760daa353L)
           )
   );
   /**
    * Off-hand X rotation. Unlike the X translation, no rotation is mirrored for the off hand.
    */
   public final SliderOption offRotateX = this.add(
           new SliderOption(
                   offRotateXName(),
                   offRotateXDisplayName(),
                   offRotateXDescription(),
                   Double.longBitsToDouble(0x8d191f3aead19e58L ^ 0x8d191f3aead19e58L),
                   Double.longBitsToDouble(0x4fb2a8ad3cc0c5ceL ^ 0x8fd428ad3cc0c5ceL),
                   Double.longBitsToDouble(0x113caa9cd32a4c63L ^ 0x515a2a9cd32a4c63L),
                   Double.longBitsToDouble(0x174510b463451c2L ^ 0x3e84510b463451c2L)
           )
   );
   /**
    * Off-hand Y rotation, applied in the same order as the main-hand rotations.
    */
   public final SliderOption offRotateY = this.add(
           new SliderOption(
                   offRotateYName(),
                   offRotateYDisplayName(),
                   offRotateYDescription(),
                   Double.longBitsToDouble(0x38615ac067b0538bL ^ 0x38615ac067b0538bL),
                   Double.longBitsToDouble(0x6272132c180ea1b0L ^ 0xa214932c180ea1b0L),
                   Double.longBitsToDouble(0xe8be7bc18ca058fbL ^ 0xa8d8fbc18ca058fbL),
                   Double.longBitsToDouble(0xbe66d19489aca4ffL ^ 0x8196d19489aca4ffL)
           )
   );
   /**
    * Off-hand Z rotation. It is the last slider added, so it closes the registration order.
    */
   public final SliderOption offRotateZ = this.add(
           new SliderOption(
                   offRotateZName(),
                   offRotateZDisplayName(),
                   offRotateZDescription(),
                   Double.longBitsToDouble(0x34fb9d49d75812cfL ^ 0x34fb9d49d75812cfL),
                   Double.longBitsToDouble(0x39057e95aabca021L ^ 0xf963fe95aabca021L),
                   Double.longBitsToDouble(0x4499b9dd3cbb7ed5L ^ 0x4ff39dd3cbb7ed5L),
                   Double.longBitsToDouble(0x1fe885bb98654af4L ^ 0x201885bb98654af4L)
           )
   );

   /**
    * Publishes this instance only after every slider field has been initialized and added.
    */
   public ArmPoseModule() {
      INSTANCE = this;
   }

   @Override
   protected boolean canEnable() {
      // Makes this module and HandAnimationMod mutually exclusive. Enabling is allowed when that
      // module was never constructed (null INSTANCE) or is currently off; otherwise this returns
      // false.
      return HandAnimationMod.INSTANCE == null || !HandAnimationMod.INSTANCE.isEnabled();
   }

   /**
    * Reads all six values fresh on every call, so a slider change takes effect on the next call
    * with no caching. Translation is applied before the rotations, so it moves the hand in the
    * stack's current frame and the rotations then pivot around the moved origin.
    */
   public void applyTransform(class_4587 poseStack, class_1306 hand) {
      // Only the exact field_6183 constant counts as the main hand. Any other value, including
      // null, falls through to the off-hand sliders.
      boolean main = hand == class_1306.field_6183;
      // The selected slider's current value is narrowed to float, because the stack calls below
      // take float arguments.
      float tx = (main ? this.mainTranslateX : this.offTranslateX).get().floatValue();
      float ty = (main ? this.mainTranslateY : this.offTranslateY).get().floatValue();
      float tz = (main ? this.mainTranslateZ : this.offTranslateZ).get().floatValue();
      float rx = (main ? this.mainRotateX : this.offRotateX).get().floatValue();
      float ry = (main ? this.mainRotateY : this.offRotateY).get().floatValue();
      float rz = (main ? this.mainRotateZ : this.offRotateZ).get().floatValue();
      // Sign factor for X only. For example, tx = 0.2 gives 0.2 for the main hand and -0.2 for the
      // off hand.
      float mirror = main ? 1.0F : -1.0F;
      // With the example above and ty = 0.1, tz = -0.3, the off hand receives (-0.2, 0.1, -0.3).
      poseStack.method_46416(tx * mirror, ty, tz);
      // Three separate rotations are applied in X, Y, Z order using the axis constants of
      // class_7833. Swapping these lines changes the combined orientation.
      poseStack.method_22907(class_7833.field_40714.rotationDegrees(rx));
      poseStack.method_22907(class_7833.field_40716.rotationDegrees(ry));
      poseStack.method_22907(class_7833.field_40718.rotationDegrees(rz));
   }

   /**
    * Text for mainTranslateX's first argument, linked into cell 0. Each later getter follows this
    * same flow with its own cell, name string, two string arguments and int pair: read the cell,
    * link on a miss, cache a success or error, then invoke the target.
    */
   private static String mainTranslateXName() {
      // A plain lock-free read. null means no thread has stored a result for this cell yet.
      Linkage linked = Linkage.cells.get(0);
      // Several threads may all see null and link concurrently. keep below ensures they all end up
      // using the one result that was stored first.
      if (linked == null) {
         try {
            // bootstrapHandle() is evaluated before MethodHandles.lookup(), so a failed handle
            // throws its cached LinkageError here, and that error is stored in this cell too. The
            // lookup belongs to this class; stringType() is the type the resulting site must have.
            linked = Linkage.keep(0,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IIililiiIiIIliliiiIlIillIiIIililiIiIIilIIIiiIIllilllIliliillIli", stringType(),
                    "WcR5BXl/lM8LeCooa3wncb6WzHruD6XTie7TwdmQCQjSJ31X2OcU1IkX4ISNng==",
                    "C/ZAkKhRZ+zbwNJpNFSxGZR92EI2URhk3OELpvf6xdM=", 1214, 7), null);
         } catch (LinkageError error) {
            // Caches the failure so every later call rethrows the same error from linked.get()
            // without attempting to link again.
            linked = Linkage.keep(0, null, error);
         }
      }
      try {
         // invokeExact requires the call's symbolic type to match the target exactly: no
         // arguments, returning String. The (String) cast and the empty argument list form that
         // type, and site already verified the target has it.
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         // pass rethrows the original throwable unchanged. The throw keyword only tells the
         // compiler this path ends.
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Finds the shared bootstrap method once and keeps it in cell 1, so all thirty-six text getters
    * reuse a single findStatic result or a single cached failure.
    */
   private static MethodHandle bootstrapHandle() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            // findStatic resolves a static method of BootstrapHost with the given name and
            // bootstrapType(). A missing method or access problem arrives as a
            // ReflectiveOperationException.
            linked = Linkage.keep(1,
                    MethodHandles.lookup()
                    .findStatic(BootstrapHost.class,
                    "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                    null);
         } catch (ReflectiveOperationException error) {
            // Reflective exceptions are not LinkageErrors, so failure converts them first; the
            // converted error is cached like any other.
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            // Errors raised while resolving, such as a class that fails to load, are cached
            // directly.
            linked = Linkage.keep(1, null, error);
         }
      }
      // Returns the handle, or rethrows the cached error on every call once linking has failed.
      return (MethodHandle) linked.get();
   }

   /**
    * Signature the bootstrap method must have: (Lookup, String, MethodType, String, String, int,
    * int) returning CallSite. It matches the seven arguments each getter passes to site after the
    * handle.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
              int.class, int.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * Type of every text call site: no parameters, returning String. site compares each target
    * against this value, and invokeExact depends on that match.
    */
   private static MethodType stringType() {
      Class<?>[] parameters = {};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Label text from cell 2, using the same lazy, cached linking as mainTranslateXName.
    */
   private static String mainTranslateXDisplayName() {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IliIiiiIlliIIlllIIIlililIlIiiIilIIIiIllilillllIliiIillliIIIiiil", stringType(),
                    "x3XP9QZmxgm368JFxSbX/vbK2N6sfK3CnXcN0uxy0Uq17T2G5fVSwpgyXtA=",
                    "l2dBes95vGEuFL3mirIm8bGnDWrg9hq0rbO2I2eyIrc=", 1215, 6), null);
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

   /**
    * Description text for mainTranslateX, cached in cell 3, with int pair 1216, 3 as the last
    * bootstrap arguments.
    */
   private static String mainTranslateXDescription() {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "liIiIIiIIIiIilIlllIlllIiiIilillIllIIIIiIIilIIiliIlilIllII", stringType(),
                    "dt98RmfhHS8vZOHNZtUBXhIq1cLJ254hwbJoKvZnyqf6cSUcGR/pXwAYSpxjCsChXJk9H4KkuC5pQ1jJq32WKSiKLrFnBN9pCXFtlm0=",
                    "OduLmXxkpnlk/SuwO04eFXuVFStzWnMpNtQi2/amsO0=", 1216, 3), null);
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

   /**
    * Name text for mainTranslateY in cell 4. It follows the lazy link-then-invoke flow of
    * mainTranslateXName.
    */
   private static String mainTranslateYName() {
      Linkage linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(4,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IlIiiililIiIlIiliiilIlliliIiliiiiiIliIlllllllillIlliIliIiIIilliiIlllliliIlillIIIlI", stringType(),
                    "fyPRPMgodSZS39JzN2YF7wFDjHOSVd8Ssb9yl8GKXWdrI9ONfMDoxYKOelZJZg==",
                    "yQXLsrbifCnbh+jpEGGSF+Js9Fvoy4oFfGZRa6K5ekk=", 1217, 7), null);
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

   /**
    * Display name for mainTranslateY in cell 5. On a linking error, this cell stores the error
    * instead of a CallSite.
    */
   private static String mainTranslateYDisplayName() {
      Linkage linked = Linkage.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage.keep(5,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "iIlilIlIIiiiIIIilliiilIlllliiiiIIIIIlIiIlilIiIiIlIiiIIliiiIlIIIiIliliIliIliiiIlllliIl",
                    stringType(), "8ZZeC3LGebNKNkzAt60pupM0zF6kvLs7tinnlpvKgdbGVSwq9O4SJgzRY7Q=",
                    "+vbrNJhE02xoAWeRNYmWu8XDngH5eHmpZzfteEE62xs=", 1218, 1), null);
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

   /**
    * Description for mainTranslateY in cell 6. Once stored, the cell's content never changes for
    * the life of the class.
    */
   private static String mainTranslateYDescription() {
      Linkage linked = Linkage.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage.keep(6,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "lIlllIlliIllIIillllIIiliIIiIllllIiIllIlIIIiIlIlIIliililliIiIIiIiiiIiIiiiIIIlIii", stringType(),
                    "UQcw+J/0iqqru6ytjkJwdQZGCU/WGWfyuap5oDUNKvTyZX8FhMYT2TXvVGOACrNo+6NUag+SqR0rRJJV2bGBCO7RzppUp8PsrqvSwCw=",
                    "nmSNd+8JTrC4//fOOReBvuSLnVZx2y0BdshWlIxSLDs=", 1219, 0), null);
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

   /**
    * Name text for mainTranslateZ, cell 7.
    */
   private static String mainTranslateZName() {
      Linkage linked = Linkage.cells.get(7);
      if (linked == null) {
         try {
            linked = Linkage.keep(7,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IllliIiiIliiiIiiiiiIilIilIiiiIllIIIIlIIilIIiliIiilIIiIliiIiIIiIiI", stringType(),
                    "uSYAZE5HPSyDmVOKMmAmmTeCmDyRxliPFDWb8ibgoLQ1b2RN7Rc7f+adORLKMw==",
                    "fD5sY9GqoqyLS/qJOYgyxyyFFJL1sEGRgla7z/tTDqE=", 1220, 4), null);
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

   /**
    * Display name for mainTranslateZ, cell 8. It relinks nothing after the first stored result.
    */
   private static String mainTranslateZDisplayName() {
      Linkage linked = Linkage.cells.get(8);
      if (linked == null) {
         try {
            linked = Linkage.keep(8,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "lIIliIlIIliIIliIIIliiiiiiilIiiiiilIIIIIIiIIIillliilIIiIiiiIiIiiiiilIiIiIii", stringType(),
                    "jF0Tg5YRhtkJyi4Xqy8Pli4mg2zXqB/68fXPie5U3V61gl0mtQbU3RFUhXQ=",
                    "3NB8JbNjYPCg312+52PTWA5A01EOAYKB1LOTpA4wUcY=", 1221, 6), null);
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

   /**
    * Description for mainTranslateZ, cell 9.
    */
   private static String mainTranslateZDescription() {
      Linkage linked = Linkage.cells.get(9);
      if (linked == null) {
         try {
            linked = Linkage.keep(9,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "ilIlIllIiliiIilliIIiIIilIlillilIilIiiiiilililiilIIlIill", stringType(),
                    "MRLgfHcySlK9WPIYGS9MU8QIBYxJF2QNaBg0mFhvRgtUeQ+cvBgCl0vwa2A9Kbe4YRFqdeaiNiJjdK0uQ8ynFhShErSfLSY6bGEAlwc=",
                    "p2N1+sg3vBuntjXjBvbN5Vp2OLo6lOLQ2c1FGPanxoc=", 1222, 4), null);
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

   /**
    * Name text for mainRotateX, cell 10. Any Throwable from the invoked target propagates
    * unchanged through pass.
    */
   private static String mainRotateXName() {
      Linkage linked = Linkage.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage.keep(10,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "liiIlIlllliliIillIIlIlliIIIIlIlliliIiiIlIliiiIlillIiiIiiilIIilIlIIlIlllililiIIliiliIIiIiIlIIlliI",
                    stringType(),
                    "tKHk1EEw6cJPvype2eqySAayeJBlcLvHmHFPUWZ6VC3Wq6BvNZvup1M4pBQhrfn2MpswkZcfFy4Bgrsj5g==",
                    "fEzzGu8waXZ2eNvcLhq8uuXGtbQzdiesV3aLLjhbcJw=", 1223, 0), null);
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

   /**
    * Display name for mainRotateX, cell 11.
    */
   private static String mainRotateXDisplayName() {
      Linkage linked = Linkage.cells.get(11);
      if (linked == null) {
         try {
            linked = Linkage.keep(11,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "lIIlllliliilIlIlIIiiIIlliIililIlIIIllIIlillIIiIiIiiiIIIllilIiiIIi", stringType(),
                    "qqFezLxwUDdN+6/ZOD6jSSYcRFDNARV6LjuhMqpmcHukaJ9uny/rAeg=",
                    "+4hAS3GJ7LFxOlwtZPCZ6dlpWmml5qTLRRO4hJJloOw=", 1224, 7), null);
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

   /**
    * Description for mainRotateX, cell 12.
    */
   private static String mainRotateXDescription() {
      Linkage linked = Linkage.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage.keep(12,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IiiliIlIIlIIlliillIIiIIiiliIiliIIliliIlIIIiIlIlilIliIlilliiIIIIlIiliIIII", stringType(),
                    "AMcbhhQDrfpl5fP9wp0OH2nazfdD9E37fkDmcyqwjBTLUKVrKFyJrDhSxy6cSPQ6C6Ck3NGHknzOe1MXnlbuAKDT7seBIWunB2Xx",
                    "iNisNGcl8he0atMtBVQdyyu6Iiw8RZnErSdoa501vHM=", 1225, 6), null);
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

   /**
    * Name text for mainRotateY, cell 13.
    */
   private static String mainRotateYName() {
      Linkage linked = Linkage.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage.keep(13,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "ilIilIlIlIIllIIIiiiiIlIIiIilIilliIIlIliliiIiiliIIliIIiIIIiIlIiIllll", stringType(),
                    "ky8TugR0Rcfvd6+rimI4iS3b1ezU2cMSI7I3l3jVWFWdzxH5xAXtYquAYmFk7GVjv+LIAWb5Q7YgtD99lg==",
                    "6pPVmhU4ngnTZDr3kxrLook/ggx36Eo8KffetJHH8/M=", 1226, 6), null);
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

   /**
    * Display name for mainRotateY, cell 14.
    */
   private static String mainRotateYDisplayName() {
      Linkage linked = Linkage.cells.get(14);
      if (linked == null) {
         try {
            linked = Linkage.keep(14,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "liilliIlIliIliiIlIliiillIiIIllIiIIiiiiIIIIilIlIillIiiIiiIIlili", stringType(),
                    "MEDPDjLJLJn10dYhSs8zdU+yMAfgDU0sxWjtm8Rsk0BsT2AXIR2jqyY=",
                    "6rudYbCyzR+tknLbV+QSF6QWY+YkqbXDBFTOj/fR1Zs=", 1227, 0), null);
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

   /**
    * Description for mainRotateY, cell 15.
    */
   private static String mainRotateYDescription() {
      Linkage linked = Linkage.cells.get(15);
      if (linked == null) {
         try {
            linked = Linkage.keep(15,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IllIIIIiIillIIiiilliIllIIlIlilIIlliIiiIIlliIilIllilillIlii", stringType(),
                    "ZMaMxqb/eyLfeUmpGHyLQ4MUr6HO8tJjjWFL5R0MjwhdHixgVj2a3ce75uMJVJPV8KtKldLzRutunFEIwzWpblXQbAKE/sAlyKLS",
                    "SzkTcCJM0tGCSLfv6g/+wm3ub7NAOlI7H/nKhcpWbWU=", 1228, 3), null);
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

   /**
    * Name text for mainRotateZ, cell 16.
    */
   private static String mainRotateZName() {
      Linkage linked = Linkage.cells.get(16);
      if (linked == null) {
         try {
            linked = Linkage.keep(16,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IIllIlliIiliiIiIilIIIiillIiilllIiiIiilIliiiIIliIIIIIlIIIIilIIiiiilllllliIiillli", stringType(),
                    "gygOWRyMpRN2vbETQNoST5B97DNshAZ/tljMsJDYcl5S379IG9e9vSlkpuR5SOXatKGefGPmYOn7v1Ksww==",
                    "gp9nlyDa4Mgd+UB8bIvs7BV+RcijPfgKJ0ld+JlXyyU=", 1229, 3), null);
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

   /**
    * Display name for mainRotateZ, cell 17.
    */
   private static String mainRotateZDisplayName() {
      Linkage linked = Linkage.cells.get(17);
      if (linked == null) {
         try {
            linked = Linkage.keep(17,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IIiiIIiIlllliiliIlliIllIiilIiIiIiliiililllIlIlIlililiIIiiIliIIIIiIIliIlilI", stringType(),
                    "pa+q0Toh2njr5Vh/b73ymWsJJn8pyH6TzhvBYQBssTLDUg4FcasOIdM=",
                    "KZ8oTpyPkEYm3/6xpQNpy6qvhtGN94efROe/EidwBew=", 1230, 5), null);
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

   /**
    * Description for mainRotateZ, cell 18. It is the last main-hand text getter.
    */
   private static String mainRotateZDescription() {
      Linkage linked = Linkage.cells.get(18);
      if (linked == null) {
         try {
            linked = Linkage.keep(18,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "lllilIiIlIIiliiIIIliiIiiIiillIIiIIllIiIliiIilIlIlllliIillIIIillllllllliI", stringType(),
                    "ijD+zU7TR8i/YxAMYw3YqzW+DBwVVfs+u1gi9XPIJHibrHvVnU4o5NzdyDfhbRbtIPhmC/Rr6rpeEPOG1URU2drzXKnUwsEeubnz",
                    "gKPejcvLf3MiwJsZZkncl+RilVf5Xs6E788AWpShaOw=", 1231, 4), null);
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

   /**
    * Name text for offTranslateX, cell 19. The off-hand getters continue the same cell numbering
    * and link flow.
    */
   private static String offTranslateXName() {
      Linkage linked = Linkage.cells.get(19);
      if (linked == null) {
         try {
            linked = Linkage.keep(19,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "iIllilIiIilIliIIIllillliiIiilIllliillilIlIiliIlIlIiliIillillIIiiIIIlliilIliili", stringType(),
                    "J920nroZI2dQoGYkuFlcHLfmzRzhswrL8/mq1qFQ25wnfzVxjopSgrij",
                    "HwcfYzFjX4TQyZDE+fvjNXMOUlHU3zvwWTghmy/fsiA=", 1232, 1), null);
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

   /**
    * Display name for offTranslateX, cell 20.
    */
   private static String offTranslateXDisplayName() {
      Linkage linked = Linkage.cells.get(20);
      if (linked == null) {
         try {
            linked = Linkage.keep(20,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "lllIIIllIllliilillliIlIiiIliIIIlIIlliIllIlliIiiIIilllilIIiliillIlIIlIliIilliIlillIiIlIlilIl",
                    stringType(), "sY0Efx5709P0r2R2F3D0l2gwrxF69QsfKRnU1flvWQ/6GsAq08NeoVvuTQ==",
                    "15HQ4ecVrgfwAd9yxmXXvGtP4kitUWOx2CIW2F5Jvx0=", 1233, 1), null);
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

   /**
    * Description for offTranslateX, cell 21.
    */
   private static String offTranslateXDescription() {
      Linkage linked = Linkage.cells.get(21);
      if (linked == null) {
         try {
            linked = Linkage.keep(21,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IIlIIIliillllliIilIIiIilIiliiiilIlliIlllliilIliIIiiiIliillIiiiilliiiiIlIlllIIi", stringType(),
                    "gBDvh5MlmHLJ4WrP+a9t3LeIdy8o0s5ks8uyn2Mkk5qIvD2lOmt3SBW21k1Bj1Tu0sS6GmTcVusjYjfgAMapwmEcWflW1QcX+w==",
                    "bD9SgS7AhFYBoOlzCsISsjDNaLCyGa0/KzZ3Sq4aSV8=", 1234, 3), null);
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

   /**
    * Name text for offTranslateY, cell 22.
    */
   private static String offTranslateYName() {
      Linkage linked = Linkage.cells.get(22);
      if (linked == null) {
         try {
            linked = Linkage.keep(22,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "liIIIiIlllIlIlliIiiIiIlIllIIliliIiilililIllllIIiIlililIlIIililIiIiliiIlllliIIllIII", stringType(),
                    "f9s9WAbLgzqZ3H530rob2NOPxhGuKsG1VJyxHwVM/gYQxku5+2Wjv2CU",
                    "EGESPABhR30uYKUrtd3iOg/eGRjx8Ywow92d3MzHXsA=", 1235, 0), null);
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

   /**
    * Display name for offTranslateY, cell 23.
    */
   private static String offTranslateYDisplayName() {
      Linkage linked = Linkage.cells.get(23);
      if (linked == null) {
         try {
            linked = Linkage.keep(23,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "iiillilIIliIiIIlIlliIiliiIlIlIillllIIiIIIilIiiiIlIllili", stringType(),
                    "4gh+RcqyKV5wjsHc0uXiCKCp1tugafjuP+z7QDJtBdT3mmYG9Zm6RwWF9w==",
                    "KGJ297xPb++xRgtxIFkmVfEFPBAaKYLF2stYHBxwrlk=", 1236, 2), null);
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

   /**
    * Description for offTranslateY, cell 24.
    */
   private static String offTranslateYDescription() {
      Linkage linked = Linkage.cells.get(24);
      if (linked == null) {
         try {
            linked = Linkage.keep(24,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "lIllliIiIIIiiilIllIIliIliIIIiiIIIlliiIlililIllliIIiiiiiiIIiIiliIllIllIIlIIliillIlIlilliIlliliil",
                    stringType(),
                    "12mUBmQwaTllWUCgKyjcPCz7Ktb3K3fFw2CCtaXp2IiXHtSOViwqLQUdPxcqte8GIwHCw6gbOXEs62BvrlwVt/aAlpquTp5xDg==",
                    "KApSqJT2Y4jG0qdj2Vrd2TVtcAWD7AuGL/itpEXpmxU=", 1237, 4), null);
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

   /**
    * Name text for offTranslateZ, cell 25.
    */
   private static String offTranslateZName() {
      Linkage linked = Linkage.cells.get(25);
      if (linked == null) {
         try {
            linked = Linkage.keep(25,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "iiiliiIlllIiillIiIIlIiIllIIiIiIlliIIIlIiiIilIllIIIilIllliIlIlIIlillIIiiIiIlIilIlilll",
                    stringType(), "oyB/rIzZJ/pUC/heaUZKF6IRrydHAvCKUFO27H4Mh7x8FLTGSmB+jjH3",
                    "lfaqUx1XPMjjWA1g5MV/xmBLqbN4XGPQpG6P5EDXEXE=", 1238, 6), null);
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

   /**
    * Display name for offTranslateZ, cell 26.
    */
   private static String offTranslateZDisplayName() {
      Linkage linked = Linkage.cells.get(26);
      if (linked == null) {
         try {
            linked = Linkage.keep(26,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "iIliilliIlilIiIiiIllIIIllIiiiiiIiIIilIlIliIiIililllIIIlIiliIIIl", stringType(),
                    "f40LP1R8nyXdDePe6zzNlEWMmIBQDyedzvwuYnnAhkxsByqf5ZpEEUEiHg==",
                    "I4ynQ/Y0t5a++k63iqMO9j3GhdvH5wuPJe7g5KtZrzk=", 1239, 4), null);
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

   /**
    * Description for offTranslateZ, cell 27.
    */
   private static String offTranslateZDescription() {
      Linkage linked = Linkage.cells.get(27);
      if (linked == null) {
         try {
            linked = Linkage.keep(27,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "liiIIlIIllIllIllIiliIilIiIlIiiIilIllIIillilIiilIilliIIIIIlIllIIiiIllIIiI", stringType(),
                    "Eyge2+dvefXGW/VMRAbd3UNNzlsxiPHIH36lowwrGDGUHLbGMom1alP10ug3IQis94T823B6zvUEljcwNla9WNZjKoQtxLxZ7Q==",
                    "tbZfRnEU68iu4Y9SGSlpU30FS3bIwSPq97C7Z6w1FrY=", 1240, 1), null);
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

   /**
    * Name text for offRotateX, cell 28.
    */
   private static String offRotateXName() {
      Linkage linked = Linkage.cells.get(28);
      if (linked == null) {
         try {
            linked = Linkage.keep(28,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IiiliIllIlIlIIIIillllIIIIIIlilIIIlIIlIilIlilililliIlilIlilillIiil", stringType(),
                    "9AVZqcAeTgO6yi/gNZAUCf/xHz3qDvrw0PUPLpUKP7yJUkvjgGYC26M1YjvnA8ilTP6Q5FPOvIHd",
                    "ea9SODFqSMaueQ9+VSAk+FS++HD1z7vDQAB7W0QcnpE=", 1241, 5), null);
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

   /**
    * Display name for offRotateX, cell 29.
    */
   private static String offRotateXDisplayName() {
      Linkage linked = Linkage.cells.get(29);
      if (linked == null) {
         try {
            linked = Linkage.keep(29,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IlliIlllIiiIlilIliIliliIilililillilIiiilIlIiiIlili", stringType(),
                    "wnhp3woR0mmrkVmT8rbDcKI+42OLJCqH/YpfPqynaKfza9SaU039ag==",
                    "mLqJhZVHYXqfHI7g7ck601Eaw+YvkPJtX9NZy3f7vZc=", 1242, 2), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(29, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Description for offRotateX, cell 30.
    */
   private static String offRotateXDescription() {
      Linkage linked = Linkage.cells.get(30);
      if (linked == null) {
         try {
            linked = Linkage.keep(30,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IIIllliliiIliililIiIIIlIliiliiIIIllIillIiilIiIiIiIIllIiiIlIIilIlIIiilIIiiIlilliIlIlIiIiii",
                    stringType(),
                    "9N0eQ4XtrH1jq5OlbbtzNtssAM+ghNwdYL6xYI9xknNof/QLmbmjWUvP3Yo6ShxujFUJN2HybHQK0JLKZOmqjiBo2J+SLgk=",
                    "C3H+fWyr8cvWbx3XjoISEkG2iIMoomjf8KdPoulrffk=", 1243, 1), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(30, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Name text for offRotateY, cell 31.
    */
   private static String offRotateYName() {
      Linkage linked = Linkage.cells.get(31);
      if (linked == null) {
         try {
            linked = Linkage.keep(31,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "lllllliilIiliilIilIliiIIllIIiIIliiIliillllliiiIiiIIiIlllliillIl", stringType(),
                    "VrWPjBCDqhP2vXMZIFV0C8z/YdbwTy6sPaNvjUD1g5Yem3rrsBIEWTZx2N6PDhC6H9uHwxn1sGBw",
                    "0DRhL9rwxNIJwEg7ppS5WR0bRvSPYe8V8eF0AOQRfT0=", 1244, 7), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(31, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Display name for offRotateY, cell 32.
    */
   private static String offRotateYDisplayName() {
      Linkage linked = Linkage.cells.get(32);
      if (linked == null) {
         try {
            linked = Linkage.keep(32,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "lliIlliilIlilllIlIIlIIiIIliIiIilIiIiiIiIliIiiiiililIiiIlIiIIillIliIIIIlIll", stringType(),
                    "OSEf3+Pj8Ju42mjNn49gFBbdzHALjCC6Ptu1mbmErE+QY7Nh9yiGDQ==",
                    "42Xtn5bFeHyiyD8MvjFuOlAtOGRL1q+4h0SvXGjhYK4=", 1245, 2), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(32, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Description for offRotateY, cell 33.
    */
   private static String offRotateYDescription() {
      Linkage linked = Linkage.cells.get(33);
      if (linked == null) {
         try {
            linked = Linkage.keep(33,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "iiiIiIilIiiiIliliIilIllIlllIliilllIIIiiIlliiiIliiIlllIilIl", stringType(),
                    "HqCniAONf5A+b96Kixn+wR/l2P5ACD4LcczGn5Adgo9VgBabuIfEB3aGDU2WrXlSBrJfShrF/V8MQQoZfiOZm/m2x8qhfdE=",
                    "yIBpkdC4l21hCq1P/AnHW7cTo9mR8fcHlnpuxlZrxPw=", 1246, 7), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(33, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Name text for offRotateZ, cell 34.
    */
   private static String offRotateZName() {
      Linkage linked = Linkage.cells.get(34);
      if (linked == null) {
         try {
            linked = Linkage.keep(34,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "illiilIlllIliIiiiiliIIilIIilIiilliIiIlIIlIiliIiiIlIlilllIliilllIlIiIIlii", stringType(),
                    "5Wi9W509Y9qcvf6/2qqAw+9VXCaU8vGgTVxgBntne1ZK4Ig7qIO1lhKHL70L8xz1JK6v4SiNKVRC",
                    "WNRKf0sP4kZ62iJO3piCijvudLcsiLKIaniJCBqMJUU=", 1247, 0), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(34, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Display name for offRotateZ, cell 35.
    */
   private static String offRotateZDisplayName() {
      Linkage linked = Linkage.cells.get(35);
      if (linked == null) {
         try {
            linked = Linkage.keep(35,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "iiIIlIlillliiIiiiIiiiIIllIIiliiIIIlIiIlIiIllIIiliiIiiiliIIiiiIliliiiIiliIIilllillilIlili",
                    stringType(), "PlPxI2Fy/FFq3nM+ehdezDmYnCqUlD/BtVxafpwOztNqRrmhNEZcBw==",
                    "hPoyrmQGEyFhTCNk3/5s64SUOQOlLywYpzXF/240NIE=", 1248, 4), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(35, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Description for offRotateZ, cell 36, the highest index used. Adding a getter means growing
    * the array in Linkage and giving the getter an unused index.
    */
   private static String offRotateZDescription() {
      Linkage linked = Linkage.cells.get(36);
      if (linked == null) {
         try {
            linked = Linkage.keep(36,
                    Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                    "IiiiIiIIlillliIiIiiIIiiiilIlIlillIliIIIiIlIlIilIlIliIiilIiilIilIlIiiiIiIillI", stringType(),
                    "hm5JKR4FHQzp7FvnTXMmZwTqILtDSSZfKoP1Fx+H7pM+NaUY9BUpZ1eZMho0OuiG2naaObPn+mk79GYrBoGCdLElp81hbCY=",
                    "u6V5jKG/zoHyRhMHKxGgBMcVwd+nYaYKu9WMXGZs6Ao=", 1249, 4), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(36, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   // Lazily linked call sites and handles, one cell per site; a failed link is cached as its error.
   private static final class Linkage {
      /**
       * One slot per index 0 through 36: thirty-six text call sites plus the bootstrap handle in
       * slot 1. A getter using an index at or above 37 would throw IndexOutOfBoundsException.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(37);
      /**
       * Holds either a CallSite (text getters) or a MethodHandle (bootstrap). It is null whenever
       * error is set.
       */
      final Object value;
      /**
       * Non-null marks a failed link; get() throws this same instance on every call.
       */
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * Only the first store into an empty cell succeeds. A thread that loses the race discards
       * its own result and returns the winner's, so every caller sees one consistent value or
       * error for the cell.
       */
      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      /**
       * Turns a cached failure back into a thrown error at each use, so callers need no separate
       * null check on value.
       */
      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      /**
       * Invokes the bootstrap with every argument spread out. The caller supplies lookup, name,
       * expected type and the four remaining values, and this checks the result before it is
       * cached.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            // A bootstrap returning something other than a CallSite is rejected here. The
            // ClassCastException is then wrapped as a BootstrapMethodError below.
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            // arguments[2] is the expected MethodType, stringType() in every caller. A target of
            // any other type would make the later invokeExact fail, so linking fails now instead.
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

      /**
       * Converts a reflective lookup failure into the LinkageError that a direct call would have
       * raised. For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError
       * whose cause is that exception.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         // An underlying LinkageError is returned as-is, with no extra wrapping.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError) thrown.getCause();
         }
         // Default for reflective failures that none of the checks below recognize.
         LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
         // The three exception types checked here are unrelated, so at most one of these
         // replacements applies.
         if (thrown instanceof IllegalAccessException) {
            error = new IllegalAccessError(thrown.getMessage());
         }
         if (thrown instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(thrown.getMessage());
         }
         if (thrown instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(thrown.getMessage());
         }
         // The new error was created without a cause, so initCause can be called once. It records
         // the deeper cause when there is one, otherwise the reflective exception itself.
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      // Rethrows any throwable without declaring it.
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // The cast to T is erased, so it performs no check and throws the original throwable,
         // checked or not. The RuntimeException return type exists only so callers can write throw
         // before the call.
         throw (T) thrown;
      }
   }
}
