/*
 * Collects url, name, label, checksum, title and description through chained with* calls, each
 * assigning one field and returning the same instance. A chain starts from create(). Unlike
 * ResourceInfo, it has no size field.
 */
package app.resource.manifest;

public class ResourceInfoBuilder {

    public String url;
    public String name;
    public String label;
    public String checksum;
    public String title;
    public String description;

    /**
     * Each call returns a new builder, so separate chains share no state.
     */
    public static ResourceInfoBuilder create() {
        return new ResourceInfoBuilder();
    }

    public ResourceInfoBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    public ResourceInfoBuilder withName(String name) {
        this.name = name;
        return this;
    }

    public ResourceInfoBuilder withTitle(String title) {
        this.title = title;
        return this;
    }


    public ResourceInfoBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public ResourceInfoBuilder withChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public ResourceInfoBuilder withLabel(String label) {
        this.label = label;
        return this;
    }
}
