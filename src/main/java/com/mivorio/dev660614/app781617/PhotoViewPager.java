/*
 * A ViewPager that holds a package-visible activeChild view reference; paging works as in
 * ViewPager.
 */
package com.mivorio.dev660614.app781617;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PhotoViewPager extends ViewPager {
    View activeChild;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
