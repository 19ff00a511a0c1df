/*
 * Declares an empty class with no fields or methods.
 */
package com.fennoza.lookforme.manger;

public class PayManger {
}
