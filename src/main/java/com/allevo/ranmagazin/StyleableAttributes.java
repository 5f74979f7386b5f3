package com.allevo.ranmagazin;

import de.ran.ranmagazin.R;

/**
 * The attribute sets of the app's own views, declared in res/values/attrs.xml.
 */
public final class StyleableAttributes {

    /**
     * Index 0: the header text of a comparison row.
     */
    public static final int[] ComparisonView = R.styleable.ComparisonView;

    private StyleableAttributes() {
    }
}
