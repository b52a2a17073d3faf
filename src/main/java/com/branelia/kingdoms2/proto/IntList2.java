/*
 * Holds a list of 32-bit values under tag 10 and acts as its own protostuff schema. writeTo writes
 * each non-null element as a separate tag-10 entry, and mergeFrom appends each one it reads. Java
 * serialization reuses the same encoding with a length prefix.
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

public final class IntList2 implements Message, Schema, Externalizable{
    /**
     * Shared schema from cachedSchema; only the message argument is read or written.
     */
    static final IntList2 instance = new IntList2();

    /**
     * Raw list whose elements writeTo casts to Integer, so any other element type throws during
     * encoding.
     */
    private List values;

    public IntList2 setValues(List values) {
        this.values = values;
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
        // No required fields, so every instance counts as initialized.
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
         IntList2 merged = (IntList2)message;

         // The loop ends when readFieldNumber returns 0 at the end of the message.
         for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
         {
             switch(number)
             {
                 case 0:
                     return;
                 case 10:
                     // The list is created on the first tag-10 entry, so a message with no values
                     // keeps values null, not an empty list.
                     if(merged.values == null){
                                            merged.values = new ArrayList();
                                        }

                                        // Each entry holds one value and is appended after any
                                        // already present, so merging twice concatenates; a uint32
                                        // above 2147483647 arrives as a negative int.
                                        merged.values.add(input.readUInt32());
                     break;
                 default:
                     // Tags other than 10 go to the input's unknown-field handling.
                     input.handleUnknownField(number, this);
                     break;
             }
         }
    }




    @Override
    public final String messageFullName()
    {
        return IntList2.class.getName();
    }

    @Override
    public final String messageName()
    {
        return IntList2.class.getSimpleName();
    }

    @Override
    public final Object newMessage()
    {
        return new IntList2();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class typeClass()
    {
        return IntList2.class;
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        IntList2 message2 = (IntList2)message;

        if(message2.values != null)
        {
            for (Object list : message2.values)
            {
                // Nulls are dropped, so [1, null, 2] encodes as two entries and decodes as [1, 2].
                if(list != null)
                    output.writeUInt32(10, (Integer)list, true);
            }
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException{
        GraphIOUtil.writeDelimitedTo(out,this, this);
    }

    public void readExternal(ObjectInput in) throws IOException{
       // Merges into the instance built by the implicit no-argument constructor, starting from a
       // null list.
       GraphIOUtil.mergeDelimitedFrom(in,this, this);
    }
}
