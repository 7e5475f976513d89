/*
 * Adapter that turns a list of data items into views through createView and reports data changes
 * to a MarqueeView through java.util.Observable. A MarqueeView registers once through attach and
 * becomes an observer. After that, each setData rebuilds the views and notifies it with
 * UPDATE_DATA_TAG. Data set before attaching still builds views but sends no notice.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * 适用于{@link MarqueeView} 的{@link android.view.View View}适配器
 */

public abstract class MarqueeAdapter<T extends View,E> extends Observable {
    public static final String UPDATE_DATA_TAG = "UPDATE_DATA";
    protected Context context;
    protected List<E> data;
    protected List<T> views;
    private MarqueeView marqueeView;


    public MarqueeAdapter(Context context) {
        this.context = context;
    }

    /**
     * 返回内部的{@link View} 视图
     */
    protected List<T> getViews() {
        // Before any setData this returns an empty immutable list, never null.
        return views != null ? views : Collections.EMPTY_LIST;
    }

    /**
     * 根据 <code>data</code> 创建对应的 {@link View} 视图
     */
    protected abstract T createView(E data);

    /**
     * 设置数据集, 会自动创建对应的视图列表
     */
    public void setData(List<E> data) {
        // Null is ignored and keeps the previous data and views. An empty list clears the views
        // and still notifies.
        if (data == null) {
            return;
        }
        this.data = data;
        views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            T view = createView(data.get(i));
            views.add(view);
        }
        notifyUpdate();
    }

    public List<E> getData() {
        return data;
    }

    private boolean isAttached() {
        return marqueeView != null;
    }

    protected void attach(MarqueeView marqueeView) {
        if (isAttached()) {
            // Each adapter serves one MarqueeView, so a second attach throws, even for the same
            // view.
            throw new IllegalStateException(String.format("The %s has been attached to the %s!",
                    this.toString(),
                    this.marqueeView.toString()));
        }
        this.marqueeView = marqueeView;
        // 从适配器中获取更新事件, 让 MarqueeView 处理该事件
        addObserver(marqueeView);
    }

    private void notifyUpdate() {
        if (isAttached()) {
            // setChanged is required because Observable.notifyObservers does nothing unless the
            // changed flag is set.
            setChanged();
            notifyObservers(UPDATE_DATA_TAG);
        }
    }
}
