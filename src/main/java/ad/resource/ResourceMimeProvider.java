/*
 * Mime type of a resource served to a web view.
 */
package ad.resource;

public interface ResourceMimeProvider {
    String getMimeType();
}
