package config;

import http.BodyType;

public interface BodyTypeProvider {
    BodyType getBodyType();
}
