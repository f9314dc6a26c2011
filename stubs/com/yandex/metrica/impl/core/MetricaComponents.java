// Stand-in for AppMetrica's component registry: hands out the shared scheduler, lifecycle
// tracker, session controller and context initializer.
package com.yandex.metrica.impl.core;

public final class MetricaComponents {
    private static final MetricaComponents INSTANCE = new MetricaComponents();
    private final CommonComponents commonComponents = new CommonComponents();
    private final LifecycleTracker lifecycleTracker = new LifecycleTracker();
    private final SessionController sessionController = new SessionController();
    private final ContextInitializer contextInitializer = new ContextInitializer();

    public static MetricaComponents getInstance() {
        return INSTANCE;
    }

    public CommonComponents getCommonComponents() {
        return commonComponents;
    }

    public LifecycleTracker getLifecycleTracker() {
        return lifecycleTracker;
    }

    public SessionController getSessionController() {
        return sessionController;
    }

    public ContextInitializer getContextInitializer() {
        return contextInitializer;
    }

    public static final class CommonComponents {
        private final TaskScheduler taskScheduler = new ExecutorTaskScheduler();

        public TaskScheduler getTaskScheduler() {
            return taskScheduler;
        }
    }
}
