package app.miteren.cn.page_module.study.selfexam;

/**
 * View of TestPointResetPresenter: receives the reply of resetting a test point's answers.
 */
public interface TestPointResetView extends BaseResultView {
}
