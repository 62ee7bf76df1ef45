package experiment;

import com.google.protobuf.GeneratedMessageLite;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ExperimentConfig extends GeneratedMessageLite<ExperimentConfig, ExperimentConfig.Builder> implements MessageLiteOrBuilder {
    public static final ExperimentConfig DEFAULT_INSTANCE;
    public static volatile Parser<ExperimentConfig> PARSER;
    public String experimentId_ = "";

    static {
        DEFAULT_INSTANCE = new ExperimentConfig();
    }
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"experimentId_"});

            case 3:
                return new ExperimentConfig();

            case 4:
                return new Builder(null);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                Parser<ExperimentConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (ExperimentConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;

            default:
                throw new UnsupportedOperationException();
        }
    }
    public static final class Builder extends GeneratedMessageLite.Builder<ExperimentConfig, Builder> implements MessageLiteOrBuilder {

        public Builder(Marker marker) {
            super(ExperimentConfig.DEFAULT_INSTANCE);
        }
    }
    static {GeneratedMessageLite.registerDefaultInstance(ExperimentConfig.class, DEFAULT_INSTANCE);}
}
