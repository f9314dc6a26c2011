package com.ixtefen.app.utils;

import com.ixtefen.app.outside.OfferWallManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

  public static String getServerTime() {
    return OfferWallManager.INSTANCE.getCurrentOfferType();
  }

  //获取日期
  // 参数 pattern: 日期模式，例如 "yyyy-MM-dd" 表示年-月-日
  // 参数 isCurrent: 是否使用服务器时间，true表示使用服务器时间，false表示使用本地时间
  public static String formatDate(String pattern, boolean isCurrent) {
    long milliseconds = System.currentTimeMillis();
    // 如果 isCurrent 为 true，则使用服务器时间
    if (isCurrent) milliseconds = OfferWallManager.INSTANCE.getServerTimeMillis();
    // 创建 SimpleDateFormat 对象，用于格式化日期
    // 传入的 pattern 是日期格式模式，Locale.ENGLISH 表示使用英文的日期格式规则
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
    // 使用格式化对象，将毫秒数转换为日期字符串并返回
    // new Date(milliseconds) 根据给定的毫秒数创建一个 Date 对象
    return sdf.format(new Date(milliseconds));
  }
}
