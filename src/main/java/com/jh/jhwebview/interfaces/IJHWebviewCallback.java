/*
 * Interface with no methods; it declares nothing for implementers.
 */
package com.jh.jhwebview.interfaces;

public interface IJHWebviewCallback {
}
