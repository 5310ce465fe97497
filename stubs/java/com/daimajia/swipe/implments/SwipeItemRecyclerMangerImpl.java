/*
 * Stand-in for the daimajia swipe library's item manager (see SwipeLayout): it keeps the swipe
 * layouts of an adapter's rows and, in Single mode, closes the others when one opens.
 */
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;

import java.util.LinkedHashSet;
import java.util.Set;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    private final Set<SwipeLayout> layouts = new LinkedHashSet<>();
    /**
     * Starts in Multiple mode, so rows may stay open together until setMode(Single); the library's
     * manager starts in Single.
     */
    private Attributes.Mode mode = Attributes.Mode.Multiple;

    private final SwipeLayout.SwipeListener closeOthers = new SwipeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeLayout opened) {
            if (mode == Attributes.Mode.Single) {
                for (SwipeLayout layout : layouts) {
                    if (layout != opened) {
                        layout.close();
                    }
                }
            }
        }
    };

    public SwipeItemRecyclerMangerImpl(RecyclerSwipeAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    public void bindView(View view, int position) {
        SwipeLayout layout = (SwipeLayout) view.findViewById(adapter.getSwipeLayoutResourceId(position));
        if (layout != null && layouts.add(layout)) {
            layout.addSwipeListener(closeOthers);
        }
    }

    public void closeAllItems() {
        for (SwipeLayout layout : layouts) {
            layout.close();
        }
    }
}
