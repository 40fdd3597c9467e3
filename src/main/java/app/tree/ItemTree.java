/*
 * Keeps an open list of tree nodes, each recording titles, a key and path, a start and end offset,
 * a label, summary, depth, weight and a list of children.
 */
package app.tree;

import java.util.ArrayList;

public class ItemTree {

    /**
     * Public and not final: it starts as an empty list, so it is non-null until some caller
     * assigns a new list or null.
     */
    public ArrayList<TreeNode> items = new ArrayList<>();

    /**
     * Static nested, so a node can be built without any ItemTree instance.
     */
    public static class TreeNode {
        private String title;
        private String key;
        private String path;
        private int startOffset;
        private int endOffset;
        private String label;
        private String summary;
        private int depth;
        private float weight;
        /**
         * Typed as Object, so any value can be stored as a child; readers must cast and check
         * types themselves.
         */
        private ArrayList<Object> children;

        /**
         * Stores every argument as given, including null strings or lists and any start and end
         * offsets.
         */
        public TreeNode(String title, String key, String path, int startOffset,
		int endOffset, String label, String summary, int depth, float weight, ArrayList<Object> children) {
            this.title = title;
            this.key = key;
            this.path = path;
            this.startOffset = startOffset;
            this.endOffset = endOffset;
            this.label = label;
            this.summary = summary;
            this.depth = depth;
            this.weight = weight;
            // Stores the caller's list itself, so later changes the caller makes to that list show
            // up in this node.
            this.children = children;
        }
    }

}
