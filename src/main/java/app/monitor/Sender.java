/*
 * Contract for sending a batch of items and reporting through a ResultCallback.
 */
package app.monitor;

import java.util.List;

/**
 * 发送器接口
 */
public interface Sender {

	void send(List<ads.event.core.model.Item> items, ResultCallback callback);
	
}
