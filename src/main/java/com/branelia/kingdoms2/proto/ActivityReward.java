/*
 * Holds one reward record of optional counters, times and a nested GroupMessage, and acts as its
 * own protostuff schema. Chained setters fill the fields. writeTo writes each non-null field under
 * its tag, and mergeFrom reads tags back until 0 ends the message. The Externalizable methods wrap
 * the same encoding in a length prefix, so Java serialization and protostuff produce matching
 * field data.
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

public final class ActivityReward implements Message, Schema, Externalizable{
    /**
     * Single schema returned by cachedSchema; the encode and decode methods read and write only
     * the message passed to them.
     */
    static final ActivityReward instance = new ActivityReward();

    /**
     * All fields are boxed and start as null, meaning not set; only non-null fields reach the
     * output.
     */
    private Integer count;
    private Long expireTime;
    private Integer amount;
    private Integer rank;
    private GroupMessage detail;
    private Long costTime;
    private Integer stock;

    public ActivityReward setDetail(GroupMessage detail) {
        this.detail = detail;
        return this;
    }
    public ActivityReward setCount(Integer count) {
        this.count = count;
        return this;
    }
    public ActivityReward setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
        return this;
    }
    public ActivityReward setAmount(Integer amount) {
        this.amount = amount;
        return this;
    }

    public ActivityReward setCostTime(Long costTime) {
        this.costTime = costTime;
        return this;
    }

    public ActivityReward setRank(Integer rank) {
        this.rank = rank;
        return this;
    }

    /**
     * The same shared instance is returned for every object, so no schema is built per message.
     */
    @Override
    public final Schema cachedSchema()
    {
        return instance;
    }

    public ActivityReward setStock(Integer stock) {
        this.stock = stock;
        return this;
    }

    @Override
    public final String getFieldName(int number)
    {
        // Names are the tag numbers as text, so getFieldName(120) returns "120";
        // getFieldNumber("stock") would throw NumberFormatException because only numeric names
        // parse.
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
        // Nothing is mandatory, so even a message with every field null passes.
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
         com.branelia.kingdoms2.proto.ActivityReward merged = (com.branelia.kingdoms2.proto.ActivityReward)message;

         // Loops until readFieldNumber returns 0 at the end of the message; a tag that repeats
         // replaces the earlier scalar value.
         for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
         {
             switch(number)
             {
                 case 0:
                     return;
                 // The tag numbers differ from ActivityInfo: here expireTime is 20, count is 30
                 // and rank is 50, and there is no tag 10.
                 case 20:
                     merged.expireTime = input.readUInt64();
                     break;
                 case 30:
                     // A uint32 arrives as a Java int, so values above 2147483647 appear negative.
                     merged.count = input.readUInt32();
                     break;
                 case 40:
                     merged.amount = input.readUInt32();
                     break;
                 case 50:
                     merged.rank = input.readUInt32();
                     break;
                 case 100:
                     // Merges into an existing detail instead of replacing it, so repeated tag-100
                     // blocks accumulate into one GroupMessage.
                     merged.detail = input.mergeObject(merged.detail,GroupMessage.getSchema());
                     break;
                 case 110:
                     merged.costTime = input.readUInt64();
                     break;
                 case 120:
                            merged.stock = input.readUInt32();
                            break;
                 default:
                     // Any other tag, including 10 or 60, goes to the input's unknown-field
                     // handling rather than causing an error.
                     input.handleUnknownField(number, this);
                     break;
             }
         }
    }




    @Override
    public final String messageFullName()
    {
        return com.branelia.kingdoms2.proto.ActivityReward.class.getName();
    }

    @Override
    public final String messageName()
    {
        return com.branelia.kingdoms2.proto.ActivityReward.class.getSimpleName();
    }

    @Override
    public final Object newMessage()
    {
        return new com.branelia.kingdoms2.proto.ActivityReward();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class typeClass()
    {
        return com.branelia.kingdoms2.proto.ActivityReward.class;
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        com.branelia.kingdoms2.proto.ActivityReward message2 = (com.branelia.kingdoms2.proto.ActivityReward)message;
        // Writes tags in ascending order, 20 through 120, each as a single field because the
        // repeated flag is false.
        if(message2.expireTime != null)
            output.writeUInt64(20, message2.expireTime, false);

        if(message2.count != null)
            output.writeUInt32(30, message2.count, false);

        if(message2.amount != null)
            output.writeUInt32(40, message2.amount, false);

        if(message2.rank != null)
            output.writeUInt32(50, message2.rank, false);

        if(message2.detail != null)
            output.writeObject(100, message2.detail, GroupMessage.getSchema(), false);

        if(message2.costTime != null)
            output.writeUInt64(110, message2.costTime, false);

        if(message2.stock != null)
            output.writeUInt32(120, message2.stock, false);
    }

    public void writeExternal(ObjectOutput out) throws IOException{
        // This object is both message and schema; the stream gets a length prefix followed by the
        // writeTo encoding.
        GraphIOUtil.writeDelimitedTo(out,this, this);
    }

    public void readExternal(ObjectInput in) throws IOException{
       // Fills the object that Java serialization created through the implicit no-argument
       // constructor; fields missing from the stream stay null.
       GraphIOUtil.mergeDelimitedFrom(in,this, this);
    }
}
