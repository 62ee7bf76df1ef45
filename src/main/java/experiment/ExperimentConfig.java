package experiment;

import com.google.protobuf.GeneratedMessageLite;

import d.c.d.k0;
import d.c.d.q0;
import d.c.d.u0;

public final class ExperimentConfig extends GeneratedMessageLite<ExperimentConfig, ExperimentConfig.Builder> implements k0 {
    public static final ExperimentConfig DEFAULT_INSTANCE;
    public static volatile q0<ExperimentConfig> PARSER;

    static {
        ExperimentConfig experimentConfig = new ExperimentConfig();
        DEFAULT_INSTANCE = experimentConfig;
    }
    @Override
    public final Object g(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;

            case 1:
                return null;

            case 2:
                return new u0(DEFAULT_INSTANCE, "", new Object[]{"experimentId_"});

            case 3:
                return new ExperimentConfig();

            case 4:
                return new Builder(null);

            case 5:
                return DEFAULT_INSTANCE;

            case 6:
                q0<ExperimentConfig> q0Var = PARSER;
                if (q0Var == null) {
                    synchronized (ExperimentConfig.class) {
                        q0Var = PARSER;
                        if (q0Var == null) {
                            q0Var = new GeneratedMessageLite.b_2<>(DEFAULT_INSTANCE);
                            PARSER = q0Var;
                        }
                    }
                }
                return q0Var;

            default:
                throw new UnsupportedOperationException();
        }
    }
    public static final class Builder extends GeneratedMessageLite.a<ExperimentConfig, Builder> implements k0 {

        public Builder(Marker marker) {
            super(ExperimentConfig.DEFAULT_INSTANCE);
        }
    }
    static {GeneratedMessageLite.b.put(ExperimentConfig.class, DEFAULT_INSTANCE);}
}
