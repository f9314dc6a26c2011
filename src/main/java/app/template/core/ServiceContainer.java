/*
 * Holds the process-wide references that the template code reads: the database, the status
 * listener, the app config and the network settings. The instance is created eagerly, and each
 * field is volatile so that a value set on one thread is seen by the IO threads. Every getter
 * returns null until its setter runs, so the app config must be set before templates are saved or
 * fetched.
 */
package app.template.core;

import app.config.NetworkConfig;

/**
 * 服务容器，管理并提供访问各项系统服务的单例环境。
 */
public class ServiceContainer {

    public static ServiceContainer instance = new ServiceContainer();
    public volatile TemplateDatabase database;
    public volatile TemplateStatusListener statusListener;
    public volatile AppConfig appConfig;
    public volatile NetworkConfig settings;

    public static ServiceContainer getInstance() {
        return instance;
    }


    public TemplateStatusListener getStatusListener() {
        return statusListener;
    }

    public TemplateDatabase getDatabase() {
        return database;
    }

    public void setDatabase(TemplateDatabase database) {
        this.database = database;
    }
    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setStatusListener(TemplateStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setSettings(NetworkConfig settings) {
        this.settings = settings;
    }

    public NetworkConfig getSettings() {
        return settings;
    }
}
