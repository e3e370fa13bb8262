package com.priritra.dfmeishi.adapter;

/**
 * The recipe form's list of side foods (辅料): name and amount inputs per row, delete icons in edit mode.
 */
public class BackUpFoodAdapter extends IngredientRowAdapter {
}
