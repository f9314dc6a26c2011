package config;

/** The session SdkCore sets up when none was given. */
public class DefaultSessionHelper implements SessionHelper {
}
