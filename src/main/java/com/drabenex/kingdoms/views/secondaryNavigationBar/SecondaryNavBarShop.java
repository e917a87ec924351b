/*
 * Shop form of the secondary navigation bar; it adds no behaviour of its own and extends the raw,
 * untyped base class.
 */
package com.drabenex.kingdoms.views.secondaryNavigationBar;

import android.content.Context;
import android.util.AttributeSet;

public class SecondaryNavBarShop extends SecondaryNavBar {

    public SecondaryNavBarShop(Context context) {
        super(context);
    }

    public SecondaryNavBarShop(Context context, AttributeSet attrs) {
        super(context , attrs);
    }
}
