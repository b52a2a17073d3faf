/*
 * Holds three optional coin amounts, gold, silver and copper, under field numbers 10, 20 and 30,
 * and is its own protostuff schema, also reachable through the public getSchema. The getters
 * report an unset amount as 0, while writeTo still tells unset from zero by writing only non-null
 * raw fields. mergeFrom overwrites only the amounts found in the input, and the Externalizable
 * methods route Java serialization through GraphIOUtil with the same schema.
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

public final class PropHeroKind implements Message, Schema, Externalizable
{

    /**
     * Returns the same shared instance that cachedSchema returns.
     */
    public static Schema getSchema()
    {
        return schema;
    }
    
    /**
     * Created once at class initialization; getSchema and cachedSchema both return it.
     */
    static final PropHeroKind schema = new PropHeroKind();
    
    private Integer gold;
    private Integer silver;
    private Integer copper;
    
    public PropHeroKind(){}
    
    // getters and setters
    
    public final Integer getGold()
    {
        // An unset gold reads as 0, so callers cannot tell absent from zero here: a fresh instance
        // returns 0, yet writeTo emits no gold field for it.
        return gold == null ? 0 : gold;
    }
    
    public final PropHeroKind setGold(Integer gold)
    {
        this.gold = gold;
        // Returning this lets setters chain, as in setGold(1).setSilver(5).
        return this;
    }
    public final Integer getSilver()
    {
        return silver == null ? 0 : silver;
    }
    
    public final PropHeroKind setSilver(Integer silver)
    {
        this.silver = silver;
        return this;
    }
    public final Integer getCopper()
    {
        return copper == null ? 0 : copper;
    }
    
    public final PropHeroKind setCopper(Integer copper)
    {
        this.copper = copper;
        return this;
    }
    
    // Schema methods
    
    @Override
    public final boolean isInitialized(Object message)
    {
        // All three amounts are optional, so any instance is reported as initialized.
        return true;
    }
    
    @Override
    public final Object newMessage()
    {
        return new PropHeroKind();
    }
    
    @Override
    public final String messageName()
    {
        return PropHeroKind.class.getSimpleName();
    }
    
    @Override
    public final String messageFullName()
    {
        return PropHeroKind.class.getName();
    }
    
    @Override
    public final Class typeClass()
    {
        return PropHeroKind.class;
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
        // "30" gives 30; anything non-numeric throws NumberFormatException.
        return Integer.parseInt(name);
    }
    
    @Override
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        PropHeroKind mess = (PropHeroKind)message;
        // Reads until field number 0 marks the end of the message.
        for(int number = input.readFieldNumber(this);; 
                number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    mess.gold = input.readUInt32();
                    break;
                case 20:
                    mess.silver = input.readUInt32();
                    break;
                case 30:
                    mess.copper = input.readUInt32();
                    break;
                default:
                    // Unknown field numbers go to the input's handler and never touch the amounts.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public final void writeTo(Output output, Object message) throws IOException
    {
        PropHeroKind mess = (PropHeroKind)message;
        // Checks the raw fields, not the getters, so an unset amount stays off the wire instead of
        // being sent as 0; the check also avoids unboxing null.
        if(mess.gold != null)
            output.writeUInt32(10, mess.gold, false);
        if(mess.silver != null)
            output.writeUInt32(20, mess.silver, false);
        if(mess.copper != null)
            output.writeUInt32(30, mess.copper, false);
    }

    @Override
    public final void writeExternal(ObjectOutput out) throws IOException
    {
        // Externalization writes this object as a length-delimited message with its own schema.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    @Override
    public final void readExternal(ObjectInput in) throws IOException
    {
        // Reads that delimited message back into this instance.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
    
    
}
