/*
 * Pairs the self-exam screen's view with its presenter. The presenter loads a catalog for a
 * subject and product and refreshes subject data. The view receives products, the catalog as a
 * TreeNode list, subject info, a cart-added notice and a catalog error.
 */
package app.miteren.cn.page_module.study.selfexam;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.SelfExamNewTextPointBean;
import app.miteren.cn.utils.TreeNode;

import java.util.LinkedList;

public interface SelfExamContract {
    interface SelfExamView extends BaseView {
        void showProducts(SelfExamNewTextPointBean.SelfExamNewTextPointData.Products products);

        void showCatalog(LinkedList<TreeNode> catalogList);

        void onCartAdded();

        void showCatalogError();

        void showSubject(NewSubjectGetBean newSubjectGetBean);

    }

    interface SelfExamPresenter extends IPresenter {
        void loadCatalog(String subjectId, String productId);

        void refreshChapters();
    }
}
