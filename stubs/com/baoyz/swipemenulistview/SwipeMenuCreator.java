// Stand-in for the unserved com.baoyz.swipemenulistview library: a small working replacement written from the app's calls.
package com.baoyz.swipemenulistview;

/** Fills the menu of one row; called once for each row view the list makes. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
