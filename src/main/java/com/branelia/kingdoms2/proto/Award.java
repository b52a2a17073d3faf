/*
 * Holds one record of start, end and update times, movement, combat and troop numbers, plus
 * optional target and origin ProgressResponse messages, and acts as its own protostuff schema. To
 * encode, the protostuff runtime calls writeTo, which emits only the fields that are set. To
 * decode, it calls mergeFrom on a message from newMessage, which reads tagged fields until the end
 * marker. Java serialization reaches the same two methods through GraphIOUtil, so every path
 * shares one tag layout. Unset fields stay null internally and are read back as 0, or as an
 * unstored empty ProgressResponse, through the getters.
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

public final class Award implements Message, Schema, Externalizable
{

	/**
	 * Shared schema instance; nested ProgressResponse fields are encoded through ProgressResponse's
	 * own schema.
	 */
	static final Award INSTANCE = new Award();



    /**
     * Each field is boxed so that null can mean "never set". writeTo skips null fields entirely,
     * while the getters turn null into 0 or 0L, so a caller cannot tell an absent value from a
     * stored zero except through the has methods on the two nested messages.
     */
    private Long startTime;
    private Integer speed;
    private Integer distance;
    private Integer duration;
    private Integer power;
    private Integer morale;
    private Long endTime;
    private Long updateTime;
    private Integer wounds;
    private Integer troops;
    private Integer stamina;
    private ProgressResponse target;
    private ProgressResponse origin;


    /**
     * The public no-argument constructor is required for Externalizable and is what newMessage
     * uses, so every decoded Award starts with all fields null.
     */
    public Award()
    {

    }

    /**
     * The schema methods read and write only the message passed to them, so one shared instance
     * can serve every Award.
     */
    public static Schema getSchema()
    {
        return INSTANCE;
    }
	
	//getter
	
    public final Long getStartTime()
    {
        // Example: if the decoded data had no tag 10, startTime is null and this returns 0L rather
        // than null.
        return startTime == null ? 0L : startTime;
    }

    public final Integer getSpeed()
    {
        return speed == null ? 0 : speed;
    }

    public final Integer getDistance()
    {
        return distance == null ? 0 : distance;
    }

    public final Integer getDuration()
    {
        return duration == null ? 0 : duration;
    }

    public final Integer getPower()
    {
        return power == null ? 0 : power;
    }

    public final Integer getMorale()
    {
        return morale == null ? 0 : morale;
    }

    public final Long getUpdateTime()
    {
        return updateTime == null ? 0L : updateTime;
    }

    public final Integer getTroops()
    {
        return troops == null ? 0 : troops;
    }

    public final Integer getStamina()
    {
        return stamina == null ? 0 : stamina;
    }

    public final boolean hasTarget()
    {
        return target != null;
    }

    public final ProgressResponse getTarget()
    {
        // The empty ProgressResponse returned here is not stored. Changes made to it are lost, and
        // hasTarget stays false.
        return target == null ? new ProgressResponse() : target;
    }

    public final boolean hasOrigin()
    {
        return origin != null;
    }

    /**
     * Like getTarget, this returns a fresh empty ProgressResponse that is not kept when origin is
     * unset; use hasOrigin to detect absence.
     */
    public final ProgressResponse getOrigin()
    {
        return origin == null ? new ProgressResponse() : origin;
    }


	// Schema<Award>
    
    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    
    public final String messageFullName()
    {
        return Award.class.getName();
    }

    public final String messageName()
    {
        return Award.class.getSimpleName();
    }

    /**
     * No field is required, so this check always passes and never blocks serialization.
     */
    public final boolean isInitialized(final Object message)
    {
        return true;
    }

    public final Object newMessage()
    {
        return new Award();
    }

    public final Class typeClass()
    {
        return Award.class;
    }
    
    /**
     * Field names are just the tag numbers as text, so 220 maps to "220" and back.
     */
    public final String getFieldName(final int number)
    {
        return Integer.toString(number);
    }

   
	/**
	 * Only numeric names work here: a name such as "target" makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public final int getFieldNumber(final String name)
    {
     	return Integer.parseInt(name);   	
    }
    public final void mergeFrom(final Input input, final Object message) throws IOException
    {
        final Award m = (Award)message;
        // readFieldNumber yields the next tag, and 0 marks the end of this message, which ends the
        // loop. If a scalar tag appears twice, the later value wins; for example, tag 20 with 5
        // and then 7 leaves speed at 7.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.startTime = input.readUInt64();
					break;
                case 20:
                    m.speed = input.readUInt32();
					break;
                case 30:
                    m.distance = input.readUInt32();
					break;
                case 40:
                    m.duration = input.readUInt32();
					break;
                case 50:
                    m.power = input.readUInt32();
					break;
                case 60:
                    m.morale = input.readUInt32();
					break;
                case 70:
                    m.endTime = input.readUInt64();
					break;
                case 80:
                    m.updateTime = input.readUInt64();
					break;
                case 90:
                    m.wounds = input.readUInt32();
					break;
                case 200:
                    m.troops = input.readUInt32();
					break;
                case 210:
                    m.stamina = input.readUInt32();
					break;
                case 220:
                    // mergeObject merges into the existing target when one is present instead of
                    // replacing it, so two tag-220 entries combine into one ProgressResponse.
                    m.target = input.mergeObject(m.target, ProgressResponse.getSchema());
					break;
                case 230:
                    m.origin = input.mergeObject(m.origin, ProgressResponse.getSchema());
					break;
  
                // Tags not listed above, such as 100, are handed to the input's
                // handleUnknownField, and the loop then goes on to the next tag.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(final Output output, final Object message) throws IOException
    {
        final Award m = (Award)message;

        // Fields are written in ascending tag order, 10 through 230, matching the cases in
        // mergeFrom; the false argument marks each as not repeated.
        if(m.startTime != null)
            output.writeUInt64(10, m.startTime, false);
        if(m.speed != null)
            output.writeUInt32(20, m.speed, false);
        if(m.distance != null)
            output.writeUInt32(30, m.distance, false);
        if(m.duration != null)
            output.writeUInt32(40, m.duration, false);
        if(m.power != null)
            output.writeUInt32(50, m.power, false);
        if(m.morale != null)
            output.writeUInt32(60, m.morale, false);
        if(m.endTime != null)
            output.writeUInt64(70, m.endTime, false);
        if(m.updateTime != null)
            output.writeUInt64(80, m.updateTime, false);
        if(m.wounds != null)
            output.writeUInt32(90, m.wounds, false);
        if(m.troops != null)
            output.writeUInt32(200, m.troops, false);
        if(m.stamina != null)
            output.writeUInt32(210, m.stamina, false);
        // Nested messages are written as sub-messages with ProgressResponse's schema, and only when
        // set.
        if(m.target != null)
            output.writeObject(220, m.target, ProgressResponse.getSchema(), false);
        if(m.origin != null)
            output.writeObject(230, m.origin, ProgressResponse.getSchema(), false);

    }
    

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // This merges a length-delimited graph from the stream into this object, so the stream
        // must have been written by writeExternal.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

}
