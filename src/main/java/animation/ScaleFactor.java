/*
 * Mutable pair of x and y scale factors, 1 by 1 by default, printed as scaleX x scaleY.
 */
package animation;

public final class ScaleFactor {
    public float scaleX;

    public float scaleY;

    public ScaleFactor() {
        this(1.0f, 1.0f);
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        return this.scaleX + "x" + this.scaleY;
    }

}
