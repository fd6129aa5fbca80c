/*
 * Read access to an institution's id and name, implemented by both ProtoInstitution and its
 * Builder.
 */
package com.evdavel.dalratia;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoInstitutionOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int32 id = 1;</code>
     */
    int getId();

    /**
     * <code>string name = 2;</code>
     */
    String getName();

    ByteString getNameBytes();
}
