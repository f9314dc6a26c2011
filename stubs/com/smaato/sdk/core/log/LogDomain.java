// Stand-in for the Smaato SDK's LogDomain: the area a log line belongs to.
package com.smaato.sdk.core.log;

public enum LogDomain {
    CORE,
    VAST,
    RICH_MEDIA,
    AD
}
