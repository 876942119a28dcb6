/*
 * Converts dp to pixels by delegating to the utilcode SizeUtils.dp2px.
 */
package ocr;

import com.blankj.utilcode.util.SizeUtils;

public class DensityUtils {
    /** dp to pixels. */
    public static int dp(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
