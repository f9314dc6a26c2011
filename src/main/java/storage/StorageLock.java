package storage;

/** The lock the key-value store is created under. */
public final class StorageLock {

    private StorageLock() {
    }
}
