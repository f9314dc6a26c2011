/*
 * Dispatch of a local sub-process (AdLogDepend mode 1, not the local process): the same one-process
 * pipeline as NetworkDispatcher.
 */
package ads.event.core.monitor.dispatch;

public class LocalDispatcher extends NetworkDispatcher {
}
