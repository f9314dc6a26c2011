package com.ixtefen.ads;

/**
 * 广告加载计数：每条进入比价记录的广告计一次
 */
public class AdLoadManager {
    private static AdLoadManager instance;

    public int adLoadedCount = 0;

    public static synchronized AdLoadManager getInstance() {
        if (instance == null) {
            instance = new AdLoadManager();
        }
        return instance;
    }

    public void updateAdLoadedCount() {
        adLoadedCount++;
    }
}
