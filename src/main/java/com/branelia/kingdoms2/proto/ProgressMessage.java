/*
 * Carries four optional progress values and serializes itself with protostuff, serving as its own
 * schema. kind, current and maximum are unsigned 32-bit varints under tags 10, 30 and 40, while
 * amount is a 64-bit varint under tag 20. writeTo emits only non-null fields and mergeFrom reads
 * tags until field number 0, overwriting whichever fields appear. The shared DEFAULT instance is
 * the schema, and readExternal and writeExternal wrap the same pair for Java serialization.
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

public final class ProgressMessage implements Message, Schema, Externalizable{
    
    /**
     * Schema instance returned by cachedSchema; its methods read and write the message argument,
     * not this object's fields.
     */
    static final ProgressMessage DEFAULT = new ProgressMessage();
    private Integer kind;
    /**
     * The only 64-bit field: it is read with readUInt64 and written with writeUInt64, unlike the
     * three Integer fields.
     */
    private Long amount;
    private Integer current;
    private Integer maximum;
    /**
     * Each setter stores the value as given, null included, and returns this so calls can be
     * chained, e.g. new ProgressMessage().setKind(1).setCurrent(3).setMaximum(10).
     */
    public final ProgressMessage setKind(Integer kind)
    {
        this.kind = kind;
        return this;
    }
    public final ProgressMessage setAmount(Long amount)
    {
        this.amount = amount;
        return this;
    }
    public final ProgressMessage setCurrent(Integer current)
    {
        this.current = current;
        return this;
    }
    public final ProgressMessage setMaximum(Integer maximum)
    {
        this.maximum = maximum;
        return this;
    }
    public final Schema cachedSchema()
    {
        return DEFAULT;
    }
    
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    /**
     * No field is required, so a message whose fields are all null passes and writes as an empty
     * body.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object __message) throws IOException
    { 
        ProgressMessage message = (ProgressMessage)__message; 
        // readFieldNumber yields 0 at the end of the message, which returns; tags absent from the
        // input leave the existing values in place.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                {
                    return;
                }
                
                case 10:
                {
                    message.kind = input.readUInt32();
        			break;
                	
                }
                case 20:
                {
                    // Tag 20 must stay paired with the 64-bit reader, since writeTo encodes amount
                    // with writeUInt64.
                    message.amount = input.readUInt64();
        			break;
                	
                }
                case 30:
                {
                    message.current = input.readUInt32();
        			break;
                	
                }
                case 40:
                {
                    message.maximum = input.readUInt32();
        			break;
                	
                }
                // Tags other than 10, 20, 30 and 40 go to the input's unknown-field handling, and
                // reading continues.
                default:
                {
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return ProgressMessage.class.getName();
    }
    
    public final String messageName()
    {
        return ProgressMessage.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        // Fresh empty instance for the library to fill through mergeFrom.
        return new ProgressMessage();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super ProgressMessage> typeClass()
    {
        return ProgressMessage.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        // Length-delimited output via GraphIOUtil with this as both message and schema;
        // readExternal expects this framing.
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        ProgressMessage message = (ProgressMessage)__message; 
        // A null field writes nothing at all, which is how an unset value is kept apart from zero.
        if(message.kind != null)
             output.writeUInt32(10, message.kind, false);
        if(message.amount != null)
             output.writeUInt64(20, message.amount, false);
        if(message.current != null)
             output.writeUInt32(30, message.current, false);
        if(message.maximum != null)
             output.writeUInt32(40, message.maximum, false);
    }
    

}
