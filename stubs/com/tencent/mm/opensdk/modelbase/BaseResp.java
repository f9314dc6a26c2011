/* Stand-in for the WeChat SDK: a result the WeChat app sends back. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
