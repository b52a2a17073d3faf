/*
 * Holds one optional MachinePlayType and serializes it with protostuff, the class serving as its
 * own schema. writeTo writes the constant's number field as an enum value under tag 10, and
 * mergeFrom reads tag 10 back through MachinePlayType.forNumber, stopping at field number 0. Any
 * other tag is passed to the input's unknown-field handling. readExternal and writeExternal route
 * Java serialization through the same pair in length-delimited form.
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

public final class TypedMessage implements Message, Schema, Externalizable{
    
    /**
     * Schema instance from cachedSchema; the schema methods work on the message argument, not
     * DEFAULT's field.
     */
    static final TypedMessage DEFAULT = new TypedMessage();
    /**
     * Null means unset and is not written; otherwise its number field is what goes on the wire.
     */
    private MachinePlayType type;
    public final TypedMessage setType(MachinePlayType type)
    {
        this.type = type;
        return this;
    }
    public final Schema cachedSchema()
    {
        return DEFAULT;
    }
    
    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }
    
    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
    
    public final boolean isInitialized(Object message)
    {
        return true;
    }
    
    public final void mergeFrom(Input input, Object __message) throws IOException
    { 
        TypedMessage message = (TypedMessage)__message; 
        // Ends when readFieldNumber returns 0; a missing tag 10 leaves type as it was before the
        // merge.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                {
                    return;
                }
                
                case 10:
                {
                    // The enum's wire number is turned back into a constant by forNumber, and the
                    // field takes whatever that call returns.
                    message.type = MachinePlayType.forNumber(input.readEnum());
        			break;
                	
                }
                default:
                {
                    // Tags other than 10 go to the input's unknown-field handling and reading
                    // continues.
                    input.handleUnknownField(number, this);
        			break;
                    
                }
            }
        }
    }
    
    public final String messageFullName()
    {
        return TypedMessage.class.getName();
    }
    
    public final String messageName()
    {
        return TypedMessage.class.getSimpleName();
    }
    
    public final Object newMessage()
    {
        return new TypedMessage();
    }
    
    public final void readExternal(ObjectInput input) throws IOException
    { 
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class<? super TypedMessage> typeClass()
    {
        return TypedMessage.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException
    { 
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    public final void writeTo(Output output, Object __message) throws IOException
    { 
        TypedMessage message = (TypedMessage)__message; 
        // Writes the number of the constant, not its ordinal or name, so mergeFrom's forNumber
        // lookup is the matching step.
        if(message.type != null)
            output.writeEnum(10, message.type.number, false);
    }
    

}
