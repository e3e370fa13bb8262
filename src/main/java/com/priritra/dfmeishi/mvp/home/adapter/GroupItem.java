/*
 * Pairs one group object with an untyped list of its children.
 */
package com.priritra.dfmeishi.mvp.home.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Group item
 */
public class GroupItem {

    public Object group;
    /**
     * Starts empty, so callers can add children without checking for null.
     */
    public List children = new ArrayList();
}
