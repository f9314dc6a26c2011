package com.google.firebase.analytics.connector;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 分析连接器接口。
 */
public interface AnalyticsConnector {

    /**
     * 封装条件用户属性的详细信息。
     */
    @KeepForSdk
    public static class ConditionalUserProperty {

        /**
         * 来源。
         */
        @NonNull
        @KeepForSdk
        public String origin;

        /**
         * 名称。
         */
        @NonNull
        @KeepForSdk
        public String name;

        /**
         * 值。
         */
        @Nullable
        @KeepForSdk
        public Object value;

        /**
         * 触发事件名称。
         */
        @Nullable
        @KeepForSdk
        public String triggerEventName;

        /**
         * 触发器超时。
         */
        @KeepForSdk
        public long triggerTimeout;

        /**
         * 超时事件名称。
         */
        @Nullable
        @KeepForSdk
        public String timedOutEventName;

        /**
         * 超时事件参数。
         */
        @Nullable
        @KeepForSdk
        public Bundle timedOutEventParams;

        /**
         * 已触发事件名称。
         */
        @Nullable
        @KeepForSdk
        public String triggeredEventName;

        /**
         * 触发事件参数。
         */
        @Nullable
        @KeepForSdk
        public Bundle triggerEventParams;

        /**
         * 触发时间戳。
         */
        @KeepForSdk
        public long triggeredTimestamp;

        /**
         * 存活时间。
         */
        @KeepForSdk
        public long timeToLive;

        /**
         * 到期事件名称。
         */
        @Nullable
        @KeepForSdk
        public String expiredEventName;

        /**
         * 到期事件参数。
         */
        @Nullable
        @KeepForSdk
        public Bundle expiredEventParams;

        /**
         * 是否活跃。
         * */
        @KeepForSdk
        public boolean active;

        /**
         * 创建时间戳。
         */
        @KeepForSdk
        public long creationTimestamp;
    }

    /**
     * 分析连接器事件的监听器。
     */
    @KeepForSdk
    public interface AnalyticsConnectorListener {

        /**
         * 事件触发时调用。
         */
        @KeepForSdk
        void onEventTriggered(int eventType, @Nullable Bundle params);
    }

    /**
     * 接收用户属性名称集合的回调。
     */
    @KeepForSdk
    public interface UserPropertyNamesCallback {

        /**
         * 传入新的用户属性名称集合。
         */
        @KeepForSdk
        void onUserPropertyNamesChanged(@NonNull Set<String> names);
    }

    /**
     * 报告一个事件。
     *
     * @param origin
     *         事件来源。不能为空。
     * @param name
     *         事件名称。
     * @param params
     *         事件参数。
     */
    @KeepForSdk
    void logEvent(@NonNull String origin, @NonNull String name, @Nullable Bundle params);

    /**
     * 设置/改变一个用户属性。
     */
    @KeepForSdk
    void setUserProperty(@NonNull String origin, @NonNull String name, @NonNull Object value);

    /**
     * 注册一个分析连接器的监听器。
     */
    @KeepForSdk
    @Nullable
    UserPropertyNamesCallback registerAnalyticsConnectorListener(
            @NonNull String origin,
            @NonNull AnalyticsConnectorListener listener);

    /**
     * 删除匹配参数的条件用户属性。
     *
     * @param origin
     *         属性来源。
     * @param name
     *         要删除的属性名称。不能为空。
     * @param params
     *         参数。
     */
    @KeepForSdk
    void clearConditionalUserProperty(
            @NonNull @Size(max = 24, min = 1) String name,
            @Nullable String origin,
            @Nullable Bundle params);

    /**
     * 返回条件用户属性列表。
     *
     * @param origin
     *         属性来源。不能为空。
     * @param name
     *         属性名称。
     */
    @KeepForSdk
    @NonNull
    @WorkerThread
    List<ConditionalUserProperty> getConditionalUserProperties(
            @NonNull String origin, @Nullable @Size(max = 23, min = 1) String name);

    /**
     * 返回可设置的最大用户属性数量。
     *
     * @param origin
     *         属性来源。
     */
    @KeepForSdk
    @WorkerThread
    int getMaxUserProperties(@NonNull @Size(min = 1) String origin);

    /**
     * 返回用户属性的映射。
     * */
    @KeepForSdk
    @NonNull
    @WorkerThread
    Map<String, Object> getUserProperties(boolean includeInternal);

    /**
     * 设置一个条件用户属性。
     */
    @KeepForSdk
    void setConditionalUserProperty(
            @NonNull ConditionalUserProperty conditionalUserProperty);
}
