package com.google.firebase.analytics.connector.internal;

import java.util.Set;

/**
 * 接收用户属性名称集合的接口。
 */
public interface UserPropertyNamesListener {

    /**
     * 传入新的用户属性名称集合。
     */
    void onUserPropertyNamesChanged(Set<String> userPropertyNames);
}
