/*
 * Groups a CoordPair leader, a repeated list of InfoMessage members and a size, and is its own
 * protostuff schema through the shared instance. The leader is field 10, each non-null member is
 * its own field 20, and size is uint32 field 30. Decoding merges the leader into any existing one
 * and appends a new InfoMessage for each field 20. size is stored as decoded and is not computed
 * from the members list.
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

public final class TaskGroup implements Message,Schema,Externalizable
{

    
    public static Schema getSchema()
    {
        return instance;
    }
    
    static final TaskGroup instance = new TaskGroup();

    public TaskGroup()
    {
        
    }

    /**
     * Within this class, leader is reached only by writeTo and mergeFrom, as field 10.
     */
    private CoordPair leader;

    
    // getters

    private List members;

    @SuppressWarnings("unchecked")
    public final List getMembers()
    {
        // While members is null, each call returns a new unsaved list, so additions to it never
        // reach the message.
        return members == null ? new ArrayList() : members;
    }

    /**
     * Set only from decoded field 30 and written back unchanged; it is not checked against the
     * member count.
     */
    private Integer size;

    
    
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
    
    

    @SuppressWarnings("unchecked")
    public final void writeTo(Output output, Object message) throws IOException
    {
    	TaskGroup ref = (TaskGroup)message;
        if(ref.leader != null)
            output.writeObject(10, ref.leader, CoordPair.getSchema(), false);
        if(ref.members != null)
        {
            // Null members are skipped, so a list [m1, null] encodes as a single field 20.
            for(InfoMessage members : (List<InfoMessage>)ref.members)
            {
                if(members != null)
                    output.writeObject(20, members, InfoMessage.getSchema(), true);
            }
        }
        if(ref.size != null)
            output.writeUInt32(30, ref.size, false);
    }

    @SuppressWarnings("unchecked")
    public final void mergeFrom(Input input, Object message) throws IOException
    {
		TaskGroup ref = (TaskGroup)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // A second field 10 merges into the leader already held instead of replacing
                    // it.
                    ref.leader = input.mergeObject(ref.leader, CoordPair.getSchema());
                    break;
                case 20:
                    // The list exists only once a field 20 arrives, so a group without members
                    // keeps it null.
                    if(ref.members == null)
                    {
                        ref.members = new ArrayList();
                    }
                    // Each field 20 decodes into a new InfoMessage that is appended in wire order.
                    ref.members.add(input.mergeObject(null, InfoMessage.getSchema()));
                    break;
                case 30:
                    // A repeated field 30 keeps the last value seen.
                    ref.size = input.readUInt32();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final boolean isInitialized(Object message)
    {
        // No required fields are enforced, so every group counts as complete.
        return true;
    }


    public final String getFieldName(int number)
    {
        // Names are the decimal field numbers, so 20 gives "20"; getFieldNumber throws
        // NumberFormatException on non-numeric names.
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public final String messageName()
    {
        return TaskGroup.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return TaskGroup.class.getName();
    }

    @SuppressWarnings("unchecked")
    public final Class typeClass()
    {
        return TaskGroup.class;
    }

    public final Object newMessage()
    {
        // A new empty group, with the leader and size null and members reported as an empty list.
        return new TaskGroup();
    }
    

}
