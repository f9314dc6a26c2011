/*
 * Lets pooled objects drop what they hold before being reused.
 */
package app.thread.handler;

public interface Recyclable {
    //实现这个方法，以释放缓存中的资源
    void release();
}
