/*
 * Setup contract with an initView step that takes a View and an initData step that takes no
 * arguments.
 */
package app.miteren.cn.interf;

import android.view.View;

public interface BaseFragmentInterface {

    void initView(View view);

    void initData();

}
