package com.evdavel.dalratia;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ProtoAdditionalTokens extends
        GeneratedMessageLite<ProtoAdditionalTokens,
                ProtoAdditionalTokens.Builder> implements
        MessageLiteOrBuilder {
    public static final int CHATBOT_FIELD_NUMBER = 1;
    private static final ProtoAdditionalTokens DEFAULT_INSTANCE;
    private static volatile Parser<ProtoAdditionalTokens> PARSER;

    static {
        DEFAULT_INSTANCE = new ProtoAdditionalTokens();
        GeneratedMessageLite.registerDefaultInstance(ProtoAdditionalTokens.class, DEFAULT_INSTANCE);
    }

    /**
     * <code>string chatbot = 1;</code>
     */
    private String chatbot_;

    private ProtoAdditionalTokens() {
        chatbot_ = "";
    }

    public String getChatbot() {
        return chatbot_;
    }

    public ByteString getChatbotBytes() {
        return ByteString.copyFromUtf8(chatbot_);
    }

    private void setChatbot(
            String value) {
        value.getClass();

        chatbot_ = value;
    }

    public static ProtoAdditionalTokens getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoAdditionalTokens.Builder newBuilder() {
        return (ProtoAdditionalTokens.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoAdditionalTokens.Builder newBuilder(ProtoAdditionalTokens prototype) {
        return (ProtoAdditionalTokens.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<ProtoAdditionalTokens> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProtoAdditionalTokens, ProtoAdditionalTokens.Builder> implements
            MessageLiteOrBuilder {
        // Construct using com.evdavel.dalratia.ProtoAdditionalTokens.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getChatbot() {
            return instance.getChatbot();
        }

        public ProtoAdditionalTokens.Builder setChatbot(String value) {
            copyOnWrite();
            instance.setChatbot(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoAdditionalTokens();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "chatbot_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ProtoAdditionalTokens> tmp = PARSER;
                if (tmp == null) {
                    synchronized (ProtoAdditionalTokens.class) {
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
