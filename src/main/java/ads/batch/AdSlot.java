package ads.batch;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * One slot of an ad batch: its id (field 1) and its format (field 2).
 */
public final class AdSlot extends
        GeneratedMessageLite<AdSlot, AdSlot.Builder> implements
        MessageLiteOrBuilder {
    private AdSlot() {}

    private String id_ = "";
    private AdFormat format_;

    public String getId() {
        return id_;
    }

    public AdFormat getFormat() {
        return format_ == null ? AdFormat.getDefaultInstance() : format_;
    }

    public static Builder newBuilder() {
        return (Builder) defaultInstance.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE: {
            return new AdSlot();
        }
        case NEW_BUILDER: {
            return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                "id_",
                "format_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\t";
            return newMessageInfo(defaultInstance, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return defaultInstance;
        }
        case GET_PARSER: {
            Parser<AdSlot> parser = PARSER;
            if (parser == null) {
                synchronized (AdSlot.class) {
                    parser = PARSER;
                    if (parser == null) {
                        PARSER = parser = new DefaultInstanceBasedParser<AdSlot>(defaultInstance);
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

    private static volatile Parser<AdSlot> PARSER;
    private static final AdSlot defaultInstance = new AdSlot();
    static {
        registerDefaultInstance(AdSlot.class, defaultInstance);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<AdSlot, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder setId(String value) {
            copyOnWrite();
            ((AdSlot) instance).id_ = value;
            return this;
        }

        public Builder setFormat(AdFormat value) {
            copyOnWrite();
            ((AdSlot) instance).format_ = value;
            return this;
        }
    }
}
