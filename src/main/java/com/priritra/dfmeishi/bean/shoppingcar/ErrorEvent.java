/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.priritra.dfmeishi.bean.shoppingcar;

public class ErrorEvent {
}
