/*
 * Holds up to three optional nested messages, a Profile, a BuildingStatusInfo and a ValueLong, and
 * serializes them with protostuff. The class is its own schema: the static instance answers
 * getSchema and cachedSchema, mergeFrom fills a message from tagged input, and writeTo emits each
 * non-null field under the same number. The Externalizable methods route Java serialization
 * through mergeFrom and writeTo.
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

public final class BaseTaskMessage
implements Message<BaseTaskMessage>, Schema<BaseTaskMessage>, Externalizable
{

    public static Schema<BaseTaskMessage> getSchema()
    {
        return instance;
    }
    
    /**
     * Shared schema singleton, built with the public no-argument constructor, which Externalizable
     * also needs to create an instance before readExternal fills it.
     */
    static final BaseTaskMessage instance = new BaseTaskMessage();
    private Profile base;
    private BuildingStatusInfo location;
    private ValueLong task;
    
    public BaseTaskMessage(){}
    
    // accessors
    
    public final Profile getBase()
    {
        // An absent value yields a fresh empty Profile that is not stored, so edits to it never
        // reach the message.
        return base == null?new Profile():base;
    }
    
    public final boolean hasTask()
    {
        return task != null;
    }
    
    public final ValueLong getTask()
    {
        return task == null?new ValueLong():task;
    }
    
    // java serialization
    
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited, graph-encoded message from the stream and merges it into this
        // object, with this class serving as the schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method
    
    public final Schema<BaseTaskMessage> cachedSchema()
    {
        return instance;
    }
    
    // schema methods
    
    public final BaseTaskMessage newMessage()
    {
        return new BaseTaskMessage();
    }
    
    public final Class<BaseTaskMessage> typeClass()
    {
        return BaseTaskMessage.class;
    }
    
    public final String messageName()
    {
        return BaseTaskMessage.class.getSimpleName();
    }
    
    public final String messageFullName()
    {
        return BaseTaskMessage.class.getName();
    }
    
    public final boolean isInitialized(BaseTaskMessage message)
    {
        return true;
    }
    
    /**
     * Field names are the decimal numbers themselves, so 20 maps to "20" and back; getFieldNumber
     * throws NumberFormatException for a non-numeric name.
     */
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    public final void mergeFrom(Input input, BaseTaskMessage message) throws IOException
    {
        // readFieldNumber yields 0 at the end of the message, which ends the loop; each nested
        // field is merged into any value already present, so a repeated tag adds to the earlier
        // value rather than replacing it.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.base = input.mergeObject(message.base, Profile.schema());
                    break;
                case 20:
                    message.location = input.mergeObject(message.location, BuildingStatusInfo.getSchema());
                    break;
                case 30:
                    message.task = input.mergeObject(message.task, ValueLong.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, BaseTaskMessage message) throws IOException
    {
        // Null fields are skipped, so a message decoded from this output has them null again; the
        // numbers here must match those in mergeFrom.
        if(message.base != null)
            output.writeObject(10, message.base, Profile.schema()
            , false);
    	if(message.location != null){
    		output.writeObject(20, message.location, BuildingStatusInfo.getSchema(), false);
        }
        if(message.task != null)
            output.writeObject(30, message.task, ValueLong.getSchema()
            , false);
    }

}
