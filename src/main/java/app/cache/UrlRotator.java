/*
 * Orders a list of urls and hands them out one at a time over a fixed number of rounds, tagging
 * each returned entry with a running attempt index. Two static sets, filled through
 * UrlEntry.prioritize and deprioritize, are shared by all rotators and affect only rotators
 * constructed afterwards. Callers check hasNext before each next, which otherwise throws
 * NoSuchElementException.
 */
package app.cache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A iterator to rotate url in a set of urls.
 * <br>
 * To rotate, user should call {@link #hasNext()} to check whether it has next url, and if it has, call
 * {@link #next()} to get it.
 */
public class UrlRotator {
  public static final Set<String> priorityUrls = new HashSet<>();
  public static final Set<String> deprioritizedUrls = new HashSet<>();
  public final ArrayList<UrlEntry> entries;
  public final int maxRounds;
  public final int size;
  public int round;
  public int position = -1;

  public UrlRotator(List<String> urls) {
    if (urls.isEmpty()) {
      throw new IllegalArgumentException("urls can't be empty");
    }
    this.size = urls.size();
    this.entries = new ArrayList<>(size);

    ArrayList<UrlEntry> postEntries = null;
    ArrayList<UrlEntry> tailEntries = null;

    // Urls are split three ways, each group keeping its order: ordinary urls first, then
    // deprioritized ones, then priority ones, and a url in both sets counts as priority. For [a,
    // b, c] with a priority and b deprioritized, the list becomes [c, b, a].
    for (String url : urls) {
      UrlEntry entry = new UrlEntry(url);
      if (priorityUrls.contains(url)) {
        if (postEntries == null) {
          postEntries = new ArrayList<>();
        }
        postEntries.add(entry);
      } else if (deprioritizedUrls.contains(url)) {
        if (tailEntries == null) {
          tailEntries = new ArrayList<>();
        }
        tailEntries.add(entry);
      } else {
        entries.add(entry);
      }
    }

    if (tailEntries != null) {
      entries.addAll(tailEntries);
    }
    if (postEntries != null) {
      entries.addAll(postEntries);
    }

    // Default 2 rounds.
    int rounds = 2;
    Integer limit = ProxyConfig.cacheLimit;
    // A positive cacheLimit sets the round count; otherwise a single url gets 2 rounds and several
    // urls get 1.
    if (limit != null && limit > 0) {
      rounds = limit;
    } else if (size >= 2) {
      // There are multiple urls, only and at most 1 rounds.
      rounds = 1;
    }
    this.maxRounds = rounds;
  }

  /**
   * Gets the priority urls set.
   * <br>
   * Urls in this set are placed at the very end of the list by rotators created later.
   */
  public static Set getPriorityUrls() {
    return priorityUrls;
  }

  /**
   * Gets the deprioritized urls set.
   * <br>
   * Urls in this set are placed after the other urls, but before the priority urls, by rotators
   * created later.
   */
  public static Set getDeprioritizedUrls() {
    return deprioritizedUrls;
  }

  public boolean hasNext() {
    return round < maxRounds;
  }

  public UrlEntry next() {
    if (hasNext()) {
      int p = position;
      p++;
      // Reaching the last entry ends the round. position resets to -1 and round advances before
      // the index is computed, so with size 3 the third call yields index 1 * 3 + -1 = 2, and the
      // fourth starts round 1 at index 3.
      if (p >= size - 1) {
        // end
        position = -1;
        round++;
      } else {
        position = p;
      }
      UrlEntry entry = entries.get(p);
      entry.index = round * size + position;
      return entry;
    }
    throw new NoSuchElementException();
  }

  public class UrlEntry {
    public final String url;
    public int index;

    public UrlEntry(String url) {
      this.url = url;
    }

    /**
     * Adds this url to the priority urls set.
     */
    public void prioritize() {
      priorityUrls.add(url);
    }

    /**
     * Adds this url to the deprioritized urls set.
     */
    public void deprioritize() {
      deprioritizedUrls.add(url);
    }

    @Override
    public String toString() {
      return url;
    }
  }

  /**
   * Allows exactly one call to next, which returns index 0; cacheLimit and the shared sets are not
   * consulted.
   */
  public UrlRotator(String url) {
    this.entries = new ArrayList<>(1);
    this.entries.add(new UrlEntry(url));
    this.maxRounds = this.size = 1;
  }
}
