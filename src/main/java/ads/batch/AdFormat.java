package ads.batch;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class AdFormat extends
        GeneratedMessageLite<AdFormat, AdFormat.Builder> implements
        MessageLiteOrBuilder {
    private AdFormat() {}

    public static AdFormat getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE: {
            return new AdFormat();
        }
        case NEW_BUILDER: {
            return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
                "adFormat_",
            };
            String info =
                "\u0000\u0000";
            return newMessageInfo(defaultInstance, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
            return defaultInstance;
        }
        case GET_PARSER: {
            // Parser is created lazily with double-checked locking.
            Parser<AdFormat> parser = PARSER;
            if (parser == null) {
                synchronized (AdFormat.class) {
                    parser = PARSER;
                    if (parser == null) {
                        PARSER = parser = new DefaultInstanceBasedParser<AdFormat>(defaultInstance);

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

    private static volatile Parser<AdFormat> PARSER;
    private static final AdFormat defaultInstance = new AdFormat();

    static {
        registerDefaultInstance(AdFormat.class, defaultInstance);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<AdFormat, Builder> implements
            MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

    }
}
