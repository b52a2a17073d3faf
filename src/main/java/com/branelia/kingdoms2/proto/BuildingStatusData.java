/*
 * Wraps a required version number with an optional BuildingSpeedInfo and an optional
 * BuildingDetail, and converts them to and from the protostuff wire form, with the class acting as
 * its own schema. Nested messages are read and written through the static schemas of those classes
 * and sit under tags 30 and 50. Version is the one required field. isInitialized reports false
 * without it, and writeTo throws instead of writing. The has methods tell whether a nested message
 * was present, since the getters return empty defaults otherwise.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.UninitializedMessageException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class BuildingStatusData implements Message, Schema, Externalizable
{

    public BuildingStatusData()
    {
        
    }
    
    // java serialization

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Java deserialization merges a delimited protostuff message into this instance with
        // itself as schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    @Override
    public final Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    @Override
    public final Object newMessage()
    {
        return new BuildingStatusData();
    }
    
    @Override
    public final Class typeClass()
    {
        return BuildingStatusData.class;
    }
    
    @Override
    public final String messageName()
    {
        return BuildingStatusData.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return BuildingStatusData.class.getName();
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        // A message counts as complete only once version is set; the nested messages do not affect
        // this.
        return 
            ((BuildingStatusData) message).version != null;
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
    public final void mergeFrom(Input input, Object obj) throws IOException
    {
        BuildingStatusData message = (BuildingStatusData) obj;
        // Reads tags until 0 ends the message. Version is not checked here, so an instance without
        // it can be read and only fails on writing.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Version is an unsigned 32-bit value stored in an Integer.
                    message.version = input.readUInt32();
                    break;
                case 30:
                    // Passing the current speedInfo makes a repeated tag 30 merge into the same
                    // object instead of replacing it; when it is null, a new BuildingSpeedInfo is
                    // created.
                    message.speedInfo = input.mergeObject(message.speedInfo, BuildingSpeedInfo.getSchema());
                    break;
                case 50:
                    // The same merge rule applies to the detail under tag 50.
                    message.detail = input.mergeObject(message.detail, BuildingDetail.getSchema());
                    break;
                default:
                    // Unrecognized tags are consumed and dropped.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public final void writeTo(Output output, Object obj) throws IOException
    {
        BuildingStatusData message = (BuildingStatusData) obj;
        // Refuses to write when version is missing, before any field of this message is emitted.
        if(message.version == null)
            throw new UninitializedMessageException(message);
        output.writeUInt32(10, message.version, false);

        // Nested messages are written once each, with the repeated flag false, and only when
        // present.
        if(message.speedInfo != null)
            output.writeObject(30, message.speedInfo, BuildingSpeedInfo.getSchema(), false);

        if(message.detail != null)
            output.writeObject(50, message.detail, BuildingDetail.getSchema(), false);
    }

    public static Schema getSchema()
    {
        return schema;
    }

    static final BuildingStatusData schema
        = new BuildingStatusData();

	/**
	 * Tells absence apart from an empty speed info, which getSpeedInfo alone cannot do.
	 */
	public final boolean hasSpeedInfo()
    {
        return speedInfo != null;
    }
    
    public final BuildingSpeedInfo getSpeedInfo()
    {
        // When absent, a new empty BuildingSpeedInfo is returned and not stored, so changes to it
        // are lost.
        return speedInfo == null ? new BuildingSpeedInfo() : speedInfo;
    }
	
	public final boolean hasDetail()
    {
        return detail != null;
    }
    
    public final BuildingDetail getDetail()
    {
        // When absent, a new empty BuildingDetail is returned and not stored in this message.
        return detail == null ? new BuildingDetail() : detail;
    }

    private Integer version;
    private BuildingSpeedInfo speedInfo;
    private BuildingDetail detail;

}
