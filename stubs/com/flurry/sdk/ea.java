package com.flurry.sdk;

/**
 * Stand-in for the marketing SDK core's task: run() does the work of a().
 */
public abstract class ea implements Runnable {

    public abstract void a();

    @Override
    public void run() {
        a();
    }
}
