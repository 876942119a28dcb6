/*
 * Static wrappers that return the screen width and height in pixels from the utility library's
 * ScreenUtils.
 */
package util;

import com.blankj.utilcode.util.ScreenUtils;

/** Screen size in pixels. */
public class ScreenUtil {
    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
