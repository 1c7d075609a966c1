/*
 * Watches one page load with two timers on a single Handler: a 30-second limit, and a one-second
 * tick that counts seconds with no progress report. If the page has not finished when the limit
 * fires, or nine ticks pass without onProgressChanged resetting the count, it posts a TimeOutEvent
 * and calls onPageFinished. onPageFinished marks the load done and drops both pending messages.
 * Callers start a load with onPageStarted and report progress through onProgressChanged.
 */
package com.pelmedor.cordova.serviceImpl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.jh.eventControler.EventControler;
import com.pelmedor.cordova.event.TimeOutEvent;

public class LoadTimeOutImpl {
    private boolean loadPageFinished;
    private int secondsWithoutProgress;
    private final static int LOAD_TIMED_OUT = 0x11;
    private final static int ON_PROGRESS_CHANGED = 0x12;
    private static final int load_overtime = 30*1000;
    private static final int CumulativeValue = 1000;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_TIMED_OUT:
                    // The guard stops a late limit message from reporting a load that has already
                    // finished.
                    if(!loadPageFinished) {
                        EventControler.getDefault().post(new TimeOutEvent());
                        onPageFinished();
                    }
                    break;
                case ON_PROGRESS_CHANGED:
                      secondsWithoutProgress ++;
                    // The tick re-arms itself before the check, so a stall still reaches
                    // onPageFinished, whose removeMessages cancels this newly queued tick and ends
                    // the chain.
                    handler.sendEmptyMessageDelayed(ON_PROGRESS_CHANGED, CumulativeValue);
                    // With ticks 1000 ms apart, this fires after about nine seconds with no
                    // onProgressChanged call.
                    if (secondsWithoutProgress >= 9){
                        onPageFinished();
                        EventControler.getDefault().post(new TimeOutEvent());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    public void onPageStarted(){
        loadPageFinished = false;
        secondsWithoutProgress = 0;
        // A redirect starts the page again: one tick chain only, so the stall count keeps its pace.
        handler.removeMessages(ON_PROGRESS_CHANGED);
        handler.sendEmptyMessageDelayed(LOAD_TIMED_OUT, load_overtime);
        handler.sendEmptyMessageDelayed(ON_PROGRESS_CHANGED, CumulativeValue);
    }

    public void onPageFinished(){
        loadPageFinished = true;
        handler.removeMessages(LOAD_TIMED_OUT);
        handler.removeMessages(ON_PROGRESS_CHANGED);
    }

    public void onProgressChanged(){
        secondsWithoutProgress = 0;
    }
}
