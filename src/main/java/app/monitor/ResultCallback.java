/*
 * Callback that receives a list of Payload results through onResult.
 */
package app.monitor;

import app.model.Payload;

import java.util.List;

/**
 * 结果回调接口
 */
public interface ResultCallback{
    void onResult(List<Payload> retList);
}
