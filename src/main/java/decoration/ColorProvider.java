/*
 * Holds one fixed color that onDraw reads directly when painting color-mode dividers.
 */
package decoration;

public class ColorProvider implements FlexibleDividerDecoration.ColorSource {
    public final int color;

    public ColorProvider(FlexibleDividerDecoration.Builder builder, int color) {
        this.color = color;
    }

}
