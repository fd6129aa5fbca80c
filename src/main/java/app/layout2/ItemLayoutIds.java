/*
 * Holds the layout identifier that VeilItemBinding inflates for each item.
 */
package app.layout2;

public abstract class ItemLayoutIds {
    public static final int itemLayoutId = 2131558550;
}
