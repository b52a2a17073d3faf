/*
 * Describes one building's state: its id, level, status code, start time, end time and duration,
 * two lists of nested StatusInfo2 and StatusMessage entries, and a description. The class converts
 * these to and from the protostuff wire form, acting as its own schema through a shared static
 * instance. mergeFrom fills an instance from the tags, and writeTo writes back every field that is
 * set, in ascending tag order. No field is required.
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

public final class BuildingStatusInfo implements Message, Schema, Externalizable
{

    public BuildingStatusInfo()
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
        return new BuildingStatusInfo();
    }
    
    @Override
    public final Class typeClass()
    {
        return BuildingStatusInfo.class;
    }
    
    @Override
    public final String messageName()
    {
        return BuildingStatusInfo.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return BuildingStatusInfo.class.getName();
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        return true;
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
        BuildingStatusInfo message = (BuildingStatusInfo) obj;
        // Tags are read until 0 marks the end of the message; their order on the wire does not
        // matter.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // The 32-bit fields are unsigned on the wire but stored in Integer, so values
                    // above Integer.MAX_VALUE read as negative.
                    message.buildingId = input.readUInt32();
                    break;
                case 20:
                    message.level = input.readUInt32();
                    break;
                case 30:
                    message.status = input.readUInt32();
                    break;
                case 80:
                    // The times are unsigned 64-bit values held in Long, with the same sign
                    // behaviour above Long.MAX_VALUE.
                    message.startTime = input.readUInt64();
                    break;
                case 90:
                    message.endTime = input.readUInt64();
                    break;
                case 100:
                    message.duration = input.readUInt64();
                    break;
                case 110:
                    // Each tag 110 adds one StatusInfo2, built fresh by its schema. The list is
                    // created on the first occurrence and left null if none arrive.
                    if(message.events == null)
                        message.events = new ArrayList<StatusInfo2>();
                    message.events.add((StatusInfo2) input.mergeObject(null, StatusInfo2.getSchema()));
                    break;
                case 120:
                    if(message.upgrades == null)
                        message.upgrades = new ArrayList<StatusMessage>();
                    // Tag 120 follows the same one-element-per-occurrence rule for StatusMessage.
                    message.upgrades.add((StatusMessage) input.mergeObject(null, StatusMessage.getSchema()));
                    break;
                case 200:
                    // A repeated tag 200 keeps only the last string.
                    message.description = input.readString();
                    break;
                default:
                    // Unknown tags are consumed and skipped.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public final void writeTo(Output output, Object obj) throws IOException
    {
        BuildingStatusInfo message = (BuildingStatusInfo) obj;
        // Null scalar fields are omitted, so they read back as null instead of zero.
        if(message.buildingId != null)
            output.writeUInt32(10, message.buildingId, false);

        if(message.level != null)
            output.writeUInt32(20, message.level, false);

        if(message.status != null)
            output.writeUInt32(30, message.status, false);

        if(message.startTime != null)
            output.writeUInt64(80, message.startTime, false);

        if(message.endTime != null)
            output.writeUInt64(90, message.endTime, false);

        if(message.duration != null)
            output.writeUInt64(100, message.duration, false);

        // Each non-null element becomes its own tag 110 entry, marked repeated. Null elements are
        // skipped, so the list read back can be shorter.
        if(message.events != null)
        {
            for(StatusInfo2 events : message.events)
            {
                if(events != null)
                    output.writeObject(110, events, StatusInfo2.getSchema(), true);
            }
        }

        if(message.upgrades != null)
        {
            for(StatusMessage upgrades : message.upgrades)
            {
                // The same rule applies to upgrades under tag 120.
                if(upgrades != null)
                    output.writeObject(120, upgrades, StatusMessage.getSchema(), true);
            }
        }

        if(message.description != null)
            output.writeString(200, message.description, false);
    }

    public static Schema getSchema()
    {
        return schema;
    }

    /**
     * Shared schema singleton returned by getSchema and cachedSchema.
     */
    static final BuildingStatusInfo schema
        = new BuildingStatusInfo();

    private Integer buildingId;
    private Integer level;
    private Integer status;
    private Long startTime;
    private Long endTime;
    private Long duration;
    private List<StatusInfo2> events;
    private List<StatusMessage> upgrades;
    private String description;
}
