/*
 * Handler of log events that an AdLogDepend may supply.
 */
package ads.event.core.task;

public interface EventHandler {
}
