/*
 * Carries a list of 64-bit ids and acts as its own protostuff schema. writeTo puts out every
 * non-null id as its own tag-10 entry. mergeFrom appends each decoded id to the list, creating the
 * list on the first tag-10 entry it sees. mergeFrom reads the input's position and last tag
 * directly, so it depends on the input being a ByteArrayInput.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.ByteArrayInput;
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

/**
 * List of 64-bit ids under field 10. Unlike LongList, the reader takes them as one
 * length-prefixed block as well as one entry per id.
 */
public final class IdList2 implements Message, Schema, Externalizable{
    /**
     * Shared schema returned by cachedSchema; encoding touches only the message argument.
     */
    static final IdList2 instance = new IdList2();

    /**
     * Raw list that is expected to hold Long values; writeTo casts each element to Long.
     */
    private List ids;

    public IdList2 setIds(List ids) {
        this.ids = ids;
        return this;
    }

    public List getIds() {
        // When no list is set, this returns a new empty list that is not stored, so adding to it
        // leaves the message unchanged.
        return this.ids == null ? new ArrayList() :
                this.ids;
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
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
         // Decoding casts the input to ByteArrayInput at each tag-10 entry, so any other Input
         // type fails there with ClassCastException.
         com.branelia.kingdoms2.proto.IdList2 merged = (com.branelia.kingdoms2.proto.IdList2)message;

         for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
         {
             switch(number)
             {
                 case 0:
                     return;
                 case 10:
                     // The list is created before either branch, so both the single and packed
                     // forms append to the same list, after any ids already present.
                     if(merged.ids == null){
                            merged.ids = new ArrayList();
                        }
                        // an unpacked entry (varint wire type, as writeTo writes them) holds one id
                        if((((ByteArrayInput)input).getLastTag() & 7) == 0){
                            merged.ids.add(input.readUInt64());
                            break;
                        }

                        // packed field: byte length, then the values
                        int size = input.readInt32();
                        int bstart = ((ByteArrayInput)input).currentOffset();

                        while(true){
                            if(((ByteArrayInput)input).currentOffset() - bstart >= size){
                                break;
                            }
                            // Example: a length of 3 followed by the bytes for 1 and 300 reads 1,
                            // so the offset has advanced 1, then reads 300, advancing it to 3, and
                            // then stops.
                            merged.ids.add(input.readUInt64());
                        };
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
        return com.branelia.kingdoms2.proto.IdList2.class.getName();
    }

    @Override
    public final String messageName()
    {
        return com.branelia.kingdoms2.proto.IdList2.class.getSimpleName();
    }

    @Override
    public final Object newMessage()
    {
        return new com.branelia.kingdoms2.proto.IdList2();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class typeClass()
    {
        return com.branelia.kingdoms2.proto.IdList2.class;
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        com.branelia.kingdoms2.proto.IdList2 message2 = (com.branelia.kingdoms2.proto.IdList2)message;

        if(message2.ids != null)
        {
            // Null elements are skipped, so a list [5, null, 7] writes two entries, and the reader
            // gets back [5, 7].
            for (Object list : message2.ids)
            {
                if(list != null)
                    output.writeUInt64(10, (Long)list, true);
            }
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException{
        // The length-prefixed stream holds the same tag-10 entries that writeTo emits.
        GraphIOUtil.writeDelimitedTo(out,this, this);
    }

    public void readExternal(ObjectInput in) throws IOException{
       GraphIOUtil.mergeDelimitedFrom(in,this, this);
    }
}
