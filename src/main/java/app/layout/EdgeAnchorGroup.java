/*
 * When added to the anchor system, this group pins its first child's four edges to its own
 * matching edges, so that child fills the group.
 */
package app.layout;

import app.solver.AnchorSystem;

public class EdgeAnchorGroup extends LayoutContainer {

    @Override
    public void addToSystem(AnchorSystem system, boolean optimize) {
        super.addToSystem(system, optimize);
        // An empty group adds no child constraints, and children after the first get none here
        // either.
        if(this.childCount > 0) {
            ViewNode child = this.children[0];
            // Clears earlier connections so that only these four edge bindings remain.
            child.resetAnchors();
            child.connect(Anchor.Side.LEFT, this, Anchor.Side.LEFT);
            child.connect(Anchor.Side.RIGHT, this, Anchor.Side.RIGHT);
            child.connect(Anchor.Side.TOP, this, Anchor.Side.TOP);
            child.connect(Anchor.Side.BOTTOM, this, Anchor.Side.BOTTOM);
        }
    }
}
