package com.evdavel.dalratia;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final  class ProtoUser extends
        GeneratedMessageLite<ProtoUser,
                ProtoUser.Builder> implements
        MessageLiteOrBuilder {
    public static final int TOKEN_FIELD_NUMBER = 1;
    public static final int FULLNAME_FIELD_NUMBER = 2;
    public static final int IDENTIFIER_FIELD_NUMBER = 3;
    public static final int EMAIL_FIELD_NUMBER = 4;
    public static final int ADDRESS_FIELD_NUMBER = 5;
    public static final int INSTITUTIONS_FIELD_NUMBER = 6;
    public static final int ACCEPTTERMENI_FIELD_NUMBER = 7;
    public static final int ADDITIONALTOKENS_FIELD_NUMBER = 9;
    public static final int USERTYPE_FIELD_NUMBER = 8;
    private static final ProtoUser DEFAULT_INSTANCE;
    private static volatile Parser<ProtoUser> PARSER;

    static {
        DEFAULT_INSTANCE = new ProtoUser();
        GeneratedMessageLite.registerDefaultInstance(ProtoUser.class, DEFAULT_INSTANCE);
    }

    /**
     * <code>string token = 1;</code>
     */
    private String token_;
    /**
     * <code>string fullName = 2;</code>
     */
    private String fullName_;
    /**
     * <code>string identifier = 3;</code>
     */
    private String identifier_;
    /**
     * <code>string email = 4;</code>
     */
    private String email_;
    /**
     * <code>string address = 5;</code>
     */
    private String address_;
    private Internal.ProtobufList<ProtoInstitution> institutions_;
    /**
     * <code>int32 acceptTermeni = 7;</code>
     */
    private int acceptTermeni_;
    /**
     * <code>int32 userType = 8;</code>
     */
    private int userType_;
    private ProtoAdditionalTokens additionalTokens_;
    private int bitField0_;

    private ProtoUser() {
        token_ = "";
        fullName_ = "";
        identifier_ = "";
        email_ = "";
        address_ = "";
        institutions_ = emptyProtobufList();
    }

    private void addAllInstitutions(
            Iterable<? extends ProtoInstitution> values) {
        ensureInstitutionsIsMutable();
        AbstractMessageLite.addAll(values, institutions_);
    }

    private void addInstitutions(ProtoInstitution value) {
        value.getClass();
        ensureInstitutionsIsMutable();
        institutions_.add(value);
    }

    private void addInstitutions(
            int index, ProtoInstitution value) {
        value.getClass();
        ensureInstitutionsIsMutable();
        institutions_.add(index, value);
    }

    private void clearAcceptTermeni() {

        acceptTermeni_ = 0;
    }

    private void clearAdditionalTokens() {
        additionalTokens_ = null;
        bitField0_ &= ~1;
    }

    private void clearAddress() {

        address_ = getDefaultInstance().getAddress();
    }

    private void clearEmail() {

        email_ = getDefaultInstance().getEmail();
    }

    private void clearFullName() {

        fullName_ = getDefaultInstance().getFullName();
    }

    private void clearIdentifier() {

        identifier_ = getDefaultInstance().getIdentifier();
    }

    private void clearInstitutions() {
        institutions_ = emptyProtobufList();
    }

    private void clearToken() {

        token_ = getDefaultInstance().getToken();
    }

    private void clearUserType() {

        userType_ = 0;
    }

    private void ensureInstitutionsIsMutable() {
        Internal.ProtobufList<ProtoInstitution> tmp = institutions_;
        if (!tmp.isModifiable()) {
            institutions_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static ProtoUser getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeAdditionalTokens(ProtoAdditionalTokens value) {
        value.getClass();
        if (additionalTokens_ != null &&
                additionalTokens_ != ProtoAdditionalTokens.getDefaultInstance()) {
            additionalTokens_ =
                    (ProtoAdditionalTokens) ((ProtoAdditionalTokens.Builder) ProtoAdditionalTokens.newBuilder(additionalTokens_)
                            .mergeFrom(value)).buildPartial();
        } else {
            additionalTokens_ = value;
        }
        bitField0_ |= 1;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProtoUser, ProtoUser.Builder> implements
            MessageLiteOrBuilder {
        // Construct using com.evdavel.dalratia.ProtoUser.newBuilder()
        private Builder() {
            super(ProtoUser.defaultInstanceForBuilder());
        }

        public  ProtoUser.Builder addAllInstitutions(
                Iterable<? extends ProtoInstitution> values) {
            copyOnWrite();
            applyAllInstitutions(
                    (ProtoUser)instance, values);
            return this;
        }

        public  ProtoUser.Builder clearAdditionalTokens() {
            copyOnWrite();
            applyClearAdditionalTokens(
                    (ProtoUser)instance);
            return this;
        }

        public  ProtoUser.Builder setAcceptTermeni(int value) {
            copyOnWrite();
            applyAcceptTermeni(
                    (ProtoUser)instance, value);
            return this;
        }

        public  ProtoUser.Builder setAdditionalTokens(ProtoAdditionalTokens value) {
            copyOnWrite();
            applyAdditionalTokens(
                    (ProtoUser)instance, value);
            return this;
        }

        public  ProtoUser.Builder setAddress(String value) {
            copyOnWrite();
            applyAddress(
                    (ProtoUser)instance, value);
            return this;
        }

        public  ProtoUser.Builder setEmail(String value) {
            copyOnWrite();
            applyEmail(
                    (ProtoUser)instance, value);
            return this;
        }

        public  ProtoUser.Builder setFullName(String value) {
            copyOnWrite();
            applyFullName(
                    (ProtoUser)instance, value);
            return this;
        }

        public  ProtoUser.Builder setIdentifier(String value) {
            copyOnWrite();
            applyIdentifier(
                    (ProtoUser)instance, value);
            return this;
        }

        public  ProtoUser.Builder setToken(String value) {
            copyOnWrite();
            applyToken(
                    (ProtoUser)instance, value);
            return this;
        }

        public  ProtoUser.Builder setUserType(int value) {
            copyOnWrite();
            applyUserType(
                    (ProtoUser)instance, value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoUser();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "token_",
                        "fullName_",
                        "identifier_",
                        "email_",
                        "address_",
                        "institutions_",
                        ProtoInstitution.class,
                        "acceptTermeni_",
                        "userType_",
                        "additionalTokens_",
                };
                String info =
                        "\u0000\t\u0000\u0001\u0001\t\t\u0000\u0001\u0000\u0001\u0208" +
                                "\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u001b\u0007\u0004" +
                                "\b\u0004\t\u1009\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ProtoUser> tmp = PARSER;
                if (tmp == null) {
                    synchronized (ProtoUser.class) {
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

    public  int getAcceptTermeni() {
        return acceptTermeni_;
    }

    public  ProtoAdditionalTokens getAdditionalTokens() {
        return additionalTokens_ == null ? ProtoAdditionalTokens.getDefaultInstance() : additionalTokens_;
    }

    public  String getAddress() {
        return address_;
    }

    public  ByteString
    getAddressBytes() {
        return ByteString.copyFromUtf8(address_);
    }

    public  String getEmail() {
        return email_;
    }

    public  ByteString
    getEmailBytes() {
        return ByteString.copyFromUtf8(email_);
    }

    public  String getFullName() {
        return fullName_;
    }

    public  ByteString
    getFullNameBytes() {
        return ByteString.copyFromUtf8(fullName_);
    }

    public  String getIdentifier() {
        return identifier_;
    }

    public  ByteString
    getIdentifierBytes() {
        return ByteString.copyFromUtf8(identifier_);
    }

    public  ProtoInstitution getInstitutions(int index) {
        return institutions_.get(index);
    }

    public  int getInstitutionsCount() {
        return institutions_.size();
    }

    public  List<ProtoInstitution> getInstitutionsList() {
        return institutions_;
    }

    public  ProtoInstitutionOrBuilder getInstitutionsOrBuilder(
            int index) {
        return institutions_.get(index);
    }

    public  List<? extends ProtoInstitutionOrBuilder>
    getInstitutionsOrBuilderList() {
        return institutions_;
    }

    public  String getToken() {
        return token_;
    }

    public  ByteString
    getTokenBytes() {
        return ByteString.copyFromUtf8(token_);
    }

    public  int getUserType() {
        return userType_;
    }

    public  boolean hasAdditionalTokens() {
        return ((bitField0_ & 1) != 0);
    }

    static void applyAcceptTermeni(ProtoUser instance, int value) {
        instance.setAcceptTermeni(value);
    }

    static void applyAdditionalTokens(ProtoUser instance, ProtoAdditionalTokens value) {
        instance.setAdditionalTokens(value);
    }

    static void applyAddress(ProtoUser instance,
                             String value) {
        instance.setAddress(value);
    }

    static void applyAllInstitutions(ProtoUser instance,
                                     Iterable values) {
        instance.addAllInstitutions(values);
    }

    static void applyClearAdditionalTokens(ProtoUser instance) {
        instance.clearAdditionalTokens();
    }

    static void applyEmail(ProtoUser instance,
                           String value) {
        instance.setEmail(value);
    }

    static void applyFullName(ProtoUser instance,
                              String value) {
        instance.setFullName(value);
    }

    static void applyIdentifier(ProtoUser instance,
                                String value) {
        instance.setIdentifier(value);
    }

    static void applyToken(ProtoUser instance,
                           String value) {
        instance.setToken(value);
    }

    static void applyUserType(ProtoUser instance, int value) {
        instance.setUserType(value);
    }

    static ProtoUser
    defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoUser.Builder newBuilder() {
        return (ProtoUser.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoUser.Builder newBuilder(ProtoUser prototype) {
        return (ProtoUser.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ProtoUser parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoUser parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoUser parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoUser parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoUser parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoUser parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoUser parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProtoUser parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoUser parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoUser parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoUser parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoUser parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<ProtoUser> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeInstitutions(int index) {
        ensureInstitutionsIsMutable();
        institutions_.remove(index);
    }

    private void setAcceptTermeni(int value) {

        acceptTermeni_ = value;
    }

    private void setAdditionalTokens(ProtoAdditionalTokens value) {
        value.getClass();
        additionalTokens_ = value;
        bitField0_ |= 1;
    }

    private void setAddress(
            String value) {
        value.getClass();

        address_ = value;
    }

    private void setAddressBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        address_ = value.toStringUtf8();
    }


    private void setEmail(
            String value) {
        value.getClass();

        email_ = value;
    }

    private void setEmailBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        email_ = value.toStringUtf8();
    }


    private void setFullName(
            String value) {
        value.getClass();

        fullName_ = value;
    }

    private void setFullNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        fullName_ = value.toStringUtf8();
    }


    private void setIdentifier(
            String value) {
        value.getClass();

        identifier_ = value;
    }

    private void setIdentifierBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        identifier_ = value.toStringUtf8();
    }

    private void setInstitutions(
            int index, ProtoInstitution value) {
        value.getClass();
        ensureInstitutionsIsMutable();
        institutions_.set(index, value);
    }


    private void setToken(
            String value) {
        value.getClass();

        token_ = value;
    }

    private void setTokenBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        token_ = value.toStringUtf8();
    }

    private void setUserType(int value) {

        userType_ = value;
    }
}
