/*
 * Holds a list of 64-bit ids under tag 10 and acts as its own protostuff schema. writeTo writes
 * each non-null id as a separate tag-10 entry. mergeFrom appends one id per tag-10 entry in
 * arrival order, creating the list when the first entry appears. The Externalizable methods reuse
 * this encoding with a length prefix.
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

public final class LongList implements Message, Schema, Externalizable{
    /**
     * Shared schema from cachedSchema; encoding and decoding touch only the message argument.
     */
    static final LongList instance = new LongList();

    /**
     * Raw list expected to hold Long values, because writeTo casts each element to Long.
     */
    private List ids;

    public LongList setIds(List ids) {
        this.ids = ids;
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
        // No field is required, so every instance counts as initialized.
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
         com.branelia.kingdoms2.proto.LongList merged = (com.branelia.kingdoms2.proto.LongList)message;

         // Ends when readFieldNumber returns 0 at the end of the message.
         for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
         {
             switch(number)
             {
                 case 0:
                     return;
                 case 10:
                     // The list is created only for the first tag-10 entry; with no ids, ids stays
                     // null.
                     if(merged.ids == null)
                        merged.ids = new ArrayList();
                    // Reads exactly one varint per entry, so ids written as a single
                    // length-prefixed block are not split into separate values here.
                    merged.ids.add(input.readUInt64());
                     break;
                 default:
                     // Other tags go to the input's unknown-field handling.
                     input.handleUnknownField(number, this);
                     break;
             }
         }
    }




    @Override
    public final String messageFullName()
    {
        return com.branelia.kingdoms2.proto.LongList.class.getName();
    }

    @Override
    public final String messageName()
    {
        return com.branelia.kingdoms2.proto.LongList.class.getSimpleName();
    }

    @Override
    public final Object newMessage()
    {
        return new com.branelia.kingdoms2.proto.LongList();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class typeClass()
    {
        return com.branelia.kingdoms2.proto.LongList.class;
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        com.branelia.kingdoms2.proto.LongList message2 = (com.branelia.kingdoms2.proto.LongList)message;

        if(message2.ids != null)
        {
            for (Object list : message2.ids)
            {
                // Nulls are skipped, so [4, null, 9] is written as two entries and read back as
                // [4, 9].
                if(list != null)
                    output.writeUInt64(10, (Long)list, true);
            }
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException{
        GraphIOUtil.writeDelimitedTo(out,this, this);
    }

    public void readExternal(ObjectInput in) throws IOException{
       // Merges into the instance that Java serialization built with the implicit no-argument
       // constructor, starting from a null list.
       GraphIOUtil.mergeDelimitedFrom(in,this, this);
    }
}
