/*
 * Immutable settings built through its Builder, whose stack and charset NetworkManager.init copies
 * into its own fields; the setters return the builder unchanged so calls can still be chained.
 */
package cn.lanveza.data.request.netroid;

import cn.lanveza.data.request.netroid.stack.HurlStack;

/**
 * The network layer's settings: the HTTP stack and the default charset. The layer keeps no HTTP
 * disk cache (see Request.a(boolean)), so the cache folder and sizes are taken and not used.
 */
public class NetworkConfiguration {

    /**
     * Package-private, so NetworkManager in the same package reads them directly.
     */
    final HurlStack stack;
    final String charset;

    private NetworkConfiguration(Builder builder) {
        this.stack = builder.stack;
        this.charset = builder.charset;
    }

    public static class Builder {

        private final HurlStack stack;
        private final String charset;

        public Builder(HurlStack stack, String charset, String cacheDir) {
            this.stack = stack;
            this.charset = charset;
        }

        public Builder setCacheFolderCount(int count) {
            return this;
        }

        public Builder setMaxCacheSize(long size) {
            return this;
        }

        public NetworkConfiguration build() {
            return new NetworkConfiguration(this);
        }
    }
}
