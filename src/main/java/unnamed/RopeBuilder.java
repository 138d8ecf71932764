/*
 * Balances a rope by pushing its leaves in order onto a stack and joining small neighbours into
 * RopeNode pieces, with sizes grouped by the bins of RopeNode.MIN_LENGTHS. Every join keeps the
 * older stack entry on the left, so byte order is preserved.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

public final class RopeBuilder {
    public final ArrayDeque<Rope> stack = new ArrayDeque<>();

    public final void push(Rope rope) {
        if (!rope.isLeaf()) {
            if (rope instanceof RopeNode) {
                RopeNode node = (RopeNode) rope;
                this.push(node.left);
                this.push(node.right);
            } else {
                throw new IllegalArgumentException("Has a new type of ByteString been created? Found "
                        .concat(String.valueOf(rope.getClass())));
            }
        } else {
            int ropeLength = rope.size();
            // binarySearch returns a match's index or -(insertion point)-1, and the two steps turn
            // the latter into insertion point minus one, the bin of the largest minimum below the
            // length. For example, -4 becomes -3 and then 2.
            int depthBin = Arrays.binarySearch(RopeNode.MIN_LENGTHS, ropeLength);
            if (depthBin < 0) {
                depthBin++;
                depthBin = -depthBin - 1;
            }
            int nextMinLength = RopeNode.minLength(depthBin + 1);
            if (!this.stack.isEmpty() && ((Rope) this.stack.peek()).size() < nextMinLength) {
                int binStart = RopeNode.minLength(depthBin);
                Rope newTree = (Rope) this.stack.pop();
                while (!this.stack.isEmpty() && ((Rope) this.stack.peek()).size() < binStart) {
                    Rope left = (Rope) this.stack.pop();
                    newTree = new RopeNode(left, newTree);
                }

                RopeNode node = new RopeNode(newTree, rope);

                // Merge smaller trees on the stack into the new node while they are too short.
                while (!this.stack.isEmpty()) {
                    int nodeLength = node.totalLength;
                    int nodeBin = Arrays.binarySearch(RopeNode.MIN_LENGTHS, nodeLength);
                    if (nodeBin < 0) {
                        nodeBin++;
                        nodeBin = -nodeBin - 1;
                    }
                    // The next bin's minimum is used, so the node keeps absorbing stack entries
                    // smaller than the bin above its own.
                    nodeBin++;
                    int nodeMinLength = RopeNode.minLength(nodeBin);
                    if (((Rope) this.stack.peek()).size() >= nodeMinLength) {
                        break;
                    }
                    Rope left = (Rope) this.stack.pop();
                    node = new RopeNode(left, node);
                }

                this.stack.push(node);
                return;
            }
            this.stack.push(rope);
            return;
        }
    }
}
