/*
 * Supplies the per-app values TncManager needs. getHosts gives the config hosts, tried in order;
 * resolveAddress gives the location parameters; and the aid, platform, channel, version code and
 * custom info become query parameters on each config request.
 */
package app.net.intercept;

import android.content.Context;
import android.location.Address;

import java.util.Map;

public interface AppInfoProvider {

    /**
     * 获取当前的城市信息
     */
    Address resolveAddress(Context context);
    /**
     * 获取配置请求的域名列表
     */
    String[] getHosts();

    /**
     * 获取aid
     */
    int getAid();

    /**
     * 获取应用的版本号
     */
    int getVersionCode();


    /**
     * 获取custom_info_1参数的值
     */
    String getCustomInfo();

    /**
     * 获取当前设备平台
     */
    String getDevicePlatform();


    /**
     * 获取当前的app的渠道信息
     */
    String getChannel();

    String lookupValue(Context context, String key, String defaultValue);

    /**
     * 填充参数
     */
    void fillParams(Context context, Map<String, ?> params);
}
