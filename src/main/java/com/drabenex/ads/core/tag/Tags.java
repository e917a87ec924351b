package com.drabenex.ads.core.tag;

/**
 * A set of tags that can be asked whether it holds one.
 */
public interface Tags {
    boolean contains(String tag);
}
