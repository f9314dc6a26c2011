/*
 * Storage that keeps nothing: retain and release do nothing, and both lookups always return null.
 */
package app.cache.storage;

import java.io.File;

public class DefaultStoragePath extends StoragePath {

  @Override
  public void retain(String key) {
  }

  @Override
  public File getFile(String key) {
    return null;
  }

  @Override
  public void release(String key) {
  }

  @Override
  public File tryGetFile(String key) {
    return null;
  }
}
