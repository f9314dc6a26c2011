// Stand-in for AppMetrica's component registry: hands out the shared task scheduler.
package com.yandex.metrica.impl.core;

public final class MetricaComponents {
    private static final MetricaComponents INSTANCE = new MetricaComponents();
    private final CommonComponents commonComponents = new CommonComponents();

    public static MetricaComponents getInstance() {
        return INSTANCE;
    }

    public CommonComponents getCommonComponents() {
        return commonComponents;
    }

    public static final class CommonComponents {
        private final TaskScheduler taskScheduler = new ExecutorTaskScheduler();

        public TaskScheduler getTaskScheduler() {
            return taskScheduler;
        }
    }
}
