/*
 * Holds a single layout resource id as a raw int constant.
 */
package app.render;

public abstract class ResourceIds {

    public static final int LAYOUT_ID = 2130969200;

}
