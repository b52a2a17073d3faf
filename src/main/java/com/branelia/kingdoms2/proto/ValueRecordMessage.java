/*
 * Holds five optional numbers, count, time, size, level and bonus, on tags 10 to 50, and is its
 * own protostuff schema through the shared SCHEMA instance. ListPairMessage stores these as its
 * primary list elements, reading and writing each through getSchema. Only level has a setter,
 * which returns this for chaining; the other fields change only through mergeFrom. Getters treat
 * unset as 0, and writeTo emits only non-null fields with the same encoding mergeFrom reads.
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

public final class ValueRecordMessage implements Message, Schema, Externalizable
{
    /**
     * Shared instance used as the schema by getSchema and cachedSchema; mergeFrom and writeTo act
     * on the message argument, so its own fields stay untouched by those calls.
     */
    static final ValueRecordMessage SCHEMA = new ValueRecordMessage();
    private Integer count;
    private Long time;
    private Integer size;
    private Integer level;
    private Integer bonus;
    
    public static Schema getSchema()
    {
        return SCHEMA;
    }
    
    /**
     * Passing null unsets level, so writeTo omits tag 40 and getLevel returns 0.
     */
    public final ValueRecordMessage setLevel(Integer level)
    {
        this.level = level;
        return this;
    }
    
    public final Integer getCount() { return this.count == null ? 0 : this.count; }
    
    /**
     * When time is null, the 0 is widened to long and boxed, so callers always receive a Long.
     */
    public final Long getTime() { return this.time == null ? 0 : this.time; }
    
    
    @Override
    public Schema cachedSchema()
    {
        return SCHEMA;
    }
    
    public final Integer getSize() { return this.size == null ? 0 : this.size; }
    
    public final Integer getLevel() { return this.level == null ? 0 : this.level; }
    
    public final Integer getBonus() { return this.bonus == null ? 0 : this.bonus; }
    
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
        ValueRecordMessage message = (ValueRecordMessage) messageOrBuilder;
        // Reads tags until readFieldNumber yields 0; a tag seen twice keeps the later value, so
        // count 3 followed by count 5 leaves 5.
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
                    message.time = input.readUInt64();
                    break;
                case 30:
                    message.size = input.readUInt32();
                    break;
                case 40:
                    // level alone is signed, so writeTo pairs it with writeInt32; changing one
                    // side without the other would misread negative levels.
                    message.level = input.readInt32();
                    break;
                case 50:
                    message.bonus = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    
    
    @Override
    public String messageFullName() { return ValueRecordMessage.class.getName(); }
    
    @Override
    public String messageName() { return ValueRecordMessage.class.getSimpleName(); }
    
    @Override
    public Object newMessage()
    {
        return new ValueRecordMessage();
    }
    
    @Override
    public void readExternal(ObjectInput arg0) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(arg0, this, this);
    }
    
    @Override
    public Class typeClass()
    {
        return ValueRecordMessage.class;
    }
    
    @Override
    public void writeExternal(ObjectOutput arg0) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(arg0, this, this);
    }
    
    @Override
    public void writeTo(Output output, Object messageOrBuilder) throws java.io.IOException
    {
        ValueRecordMessage message = (ValueRecordMessage)messageOrBuilder;
        // Each field goes out only when set, so a message with only level set to 2 writes just tag
        // 40.
        if (message.count != null)
             output.writeUInt32(10, message.count, false);
        if (message.time != null)
             output.writeUInt64(20, message.time, false);
        if (message.size != null)
             output.writeUInt32(30, message.size, false);
        if (message.level != null)
             output.writeInt32(40, message.level, false);
        if (message.bonus != null)
             output.writeUInt32(50, message.bonus, false);
        
    }
    
}
