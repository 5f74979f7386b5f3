/*
 * Wires click handling for up to three foldable sections under one root view. Each row of SECTIONS
 * holds a header id, a content id and an arrow id. The constructor makes this controller the
 * listener of each header it finds and opens only the first one present. Later taps flip a section
 * by reading its content's current visibility.
 */
package com.allevo.ranmagazin.util;

import android.view.View;
import android.widget.ImageView;

import de.ran.ranmagazin.R;

/**
 * Folds the sections of a profile on phones: tapping a section's header shows or hides its content
 * and turns its arrow. The first section starts open, the others closed.
 */
public class HeaderSectionsController implements View.OnClickListener {

    private static final int[][] SECTIONS = {
            {R.id.header_general, R.id.content_general, R.id.image_toggle_general},
            {R.id.header_cv, R.id.content_cv, R.id.image_toggle_cv},
            {R.id.header_awards, R.id.content_awards, R.id.image_toggle_awards},
    };

    private final View rootView;

    public HeaderSectionsController(View rootView) {
        this.rootView = rootView;
        boolean first = true;
        for (int[] section : SECTIONS) {
            View header = rootView.findViewById(section[0]);
            // Sections missing from this layout are skipped, so the first section present, not
            // necessarily the general one, starts open.
            if (header != null) {
                header.setOnClickListener(this);
                setExpanded(section, first);
                first = false;
            }
        }
    }

    @Override
    public void onClick(View header) {
        for (int[] section : SECTIONS) {
            if (section[0] == header.getId()) {
                setExpanded(section, rootView.findViewById(section[1]).getVisibility() != View.VISIBLE);
            }
        }
    }

    private void setExpanded(int[] section, boolean expanded) {
        rootView.findViewById(section[1]).setVisibility(expanded ? View.VISIBLE : View.GONE);
        ((ImageView) rootView.findViewById(section[2])).setImageResource(expanded ? R.drawable.ic_expand_up : R.drawable.ic_expand_down);
    }
}
