package no.talrebex.festspillsykkel.utils.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the main screen's tabs, declared in layouts under this name.
 */
public class EnhancedViewPager extends ViewPager {

    public EnhancedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
