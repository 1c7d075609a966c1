/*
 * Empty interface: it carries no methods and acts purely as a type tag.
 */
package com.jh.webviewinterface.interfaces;

public interface IMoreButtonItemView {
}
