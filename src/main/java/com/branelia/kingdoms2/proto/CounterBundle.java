/*
 * Carries four optional counters, hp, mp, attack and defense, and is its own protostuff schema,
 * with writeTo and mergeFrom agreeing on field numbers 10, 20, 30 and 60. Unset counters are not
 * written, and a merge overwrites only the counters present in the input, so a partial bundle can
 * be layered onto an existing instance. The Externalizable hooks reuse the same schema through
 * GraphIOUtil's delimited format.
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

public final class CounterBundle implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance that cachedSchema returns for CounterBundle reads and writes.
     */
    static final CounterBundle schema = new CounterBundle();
    
    private Integer hp;
    private Integer mp;
    private Integer attack;
    private Integer defense;
    
    /**
     * The public no-argument constructor lets newMessage and Java externalization create empty
     * bundles.
     */
    public CounterBundle(){}
    
    // setters
    
    public final CounterBundle setHp(Integer hp)
    {
        this.hp = hp;
        // Each setter returns this, so a bundle can be built as new
        // CounterBundle().setHp(5).setMp(2).
        return this;
    }
    
    public final CounterBundle setMp(Integer mp)
    {
        this.mp = mp;
        return this;
    }
    
    public final CounterBundle setAttack(Integer attack)
    {
        this.attack = attack;
        return this;
    }
    
    public final CounterBundle setDefense(Integer defense)
    {
        this.defense = defense;
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // No counter is required, so a bundle with every counter null is still reported as
        // initialized.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new CounterBundle();
    }
    
    @Override
    public final String messageName()
    {
        return CounterBundle.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return CounterBundle.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return CounterBundle.class;
    }
    
    @Override
    public final Schema cachedSchema()
    {
        return schema;
    }
    
    // field names are the field numbers written as strings
    @Override
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    @Override
    public final int getFieldNumber(String name)
    {
        // Inverse of getFieldName: "60" gives 60, while a non-numeric name throws
        // NumberFormatException from parseInt.
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        CounterBundle mess = (CounterBundle)message;
        // Reads field numbers one at a time until the input reports 0, the end of the message.
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    mess.hp = input.readUInt32();
                    break;
                case 20:
                    mess.mp = input.readUInt32();
                    break;
                case 30:
                    mess.attack = input.readUInt32();
                    break;
                // Defense is field 60. This case and the matching writeTo call must keep the same
                // number, or defense values would go to handleUnknownField on read.
                case 60:
                    mess.defense = input.readUInt32();
                    break;
                default:
                    // Numbers that match no case, such as 40 or 50, go to the input's
                    // unknown-field handling and never reach a counter.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        CounterBundle mess = (CounterBundle)message;
        // Each null check skips an unset counter and also prevents auto-unboxing a null Integer
        // into a NullPointerException; false marks the field as not repeated.
        if(mess.hp != null)
            output.writeUInt32(10, mess.hp, false);
        if(mess.mp != null)
            output.writeUInt32(20, mess.mp, false);
        if(mess.attack != null)
            output.writeUInt32(30, mess.attack, false);
        // Under the protobuf varint tag scheme, 60 << 3 is 480, so this tag takes two bytes, while
        // field 10's tag, 80, fits in one.
        if(mess.defense != null)
            output.writeUInt32(60, mess.defense, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Java serialization writes the bundle through GraphIOUtil, which puts a length prefix
        // before the message and uses this class as the schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges the length-prefixed data into this instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
