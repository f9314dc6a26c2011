/*
 * The default EventStore.
 */
package ads.event.core.store;

public class EventStoreImpl implements EventStore {
}
