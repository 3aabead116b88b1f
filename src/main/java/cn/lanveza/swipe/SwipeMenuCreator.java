/*
 * The list's adapter calls this with an empty menu for each new row wrapper, to add that row's
 * items.
 */
package cn.lanveza.swipe;

/**
 * Fills the menu each row of a SwipeMenuListView gets.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
