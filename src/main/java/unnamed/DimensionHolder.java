/*
 * Extends MutableIntRange, also as an Indicator, with a mutable width and height, each exposed
 * through a getter and a setter.
 */
package unnamed;

public class DimensionHolder extends  MutableIntRange implements Indicator{
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
