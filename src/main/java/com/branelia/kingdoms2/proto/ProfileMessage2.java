/*
 * Bundles four nested messages: PlayerInfo2 on field 10, UserStats on field 20, ProfileEnvelope on
 * field 40 and SquadList on field 50. mergeFrom reads fields until the end marker and merges each
 * nested message into any value already held. writeTo writes the non-null ones in the same field
 * order. Each nested type's schema comes from its static accessor, schema() for the first two and
 * getSchema() for the others. Field 30 has no case, so it falls to handleUnknownField. Getters
 * substitute empty objects for unset fields, and the static schema instance returned by
 * cachedSchema serves all instances.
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

public final class ProfileMessage2 implements Message<ProfileMessage2>, Schema<ProfileMessage2>, Externalizable
{

    static final ProfileMessage2 schema = new ProfileMessage2();

    private PlayerInfo2 profile;
    private UserStats config;
    private ProfileEnvelope summary;
    private SquadList status;

    public ProfileMessage2()
    {
        
    }
    
    // getters
    
    public PlayerInfo2 getProfile()
    {
        // When unset, a new PlayerInfo2 is returned on each call and not stored, so edits to it
        // vanish.
        return profile == null ? new PlayerInfo2() : profile;
    }
    
    public UserStats getConfig()
    {
        // Same default rule as getProfile: a fresh UserStats that is never stored.
        return config == null ? new UserStats() : config;
    }
    
    public ProfileEnvelope getSummary()
    {
        return summary == null ? new ProfileEnvelope() : summary;
    }
    
    public SquadList getStatus()
    {
        return status == null ? new SquadList() : status;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited stream into this instance, which acts as its own schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    public Schema<ProfileMessage2> cachedSchema()
    {
        return schema;
    }
    
    // schema methods

    public ProfileMessage2 newMessage()
    {
        return new ProfileMessage2();
    }

    public Class<ProfileMessage2> typeClass()
    {
        return ProfileMessage2.class;
    }

    public String messageName()
    {
        return ProfileMessage2.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return ProfileMessage2.class.getName();
    }
    
    public boolean isInitialized(ProfileMessage2 message)
    {
        // All four nested messages are optional, so an empty message is accepted.
        return true;
    }

    public void mergeFrom(Input input, ProfileMessage2 message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            // Field number 0 ends the loop; 30 and any other unlisted number go to the default
            // branch.
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // mergeObject merges into the existing profile if one is set, so a second
                    // field 10 in the stream updates it rather than replacing it.
                    message.profile = input.mergeObject(message.profile, PlayerInfo2.schema());
                    break;
                case 20:
                    message.config = input.mergeObject(message.config, UserStats.schema());
                    break;
                case 40:
                    message.summary = input.mergeObject(message.summary, ProfileEnvelope.getSchema());
                    break;
                case 50:
                    message.status = input.mergeObject(message.status, SquadList.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    /**
     * Each field uses the same schema accessor here as in mergeFrom, keeping the two directions
     * symmetric.
     */
    public void writeTo(Output output, ProfileMessage2 message) throws IOException
    {
        if(message.profile != null)
            output.writeObject(10, message.profile, PlayerInfo2.schema(), false);

        if(message.config != null)
            output.writeObject(20, message.config, UserStats.schema(), false);

        if(message.summary != null)
            output.writeObject(40, message.summary, ProfileEnvelope.getSchema(), false);

        if(message.status != null)
            output.writeObject(50, message.status, SquadList.getSchema(), false);
    }
    
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
}
