/*
 * Pairs a sequence number with a list of 64-bit values and is its own protostuff schema. Each
 * value travels as its own field 20 entry: writeTo writes one per non-null element, and mergeFrom
 * appends one per entry it reads, creating the list on first use. The sequence is a single field
 * 10. Java serialization goes through these same methods via GraphIOUtil.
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

@SuppressWarnings("unused")
public final class SequenceValues implements Message , Schema , Externalizable
{
    
    /**
     * Schema singleton returned by cachedSchema; the schema methods act only on the message
     * argument.
     */
    static final SequenceValues INSTANCE = new SequenceValues();
    
    
    // setters
    // sequence

    public final SequenceValues setSequence(Integer sequence)
    {
        this.sequence = sequence;
        return this;
    }
    // values

    public final SequenceValues setValues(List values)
    {
        // The list is kept by reference, so later changes to the caller's list show up in what
        // writeTo writes; its elements must be Long, or the cast in writeTo fails.
        this.values = values;
        return this;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges, so values read here are appended to any list already set.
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
        return new SequenceValues();
    }

    public final Class typeClass()
    {
        return SequenceValues.class;
    }

    public final String messageName()
    {
        return SequenceValues.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return SequenceValues.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        SequenceValues _message = (SequenceValues) message;
        // Ends only when readFieldNumber returns 0 at the end of the message.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    _message.sequence = input.readUInt32();
                    break;
                case 20:
                	// Merging appends: reading values 5 and 7 into an object that already holds
                	// [1] leaves [1, 5, 7].
                	if(_message.values == null)
                		_message.values = new ArrayList();
                    _message.values.add(input.readUInt64());
                    break;
                default:
                    // Numbers other than 10 and 20 are skipped by the input.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        SequenceValues _message = (SequenceValues) message;
        if(_message.sequence != null)
             output.writeUInt32(10, _message.sequence, false);
        if(_message.values != null)
        {
             // Null elements are skipped, so [4, null, 9] writes two entries and reads back as [4,
             // 9]; true marks field 20 as repeated.
             for(Long values : (List<Long>) _message.values)
             {
                 if(values != null)
                     output.writeUInt64(20, values, true);
             }
        }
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
     * null means unset; values stays null until setValues or a field 20 entry supplies a list.
     */
    private Integer sequence;
    private List values;

    

    

    
}
