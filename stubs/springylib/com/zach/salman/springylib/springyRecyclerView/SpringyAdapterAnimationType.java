/*
 * Stand-in for the springylib library, which no registry serves: only what the app calls.
 */
package com.zach.salman.springylib.springyRecyclerView;

/** How a new row enters the list. */
public enum SpringyAdapterAnimationType {
    SLIDE_FROM_LEFT
}
