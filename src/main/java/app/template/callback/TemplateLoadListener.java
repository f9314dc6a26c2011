package app.template.callback;

import app.layout.dynamic.DynamicLayoutUnit;

/**
 * 模板加载监听器
 */
public interface TemplateLoadListener {

    /**
     * 模板加载完成
     */
    void onTemplateLoaded(DynamicLayoutUnit templateUnit);
}
