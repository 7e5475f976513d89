/*
 * Loads a subject's products and catalog, flattens the catalog depth-first, and builds it with
 * TreeBuilder into expandedNodes, the list the view shows. loadChildren later fetches one node's
 * children on demand and splices them in right after that node. It also adds items to a cart, asks
 * AppHelper for a chapter unlock and fetches exam-level subject info. Every request joins one
 * CompositeSubscription that detachView clears. Handlers run on the main thread and use the view
 * directly, and failures go to errorAction.
 */
package app.miteren.cn.page_module.study.selfexam;

import app.miteren.cn.AppHelper;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.SelfExamNewTextPointBean;
import app.miteren.cn.bean.SelfExamNewTextPointChildrenBean;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.TreeBuilder;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class SelfExamPresenterImpl implements SelfExamContract.SelfExamPresenter {

    private SelfExamContract.SelfExamView view;

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException unless the view implements
        // SelfExamContract.SelfExamView.
        this.view = (SelfExamContract.SelfExamView) view;
    }

    @Override
    public void detachView() {
        // clear unsubscribes every pending request but keeps the composite open, so requests after
        // a later attachView are still tracked.
        subscriptions.clear();
        this.view = null;
    }

    /**
     * Every request's subscription, so detachView cancels each one still pending.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Shared by every request here: prints the error and passes the current view to
     * UIUtils.showBaseViewError.
     */
    Action1 errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            UIUtils.showBaseViewError(view);
        }
    };
    /**
     * Scratch list that flattenCatalog fills as the input to TreeBuilder.buildTree.
     */
    private List<TreeNode> nodes = new ArrayList<TreeNode>();
    /**
     * One list instance for the life of the presenter; loadCatalog clears and refills it and
     * passes it to showCatalog.
     */
    private LinkedList<TreeNode> expandedNodes = new LinkedList<TreeNode>();

    @Override
    public void loadCatalog(final String subjectId, String productId) {
        view.showLoading();

        subscriptions.add(ApiRequests.getSubjectProducts(subjectId, productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        SelfExamNewTextPointBean selfExamNewTextPointBean = new Gson().fromJson(stringResult.response().body(), SelfExamNewTextPointBean.class);
                        // On ResultCode 0, products and catalog are each shown only if present.
                        // Any other code shows the server Message and the catalog error.
                        if (selfExamNewTextPointBean.ResultCode == 0) {
                            if (selfExamNewTextPointBean.Data.Products != null) {
                                view.showProducts(selfExamNewTextPointBean.Data.Products);
                            }
                            if (selfExamNewTextPointBean.Data.Catalog != null) {
                                // Both lists are cleared first so a repeat load does not append to
                                // the previous tree.
                                nodes.clear();
                                expandedNodes.clear();
                                flattenCatalog(selfExamNewTextPointBean.Data.Catalog);
                                expandedNodes.addAll(TreeBuilder.buildTree(nodes));
                                view.showCatalog(expandedNodes);
                            }
                        } else {
                            view.showToast(selfExamNewTextPointBean.Message + "");
                            view.showCatalogError();
                        }
                    }
                }, errorAction));

    }

    /**
     * position is the parent's index in the given list, and that list's parameter hides the field.
     * On success the direct children are inserted right after the parent. For a parent at 3 with
     * two children, they land at 4 and 5 and the old item at 4 moves to 6. Each failure branch
     * shows the server Message instead.
     */
    public void loadChildren(String productId, String parentId, final int position, final LinkedList<TreeNode> expandedNodes) {
        view.showLoading();

        subscriptions.add(ApiRequests.getClassProducts(productId, parentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        SelfExamNewTextPointChildrenBean selfExamNewTextPointBean = new Gson().fromJson(stringResult.response().body(), SelfExamNewTextPointChildrenBean.class);
                        if (selfExamNewTextPointBean.ResultCode == 0) {
                            if (selfExamNewTextPointBean.Data != null) {
                                List<SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog> chapterList = selfExamNewTextPointBean.Data;
                                if (chapterList != null && chapterList.size() > 0) {
                                    TreeNode parentNode = expandedNodes.get(position);
                                    SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog tagNode = (SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog) parentNode.getTag();
                                    // Sets the tag's IsAsynchronousQueryChildren to false and
                                    // stores the changed tag back on the node with setData.
                                    tagNode.IsAsynchronousQueryChildren = false;
                                    parentNode.setData(tagNode);
                                    TreeNode parent = attachChildren(parentNode, selfExamNewTextPointBean.Data);
                                    // attachChildren returns parentNode itself, non-null because
                                    // the list is non-empty here. Only its direct children are
                                    // spliced in; deeper levels stay attached to those children.
                                    expandedNodes.addAll(position + 1, parent.getChildren());
                                    parentNode.setSelected(true);
                                    view.showCatalog(expandedNodes);

                                } else {
                                    view.showToast(selfExamNewTextPointBean.Message + "");
                                }
                            } else {
                                view.showToast(selfExamNewTextPointBean.Message + "");
                            }
                        } else {
                            view.showToast(selfExamNewTextPointBean.Message + "");
                        }
                    }
                }, errorAction));
    }

    // Adds the catalog tree depth-first to nodes.
    private void flattenCatalog(List<SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog> list) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog catalog = list.get(i);
            // Top-level entries pass 0 and true, true for the last arguments; descendants pass 1.
            nodes.add(new ChapterItem(catalog.Id, catalog.ParentId, catalog, 0, false, true, true));
            flattenChildren(catalog.Children, true);
        }
    }

    /**
     * The last child under cutOff true gets true, true for the last two arguments and keeps cutOff
     * true below it. Every other child passes the current cutOff and false, then recurses with
     * false. For [x, y] under true, x gets (true, false) and y gets (true, true); under false,
     * both get (false, false).
     */
    private void flattenChildren(List<SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog> list, boolean cutOff) {
        if (list == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1 && cutOff) {
                nodes.add(new ChapterItem(list.get(i).Id, list.get(i).ParentId, list.get(i), 1, false, true, true));
                flattenChildren(list.get(i).Children, true);
            } else {
                nodes.add(new ChapterItem(list.get(i).Id, list.get(i).ParentId, list.get(i), 1, false, cutOff, false));
                flattenChildren(list.get(i).Children, false);
            }
        }
    }

    // Builds the child nodes under parent recursively and returns parent.
    private TreeNode attachChildren(TreeNode parent, List<SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog> list) {
        // Null only for a null list; loadChildren calls this with a non-empty list.
        if (list == null) return null;
        for (int i = 0; i < list.size(); i++) {
            SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog catalog = list.get(i);
            // A child is a tail only if its parent is the last node of the last group and the
            // child is last. setLast mirrors that.
            boolean isTail = parent.isLast() && parent.isLastGroup() && i == list.size() - 1;
            // The sixth argument copies the parent's isLastGroup onto every child.
            TreeNode child = new ChapterItem(catalog.Id, catalog.ParentId, catalog, 1, false, parent.isLastGroup(), isTail);
            child.setParent(parent);
            child.setLast(isTail);
            if (catalog.Children != null && catalog.Children.size() > 0) {
                // The recursive call returns the same child object, so reassigning keeps it with
                // its subtree attached.
                child = attachChildren(child, catalog.Children);
            }
            parent.getChildren().add(child);
        }
        return parent;
    }

    public void openPurchase() {
        // AppHelper.requestChapterUnlock may return null, so only a real subscription is tracked.
        Subscription unlock = AppHelper.requestChapterUnlock(view, 6, 2);
        if (unlock != null) subscriptions.add(unlock);
    }

    /**
     * Shows onCartAdded on ResultCode 0; otherwise it toasts the server Message.
     */
    public void addToCart(String id, int type) {
        view.showLoading();
        subscriptions.add(ApiRequests.addToCartNew(id, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        CartStatusBean body = new Gson().fromJson(stringResult.response().body(), CartStatusBean.class);
                        if (body.ResultCode == 0) {
                            view.onCartAdded();
                        } else {
                            view.showToast(body.Message + "");
                        }
                    }
                }, errorAction));
    }

    @Override
    public void refreshChapters() {
        view.showLoading();
        // Shows the subject only when ResultCode is 0 and Data is non-empty. Any other reply gives
        // the check_net string as a toast.
        subscriptions.add(ApiRequests.getExamLevelInfo(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Result<String>>() {
            @Override
            public void call(Result<String> stringResult) {
                view.hideLoading();
                NewSubjectGetBean newSubjectGetBean = new Gson().fromJson(stringResult.response().body(), NewSubjectGetBean.class);
                if (newSubjectGetBean.ResultCode == 0 && newSubjectGetBean.Data != null && newSubjectGetBean.Data.size() > 0) {
                    view.showSubject(newSubjectGetBean);
                } else {
                    view.showToast(UIUtils.getString(R.string.check_net));
                }
            }
        }, errorAction));
    }

}
