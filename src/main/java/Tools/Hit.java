/*
 * Tests whether two axis-aligned rectangles overlap, and edges that only touch count as a hit. For
 * example, x1=0, width1=10 and x2=10 pass the x test.
 */
package Tools;

public class Hit {
    public static boolean isCollition(float x1, float y1, float width1, float height1, float x2, float y2, float width2, float height2) {
        if ((x1 + width1 < x2) || (x2 + width2 < x1))
            return false;
        if ((y1 + height1 < y2) || (y2 + height2 < y1))
            return false;

        return true;
    }
}
