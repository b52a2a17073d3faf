/*
 * Holds an optional expiry time, level and amount, and serves as the protostuff schema for itself.
 * Setters chain to fill the fields. writeTo emits the non-null ones, and mergeFrom reads tags
 * until the end marker 0. The Externalizable methods reuse that encoding with a length prefix.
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

public final class CostInfo implements Message, Schema, Externalizable{
    /**
     * Schema handed out by cachedSchema; writeTo and mergeFrom use only their message argument.
     */
    static final CostInfo instance = new CostInfo();

    /**
     * Boxed fields let null mean not set, and writeTo leaves null fields out of the output.
     */
    private Integer level;
    private Long expireTime;
    private Integer amount;

    public CostInfo setLevel(Integer level) {
        this.level = level;
        return this;
    }
    public CostInfo setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public CostInfo setAmount(Integer amount) {
        this.amount = amount;
        return this;
    }

    @Override
    public final Schema cachedSchema()
    {
        return instance;
    }

    @Override
    public final String getFieldName(int number)
    {
        // The name of a field is its tag in decimal, so tag 30 is "30"; any name that does not
        // parse as a number throws in getFieldNumber.
        return Integer.toString(number);
    }

    @Override
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        // With no required fields, every instance counts as initialized.
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
         CostInfo merged = (CostInfo)message;

         // readFieldNumber returns 0 at the end of the message, which ends the loop; a duplicated
         // tag keeps the last value read.
         for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
         {
             switch(number)
             {
                 case 0:
                     return;
                 // Tags here are expireTime 10, level 20, amount 30, the reverse of LevelInfo,
                 // where level is 10 and expireTime is 20.
                 case 10:
                     merged.expireTime = input.readUInt64();
                     break;
                 case 20:
                     merged.level = input.readUInt32();
                     break;
                 case 30:
                     merged.amount = input.readUInt32();
                     break;
                 default:
                     // Unknown tags are handed to the input for skipping or retention instead of
                     // stopping the read.
                     input.handleUnknownField(number, this);
                     break;
             }
         }
    }




    @Override
    public final String messageFullName()
    {
        return CostInfo.class.getName();
    }

    @Override
    public final String messageName()
    {
        return CostInfo.class.getSimpleName();
    }

    @Override
    public final Object newMessage()
    {
        return new CostInfo();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class typeClass()
    {
        return CostInfo.class;
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        CostInfo message2 = (CostInfo)message;
        // Fields go out in tag order 10, 20, 30, each as a single non-repeated value.
        if(message2.expireTime != null)
            output.writeUInt64(10, message2.expireTime, false);
        if(message2.level != null)
            output.writeUInt32(20, message2.level, false);
        if(message2.amount != null)
            output.writeUInt32(30, message2.amount, false);
    }

    public void writeExternal(ObjectOutput out) throws IOException{
        // Serves as both message and schema for the length-delimited write.
        GraphIOUtil.writeDelimitedTo(out,this, this);
    }

    public void readExternal(ObjectInput in) throws IOException{
       // Merges into a fresh instance built by the implicit no-argument constructor; absent fields
       // stay null.
       GraphIOUtil.mergeDelimitedFrom(in,this, this);
    }
}
