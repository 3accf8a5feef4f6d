/*
 * Stand-in for the springylib library, which no registry serves: only what the app calls. Rows
 * slide in from the left on a rebound spring.
 */
package com.zach.salman.springylib.springyRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

/**
 * Slides each row that is bound for the first time in from the left edge of the list, on a spring
 * of the tension and friction given to addConfig. Rows bound again stay where they are.
 */
public class SpringyAdapterAnimator {
    private final RecyclerView recyclerView;
    private final SpringSystem springSystem = SpringSystem.create();
    private SpringConfig config = SpringConfig.defaultConfig;
    private int lastAnimated = -1;

    public SpringyAdapterAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** SLIDE_FROM_LEFT is the one type there is. */
    public void setSpringAnimationType(SpringyAdapterAnimationType type) {
    }

    public void addConfig(int tension, int friction) {
        config = SpringConfig.fromOrigamiTensionAndFriction(tension, friction);
    }

    /** A new row starts out of sight, left of the list. */
    public void onSpringItemCreate(View item) {
        item.setTranslationX(-width());
    }

    public void onSpringItemBind(final View item, int position) {
        if (position <= lastAnimated) {
            item.setTranslationX(0);
            return;
        }
        lastAnimated = position;
        Spring spring = springSystem.createSpring().setSpringConfig(config);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                item.setTranslationX((float) spring.getCurrentValue());
            }
        });
        spring.setCurrentValue(-width()).setEndValue(0);
    }

    private float width() {
        int width = recyclerView.getWidth();
        return width > 0 ? width : recyclerView.getResources().getDisplayMetrics().widthPixels;
    }
}
