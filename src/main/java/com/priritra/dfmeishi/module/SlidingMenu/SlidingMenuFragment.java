/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.priritra.dfmeishi.module.SlidingMenu;

public class SlidingMenuFragment {}
