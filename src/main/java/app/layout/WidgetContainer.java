/*
 * Array-backed child store. childCount marks how many slots are in use, and capacity doubles when
 * the array is full. copy rebuilds the children by mapping each source child through a map of
 * copied nodes. applyToChildren first visits every direct child, then collects chains per child.
 * findAnchor scans children for a set anchor.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.grouping.ChainHelper;
import app.grouping.ChildVisitor;

public class WidgetContainer extends ViewNode implements LayoutListener {
  /**
   * Starts with capacity four; slots at or beyond childCount are not part of the container.
   */
  public ViewNode[] children = new ViewNode[4];
  public int childCount = 0;

  public WidgetContainer() {
  }

  @Override
  public void onEvent(LayoutEvent layoutEvent) {
  }

  @Override
  public void clear() {
    this.childCount = 0;
    // Nulls every slot so that removed nodes are no longer referenced, while the array length is
    // kept.
    Arrays.fill(this.children, (Object) null);
  }

  @Override
  public void addChild(ViewNode viewParent) {
    // Null and self are ignored, and the same node may be added more than once.
    if(viewParent != this && viewParent != null) {
      ++this.childCount;
      // Adding a fifth child raises childCount to 5, which exceeds length 4, so the array grows to
      // 8.
      if(this.childCount > this.children.length) {
        this.children = Arrays.copyOf(this.children, this.children.length * 2);
      }

      this.children[this.childCount - 1] = viewParent;
    }

  }

  @Override
  public void copy(ViewNode source, HashMap map) {
    super.copy(source, map);
    WidgetContainer container = (WidgetContainer) source;
    // If the map has no entry for a source child, get returns null and addChild skips it, so the
    // copy ends up with fewer children.
    this.childCount = 0;

    // Children are looked up in the map of copied nodes.
    for(int i = 0; i < container.childCount; ++i) {
      this.addChild((ViewNode)map.get(container.children[i]));
    }

  }

  public void applyToChildren(ArrayList list, int direction, ChildVisitor visitor) {
    for(int i = 0; i < this.childCount; ++i) {
      visitor.visit(this.children[i]);
    }
    int index  = 0;
    // Runs only after the visitor has seen every direct child, passing each child with the
    // direction and list to ChainHelper.collect.
    while (index < this.childCount) {
      ChainHelper.collect(this.children[index], direction, list, visitor);
      index++;
    }
  }

  // Returns the first child's anchor value for the given orientation, or -1 if none is set.
  public int findAnchor(int orientation) {
    for(int i = 0; i < this.childCount; ++i) {
      ViewNode child = this.children[i];
      // Orientation 0 reads horizontal anchors and 1 reads vertical anchors; any other value
      // yields -1. Children whose anchor is -1 are skipped: anchors -1 then 3 give 3.
      if(orientation == 0) {
        int anchor = child.horizontalAnchor;
        if(anchor != -1) {
          return anchor;
        }
      }

      if(orientation == 1) {
        int anchor = child.verticalAnchor;
        if(anchor != -1) {
          return anchor;
        }
      }
    }

    return -1;
  }
}
