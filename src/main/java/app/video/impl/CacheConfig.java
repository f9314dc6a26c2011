/*
 * How many videos each cache folder keeps.
 */
package app.video.impl;

public class CacheConfig {
    public static volatile int rewardMaxCount = 20;
    public static volatile int splashMaxCount = 10;
    public static volatile int brandMaxCount = 10;
    public static volatile int defaultMaxCount = 15;

    public static int getRewardMaxCount() { return rewardMaxCount; }
    public static int getSplashMaxCount() { return splashMaxCount; }
    public static int getBrandMaxCount() { return brandMaxCount; }
    public static int getDefaultMaxCount() { return defaultMaxCount; }
}
