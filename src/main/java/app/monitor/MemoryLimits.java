/*
 * Works out how many records may be read at once from the JVM heap headroom, measured in whole
 * megabytes, and never returns more than the requested limit. It also offers checks that each
 * formatter option is present and non-empty.
 */
package app.monitor;

import android.content.Context;
import android.text.TextUtils;

import ads.event.core.LogConfig;
import ads.event.core.format.LogFormatter;
import app.logging.LogUtil;

/**
 * 限制器，根据内存情况
 */
public class MemoryLimits {

    public static long getLimit(int limit, Context context) {
    	long limitByMemory = computeLimitByMemory(limit, context);
    	
    	LogUtil.debug("ad limit by memory:" + limitByMemory);
    	
        return limitByMemory;
    }
    
    public static long computeLimitByMemory(int limit, Context context) {
        // Without a context, the requested limit is returned unchanged.
        if (context == null) {
            return limit;
        }

    	long freeMemory = Runtime.getRuntime().freeMemory() / (1024 * 1024);
    	long totalMemory = Runtime.getRuntime().totalMemory() / (1024 * 1024);
    	long maxMemory = Runtime.getRuntime().maxMemory() / (1024 * 1024);
    	// This is the heap the JVM can still grow into; it is 0 or less once the heap has reached
    	// its maximum.
    	long ableRequestMemory = maxMemory - totalMemory;

    	long availConstrue = 0;
    	if (ableRequestMemory > 0) {
    		// Example: free 20, max 256, total 64 gives growable 192 and avail (20 + 192 - 10) / 2
    		// = 101, so the result is min(1010, limit).
    		availConstrue = (freeMemory + ableRequestMemory - 10) / 2;
    	} else {
    		// With no room left to grow, only the free memory is used: 2 MB or less gives 1, 10 MB
    		// or less gives at most 10.
    		if (freeMemory <= 2) {
    			return 1;
    		} else if (freeMemory <= 10) {
    			return Math.min(limit, 10);
    		} else {
        		// Integer division happens first: free 15 gives 15 / 2 * 10 = 70.
        		return Math.min(freeMemory / 2 * 10, limit);
    		}
    	}
    	
        // The same thresholds apply to the estimate: 2 or less gives 1, 10 or less caps at 10, and
        // above that ten records are allowed per estimated megabyte.
        if (availConstrue <= 2) {
            return 1;
        } else if (availConstrue <= 10) {
            return Math.min(limit, 10);
        } else {
            return Math.min(availConstrue * 10, limit);
        }
    }
    
    // 以下方法判断对应的配置项是否非空
	public static boolean hasOptionA() {
		LogFormatter formatter = LogConfig.getInstance().getFormatter();
		return formatter != null && !TextUtils.isEmpty(formatter.optionA()) ? true : false;
	}

	public static boolean hasOptionB() {
		LogFormatter formatter = LogConfig.getInstance().getFormatter();
		return formatter != null && !TextUtils.isEmpty(formatter.optionB()) ? true : false;
	}
	
	public static boolean hasOptionC() {
		LogFormatter formatter = LogConfig.getInstance().getFormatter();
		return formatter != null && !TextUtils.isEmpty(formatter.optionC()) ? true : false;
	}
	
	public static boolean hasOptionD() {
		LogFormatter formatter = LogConfig.getInstance().getFormatter();
		return formatter != null && !TextUtils.isEmpty(formatter.optionD()) ? true : false;
	}
	public static boolean hasOptionE() {
		LogFormatter formatter = LogConfig.getInstance().getFormatter();
		return formatter != null && !TextUtils.isEmpty(formatter.optionE()) ? true : false;
	}
	
	public static boolean hasOptionF() {
		LogFormatter formatter = LogConfig.getInstance().getFormatter();
		return formatter != null && !TextUtils.isEmpty(formatter.optionF()) ? true : false;
	}

}
