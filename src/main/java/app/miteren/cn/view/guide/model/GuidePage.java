package app.miteren.cn.view.guide.model;

/**
 * 引导页
 */
public class GuidePage {
}
