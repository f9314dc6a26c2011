package config;

public interface RequestHost {
    String getHost();
}
