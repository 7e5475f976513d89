/*
 * Base presenter for topic publishing screens, generic over any FindSensitiveView: it uploads
 * images and publishes a post, reporting the sensitive-word check back to the view. Image upload
 * builds its multipart body on a new thread, then posts to the main looper through a Handler that
 * detachView removes and clears. The publish result leads either to showCheckResult with a display
 * index or, on failure, to a toast plus the words returned.
 */
package cn.miteren.app.presenter;

import android.os.Handler;
import android.os.Looper;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModulePublishTopicItemBean;
import cn.miteren.app.find_bean.FindModuleSensitiveWordBean;
import cn.miteren.app.helper.UploadBodyHelper;
import cn.miteren.app.view.FindSensitiveView;

import java.util.List;

import okhttp3.MultipartBody;

public abstract class PublishTopicPresenter<T extends FindSensitiveView> extends BasePresenter<T> {
    /**
     * Created in the constructor and cleared only in detachView; a null value is what stops
     * pending uploads.
     */
    private Handler handler;

    public PublishTopicPresenter(T view) {
        super(view);
        // Always true for a new instance.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    //上传图片
    public void uploadImages(final List<String> imgUrls) {
        mView.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MultipartBody image = UploadBodyHelper.buildUploadBody(imgUrls);
                // Local copy, so the null check and the post use one reference.
                Handler mainHandler = handler;
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // detachView may have run after this was posted; the upload is dropped then.
                        if (handler == null) {
                            return;
                        }
                        // mSubList.add runs on the main thread, because the request starts from
                        // the posted runnable.
                        mSubList.add(FindApi.uploadImages(image).subscribe(new HttpResultSubscriber<BaseBean<List<ModuleImgBean>>>(mView) {
                            @Override
                            public void onSuccessData(BaseBean<List<ModuleImgBean>> data) {
                                handleResult(data);
                            }

                            //处理结果
                            public void handleResult(BaseBean<List<ModuleImgBean>> data) {
                                if (data.isSuccess()) {
                                    mView.showBannerImages(data.Data);
                                } else {
                                    mView.showToast(data.Message);
                                }
                            }
                        }));
                    }
                });
            }
        }).start();
    }

    //发送帖子
    public void publishTopic(final String title, List<ModuleImgBean> imgs, List<FindModulePublishTopicItemBean> personItems, int majorId, int childId, String ext) {
        mView.showLoading();
        mSubList.add(FindApi.publishPost(title, imgs, personItems, majorId, childId, ext).subscribe(new HttpResultSubscriber<BaseBean<FindModuleSensitiveWordBean>>(mView) {
            @Override
            public void onSuccessData(BaseBean<FindModuleSensitiveWordBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<FindModuleSensitiveWordBean> data) {
                FindModuleSensitiveWordBean word = data.Data;
                if (data.isSuccess()) {
                    // Success without Data still reports index 0, so the view gets a check result
                    // either way.
                    if (word != null) {
                        mView.showCheckResult(word.getDisplayTypeIndex());
                    } else {
                        mView.showCheckResult(0);
                    }
                } else {
                    // On failure the server message is shown first; Data, if present, carries the
                    // words to display.
                    AppUtils.showToast(data.Message);
                    if (word != null) {
                        mView.showSensitiveWords(word);
                    }
                }
            }

        }));
    }

    public void publishTopic(String title, List<ModuleImgBean> images, List<FindModulePublishTopicItemBean> personItems) {
        // Defaults: majorId and childId 0 and an empty ext.
        publishTopic(title, images, personItems, 0, 0, "");
    }


    @Override
    public void detachView() {
        super.detachView();
        if (handler != null) {
            // Removes queued upload steps; nulling the field stops worker threads that have not
            // posted yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
