/*
 * At application start-up, builds a DBHelper on the application context and calls createDataBase,
 * printing any IOException so start-up continues.
 */
package com.jh.live;

import android.app.Application;

import com.jh.component.AppInit;
import com.jh.live.db.DBHelper;

import java.io.IOException;

/**
 * 直播app启动初始化
 *
 */
public class LiveAPPInit implements AppInit {

	@Override
	public void initApp(Application context,String config) {
		DBHelper db= new DBHelper(context);  
		try {  
			db.createDataBase();  
		} catch (IOException e) {  
			e.printStackTrace();
		}
	}

}
