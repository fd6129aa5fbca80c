/*
 * List-backed container of ViewNodes. addChild reparents a node by detaching it from any previous
 * parent, removeChild resets the node it drops, and prepare passes the solver down through every
 * child in list order.
 */
package app.layout;

import java.util.ArrayList;

import app.solver.LayoutPass;

public abstract class ChildContainer extends ViewNode {
    public ArrayList children;

    public ChildContainer() {
        this.children = new ArrayList();
    }

    public void addChild(ViewNode w) {
        this.children.add(w);
        // The old parent's removeChild also resets the node, and only after that does setParent
        // attach it here.
        if(w.getParent() != null) {
            ((ChildContainer)w.getParent()).removeChild(((ViewNode)w));
        }

        w.setParent(((ViewNode)this));
    }

    public ArrayList getChildren() {
        return this.children;
    }

    public abstract void layout();

    public void removeChild(ViewNode w) {
        this.children.remove(w);
        // Resetting means the detached node keeps no state from this container.
        w.reset();
    }

    public void clearChildren() {
        this.children.clear();
    }

    @Override
    public void reset() {
        // Only the list is cleared; the children themselves are not reset before super.reset runs.
        this.children.clear();
        super.reset();
    }

    @Override
    public void prepare(LayoutPass solver) {
        super.prepare(solver);
        // The size is read once, so a child added during preparation is not visited in this pass.
        int count = this.children.size();
        int i = 0;
        while(i < count) {
            ((ViewNode) this.children.get(i)).prepare(solver);
            ++i;
        }
    }
}
