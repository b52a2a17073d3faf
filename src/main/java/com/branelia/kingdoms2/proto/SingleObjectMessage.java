/*
 * Wraps one BattleRecord on tag 10, coded with BattleRecord.schema(), and acts as its own
 * protostuff schema through the shared SCHEMA instance. mergeFrom merges the nested record into
 * any record already present, and writeTo writes it only when set. Java serialization routes
 * through GraphIOUtil's length-delimited form with this instance as the schema.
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

public final class SingleObjectMessage implements Message, Schema, Externalizable
{
    static final SingleObjectMessage SCHEMA = new SingleObjectMessage();
    private BattleRecord value;
    
    public static Schema getSchema()
    {
        return SCHEMA;
    }
    
    
    /**
     * When unset, returns a new BattleRecord that is not stored, so changes to it are lost; the
     * field stays null and writeTo still omits tag 10.
     */
    public final BattleRecord getValue() { return this.value == null ? new BattleRecord() : this.value; }
    
    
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
        SingleObjectMessage message = (SingleObjectMessage)messageOrBuilder;
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 10:
                    // Merging into message.value keeps an existing record and layers the new data
                    // on it; when value is null the schema supplies a new one.
                    message.value = input.mergeObject(message.value, BattleRecord.schema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    
    
    @Override
    public String messageFullName() { return SingleObjectMessage.class.getName(); }
    
    @Override
    public String messageName() { return SingleObjectMessage.class.getSimpleName(); }
    
    @Override
    public Object newMessage()
    {
        return new SingleObjectMessage();
    }
    
    @Override
    public void readExternal(ObjectInput arg0) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(arg0, this, this);
    }
    
    @Override
    public Class typeClass()
    {
        return SingleObjectMessage.class;
    }
    
    @Override
    public void writeExternal(ObjectOutput arg0) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(arg0, this, this);
    }
    
    @Override
    public void writeTo(Output output, Object messageOrBuilder) throws java.io.IOException
    {
        SingleObjectMessage message = (SingleObjectMessage)messageOrBuilder;
        // Written as a single, non-repeated field; a null value leaves tag 10 out entirely.
        if (message.value != null)
             output.writeObject(10, message.value, BattleRecord.schema(), false);
        
    }
    
}
