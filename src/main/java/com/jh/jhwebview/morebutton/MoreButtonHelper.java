/*
 * Class with no members beyond the default constructor.
 */
package com.jh.jhwebview.morebutton;

public class MoreButtonHelper {
}
