package app.cache.storage;

import java.io.File;

/**
 * Abstract class for all path to get cached files.
 */
public abstract class StoragePath {

  /**
   * Retain the file identified by the key to prevent the file to be deleted.
   *
   * @param key The key of the file to retain.
   */
  public abstract void retain(String key);

  /**
   * Gets the file identified by the key.
   */
  public abstract File getFile(String key);

  /**
   * Release the file identified by the key.
   *
   * @param key The key of the file to release.
   */
  public abstract void release(String key);

  /**
   * Try to gets the file identified by the key.
   */
  public abstract File tryGetFile(String key);
}
