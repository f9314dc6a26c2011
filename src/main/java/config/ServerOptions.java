package config;

/** The defaults every request starts from: host, body type, cache policy and client. */
public interface ServerOptions extends RequestHost, BodyTypeProvider, CachePolicy, MetadataResult {
    String getServerUrl();

    @Override
    default String getHost() {
        return getServerUrl();
    }
}
