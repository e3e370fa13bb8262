package com.priritra.dfmeishi.module.upmenu;

/**
 * The main ingredients (主料) rows of the recipe form.
 */
public class UpMenuAdapter extends UpMenuIngredientAdapter {

    public UpMenuAdapter() {
        super("主料");
    }
}
