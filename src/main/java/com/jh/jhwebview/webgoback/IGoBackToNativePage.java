/*
 * Single-method hook to return from a web page to native screens.
 */
package com.jh.jhwebview.webgoback;

public interface IGoBackToNativePage {
	void goBackToNativePage();
}
