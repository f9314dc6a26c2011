/*
 * A Runnable with a name, for the log executors.
 */
package ads.event.core.task;

public abstract class NamedTask implements Runnable {
    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
