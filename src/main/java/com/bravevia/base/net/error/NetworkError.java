/*
 * Checked exception with no fields or constructors of its own.
 */
package com.bravevia.base.net.error;

public class NetworkError extends Exception {

}
