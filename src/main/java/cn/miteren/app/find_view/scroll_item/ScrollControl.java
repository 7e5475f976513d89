package cn.miteren.app.find_view.scroll_item;

import cn.miteren.app.find_bean.FindModuleScrollBean;

import java.util.List;

/**
 * Lifecycle for scrolling views: give items, start, stop, release, and set a background resource.
 */
public interface ScrollControl<T extends FindModuleScrollBean> {

    void start();

    void setItems(List<T> items);

    void stop();

    void release();

    void setBackground(int bg);

}
