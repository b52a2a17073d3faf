/*
 * Holds one activity record of optional numeric fields plus a nested GroupMessage, and serves as
 * its own protostuff schema, so one class both carries the data and encodes it. The fluent setters
 * fill fields and return the same object for chaining. writeTo emits each non-null field under a
 * fixed tag, and mergeFrom reads tags until the end marker 0, assigning each tag it knows.
 * writeExternal and readExternal run Java serialization through those same two methods in
 * length-delimited form.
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

public final class ActivityInfo implements Message, Schema, Externalizable{
    /**
     * Shared schema object returned by cachedSchema; writeTo and mergeFrom act only on their
     * message argument, never on this object's own fields.
     */
    static final ActivityInfo instance = new ActivityInfo();

    /**
     * Every field is boxed so that null can mean absent: writeTo skips nulls, and mergeFrom leaves
     * a field untouched when its tag is not in the input.
     */
    private Integer level;
    private Long expireTime;
    private Integer amount;
    private Integer rank;
    private GroupMessage detail;
    private Long costTime;

    public ActivityInfo setDetail(GroupMessage detail) {
        this.detail = detail;
        return this;
    }
    public ActivityInfo setLevel(Integer level) {
        this.level = level;
        return this;
    }
    public ActivityInfo setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
        return this;
    }
    public ActivityInfo setAmount(Integer amount) {
        this.amount = amount;
        return this;
    }

    public ActivityInfo setCostTime(Long costTime) {
        this.costTime = costTime;
        return this;
    }

    public ActivityInfo setRank(Integer rank) {
        this.rank = rank;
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
        // Field names are just the decimal tag numbers, so 40 gives "40"; getFieldNumber reverses
        // this and throws NumberFormatException for any non-numeric name.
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
        // No field is required, so any instance, even an empty one, counts as complete.
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
         ActivityInfo merged = (ActivityInfo)message;

         // readFieldNumber returns 0 once the message ends, which is the only way out of this
         // loop; if a scalar tag appears twice, the later value overwrites the earlier one.
         for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
         {
             switch(number)
             {
                 case 0:
                     return;
                 case 10:
                     // A uint32 is read into a Java int, so wire values above 2147483647 come back
                     // negative.
                     merged.level = input.readUInt32();
                     break;
                 case 20:
                     merged.expireTime = input.readUInt64();
                     break;
                 case 40:
                     merged.amount = input.readUInt32();
                     break;
                 case 60:
                     merged.rank = input.readUInt32();
                     break;
                 case 100:
                     // Merges into any existing detail rather than replacing it, so two tag-100
                     // blocks combine into one GroupMessage.
                     merged.detail = input.mergeObject(merged.detail,GroupMessage.getSchema());
                     break;
                 case 110:
                     merged.costTime = input.readUInt64();
                     break;
                 default:
                     // Tags this switch does not list, such as 30 or 50, go to the input's
                     // unknown-field handling instead of failing the read.
                     input.handleUnknownField(number, this);
                     break;
             }
         }
    }




    @Override
    public final String messageFullName()
    {
        return ActivityInfo.class.getName();
    }

    @Override
    public final String messageName()
    {
        return ActivityInfo.class.getSimpleName();
    }

    @Override
    public final Object newMessage()
    {
        return new ActivityInfo();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class typeClass()
    {
        return ActivityInfo.class;
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        ActivityInfo message2 = (ActivityInfo)message;
        // Tags are written in ascending order: 10, 20, 40, 60, 100, 110. The false flag marks each
        // one as a single, non-repeated field.
        if(message2.level != null)
            output.writeUInt32(10, message2.level, false);

        if(message2.expireTime != null)
            output.writeUInt64(20, message2.expireTime, false);

        if(message2.amount != null)
            output.writeUInt32(40, message2.amount, false);

        if(message2.rank != null)
            output.writeUInt32(60, message2.rank, false);

        if(message2.detail != null)
            output.writeObject(100, message2.detail, GroupMessage.getSchema(), false);

        if(message2.costTime != null)
            output.writeUInt64(110, message2.costTime, false);
    }

    public void writeExternal(ObjectOutput out) throws IOException{
        // Uses this object as both message and schema, writing a length prefix followed by the
        // fields that writeTo emits.
        GraphIOUtil.writeDelimitedTo(out,this, this);
    }

    public void readExternal(ObjectInput in) throws IOException{
       // Merges into the instance that Java serialization built with the implicit no-argument
       // constructor, so fields missing from the stream stay null.
       GraphIOUtil.mergeDelimitedFrom(in,this, this);
    }
}
