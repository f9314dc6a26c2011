/*
 * The protocol a response was read with.
 */
package app.http.core;

public enum Protocol {
    HTTP_1_0,
    HTTP_1_1,
    HTTP_2
}
