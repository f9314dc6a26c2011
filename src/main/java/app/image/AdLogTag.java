/*
 * How a loaded image is delivered: AUTO decodes it to a Bitmap (and shows it in the target view),
 * RAW hands over the bytes.
 */
package app.image;

public enum AdLogTag {
    AUTO,
    RAW
}
