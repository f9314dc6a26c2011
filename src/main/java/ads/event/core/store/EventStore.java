/*
 * Store of the log pipeline's events.
 */
package ads.event.core.store;

public interface EventStore {
}
