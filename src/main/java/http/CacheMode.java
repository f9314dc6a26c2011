package http;

/** Where a request's answer comes from: network only, cache first, or the cache when the network fails. */
public enum CacheMode {
    NO_CACHE,
    CACHE_THEN_NETWORK,
    CACHE_THEN_SILENT_NETWORK,
    NETWORK_ELSE_CACHE
}
