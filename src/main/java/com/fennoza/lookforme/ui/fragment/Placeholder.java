/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.fennoza.lookforme.ui.fragment;

public class Placeholder {
}
