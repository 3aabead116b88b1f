// Stand-in for BeeCloud's BCCallback: gets the answer to a BeeCloud request, on a worker thread.
package cn.beecloud.async;

public interface BCCallback {

    void done(BCResult result);
}
