/*
 * Links a flat list of TreeNodes into a forest by testing each pair with isParentOf and isChildOf.
 * It then returns the nodes left without a parent as roots, in input order. buildTreeWithLeaves
 * files leaf children under leaves and other children under both branches and children, while
 * buildTree puts every child under children. Both finish by setting each node's icon from its
 * children and its selection.
 */
package app.miteren.cn.utils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class TreeBuilder {

    /**
     * Compares every pair once, O(n²). isParentOf is tested before isChildOf. A node given several
     * parents keeps the last one as parent. The input list is emptied on return.
     */
    public static List<TreeNode> buildTree(List<TreeNode> treeNodes){
        List<TreeNode> tree = new ArrayList<>();
        int size = treeNodes.size();
        // Nodes are only appended to, never reset, so they must come in unlinked; passing linked
        // nodes again would add the same children twice.
        for(int i = 0; i<size;i++){
            TreeNode node1 = treeNodes.get(i);
            for(int j = i+1; j<size;j++){
                TreeNode node2 = treeNodes.get(j);
                if(node1.isParentOf(node2)){
                    node1.getChildren().add(node2);
                    node2.setParent(node1);
                }else if(node1.isChildOf(node2)){
                    node2.getChildren().add(node1);
                    node1.setParent(node2);
                }
            }
        }
        for(int i = 0;i<size;i++){
            TreeNode node = treeNodes.get(i);
            // A root is any node that no pair gave a parent. For example, nodes A (parent of B)
            // and an unrelated C give roots [A, C].
            if(node.isRoot()){
                tree.add(node);
            }
            updateIcon(node);
        }
        treeNodes.clear();
        return tree;
    }

    public static List<TreeNode> buildTreeWithLeaves(List<TreeNode> treeNodes){
        List<TreeNode> tree = new ArrayList<>();
        int size = treeNodes.size();
        for(int i = 0; i<size;i++){
            TreeNode node1 = treeNodes.get(i);
            for(int j = i+1; j<size;j++){
                TreeNode node2 = treeNodes.get(j);
                if(node1.isParentOf(node2)){
                    // A leaf child goes only to leaves, so children here holds just the non-leaf
                    // children, and hasNoChildren ignores leaves.
                    if(node2.isLeaf()){
                        node1.getLeaves().add(node2);
                    }else{
                        node1.getBranches().add(node2);
                        node1.getChildren().add(node2);
                    }
                    node2.setParent(node1);
                }else if(node1.isChildOf(node2)){
                    if(node1.isLeaf()){
                        node2.getLeaves().add(node1);
                    }else{
                        node2.getBranches().add(node1);
                        node2.getChildren().add(node1);
                    }
                    node1.setParent(node2);
                }
            }
        }
        for(int i = 0;i<size;i++){
            TreeNode node = treeNodes.get(i);
            if(node.isRoot()){
                tree.add(node);
            }
            updateIcon(node);
        }
        treeNodes.clear();
        return tree;
    }

    /**
     * Nodes with children get the selected or the unselected icon, and childless nodes get -1. For
     * buildTreeWithLeaves, childless includes nodes whose children are all leaves.
     */
    private static void updateIcon(TreeNode node){
        if(!node.hasNoChildren()){
            if(node.isSelected()){
                node.setIconRes(R.mipmap.kaodianlianxi_second);
            }else{
                node.setIconRes(R.mipmap.kaodianlianxi_first);
            }
        }else{
            node.setIconRes(-1);
        }
    }

}
