/*
 * Receives integer status codes while templates load, with a message on failure.
 */
package app.template.core;

/**
 * 模板加载状态监听器。
 */
public interface TemplateStatusListener {

    void onStatusChanged(int status);

    void onStatusFailed(int status, String msg);
}
