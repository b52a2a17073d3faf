/*
 * Carries two optional ints, count on tag 10 as unsigned and index on tag 20 as signed, and is its
 * own protostuff schema through the shared SCHEMA instance. Setters return this so they can be
 * chained, getters read an unset field as 0, and only fields that were set reach the wire.
 * ListPairMessage reads and writes its secondary list elements with this schema.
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

public final class IntPairMessage2 implements Message, Schema, Externalizable
{
    static final IntPairMessage2 SCHEMA = new IntPairMessage2();
    private Integer count;
    private Integer index;
    
    public static Schema getSchema()
    {
        return SCHEMA;
    }
    
    
    /**
     * Passing null clears the field, so writeTo omits tag 10 and getCount reports 0.
     */
    public final IntPairMessage2 setCount(Integer count)
    {
        this.count = count;
        return this;
    }
    
    public final IntPairMessage2 setIndex(Integer index)
    {
        this.index = index;
        return this;
    }
    
    public final Integer getCount() { return this.count == null ? 0 : this.count; }
    
    public final Integer getIndex() { return this.index == null ? 0 : this.index; }
    
    
    @Override
    public Schema cachedSchema()
    {
        return SCHEMA;
    }
    
    @Override
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    @Override
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    @Override
    public boolean isInitialized(Object messageOrBuilder) { return true; }
    
    @Override
    public void mergeFrom(Input input, Object messageOrBuilder) throws java.io.IOException
    {
        IntPairMessage2 message = (IntPairMessage2)messageOrBuilder;
        // Reads tags until readFieldNumber yields 0; a repeated tag overwrites the earlier value,
        // and unknown tags are passed to handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 10:
                    message.count = input.readUInt32();
                    break;
                case 20:
                    // Signed read, matching writeInt32 in writeTo; count uses the unsigned pair
                    // instead, so each tag's read and write encodings must stay in step.
                    message.index = input.readInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    
    
    @Override
    public String messageFullName() { return IntPairMessage2.class.getName(); }
    
    @Override
    public String messageName() { return IntPairMessage2.class.getSimpleName(); }
    
    @Override
    public Object newMessage()
    {
        return new IntPairMessage2();
    }
    
    @Override
    public void readExternal(ObjectInput arg0) throws IOException
    {
        // Java deserialization fills this instance in place from GraphIOUtil's length-prefixed
        // form, using the instance itself as the schema.
        GraphIOUtil.mergeDelimitedFrom(arg0, this, this);
    }
    
    @Override
    public Class typeClass()
    {
        return IntPairMessage2.class;
    }
    
    @Override
    public void writeExternal(ObjectOutput arg0) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(arg0, this, this);
    }
    
    @Override
    public void writeTo(Output output, Object messageOrBuilder) throws java.io.IOException
    {
        IntPairMessage2 message = (IntPairMessage2)messageOrBuilder;
        // Null means unset and the field is omitted; a set 0 is still written, so it differs from
        // unset on the wire even though both getters return 0.
        if (message.count != null)
             output.writeUInt32(10, message.count, false);
        if (message.index != null)
             output.writeInt32(20, message.index, false);
        
    }
    
}
