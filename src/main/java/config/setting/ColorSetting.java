/*
 * Holds a color as one packed 32-bit ARGB int, with alpha in bits 24-31, red in 16-23, green in
 * 8-15 and blue in 0-7. Channel getters shift and mask that int, and setters replace one byte
 * while keeping the other three. The HSB helpers convert through java.awt.Color. serialize formats
 * the int with a pattern that resolveFormat links on first use and caches in the nested Linkage
 * table. deserialize accepts 6- or 8-digit hex text or any Number.
 */
package config.setting;

import java.awt.Color;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

public class ColorSetting extends Setting<Integer> {

   /**
    * When false, validate overwrites the top byte with 0xFF, so stored colors are always opaque.
    */
   private final boolean allowAlpha;


   public ColorSetting(String key, String label, String tooltip, int defaultValue, boolean allowAlpha) {
      super(key, label, tooltip, Integer.valueOf(defaultValue));
      this.allowAlpha = allowAlpha;
   }

   public ColorSetting(String key, String label, int defaultValue) {
      this(key, label, "", defaultValue, true);
   }

   public ColorSetting(String key, String label, String tooltip, int defaultValue) {
      this(key, label, tooltip, defaultValue, true);
   }

   @Override
   protected Integer validate(Integer value) {
      return Integer.valueOf(this.allowAlpha?value.intValue():(value.intValue() & 16777215) | -16777216);
   }

   public int getRed() {
      return this.get().intValue() >> 16 & 255;
   }

   public int getGreen() {
      return this.get().intValue() >> 8 & 255;
   }

   public int getBlue() {
      return this.get().intValue() & 255;
   }

   public int getAlpha() {
      // The right shift copies the sign bit, so the mask is required: 0x80FF0000 >> 24 gives
      // 0xFFFFFF80, and & 255 turns that into 128.
      return this.get().intValue() >> 24 & 255;
   }

   public float getRedF() {
      // The float getters scale 0..255 to 0.0..1.0; for example, 128 becomes about 0.502.
      return this.getRed() / 255.0F;
   }

   public float getGreenF() {
      return this.getGreen() / 255.0F;
   }

   public float getBlueF() {
      return this.getBlue() / 255.0F;
   }

   public float getAlphaF() {
      return this.getAlpha() / 255.0F;
   }

   public void setRed(int red) {
      // -16711681 is 0xFF00FFFF, which clears only the red byte. The new value is cut to 8 bits
      // first, so 300 is stored as 44.
      this.set(Integer.valueOf(this.get().intValue() & -16711681 | (red & 255) << 16));
   }

   public void setGreen(int green) {
      this.set(Integer.valueOf(this.get().intValue() & -65281 | (green & 255) << 8));
   }

   public void setBlue(int blue) {
      this.set(Integer.valueOf(this.get().intValue() & -256 | blue & 255));
   }

   public void setAlpha(int alpha) {
      // 16777215 is 0x00FFFFFF, so RGB is kept and only the alpha byte is replaced.
      this.set(Integer.valueOf(this.get().intValue() & 16777215 | (alpha & 255) << 24));
   }

   public void setRGBA(int red, int green, int blue, int alpha) {
      // Each component is masked to 8 bits before packing, so an out-of-range input wraps instead
      // of spilling into the neighbouring channel.
      this.set(Integer.valueOf((alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255));
   }

   public void setFromHSB(float hue, float saturation, float brightness) {
      int rgb = Color.HSBtoRGB(hue, saturation, brightness);
      // HSBtoRGB puts 0xFF in the top byte; that byte is masked off here and the setting's current
      // alpha is kept.
      this.set(Integer.valueOf(this.get().intValue() & -16777216 | rgb & 16777215));
   }

   public float[] getHSB() {
      // Alpha is ignored; the result is a new three-element array of hue, saturation and
      // brightness, each in 0..1.
      return Color.RGBtoHSB(this.getRed(), this.getGreen(), this.getBlue(), null);
   }

   public boolean hasAlpha() {
      return this.allowAlpha;
   }

   @Override
   public Object serialize() {
      // The current Integer is the only format argument.
      return String.format(resolveFormat(), new Object[]{this.get()});
   }

   @Override
   public void deserialize(Object value) {
      if(value instanceof String) {
         try {
            String hex = ((String)value).replace("#", "");
            // Six digits are treated as opaque RGB, so "00FF00" becomes 0xFF00FF00.
            if(hex.length() == 6) {
               this.set(Integer.valueOf((int)(-16777216L | Integer.parseInt(hex, 16))));
            } else if(hex.length() == 8) {
               // This is parsed as a long because eight digits can exceed Integer.MAX_VALUE; the
               // cast keeps the low 32 bits, so "FF0000FF" yields 0xFF0000FF. Other lengths, and
               // unparsable text, leave the value unchanged.
               this.set(Integer.valueOf((int)Long.parseLong(hex, 16)));
            }
         } catch (NumberFormatException ignored) {
         }
      } else if(value instanceof Number) {
         this.set(Integer.valueOf(((Number)value).intValue()));
      }
   }

   // Resolves a protected string constant through the bootstrap host, caching the call site.
   private static String resolveFormat() {
      // Cell 0 holds the linked call site, or the error from linking. Once either is stored, later
      // calls skip linking.
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0,
                  Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                  "illiiIillIIliillIlIIlIililIiiiiIlliIllllIillilIliliIlIIIiiIillIiIlliIIi", stringType(),
                  "fgA5usGmLL3rAnw0FyCfJsM4gDJ5gRdNQyHOofyIdUBB", "xsWCeqvcUj9mMKFnog0okiY83wfKMKuQw5r3FJI3Wh0=",
                  1350, 7), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }
      try {
         // invokeExact needs a target type of exactly ()String, which Linkage.site checks before
         // the site is cached.
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Cell 1 caches the bootstrap handle that is looked up on BootstrapHost with the signature
      // from bootstrapType.
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1,
                  MethodHandles.lookup()
                  .findStatic(BootstrapHost.class,
                  "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                  null);
         } catch (ReflectiveOperationException error) {
            // Reflective failures are turned into a LinkageError and cached, so every later call
            // rethrows that same error.
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }
      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
            int.class, int.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType stringType() {
      Class<?>[] parameters = {};
      return MethodType.methodType(String.class, parameters);
   }

   private static final class Linkage {
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         // compareAndSet lets only the first writer store a cell; a thread that loses the race
         // gets the winner's entry back.
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            // arguments[2] is the requested MethodType, so a site whose target has another type is
            // rejected.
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
            // The bootstrap must take a Lookup first and at least two parameters; its result is
            // then cast through identity on the class given at arguments[2].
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
         // A LinkageError cause is returned as is. Otherwise the exception type picks
         // IllegalAccessError, NoSuchMethodError, NoSuchFieldError or
         // IncompatibleClassChangeError.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError) thrown.getCause();
         }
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
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // Generic erasure lets a checked Throwable escape without a throws clause; the return
         // type lets callers write "throw".
         throw (T) thrown;
      }
   }

}
