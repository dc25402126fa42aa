package exito.photo.frame.water.ShapeUtils;

/**
 * One entry of the pattern strip: the drawable that is tiled over the text.
 */
public class PatternShape {
    private int drawableId;

    public PatternShape(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
