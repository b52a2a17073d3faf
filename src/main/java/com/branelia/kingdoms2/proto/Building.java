/*
 * Holds one building record with six optional fields and is its own protostuff schema, so one
 * class both carries the data and reads and writes it. The setters fill fields and return this, so
 * calls can be chained. writeTo emits each non-null field under its fixed number. mergeFrom reads
 * field numbers until 0, stores the known ones and passes any other number to handleUnknownField.
 * readExternal and writeExternal route Java serialization through GraphIOUtil with this object as
 * both message and schema, so they use the same field numbers.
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

@SuppressWarnings("unused")
public final class Building implements Message , Schema , Externalizable
{
    
    /**
     * Shared schema returned by cachedSchema; the schema methods read and write only the message
     * passed to them, never INSTANCE's own fields.
     */
    static final Building INSTANCE = new Building();
    
    
    // setters
    // level

    public final Building setLevel(Integer level)
    {
        this.level = level;
        return this;
    }
    // name

    public final Building setName(String name)
    {
        this.name = name;
        return this;
    }
    // cost

    public final Building setCost(Integer cost)
    {
        this.cost = cost;
        return this;
    }
    // description

    public final Building setDescription(String description)
    {
        this.description = description;
        return this;
    }
    // count

    public final Building setCount(Integer count)
    {
        this.count = count;
        return this;
    }
    // duration

    public final Building setDuration(Integer duration)
    {
        this.duration = duration;
        return this;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        // This merges rather than replaces: any field missing from the stream keeps its current
        // value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage()
    {
        return new Building();
    }

    public final Class typeClass()
    {
        return Building.class;
    }

    public final String messageName()
    {
        return Building.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return Building.class.getName();
    }

    /**
     * No field is required, so any message, even one with all six fields null, counts as complete.
     */
    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        Building _message = (Building) message;
        // readFieldNumber returns 0 when the message ends, and that is the only way out of this
        // loop; every other number is handled before the next one is read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 20:
                    _message.level = input.readUInt32();
                    break;
                case 30:
                    _message.name = input.readString();
                    break;
                case 40:
                    _message.cost = input.readUInt32();
                    break;
                // Field 140 sits among the others here, but the switch matches by number, so
                // neither the case order nor the field order in the stream matters; if a number
                // appears twice, the later value overwrites the earlier one.
                case 140:
                    _message.description = input.readString();
                    break;
                case 50:
                    _message.count = input.readUInt32();
                    break;
                case 60:
                    _message.duration = input.readUInt32();
                    break;
                default:
                    // A number with no case, such as 10 or 70, is handed back to the input to
                    // skip, so an extra field does not stop the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        Building _message = (Building) message;
        // A null field means unset and writes nothing; false marks each as a single, not repeated,
        // field. A Building with only level and name set produces just fields 20 and 30.
        if(_message.level != null)
             output.writeUInt32(20, _message.level, false);
        if(_message.name != null)
             output.writeString(30, _message.name, false);
        if(_message.cost != null)
             output.writeUInt32(40, _message.cost, false);
        if(_message.count != null)
             output.writeUInt32(50, _message.count, false);
        if(_message.duration != null)
             output.writeUInt32(60, _message.duration, false);
        if(_message.description != null)
             output.writeString(140, _message.description, false);
    }


    /**
     * Field names are the decimal numbers themselves: getFieldName(30) gives "30" and
     * getFieldNumber("30") gives 30; a name that is not a number makes parseInt throw
     * NumberFormatException.
     */
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    /**
     * All fields are boxed so that null can mean absent; readUInt32 yields a Java int, so a value
     * above 2147483647 reads back negative.
     */
    private Integer level;
    private String name;
    private Integer cost;
    private String description;
    private Integer count;
    private Integer duration;
    

    

    
}
