/*
 * Outcome callback with identical arguments for success and error.
 */
package com.jh.qgp.shoppingcart.interfaces;

import android.content.Context;

public interface IRequestListener {

	void onSuccess(int type, Object obj, Context context);

	void onError(int type, Object obj, Context context);
}
