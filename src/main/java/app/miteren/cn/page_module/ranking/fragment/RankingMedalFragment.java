/*
 * Shows one medal's image: newInstance stores the bean in the arguments under the key "medalBean",
 * handleArguments casts it back out by that same key, and initView loads its image into the
 * layout's image view.
 */
package app.miteren.cn.page_module.ranking.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.RankingMedalBean;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

// 徽章详情
public class RankingMedalFragment extends BaseFragment {

    private RankingMedalBean medalBean;

    private ImageView medalImageView;

    public static RankingMedalFragment newInstance(RankingMedalBean medalBean) {
        RankingMedalFragment fragment = new RankingMedalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("medalBean", medalBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_ranking_medal);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        medalBean = (RankingMedalBean) arguments.get("medalBean");
    }

    @Override
    protected void initView(View mRootView) {
        medalImageView = (ImageView) mRootView.findViewById(R.id.frm_image_view);

        // With no bean, for instance when newInstance was given null, nothing is loaded and the
        // view keeps whatever the layout shows.
        if (medalBean == null) {
            return;
        }
        // The mipmap resource is handed to ImageLoader together with the bean's image value.
        ImageLoader.loadBitmapImage(medalImageView, medalBean.getImage(), R.mipmap.ranking_multi_photo_default_img);
    }

    @Override
    protected void initData() {

    }
}
