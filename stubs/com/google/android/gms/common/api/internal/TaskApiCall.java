// Stand-in for Play services' task call that the SMS retriever copy builds: the remote call to
// run once connected, its features and its method key.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

import api.RemoteCall;

public final class TaskApiCall {
    public final RemoteCall call;
    public final Feature[] features;
    public final int methodKey;

    private TaskApiCall(Builder builder) {
        call = builder.call;
        features = builder.features;
        methodKey = builder.methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RemoteCall call;
        private Feature[] features = new Feature[0];
        private int methodKey;

        public Builder run(RemoteCall call) {
            this.call = call;
            return this;
        }

        public Builder setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public TaskApiCall build() {
            if (call == null) throw new IllegalArgumentException("No remote call");
            return new TaskApiCall(this);
        }
    }
}
