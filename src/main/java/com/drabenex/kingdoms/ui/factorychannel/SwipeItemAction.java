package com.drabenex.kingdoms.ui.factorychannel;

/**
 * The action a swipe list row stands for (BaseSwipeItemView.getAction / setAction).
 */
public interface SwipeItemAction {
}
