/*
 * Pairs a PlayerProfile2 header (field 10) with a BoolMessage2 detail (field 20) and is its own
 * protostuff schema through the shared instance. Both fields are nested messages that are written
 * only when non-null. On decode, each is merged into whatever is already held. hasHeader tells an
 * absent header apart from the empty PlayerProfile2 that getHeader returns in that case.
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

public final class OwnerInfo implements Message,Schema,Externalizable
{

    
    public static Schema getSchema()
    {
        return instance;
    }
    
    static final OwnerInfo instance = new OwnerInfo();

    public OwnerInfo()
    {
        
    }
    
    // getters

    private PlayerProfile2 header;

    public final boolean hasHeader()
    {
        // True only once a header has been set, for example by decoding field 10; getHeader cannot
        // show this because it never returns null.
        return header != null;
    }

    public final PlayerProfile2 getHeader()
    {
        // The fallback PlayerProfile2 is new on every call and is not stored, so changes to it are
        // lost.
        return header == null ? new PlayerProfile2() : header;
    }

    /**
     * Within this class, detail is read and written only by writeTo and mergeFrom, as field 20.
     */
    private BoolMessage2 detail;
    
    
    // java serialization

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return instance;
    }
    
    

    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
    	OwnerInfo ref = (OwnerInfo)message;
        // The header goes out before the detail, in field-number order, and each is skipped when
        // null.
        if(ref.header != null)
            output.writeObject(10, ref.header, PlayerProfile2.getSchema(), false);
        if(ref.detail != null)
            output.writeObject(20, ref.detail, BoolMessage2.getSchema(), false);
    }

    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
		OwnerInfo ref = (OwnerInfo)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // A repeated field 10 merges into the header already held; the first
                    // occurrence creates a new PlayerProfile2.
                    ref.header = input.mergeObject(ref.header, PlayerProfile2.getSchema());
                    break;
                case 20:
                    // Same merge rule for detail: existing content is kept and updated.
                    ref.detail = input.mergeObject(ref.detail, BoolMessage2.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final boolean isInitialized(Object message)
    {
        // No required fields are checked, so any message is complete.
        return true;
    }


    public final String getFieldName(int number)
    {
        // The field name is the number itself in decimal, so 20 gives "20".
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public final String messageName()
    {
        return OwnerInfo.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return OwnerInfo.class.getName();
    }

    
    public final Class typeClass()
    {
        return OwnerInfo.class;
    }

    public final Object newMessage()
    {
        return new OwnerInfo();
    }
    
    

    
    

}
