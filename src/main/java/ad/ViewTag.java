/*
 * Tag of a rendered child view: the id of the brick it was built from.
 */
package ad;

public class ViewTag {
    public final String id;

    public ViewTag(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
