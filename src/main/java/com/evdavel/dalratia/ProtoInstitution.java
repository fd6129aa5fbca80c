package com.evdavel.dalratia;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ProtoInstitution extends
        GeneratedMessageLite<ProtoInstitution,
                ProtoInstitution.Builder> implements
        ProtoInstitutionOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    private static final ProtoInstitution DEFAULT_INSTANCE;
    private static volatile Parser<ProtoInstitution> PARSER;

    static {
        DEFAULT_INSTANCE = new ProtoInstitution();
        GeneratedMessageLite.registerDefaultInstance(ProtoInstitution.class, DEFAULT_INSTANCE);
    }

    /**
     * <code>int32 id = 1;</code>
     */
    private int id_;
    /**
     * <code>string name = 2;</code>
     */
    private String name_;

    private ProtoInstitution() {
        name_ = "";
    }

    @Override
    public int getId() {
        return id_;
    }

    private void setId(int value) {

        id_ = value;
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }

    public static ProtoInstitution getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoInstitution.Builder newBuilder() {
        return (ProtoInstitution.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoInstitution.Builder newBuilder(ProtoInstitution prototype) {
        return (ProtoInstitution.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ProtoInstitution> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProtoInstitution, ProtoInstitution.Builder> implements
            ProtoInstitutionOrBuilder {
        // Construct using com.evdavel.dalratia.ProtoInstitution.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getId() {
            return instance.getId();
        }

        public ProtoInstitution.Builder setId(int value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString getNameBytes() {
            return instance.getNameBytes();
        }

        public ProtoInstitution.Builder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoInstitution();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "id_",
                        "name_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ProtoInstitution> tmp = PARSER;
                if (tmp == null) {
                    synchronized (ProtoInstitution.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
}
