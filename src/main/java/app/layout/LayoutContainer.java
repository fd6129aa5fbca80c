/*
 * Extends WidgetContainer with a Slot cache and integer geometry fields, all starting at zero. Any
 * event marks every non-null child invalid, and containsAnyChild tests children against a set.
 */
package app.layout;

import java.util.HashSet;

import app.grouping.Measurement.Holder;
import app.grouping.Measurement.Slot;

public abstract class LayoutContainer extends WidgetContainer {
  Holder resolver;
  protected Slot cache;
  private int offsetX = 0;
  private int width = 0;
  private int offsetY = 0;
  private int height = 0;
  private boolean visible = false;
  private int minWidth = 0;
  private int minHeight = 0;
  private int baseline = 0;
  private int depth = 0;
  private int minWidthLimit = 0;
  private int minHeightLimit = 0;

  public LayoutContainer() {
    this.cache = new Slot();
    // The resolver starts unset and no method shown here assigns it.
    this.resolver = null;
  }


  @Override
  public void onEvent(LayoutEvent event) {
    // The event's contents are ignored; every event invalidates all children.
    this.invalidateChildren();
  }

  public void invalidateChildren() {
    // Only slots below childCount are scanned, and null slots are skipped.
    for(int i = 0; i < this.childCount; ++i) {
      ViewNode view = this.children[i];
      if(view != null) {
        view.setInvalid(true);
      }
    }
  }

  /**
   * Returns on the first child found in the set; a container with no children returns false.
   */
  public boolean containsAnyChild(HashSet set) {
    for(int i = 0; i < this.childCount; ++i) {
      if(set.contains(this.children[i])) {
        return true;
      }
    }

    return false;
  }
  public int getWidth() {
    return width;
  }

  public int getBaseline() {
    return baseline;
  }

  public int getDepth() {
    return depth;
  }

  public int getOffsetX() {
    return offsetX;
  }

  public boolean isVisible() {
    return visible;
  }

  protected void setVisible(boolean visible) {
    this.visible = visible;
  }
}
