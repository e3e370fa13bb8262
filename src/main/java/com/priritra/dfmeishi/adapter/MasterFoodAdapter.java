package com.priritra.dfmeishi.adapter;

/**
 * The recipe form's list of main foods (主料): name and amount inputs per row, delete icons in edit mode.
 */
public class MasterFoodAdapter extends IngredientRowAdapter {
}
