/*
 * Holds an optional level and expiry time and acts as its own protostuff schema. The setters chain
 * to fill fields, writeTo writes the non-null ones, and mergeFrom reads tags until the end marker
 * 0. The Externalizable methods carry the same encoding with a length prefix.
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

public final class LevelInfo implements Message, Schema, Externalizable{
    /**
     * Schema object returned by cachedSchema; writeTo and mergeFrom use only the message passed to
     * them.
     */
    static final LevelInfo instance = new LevelInfo();

    /**
     * Boxed so that null means absent; null fields are not written.
     */
    private Integer level;
    private Long expireTime;

    public LevelInfo setLevel(Integer level) {
        this.level = level;
        return this;
    }
    public LevelInfo setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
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
        // Tag numbers double as names, so getFieldName(20) returns "20", and getFieldNumber fails
        // on anything non-numeric.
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
        // Neither field is required, so an empty instance is complete.
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
         LevelInfo merged = (LevelInfo)message;

         // Stops when readFieldNumber returns 0; a repeated tag overwrites the earlier value.
         for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
         {
             switch(number)
             {
                 case 0:
                     return;
                 // Here level is tag 10 and expireTime is tag 20, the reverse of CostInfo.
                 case 10:
                     // A uint32 over 2147483647 is stored as a negative int.
                     merged.level = input.readUInt32();
                     break;
                 case 20:
                     merged.expireTime = input.readUInt64();
                     break;
                 default:
                     // Any other tag is passed to the input's unknown-field handling.
                     input.handleUnknownField(number, this);
                     break;
             }
         }
    }




    @Override
    public final String messageFullName()
    {
        return LevelInfo.class.getName();
    }

    @Override
    public final String messageName()
    {
        return LevelInfo.class.getSimpleName();
    }

    @Override
    public final Object newMessage()
    {
        return new LevelInfo();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class typeClass()
    {
        return LevelInfo.class;
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        LevelInfo message2 = (LevelInfo)message;
        // Writes tag 10 before tag 20, each as a single field.
        if(message2.level != null)
            output.writeUInt32(10, message2.level, false);
        if(message2.expireTime != null)
            output.writeUInt64(20, message2.expireTime, false);
    }

    public void writeExternal(ObjectOutput out) throws IOException{
        // Serves as both message and schema for the length-prefixed write.
        GraphIOUtil.writeDelimitedTo(out,this, this);
    }

    public void readExternal(ObjectInput in) throws IOException{
       // Fills a fresh instance built by the implicit no-argument constructor; missing fields stay
       // null.
       GraphIOUtil.mergeDelimitedFrom(in,this, this);
    }
}
