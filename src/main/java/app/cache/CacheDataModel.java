package app.cache;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and writes lists as JSON files in the cache directory. Each file holds its array class
 * and its items, so a list can be read back without knowing its type beforehand.
 */
public final class CacheDataModel {

    public final CacheDirectory directory;
    private final Gson gson = new Gson();

    public CacheDataModel(CacheDirectory directory) {
        this.directory = directory;
    }

    /**
     * Returns null when the file does not exist; arrayClass null reads the items as the class
     * stored in the file.
     */
    public final ArrayList<Object> read(String name, Class<?> arrayClass) throws IOException, ClassNotFoundException {
        File file = directory.getFile(name);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject json = gson.fromJson(reader, JsonObject.class);
            // The stored class must be an array class such as MovieModel[], because the items are
            // read as one array. A file without a "class" key throws here.
            Class<?> type = arrayClass != null ? arrayClass : Class.forName(json.get("class").getAsString());
            Object[] items = (Object[]) gson.fromJson(json.get("items"), type);
            // This is wrapped in a new ArrayList because Arrays.asList is fixed-size, and callers
            // add and remove items.
            return new ArrayList<>(Arrays.asList(items));
        }
    }

    public final void write(String name, List<?> items, Class<?> arrayClass) throws IOException {
        JsonObject json = new JsonObject();
        // The array class is stored by name so that read can rebuild the items when it is given no
        // class.
        json.addProperty("class", arrayClass.getName());
        json.add("items", gson.toJsonTree(items));
        // This overwrites any earlier file of the same name.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(directory.getFile(name)), StandardCharsets.UTF_8)) {
            gson.toJson(json, writer);
        }
    }

    public final void delete(String name) {
        // A missing file is ignored, and the delete result is not checked.
        directory.getFile(name).delete();
    }

    public final String[] names() {
        return directory.names();
    }
}
