package config;

/** The session SdkCore holds once it is set up (SdkCore.isReady); no request reads it yet. */
public interface SessionHelper {
}
