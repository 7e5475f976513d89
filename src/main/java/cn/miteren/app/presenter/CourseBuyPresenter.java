/*
 * Gates a paid course behind a server purchase check and opens the matching screens by class name
 * through reflection. setCourse starts the check and stores the ids. When the response's Data is
 * "1", the recording player starts with the stored ids. Otherwise the shared AskDialog is shown,
 * and its right button opens the order screen for the stored productId. openAnalysis fetches raw
 * content for an id and passes the returned string to a static optOneTest method found by
 * reflection.
 */
package cn.miteren.app.presenter;

import android.app.Activity;
import android.content.Intent;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleGetOneBean;
import cn.miteren.app.find_view.AskDialog;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CourseBuyPresenter extends BasePresenter<BaseView> {

    /**
     * Host activity, used both as the Intent context and as the argument handed to optOneTest.
     */
    private Activity activity;
    /**
     * Built once in the constructor and reused each time a purchase check fails.
     */
    private AskDialog dialog;
    /**
     * Read by the dialog's order button and sent as "ProductsId" to the player; setCourse fills it
     * from its id argument.
     */
    private String productId;
    private String courseTitle;
    /**
     * Sent as "Id" to the player; setCourse fills it from its title argument.
     */
    private String recordId;

    public CourseBuyPresenter(BaseView baseView, Activity mActivity) {
        super(baseView);
        activity = mActivity;
        dialog = new AskDialog(activity);
        dialog.setButtons("取消", "了解课程", "当前课程仅支持付费学员观看", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                try {
                    // Loaded by name, so this module needs no compile-time link to the order
                    // screen; a missing class only prints a stack trace.
                    Class onMyClass = Class.forName("app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity");
                    Intent onMyForIntent = new Intent(activity, onMyClass);
                    onMyForIntent.putExtra("productId", productId);
                    activity.startActivity(onMyForIntent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // In finally, so the dialog closes whether or not the order screen could be
                    // started.
                    dialog.dismiss();
                }
            }
        });
    }

    //获取内容后打开 MyAnalysisActivity
    public void openAnalysis(String productId) {
        // Wraps the id as Data.ID and serialises the bean with Gson to form the raw request body.
        FindModuleGetOneBean bean = new FindModuleGetOneBean();
        FindModuleGetOneBean.GetOneBeanDate data = new FindModuleGetOneBean.GetOneBeanDate();
        data.ID = productId;
        bean.Data = data;
        mSubList.add(FindApi.getRawContent(new Gson().toJson(bean)).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object person) {
                // The raw subscriber delivers an Object; the cast expects a String and throws
                // ClassCastException for anything else.
                String people = (String) person;
                openOneTest(people);
            }

            //反射调用 MyAnalysisActivity.optOneTest
            public void openOneTest(String id) {
                try {
                    Class clazz = Class.forName("app.miteren.cn.activity.MyAnalysisActivity");
                    Method method = clazz.getMethod("optOneTest", new Class[]{Activity.class, String.class});
                    method.setAccessible(true);
                    // getMethod finds only public methods, and invoke ignores its first argument
                    // for a static method, so passing the Class here works only because optOneTest
                    // is looked up as static.
                    method.invoke(clazz, activity, id);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Sends the check with id as the title argument, type "4" and productsId as entryID, then
     * stores id as productId and title as recordId for the callbacks to read.
     */
    public void setCourse(String productsId, String id, String title) {
        //判断录播是否已经购买
        checkRecordPlay(id, "4", productsId);
        this.productId = id;
        this.courseTitle = productsId;
        this.recordId = title;
    }

    private void checkRecordPlay(String title, String type, final String entryID) {
        mSubList.add(FindApi.updateCourseRelation(title, type, entryID).subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<String> data) {
                if (data.isSuccess()) {
                    // Only a Data of exactly "1" counts as bought; any other value, including
                    // null, falls through to the dialog.
                    if ("1".equals(data.Data)) {
                        try {
                            Class onMyClass = Class.forName("app.miteren.cn.activity.RecordPlayActivity");
                            Intent onMyForIntent = new Intent(activity, onMyClass);
                            onMyForIntent.putExtra("Id", recordId);
                            onMyForIntent.putExtra("ProductsId", productId);
                            activity.startActivity(onMyForIntent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        dialog.show();
                    }
                } else {
                    // A non-success result is treated the same as an unbought course.
                    dialog.show();
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                // A network or parsing error shows a toast instead of the dialog.
                AppUtils.showToast("内容不存在");
            }
        }));
    }
}
