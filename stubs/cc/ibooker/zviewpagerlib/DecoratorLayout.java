// Stand-in for zviewpagerlib's cc.ibooker.zviewpagerlib.DecoratorLayout (the library is not
// served): a plain FrameLayout, enough for the binding that names it.
package cc.ibooker.zviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DecoratorLayout extends FrameLayout {
    public DecoratorLayout(Context context) {
        super(context);
    }

    public DecoratorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoratorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
