// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package t2;

import java.util.Objects;

/** An ad size. -1 is FULL_WIDTH and -2 AUTO_HEIGHT; c is its text, such as "320x50_as". */
public final class f {
    public static final f h = new f(320, 50);
    public static final f i = new f(468, 60);
    public static final f j = new f(320, 100);
    public static final f k = new f(728, 90);
    public static final f l = new f(300, 250);
    public static final f m = new f(160, 600);
    public static final f n = new f(-1, -2);
    public static final f o = new f(-3, -4);
    public static final f q = new f(50, 50);

    public final int width;
    public final int height;
    public final String c;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
        this.c = (width == -1 ? "FULL_WIDTH" : String.valueOf(width)) + "x"
                + (height == -2 ? "AUTO_HEIGHT" : String.valueOf(height)) + "_as";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f && ((f) other).width == width && ((f) other).height == height;
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height);
    }
}
