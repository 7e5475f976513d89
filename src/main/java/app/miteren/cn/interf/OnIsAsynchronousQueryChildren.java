/*
 * Tree-list callbacks: asyncQueryChildren gets the data string, source ID, parent index and
 * TreeNode list, alongside buy, study-jump and favorite hooks.
 */
package app.miteren.cn.interf;

import app.miteren.cn.utils.TreeNode;

import java.util.LinkedList;

/**
 * 是否异步查询系统接口
 */
public interface OnIsAsynchronousQueryChildren {

    void asyncQueryChildren(String data, String sourceId, int parent, LinkedList<TreeNode> items);

    void buyProduct();

    void turnStudy(String id);

    void goodFavor(String groupId, int is_live, int status, TreeNode node, int p);
}
