package http;

/** How a request's parameters travel: as a form (also multipart) or as a JSON body. */
public enum BodyType {
    FORM,
    JSON
}
