/*
 * Supplies the host environment to the template module. In the shown code, getAppId gives the
 * default app id for saved templates, and getRequester is the executor used to fetch template
 * JSON. getMaxTemplateCount caps the number of stored records, and a value of zero or less falls
 * back to 100.
 */
package app.template.core;

import android.content.Context;
import android.os.Handler;

import app.net.request.CallHelper;
import app.net.request.GetExecutor;
import app.resource.manifest.Manifest;

/**
 * 客户端配置接口，供外部环境提供核心模块配置参数。
 */
public interface AppConfig {

    /**
     * 刷新配置信息。
     */
    void refresh();

    /**
     * 获取应用标识（AppID）。
     */
    String getAppId();

    /**
     * 获取全局上下文。
     */
    Context getContext();

    /**
     * 获取下载器对象。
     */
    CallHelper getDownloader();

    /**
     * 获取 Handler。
     */
    Handler getHandler();

    /**
     * 获取网络请求执行器。
     */
    GetExecutor getRequester();

    /**
     * 返回 SDK 版本号。
     */
    int getSdkVersion();

    /**
     * 动态布局配置信息。
     */
    Manifest getTemplateConfig();

    int getMaxRetryCount();

    /**
     * 重试间隔时间。
     */
    int getRetryInterval();

    /**
     * 获取缓存模板的最大数量。
     */
    int getMaxTemplateCount();

}
