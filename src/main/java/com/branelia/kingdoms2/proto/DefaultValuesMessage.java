/*
 * Holds an unsigned 32-bit amount on tag 10 and an unsigned 64-bit total on tag 20. The class is
 * its own protostuff schema. The shared SCHEMA instance drives mergeFrom and writeTo for whatever
 * message is passed in. Java serialization reuses that pair through GraphIOUtil's length-delimited
 * form. Both fields start as the shared default constants, so writeTo leaves them off the wire
 * until mergeFrom replaces them.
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

public final class DefaultValuesMessage implements Message, Schema, Externalizable
{
    /**
     * Single instance handed out as the schema; mergeFrom and writeTo act on the message argument,
     * not on this instance's own fields.
     */
    static final DefaultValuesMessage SCHEMA = new DefaultValuesMessage();    
    static final Integer DEFAULT_INT = new Integer(0);
    static final Long DEFAULT_LONG = new Long(0L);
    private Integer amount;
    private Long total;
    
    public static Schema getSchema()
    {
        return SCHEMA;
    }
    
    /**
     * The public no-argument constructor is what newMessage and Java's Externalizable reading rely
     * on to create an empty message.
     */
    public DefaultValuesMessage()
    {
        amount = DEFAULT_INT;
        total = DEFAULT_LONG;
    }
    
    public final Integer getAmount() { return this.amount == null ? 0 : this.amount; }
    
    public final Long getTotal() { return this.total == null ? 0 : this.total; }
    
    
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
        DefaultValuesMessage message = (DefaultValuesMessage)messageOrBuilder;
        // readFieldNumber returns 0 at the end of the message, which ends the loop; tags 10 and 20
        // fill the fields, and any other tag is skipped via handleUnknownField.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 10:
                    message.amount = input.readUInt32();
                    break;
                case 20:
                    message.total = input.readUInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    
    
    @Override
    public String messageFullName() { return DefaultValuesMessage.class.getName(); }
    
    @Override
    public String messageName() { return DefaultValuesMessage.class.getSimpleName(); }
    
    @Override
    public Object newMessage()
    {
        return new DefaultValuesMessage();
    }
    
    @Override
    public void readExternal(ObjectInput arg0) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(arg0, this, this);
    }
    
    @Override
    public Class typeClass()
    {
        return DefaultValuesMessage.class;
    }
    
    @Override
    public void writeExternal(ObjectOutput arg0) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(arg0, this, this);
    }
    
    @Override
    public void writeTo(Output output, Object messageOrBuilder) throws java.io.IOException
    {
        DefaultValuesMessage message = (DefaultValuesMessage)messageOrBuilder;
        // A field is written only when it is non-null and not the same object as its default
        // constant, so a fresh instance whose fields still hold those constants emits an empty
        // message.
        if (message.amount != null && message.amount != DEFAULT_INT)
             output.writeUInt32(10, message.amount, false);
        if (message.total != null && message.total != DEFAULT_LONG)
             output.writeUInt64(20, message.total, false);
        
    }
    
}
