// Stand-in for BeeCloud's BCResult: the answer to a BeeCloud request.
package cn.beecloud.async;

public interface BCResult {
}
