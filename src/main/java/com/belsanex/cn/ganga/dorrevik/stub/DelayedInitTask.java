package com.belsanex.cn.ganga.dorrevik.stub;

/**
 * Runs initDorrevik for its stub once the delay in DorrevikActivityStub.onCreate has passed.
 */
final class DelayedInitTask implements Runnable {
    private final DorrevikActivityStub stub;

    DelayedInitTask(DorrevikActivityStub stub) {
        this.stub = stub;
    }

    @Override
    public void run() {
        DorrevikActivityStub.initDorrevik(stub);
    }
}
