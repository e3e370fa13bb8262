package com.priritra.dfmeishi.module.upmenu;

/**
 * The seasonings (调料) rows of the recipe form.
 */
public class UpMenuTiaoLiaoAdapter extends UpMenuIngredientAdapter {

    public UpMenuTiaoLiaoAdapter() {
        super("调料");
    }
}
