/*
 * Offers a choice of one item id stored as a String. At construction every id from
 * class_7923.field_41178.method_10235() is paired with its display name and sorted by name, and
 * the list is never rebuilt afterwards. A search query held on the instance narrows that list by a
 * substring match on name or id. The selected id is shown through its label or, when empty,
 * through a text that emptySelectionLabel resolves at runtime. The nested Linkage table caches
 * that call site and its bootstrap handle, and also caches any failure.
 */
package config.setting;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemSelectSetting extends Setting<String> {

   private final int maxVisibleOptions;
   private final List<ItemSelectSetting.Option> allOptions;
   private String searchQuery = "";

   public ItemSelectSetting(String key, String label, String tooltip, String defaultValue) {
      this(key, label, tooltip, defaultValue, 8);
   }

   public ItemSelectSetting(String key, String label, String tooltip, String defaultValue, int maxVisibleOptions) {
      super(key, label, tooltip, defaultValue);
      // Values below 3 are raised to 3, so passing 1 yields 3; the other constructor uses 8.
      this.maxVisibleOptions = Math.max(3, maxVisibleOptions);
      this.allOptions = buildOptions();
   }

   private static List<ItemSelectSetting.Option> buildOptions() {
      List<ItemSelectSetting.Option> options = new ArrayList();
      Iterator iterator = class_7923.field_41178.method_10235().iterator();

      while(iterator.hasNext()) {
         class_2960 id = (class_2960)iterator.next();
         class_1792 item = class_7923.field_41178.method_63535(id);
         // Ids whose method_63535 lookup gives null are skipped, so the options can be fewer than
         // the ids.
         if(item != null) {
            String idString = id.toString();
            String label = item.method_63680().getString();
            options.add(new ItemSelectSetting.Option(idString, label));
         }
      }

      // The sort is case-insensitive by label, so "apple" and "Apple" sort together, and ties keep
      // their prior order.
      options.sort(Comparator.comparing(ItemSelectSetting.Option::label, String.CASE_INSENSITIVE_ORDER));
      return options;
   }

   public List<ItemSelectSetting.Option> getFilteredOptions() {
      // The query is trimmed and lowercased with Locale.ROOT, so " Stone " matches as "stone".
      String query = this.searchQuery == null ? "" : this.searchQuery.trim().toLowerCase(Locale.ROOT);
      if(!query.isEmpty()) {
         List<ItemSelectSetting.Option> filtered = new ArrayList();
         Iterator iterator = this.allOptions.iterator();

         while(iterator.hasNext()) {
            ItemSelectSetting.Option option = (ItemSelectSetting.Option)iterator.next();
            // An option matches when the query occurs in either its lowercased label or its
            // lowercased id; matches keep the sorted order.
            if(option.label().toLowerCase(Locale.ROOT).contains(query) || option.id().toLowerCase(Locale.ROOT).contains(query)) {
               filtered.add(option);
            }
         }

         return filtered;
      } else {
         // An empty query returns the shared list itself, not a copy, so a caller that changes it
         // also changes allOptions.
         return this.allOptions;
      }
   }

   public class_1799 getItemStack(String itemId) {
      // method_12829 yields null for text it cannot parse, which falls back to
      // class_1799.field_8037, as does an id with no entry.
      class_2960 id = class_2960.method_12829(itemId);
      if(id == null) {
         return class_1799.field_8037;
      } else {
         class_1792 item = class_7923.field_41178.method_63535(id);
         return item != null?new class_1799(item):class_1799.field_8037;
      }
   }

   public String getSelectedLabel() {
      String selected = this.get();
      if(selected != null && !selected.isBlank()) {
         Iterator iterator = this.allOptions.iterator();

         while(iterator.hasNext()) {
            ItemSelectSetting.Option option = (ItemSelectSetting.Option)iterator.next();
            // The scan is linear over all options, with exact, case-sensitive id equality.
            if(option.id().equals(selected)) {
               return option.label();
            }
         }

         // An id with no matching option is shown as the raw id.
         return selected;
      } else {
         // Null and blank selections both take this path.
         return emptySelectionLabel();
      }
   }

   public String getSearchQuery() {
      return this.searchQuery != null?this.searchQuery:"";
   }

   public void setSearchQuery(String searchQuery) {
      // Null is stored as "", so the field stays non-null after any call here.
      this.searchQuery = searchQuery != null?searchQuery:"";
   }

   public int getMaxVisibleOptions() {
      return this.maxVisibleOptions;
   }

   @Override
   public Object serialize() {
      // This may return null if the stored value is null.
      return this.get();
   }

   @Override
   public void deserialize(Object value) {
      // Values that are not Strings are ignored, and the current selection is kept.
      if(value instanceof String) {
         this.set((String)value);
      }

   }

   // An item id paired with its display name.
   public record Option(String id, String label) {
   }

   // Resolves a protected string constant through the bootstrap host, caching the call site.
   private static String emptySelectionLabel() {
      // Cell 0 stores either the linked call site or the linking error; after the first store,
      // later calls reuse it.
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0,
                  Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                  "illliiIIIliIIiIIIllllllIIiIIiIiiIIliIiliIllliilllIilIIIiilIIilllliIliIIl", stringType(),
                  "7J/RaEwzDa0BqHvMEvuVdkUabI9P3oybCc3pJh6FDZ7b5xbDkvFjzD4KtbQFXvg=",
                  "SR7+ytYY0Pap4eNZ8ti4T9jDhA9NrDRClVFq3Q6VrUk=", 1351, 5), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }
      try {
         // The cast and invokeExact rely on site having confirmed a target of type ()String.
         return (String) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         // Any failure, checked or not, is rethrown as is through pass.
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Cell 1 stores the BootstrapHost handle that is shared by every resolution in this class.
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1,
                  MethodHandles.lookup()
                  .findStatic(BootstrapHost.class,
                  "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                  null);
         } catch (ReflectiveOperationException error) {
            // A reflective lookup failure becomes a matching LinkageError, which is stored so
            // later calls throw it again without a new lookup.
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
      /**
       * There are two slots: 0 for the call site and 1 for the bootstrap handle. Each slot is
       * written at most once.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         // Only a still-empty slot is set; the stored entry is read back, so racing threads all
         // see one result.
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (error != null) {
            // A stored failure is thrown again on every access.
            throw error;
         }
         return value;
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            // Arguments run in order: lookup, name, type, then the remaining constants.
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            // Errors pass through unchanged; every other throwable is wrapped in
            // BootstrapMethodError.
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            // The bootstrap's result is passed through identity on the class at arguments[2], so a
            // result of the wrong type fails here.
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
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
         // The cause is the original cause when present, else the reflective exception itself.
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         // The unchecked cast on a type parameter lets any Throwable leave without being declared.
         throw (T) thrown;
      }
   }

}
