/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.fennoza.lookforme.ui.activity;

public class NearbyActivity {}
