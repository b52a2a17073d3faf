/*
 * Reads and writes a small nested record on the protostuff wire: uint32 values at fields 10 and 30
 * and a sub-message at field 20. The shared instance from getSchema and cachedSchema supplies
 * mergeFrom and writeTo, which act only on the message argument. Java serialization reuses them
 * through GraphIOUtil with length-delimited framing.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Protostuff message that is its own schema, with a code, an optional ListPairMessage detail and a
 * type.
 */
public final class StatusInfo2 implements Message, Schema, Externalizable
{

    public static Schema getSchema()
    {
        return schema;
    }

    static final StatusInfo2 schema = new StatusInfo2();

    private ListPairMessage detail;
    private Integer code;
    private Integer type;

    public StatusInfo2()
    {
    }

    public final Integer getCode()
    {
        // An unset code returns 0, and with no has method a stored 0 cannot be told apart from an
        // unset code.
        return code == null ? 0 : code;
    }

    public final Integer getType()
    {
        return type == null ? 0 : type;
    }

    public final ListPairMessage getDetail()
    {
        // When detail is unset, a fresh ListPairMessage is returned and not stored, so edits to it
        // are lost.
        return detail == null ? new ListPairMessage() : detail;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    public final Object newMessage()
    {
        return new StatusInfo2();
    }

    public final Class typeClass()
    {
        return StatusInfo2.class;
    }

    public final String messageName()
    {
        return StatusInfo2.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return StatusInfo2.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        StatusInfo2 res = (StatusInfo2) message;
        // Exits when readFieldNumber returns 0 at the end of the message; unmatched numbers go to
        // handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch(number)
            {
            case 0:
                return;
            case 10:
                // A repeated code overwrites the earlier value, so 3 followed by 7 leaves 7.
                res.code = input.readUInt32();
                continue;
            case 20:
                // Merging into the existing detail lets a second field-20 entry add to the first
                // instead of replacing it.
                res.detail = input.mergeObject(res.detail, ListPairMessage.getSchema());
                continue;
            case 30:
                res.type = input.readUInt32();
                continue;
            }
            input.handleUnknownField(number, this);
        }
    }

    public final void writeTo(Output output, Object message) throws IOException
    {
        StatusInfo2 res = (StatusInfo2) message;
        // Null fields are omitted, so a message with only type set writes just field 30.
        if(res.code != null)
            output.writeUInt32(10, res.code, false);
        if(res.detail != null)
            output.writeObject(20, res.detail, ListPairMessage.getSchema(), false);
        if(res.type != null)
            output.writeUInt32(30, res.type, false);
    }

    public final String getFieldName(int number)
    {
        // Names are the field numbers as text, so 20 maps to "20" and back through getFieldNumber.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

}
