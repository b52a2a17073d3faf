/*
 * Bundles a profile update, six optional numeric values plus an optional nested GroupMessage, and
 * acts as its own protostuff schema. writeTo emits each set field under the numbers 10 through 70
 * in steps of 10, writing the nested profile as an embedded object with GroupMessage's schema, and
 * mergeFrom maps the same numbers back. Fields absent from the input keep their current values, so
 * an update can be merged onto an existing instance. Java serialization reuses this schema through
 * GraphIOUtil's length-delimited format.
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

public final class ProfileUpdate implements Message, Schema, Externalizable
{

    /**
     * Shared schema instance returned by cachedSchema.
     */
    static final ProfileUpdate schema = new ProfileUpdate();
    
    private Integer rank;
    private Integer score;
    private Integer streak;
    private Long timestamp;
    /**
     * Nested message, encoded with the schema from GroupMessage.getSchema() rather than by this
     * class.
     */
    private GroupMessage profile;
    private Integer coins;
    private Integer gems;
    
    /**
     * Public no-argument constructor used by newMessage and by Java externalization.
     */
    public ProfileUpdate(){}
    
    // setters
    
    public final ProfileUpdate setRank(Integer rank)
    {
        this.rank = rank;
        // Each setter returns this, so calls can be chained.
        return this;
    }
    
    public final ProfileUpdate setScore(Integer score)
    {
        this.score = score;
        return this;
    }
    
    public final ProfileUpdate setStreak(Integer streak)
    {
        this.streak = streak;
        return this;
    }
    
    public final ProfileUpdate setTimestamp(Long timestamp)
    {
        this.timestamp = timestamp;
        return this;
    }
    
    public final ProfileUpdate setProfile(GroupMessage profile)
    {
        this.profile = profile;
        // Stores the reference as given; mergeFrom later passes it to mergeObject when field 50 is
        // read.
        return this;
    }
    
    public final ProfileUpdate setCoins(Integer coins)
    {
        this.coins = coins;
        return this;
    }
    
    public final ProfileUpdate setGems(Integer gems)
    {
        this.gems = gems;
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // No field is required, so an empty update is accepted.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new ProfileUpdate();
    }
    
    @Override
    public final String messageName()
    {
        return ProfileUpdate.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return ProfileUpdate.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return ProfileUpdate.class;
    }
    
    @Override
    public final Schema cachedSchema()
    {
        return schema;
    }
    
    // field names are the field numbers written as strings
    @Override
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    @Override
    public final int getFieldNumber(String name)
    {
        // "50" maps to 50; a non-numeric name throws NumberFormatException.
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        ProfileUpdate mess = (ProfileUpdate)message;
        // Loops field by field until readFieldNumber returns 0.
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    mess.rank = input.readUInt32();
                    break;
                case 20:
                    mess.score = input.readUInt32();
                    break;
                case 30:
                    mess.streak = input.readUInt32();
                    break;
                case 40:
                    // Field 40 is the only 64-bit field here, so it is read with readUInt64 into
                    // the Long timestamp.
                    mess.timestamp = input.readUInt64();
                    break;
                case 50:
                    // The current profile is handed to mergeObject along with GroupMessage's
                    // schema, and the object it returns becomes the new profile.
                    mess.profile = input.mergeObject(mess.profile, GroupMessage.getSchema());
                    break;
                case 60:
                    mess.coins = input.readUInt32();
                    break;
                case 70:
                    mess.gems = input.readUInt32();
                    break;
                default:
                    // Numbers outside 10 to 70 in steps of 10 go to the input's unknown-field
                    // handling.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        ProfileUpdate mess = (ProfileUpdate)message;
        // Each check skips an unset field, which also keeps a null wrapper from being unboxed into
        // a NullPointerException.
        if(mess.rank != null)
            output.writeUInt32(10, mess.rank, false);
        if(mess.score != null)
            output.writeUInt32(20, mess.score, false);
        if(mess.streak != null)
            output.writeUInt32(30, mess.streak, false);
        if(mess.timestamp != null)
            output.writeUInt64(40, mess.timestamp, false);
        // The nested profile is written as a field-50 object through GraphIOUtil's schema for
        // GroupMessage; false marks it as non-repeated.
        if(mess.profile != null)
            output.writeObject(50, mess.profile, GroupMessage.getSchema(), false);
        if(mess.coins != null)
            output.writeUInt32(60, mess.coins, false);
        // Gems is written last, under 70; as a varint tag that is 70 << 3 = 560, which needs two
        // bytes.
        if(mess.gems != null)
            output.writeUInt32(70, mess.gems, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Serializes this update with its own schema as a length-delimited message.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges the delimited message into this instance, including the nested profile.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
