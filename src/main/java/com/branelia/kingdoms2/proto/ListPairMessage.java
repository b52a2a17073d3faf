/*
 * Carries an unsigned total on tag 10 plus two repeated nested lists. Tag 20 holds
 * ValueRecordMessage entries and tag 30 holds IntPairMessage2 entries, each coded with that
 * class's own schema. mergeFrom appends to the lists, creating each on its first matching tag,
 * while writeTo emits every non-null element in list order. Getters treat null as 0 or as an empty
 * list, and the has methods tell an absent list apart from an empty one. The class is its own
 * schema, and Java serialization goes through GraphIOUtil's length-delimited form.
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
import java.util.ArrayList;
import java.util.List;

public final class ListPairMessage implements Message, Schema, Externalizable
{
    static final ListPairMessage SCHEMA = new ListPairMessage();
    private Integer total;
    /**
     * Raw list: mergeFrom fills it only with ValueRecordMessage objects and writeTo casts each
     * element to that type, so callers of setPrimary must store only that type.
     */
    private List primary;
    private List secondary;
    
    public static Schema getSchema()
    {
        return SCHEMA;
    }
    
    /**
     * Stores the given list itself, so later changes by the caller show up in what writeTo emits.
     */
    public final ListPairMessage setPrimary(List primary)
    {
        this.primary = primary;
        return this;
    }
    
    public final ListPairMessage setSecondary(List secondary)
    {
        this.secondary = secondary;
        return this;
    }
    
    public final Integer getTotal() { return this.total == null ? 0 : this.total; }
    
    
    public final boolean hasPrimary() { return this.primary != null; }
    
    @Override
    public Schema cachedSchema()
    {
        return SCHEMA;
    }
    
    /**
     * A null field yields a fresh empty list on each call, so adding to it does not change the
     * message; use setPrimary to attach a list.
     */
    public final List getPrimary() { return this.primary == null ? new ArrayList() : this.primary; }
    
    public final boolean hasSecondary() { return this.secondary != null; }
    
    public final List getSecondary() { return this.secondary == null ? new ArrayList() : this.secondary; }
    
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
        ListPairMessage message = (ListPairMessage)messageOrBuilder;
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch (number)
            {
                case 0:
                    return;
                case 10:
                    message.total = input.readUInt32();
                    break;
                case 20:
                    // Each tag-20 occurrence is one element, so the list is created lazily and
                    // appended to; merging into a message that already has elements adds to them
                    // rather than replacing them.
                    if (message.primary == null)
                        message.primary = new ArrayList();
                    // Passing null to mergeObject lets the nested schema build a new element for
                    // each occurrence.
                    message.primary.add(input.mergeObject(null, ValueRecordMessage.getSchema()));
                    break;
                case 30:
                    if (message.secondary == null)
                        message.secondary = new ArrayList();
                    message.secondary.add(input.mergeObject(null, IntPairMessage2.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }
    
    
    @Override
    public String messageFullName() { return ListPairMessage.class.getName(); }
    
    @Override
    public String messageName() { return ListPairMessage.class.getSimpleName(); }
    
    @Override
    public Object newMessage()
    {
        return new ListPairMessage();
    }
    
    @Override
    public void readExternal(ObjectInput arg0) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(arg0, this, this);
    }
    
    @Override
    public Class typeClass()
    {
        return ListPairMessage.class;
    }
    
    @Override
    public void writeExternal(ObjectOutput arg0) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(arg0, this, this);
    }
    
    @Override
    public void writeTo(Output output, Object messageOrBuilder) throws java.io.IOException
    {
        ListPairMessage message = (ListPairMessage)messageOrBuilder;
        if(message.total != null)
            output.writeUInt32(10, message.total, false);
        
        if(message.primary != null)
        {
             for(ValueRecordMessage element : (List<ValueRecordMessage>) message.primary)
             {
                 // Null elements are skipped, so they vanish after a write and read round trip;
                 // the true flag marks the field as repeated.
                 if(element != null)
                     output.writeObject(20, element, ValueRecordMessage.getSchema(), true);
             }
        }
        
        if(message.secondary != null)
        {
             for(IntPairMessage2 element : (List<IntPairMessage2>) message.secondary)
             {
                 if(element != null)
                     output.writeObject(30, element, IntPairMessage2.getSchema(), true);
             }
        }
        
    }
    
}
