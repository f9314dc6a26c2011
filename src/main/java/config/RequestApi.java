package config;

/** A server API: its path; its fields are the request's parameters. */
public interface RequestApi {
    String getPath();

    /** The key pending calls of this API are registered under (re-login retry). */
    default String getKey() {
        return getClass().getName() + getPath();
    }
}
