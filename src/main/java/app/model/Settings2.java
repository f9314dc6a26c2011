/*
 * Immutable holder for enabled, level, verbose and tag values, each assigned once in the
 * constructor and readable as public final fields.
 */
package app.model;

public class Settings2 {

    public final boolean enabled;
    public final int level;
    public final boolean verbose;
    public final String tag;

    // the third argument is accepted but not stored
    public Settings2(boolean enabled, int level, String tag, boolean verbose, String tag2) {
        this.enabled = enabled;
        this.level = level;
        this.verbose = verbose;
        this.tag = tag2;
    }

}
