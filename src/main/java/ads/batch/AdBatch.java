package ads.batch;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

public final class AdBatch extends
        GeneratedMessageLite<AdBatch, AdBatch.Builder> implements
        MessageLiteOrBuilder {
    private AdBatch() {}
    private Internal.ProtobufList<AdSlot> batch_ = emptyProtobufList();

    public List<AdSlot> getBatchList() {
        return batch_;
    }
    private void ensureBatchIsMutable() {
      Internal.ProtobufList<AdSlot> tmp = batch_;
      if (!tmp.isModifiable()) {
        batch_ = GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void addAllBatch(
        Iterable<? extends AdSlot> values) {
      ensureBatchIsMutable();
      addAll(values, batch_);
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE: {
            return new AdBatch();
        }
        case NEW_BUILDER: {
            return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                "batch_",
                AdSlot.class,
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
            return newMessageInfo(defaultInstance, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return defaultInstance;
        }
        case GET_PARSER: {
            // Parser is created lazily with double-checked locking.
            Parser<AdBatch> parser = PARSER;
            if (parser == null) {
                synchronized (AdBatch.class) {
                    parser = PARSER;
                    if (parser == null) {
                        PARSER = parser = new DefaultInstanceBasedParser<AdBatch>(defaultInstance);

                    }
                }
            }
            return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
            return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
            return null;
        }
        default:
            throw new UnsupportedOperationException();
        }
    }

    private static volatile Parser<AdBatch> PARSER;
    private static final AdBatch defaultInstance = new AdBatch();

    static {
        registerDefaultInstance(AdBatch.class, defaultInstance);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<AdBatch, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public java.util.List<AdSlot> getBatchList() {
            return java.util.Collections.unmodifiableList(
                    ((AdBatch) instance).getBatchList());
        }

        public Builder addAllBatch(
                Iterable<? extends AdSlot> values) {
            copyOnWrite();
            ((AdBatch) instance).addAllBatch(values);
            return this;
        }
    }
}
