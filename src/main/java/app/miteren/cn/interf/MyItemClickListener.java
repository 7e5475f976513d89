/*
 * Click callback giving the clicked view and its list position.
 */
package app.miteren.cn.interf;

import android.view.View;

/**
 * description： 列表回调
 */
public interface MyItemClickListener {
    void onItemClick(View view, int postion);
}
