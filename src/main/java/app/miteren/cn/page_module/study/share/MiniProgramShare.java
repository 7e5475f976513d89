/*
 * Shares a mini program card to WeChat through the Umeng share library. shareMiniProgram copies
 * the web page url, thumbnail, title, description, page path and original id from the bean's
 * miniprogram part into a UMMin and sends it using the activity given to the constructor, with
 * shareListener as callback.
 */
package app.miteren.cn.page_module.study.share;

import android.app.Activity;

import app.miteren.cn.bean.WXXiaoCXBean;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

/**
 * <p>
 * 小程序分享
 */

public class MiniProgramShare {
    private Activity activity;

    public MiniProgramShare(Activity activity) {
        this.activity = activity;
    }

    public void shareMiniProgram(WXXiaoCXBean bean) {
        // The bean and its miniprogram part are dereferenced without a check, so both must be
        // non-null.
        WXXiaoCXBean.MiniprogramBean programm = bean.getMiniprogram();

        UMMin umMin = new UMMin(programm.getWebpageUrl());
        umMin.setThumb(new UMImage(activity, programm.getDdImageUrl()));
        // 小程序消息封面图片
        umMin.setTitle(programm.getTitle());
        // 小程序消息title
        umMin.setDescription(programm.getDescription());
        // 小程序消息描述
        umMin.setPath(programm.getPath());
        //小程序页面路径
        umMin.setUserName(programm.getUserName());
        // 微信平台中原始ID
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * All four callbacks are empty, so the start, success, error and cancel of a share have no
     * effect in the app.
     */
    private UMShareListener shareListener = new UMShareListener() {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
}
