/*
 * An empty type with no methods, held by BaseModel as the presenter callback.
 */
package com.jh.live.bases;

public interface IBasePresenterCallback {
}
