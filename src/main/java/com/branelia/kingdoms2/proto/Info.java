/*
 * Carries one battle step as optional numeric fields, with an optional attacker PlayerSettings and
 * an optional target ProgressResponse. writeTo writes the set fields, and the two nested messages
 * are delegated to their own schemas. mergeFrom reads tags until the end marker, merging nested
 * data into any object already present. Java serialization goes through GraphIOUtil and the same
 * schema methods, so both encodings share one tag layout.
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

/**
 * This message is its own stateless schema and nests PlayerSettings and ProgressResponse messages.
 */
public final class Info implements Message, Schema, Externalizable
{

	static final Info INSTANCE = new Info();



    /**
     * Null means unset. Unset scalars are omitted on write and read back as 0 or 0L, and unset
     * nested messages are omitted on write and read back as new empty objects.
     */
    private Long battleId;
    private Integer round;
    private Integer turn;
    private PlayerSettings attacker;
    private Integer damage;
    private Integer hp;
    private Integer armor;
    private Integer skill;
    private ProgressResponse target;
    private Integer flags;


    /**
     * Externalizable and newMessage both depend on this public no-argument constructor.
     */
    public Info()
    {

    }

    public static Schema getSchema()
    {
        return INSTANCE;
    }
	
	//getter
	
    public final Long getBattleId()
    {
        return battleId == null ? 0L : battleId;
    }

    public final Integer getRound()
    {
        return round == null ? 0 : round;
    }

    public final Integer getTurn()
    {
        return turn == null ? 0 : turn;
    }

    /**
     * This is the only way to tell an absent attacker from an empty one, because getAttacker never
     * returns null.
     */
    public final boolean hasAttacker()
    {
        return attacker != null;
    }

    public final PlayerSettings getAttacker()
    {
        // When unset, this returns a new empty PlayerSettings that is not stored. Check hasAttacker
        // first, because changes to the returned object are lost.
        return attacker == null ? new PlayerSettings() : attacker;
    }

    public final Integer getDamage()
    {
        return damage == null ? 0 : damage;
    }

    public final Integer getHp()
    {
        return hp == null ? 0 : hp;
    }

    public final Integer getArmor()
    {
        return armor == null ? 0 : armor;
    }

    public final Integer getSkill()
    {
        return skill == null ? 0 : skill;
    }

    public final boolean hasTarget()
    {
        return target != null;
    }

    public final ProgressResponse getTarget()
    {
        // Returns a new empty, unstored ProgressResponse when unset; hasTarget tells absent from
        // empty.
        return target == null ? new ProgressResponse() : target;
    }

    public final Integer getFlags()
    {
        return flags == null ? 0 : flags;
    }


	// Schema<Info>
    
    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    
    public final String messageFullName()
    {
        return Info.class.getName();
    }

    public final String messageName()
    {
        return Info.class.getSimpleName();
    }

    /**
     * There are no required fields, so this always reports true.
     */
    public final boolean isInitialized(final Object message)
    {
        return true;
    }

    public final Object newMessage()
    {
        return new Info();
    }

    public final Class typeClass()
    {
        return Info.class;
    }
    
    public final String getFieldName(final int number)
    {
        return Integer.toString(number);
    }

   
	/**
	 * Names are tag numbers as text, for example "130"; a non-numeric name makes parseInt throw
	 * NumberFormatException.
	 */
	public final int getFieldNumber(final String name)
    {
     	return Integer.parseInt(name);   	
    }
    public final void mergeFrom(final Input input, final Object message) throws IOException
    {
        final Info m = (Info)message;
        // The loop ends when readFieldNumber returns 0. Scalar tags overwrite any earlier value,
        // while nested tags merge.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.battleId = input.readUInt64();
					break;
                case 20:
                    m.round = input.readUInt32();
					break;
                case 30:
                    m.turn = input.readUInt32();
					break;
                case 40:
                    // mergeObject builds a new PlayerSettings through its schema when attacker is
                    // null; otherwise it merges into the existing one, so repeated tag-40 entries
                    // accumulate into one object.
                    m.attacker = input.mergeObject(m.attacker, PlayerSettings.getSchema());
					break;
                case 70:
                    m.damage = input.readUInt32();
					break;
                case 80:
                    m.hp = input.readUInt32();
					break;
                case 90:
                    m.armor = input.readUInt32();
					break;
                case 100:
                    m.skill = input.readUInt32();
					break;
                case 130:
                    m.target = input.mergeObject(m.target, ProgressResponse.getSchema());
					break;
                case 140:
                    m.flags = input.readUInt32();
					break;
 
                // Tags that are not handled here, including 50, 60, 110 and 120 in the gaps of the
                // numbering, are passed to the input's handleUnknownField.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(final Output output, final Object message) throws IOException
    {
        final Info m = (Info)message;

        // Writes in ascending tag order, 10 to 140. The nested attacker and target are emitted
        // through their own schemas only when non-null.
        if(m.battleId != null)
            output.writeUInt64(10, m.battleId, false);
        if(m.round != null)
            output.writeUInt32(20, m.round, false);
        if(m.turn != null)
            output.writeUInt32(30, m.turn, false);
        if(m.attacker != null)
            output.writeObject(40, m.attacker, PlayerSettings.getSchema(), false);
        if(m.damage != null)
            output.writeUInt32(70, m.damage, false);
        if(m.hp != null)
            output.writeUInt32(80, m.hp, false);
        if(m.armor != null)
            output.writeUInt32(90, m.armor, false);
        if(m.skill != null)
            output.writeUInt32(100, m.skill, false);
        if(m.target != null)
            output.writeObject(130, m.target, ProgressResponse.getSchema(), false);
        if(m.flags != null)
            output.writeUInt32(140, m.flags, false);

    }
    

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads back the length-delimited graph that writeExternal produced, merging it into this
        // object.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

}
