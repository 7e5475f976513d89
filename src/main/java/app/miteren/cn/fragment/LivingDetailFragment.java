/*
 * Shows one line of text passed in at creation. newInstance stores the text under the "data" key,
 * handleArguments reads that key back, and initView puts it into the title view, so
 * handleArguments has to run before initView.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class LivingDetailFragment extends BaseMvpFragment {

    private String dataText;
    public static LivingDetailFragment newInstance(String text) {
        LivingDetailFragment f = new LivingDetailFragment();
        Bundle args = new Bundle();
        args.putString("data", text);
        f.setArguments(args);
        return f;
    }
    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_living_detail);
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // Expects a non-null bundle; without the "data" key dataText stays null and the title
        // shows no text.
        dataText = savedInstanceState.getString("data");
    }

    @Override
    protected void initView(View view) {
        TextView tv = (TextView) view.findViewById(R.id.title);
        tv.setText(dataText);
    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
