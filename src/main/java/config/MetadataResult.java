package config;

import okhttp3.OkHttpClient;

public interface MetadataResult {
    OkHttpClient getClient();
}
