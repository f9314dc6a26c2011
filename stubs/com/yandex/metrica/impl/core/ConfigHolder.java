// Stand-in for AppMetrica's ConfigHolder: gives the dispatch scheduler the reporter's config
// (its posting token and dispatch period in ticks of 500 ms).
package com.yandex.metrica.impl.core;

public class ConfigHolder {
    public final Component component;

    public ConfigHolder(Object token, Integer dispatchPeriod) {
        this.component = new Component(new Config(token, dispatchPeriod));
    }

    public static final class Component {
        private final Config config;

        Component(Config config) {
            this.config = config;
        }

        public Config getConfig() {
            return config;
        }
    }

    public static final class Config {
        private final Object token;
        private final Integer dispatchPeriod;

        Config(Object token, Integer dispatchPeriod) {
            this.token = token;
            this.dispatchPeriod = dispatchPeriod;
        }

        public Object getToken() {
            return token;
        }

        public Integer getDispatchPeriod() {
            return dispatchPeriod;
        }
    }
}
