/*
 * Describes one resource by url, name, size, checksum, label, title and description. Values are
 * assigned through chained with* calls, each setting one field and returning the same object, and
 * are read back through the getters.
 */
package app.resource.manifest;

public class ResourceInfo {

    public String url;
    public String name;
    /**
     * A boxed Long, so size stays null until withSize is called, unlike a primitive that would
     * default to 0.
     */
    public Long size;
    public String checksum;
    public String label;
    public String title;
    public String description;

    public String getName() {
        return name;
    }

    public ResourceInfo withSize(Long size) {
        this.size = size;
        return this;
    }

    public ResourceInfo withLabel(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public ResourceInfo withTitle(String title) {
        this.title = title;
        return this;
    }

    public ResourceInfo withDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ResourceInfo withName(String name) {
        this.name = name;
        return this;
    }

    public ResourceInfo withUrl(String url) {
        this.url = url;
        return this;
    }

    public Long getSize() {
        return size;
    }

    public ResourceInfo withChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getUrl() {
        return url;
    }
}
