/*
 * Holds an amount, a MachinePlayType and a nested ListPairMessage, and acts as its own protostuff
 * schema through the shared instance. The type travels as its enum number on field 20. Decoding
 * turns that number back into a constant with MachinePlayType.forNumber. Getters replace unset
 * values with 0, MACHINE_PLAY_TYPE_JUNIOR or a new empty ListPairMessage.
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

public final class MachinePlay implements Message,Schema,Externalizable
{

    
    public static Schema getSchema()
    {
        return instance;
    }
    
    static final MachinePlay instance = new MachinePlay();

    public MachinePlay()
    {
        
    }
    
    // getters

    private Integer amount;

    public final Integer getAmount()
    {
        return amount == null ? 0 : amount;
    }
    // getters

    private MachinePlayType type;

    public final MachinePlayType getType()
    {
        // JUNIOR is returned both when type was never set and when the decoded number matched no
        // constant, because forNumber left it null.
        return type == null ? MachinePlayType.MACHINE_PLAY_TYPE_JUNIOR : type;
    }
    // getters

    private ListPairMessage detail;

    public final ListPairMessage getDetail()
    {
        // The empty ListPairMessage is built on each call and not stored, so edits to it are not
        // kept.
        return detail == null ? new ListPairMessage() : detail;
    }
    
    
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
    	MachinePlay ref = (MachinePlay)message;
        if(ref.amount != null)
            output.writeUInt32(10, ref.amount, false);
        // The constant's number field is what goes on the wire, so SENIOR is written as 30.
        if(ref.type != null)
            output.writeEnum(20, ref.type.number, false);
        if(ref.detail != null)
            output.writeObject(30, ref.detail, ListPairMessage.getSchema(), false);
    }

    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
		MachinePlay ref = (MachinePlay)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    ref.amount = input.readUInt32();
                    break;
                case 20:
                    // An unknown number such as 25 makes forNumber return null, which clears any
                    // earlier type: getType then reports JUNIOR and writeTo omits field 20.
                    ref.type = MachinePlayType.forNumber(input.readEnum());
                    break;
                case 30:
                    // Repeated field 30 occurrences merge into the existing detail rather than
                    // replacing it.
                    ref.detail = input.mergeObject(ref.detail, ListPairMessage.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final boolean isInitialized(Object message)
    {
        // No required fields exist, so every message counts as initialised.
        return true;
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    public final String messageName()
    {
        return MachinePlay.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return MachinePlay.class.getName();
    }

    
    public final Class typeClass()
    {
        return MachinePlay.class;
    }

    public final Object newMessage()
    {
        return new MachinePlay();
    }
    
    

    
    

}
