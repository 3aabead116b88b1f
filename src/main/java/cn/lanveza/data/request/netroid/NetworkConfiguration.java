package cn.lanveza.data.request.netroid;

import cn.lanveza.data.request.netroid.stack.HurlStack;

/**
 * The network layer's settings: the HTTP stack, the default charset and the disk cache.
 */
public class NetworkConfiguration {

    final HurlStack stack;
    final String charset;
    final String cacheDir;
    final int cacheFolderCount;
    final long maxCacheSize;

    private NetworkConfiguration(Builder builder) {
        this.stack = builder.stack;
        this.charset = builder.charset;
        this.cacheDir = builder.cacheDir;
        this.cacheFolderCount = builder.cacheFolderCount;
        this.maxCacheSize = builder.maxCacheSize;
    }

    public static class Builder {

        private final HurlStack stack;
        private final String charset;
        private final String cacheDir;
        private int cacheFolderCount = 1;
        private long maxCacheSize;

        public Builder(HurlStack stack, String charset, String cacheDir) {
            this.stack = stack;
            this.charset = charset;
            this.cacheDir = cacheDir;
        }

        public Builder setCacheFolderCount(int count) {
            this.cacheFolderCount = count;
            return this;
        }

        public Builder setMaxCacheSize(long size) {
            this.maxCacheSize = size;
            return this;
        }

        public NetworkConfiguration build() {
            return new NetworkConfiguration(this);
        }
    }
}
