package app.cache;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;

/**
 * Lists kept per type, on disk and in memory. load reads the memory copy, or the disk when there
 * is none; clear(type) and clear() drop only memory copies. Registered types (favorites) are the
 * user's own data: clearAll deletes every other list, on disk too.
 */
@Singleton
public final class CacheRepository {

    public final CacheDataModel dataModel;
    /**
     * These are the lists read or saved while the app runs. Callers only ever get copies of them.
     */
    private final Map<Integer, ArrayList<Object>> memory = new HashMap<>();
    private final Map<Integer, Class<?>> arrayClasses = new HashMap<>();
    /**
     * Only registered types have entries here, and these names are what clearAll spares.
     */
    private final Map<Integer, String> fileNames = new HashMap<>();
    private final Map<Integer, Integer> maxItems = new HashMap<>();

    @Inject
    public CacheRepository(CacheDataModel dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Keeps the lists of this type across clearAll, read as arrayClass, in fileName (null: the
     * type's own file), holding at most maxItems items (0: no limit).
     */
    public final synchronized void register(int type, KClass<? extends Object[]> arrayClass, String fileName, int maxItems) {
        this.arrayClasses.put(type, JvmClassMappingKt.getJavaClass(arrayClass));
        this.fileNames.put(type, fileName != null ? fileName : defaultFileName(type));
        this.maxItems.put(type, maxItems);
    }

    /**
     * Mask bit 4 defaults fileName to null and bit 8 maxItems to 0.
     */
    public static void register$default(CacheRepository repository, int type, KClass arrayClass, String fileName,
                                        int maxItems, int mask, DefaultConstructorMarker marker) {
        repository.register(type, arrayClass, (mask & 4) != 0 ? null : fileName, (mask & 8) != 0 ? 0 : maxItems);
    }

    /**
     * Replaces the list of this type.
     */
    public final synchronized void save(int type, List<?> list) {
        // The list is copied so that later changes to the caller's list do not reach the cache.
        store(type, new ArrayList<Object>(list));
    }

    /**
     * Adds an item to the list of this type, or replaces the equal one already there.
     */
    public final synchronized void save(int type, Object item) {
        // load returns a copy, so the edits below reach the cache only through store.
        ArrayList<Object> list = load(type);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Items are matched by equals. An equal item is replaced in place, and a new one goes to
        // the end, the newest side.
        int index = list.indexOf(item);
        if (index >= 0) {
            list.set(index, item);
        } else {
            list.add(item);
        }
        store(type, list);
    }

    /**
     * False when the list of this type does not hold the item.
     */
    public final synchronized boolean remove(int type, Object item) {
        ArrayList<Object> list = load(type);
        if (list == null || !list.remove(item)) {
            return false;
        }
        store(type, list);
        return true;
    }

    /**
     * A copy of the list of this type, or null when none was saved.
     */
    @SuppressWarnings("unchecked")
    public final synchronized <T> ArrayList<T> load(int type) {
        ArrayList<Object> list = memory.get(type);
        if (list == null) {
            try {
                list = dataModel.read(fileName(type), arrayClasses.get(type));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list == null) {
                return null;
            }
            // The list read from disk is kept so that later loads skip the file.
            memory.put(type, list);
        }
        // A copy is returned so callers cannot change the cached list.
        return (ArrayList<T>) new ArrayList<>(list);
    }

    public final synchronized void clear(int type) {
        // The file stays, so the next load reads it from disk again.
        memory.remove(type);
    }

    public final synchronized void clear() {
        memory.clear();
    }

    public final synchronized void clearAll() {
        memory.clear();
        for (String name : dataModel.names()) {
            // Files are matched by name: unregistered types (list_<type>.json) and any other file
            // here are deleted.
            if (!fileNames.containsValue(name)) {
                dataModel.delete(name);
            }
        }
    }

    private void store(int type, ArrayList<Object> list) {
        Integer max = maxItems.get(type);
        if (max != null && max > 0 && list.size() > max) {
            // The oldest items at the front are trimmed. With max 3 and 5 items, the first 2 are
            // dropped.
            list.subList(0, list.size() - max).clear();
        }
        memory.put(type, list);
        try {
            // A write failure is only logged. Memory still holds the new list until clear, even
            // though the file keeps the old one.
            dataModel.write(fileName(type), list, arrayClass(type, list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Class<?> arrayClass(int type, List<Object> list) {
        Class<?> arrayClass = arrayClasses.get(type);
        if (arrayClass != null) {
            return arrayClass;
        }
        // Unregistered types use the first item's class, for example MovieModel[] for a list of
        // MovieModel. An empty list is written as Object[].
        Class<?> itemClass = list.isEmpty() ? Object.class : list.get(0).getClass();
        return Array.newInstance(itemClass, 0).getClass();
    }

    private String fileName(int type) {
        String name = fileNames.get(type);
        return name != null ? name : defaultFileName(type);
    }

    private static String defaultFileName(int type) {
        // For example, type 3 gives list_3.json.
        return "list_" + type + ".json";
    }
}
