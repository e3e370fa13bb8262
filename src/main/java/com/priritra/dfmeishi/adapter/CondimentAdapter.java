package com.priritra.dfmeishi.adapter;

/**
 * The recipe form's list of condiments (调料): name and amount inputs per row, delete icons in edit mode.
 */
public class CondimentAdapter extends IngredientRowAdapter {
}
