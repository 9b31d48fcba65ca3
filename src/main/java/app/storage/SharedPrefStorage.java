/*
 * Injectable singleton that passes saves straight through to one LocalStorage instance, with
 * value-style equality, hashing and toString based on that single field.
 */
package app.storage;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SharedPrefStorage {

    public final LocalStorage sharePrefs;

    @Inject
    public SharedPrefStorage(LocalStorage sharePrefs) {
        this.sharePrefs = sharePrefs;
    }

    /**
     * Delegates with no null checks or conversion; how the value is stored is up to LocalStorage.
     */
    public final <T> void save(String key, T value) {
        sharePrefs.save(key, value);
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers are equal when they are the same object or hold equal LocalStorage
        // references, both null included, via Objects.equals.
        if (this != o) {
            if (o instanceof SharedPrefStorage) {
                SharedPrefStorage other = (SharedPrefStorage) o;
                if (Objects.equals(sharePrefs, other.sharePrefs)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null storage hashes to 0.
        LocalStorage storage = sharePrefs;
        return storage != null ? storage.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SharedPrefStorage(sharePrefs=" + sharePrefs + ")";
    }
}
