package com.priritra.dfmeishi.module.upmenu;

/**
 * The side ingredients (辅料) rows of the recipe form.
 */
public class UpMenuFuLiaoAdapter extends UpMenuIngredientAdapter {

    public UpMenuFuLiaoAdapter() {
        super("辅料");
    }
}
