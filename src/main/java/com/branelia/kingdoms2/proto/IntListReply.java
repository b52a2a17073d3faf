/*
 * Holds a list of 32-bit codes and encodes and decodes it itself as a protostuff schema. writeTo
 * writes each non-null code as its own tag-10 entry, and mergeFrom appends each entry it reads in
 * arrival order. Java serialization uses the same encoding, wrapped with a length prefix.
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

public final class IntListReply implements Message, Schema, Externalizable{
    /**
     * Schema instance returned by cachedSchema; encoding works on the message argument only.
     */
    static final IntListReply instance = new IntListReply();

    /**
     * Raw list whose elements must be Integer, since writeTo casts each one.
     */
    private List codes;

    public IntListReply setCodes(List codes) {
        this.codes = codes;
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
        // Nothing is required, so any instance passes.
        return true;
    }

    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
         IntListReply merged = (IntListReply)message;

         // readFieldNumber returning 0 ends the loop at the end of the message.
         for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
         {
             switch(number)
             {
                 case 0:
                     return;
                 case 10:
                     // A list is made only when the first tag-10 entry arrives; a reply with no
                     // codes leaves codes null.
                     if(merged.codes == null)
                        merged.codes = new ArrayList();
                    // Reads one code per entry and appends it to any codes already present; uint32
                    // values above 2147483647 become negative ints.
                    merged.codes.add(input.readUInt32());
                     break;
                 default:
                     // Unlisted tags are left to the input's unknown-field handling.
                     input.handleUnknownField(number, this);
                     break;
             }
         }
    }




    @Override
    public final String messageFullName()
    {
        return IntListReply.class.getName();
    }

    @Override
    public final String messageName()
    {
        return IntListReply.class.getSimpleName();
    }

    @Override
    public final Object newMessage()
    {
        return new IntListReply();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Class typeClass()
    {
        return IntListReply.class;
    }

    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        IntListReply message2 = (IntListReply)message;
        if(message2.codes != null)
        {
            for (Object list : message2.codes)
            {
                // Null entries are skipped, so the decoded list can be shorter than the one that
                // was written.
                if(list != null)
                    output.writeUInt32(10, (Integer)list, true);
            }
        }


    }

    public void writeExternal(ObjectOutput out) throws IOException{
        // Writes this object as a length-delimited message, using itself as the schema.
        GraphIOUtil.writeDelimitedTo(out,this, this);
    }

    public void readExternal(ObjectInput in) throws IOException{
       // Merges into the object that Java serialization created with the implicit no-argument
       // constructor.
       GraphIOUtil.mergeDelimitedFrom(in,this, this);
    }
}
