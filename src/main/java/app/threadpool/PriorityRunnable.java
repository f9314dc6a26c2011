/*
 * Base class for named tasks whose priority can be read and changed at runtime and which order
 * themselves with higher priorities first.
 */
package app.threadpool;

/**
 *  Runnables with priority
 */
public abstract class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {

    private String name;

    private int priority = 0;

    public PriorityRunnable(String name) {
        this.priority = 5;
        this.name = name;
    }

    public PriorityRunnable(String name, int priority) {
        // 0 becomes 5, the same default the one-argument constructor uses; setPriority applies no
        // such mapping.
        if (priority == 0) {
            priority = 5;
        }
        this.priority = priority;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }

    // Higher priority sorts first
    @Override
    public int compareTo(PriorityRunnable compareRunnable) {
        // Example: priority 3 against 8 returns 1, so a priority queue takes the 8 first.
        if (this.getPriority() < compareRunnable.getPriority()) return 1;
        if (this.getPriority() > compareRunnable.getPriority()) return -1;
        return 0;
    }
}
