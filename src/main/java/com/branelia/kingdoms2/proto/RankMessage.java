/*
 * Carries a name and a title as strings on fields 10 and 100, and a level, score and rank as
 * unsigned 32-bit integers on fields 20, 30 and 40. Callers fill it through setters that return
 * this for chaining. writeTo writes every non-null field in ascending number order, and mergeFrom
 * reads them back until the end marker, so unset fields stay null across a round trip. The static
 * schema instance answers cachedSchema and serves every instance, since mergeFrom and writeTo work
 * on their message argument. readExternal and writeExternal reuse the same logic for Java
 * serialization.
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

public final class RankMessage implements Message<RankMessage>, Schema<RankMessage>, Externalizable
{

    static final RankMessage schema = new RankMessage();

    private String name;
    private Integer level;
    private Integer score;
    private Integer rank;
    private String title;

    public RankMessage()
    {
        
    }

    // setters
    
    public RankMessage setName(String name)
    {
        // A null value leaves the field off the wire.
        this.name = name;
        return this;
    }
    
    public RankMessage setLevel(Integer level)
    {
        this.level = level;
        return this;
    }
    
    public RankMessage setScore(Integer score)
    {
        this.score = score;
        return this;
    }
    
    public RankMessage setRank(Integer rank)
    {
        this.rank = rank;
        return this;
    }
    
    public RankMessage setTitle(String title)
    {
        this.title = title;
        return this;
    }
    
    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance; fields absent from the stream keep their current values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
    
    // message method

    public Schema<RankMessage> cachedSchema()
    {
        return schema;
    }
    
    // schema methods

    public RankMessage newMessage()
    {
        return new RankMessage();
    }

    public Class<RankMessage> typeClass()
    {
        return RankMessage.class;
    }

    public String messageName()
    {
        return RankMessage.class.getSimpleName();
    }
    
    public String messageFullName()
    {
        return RankMessage.class.getName();
    }
    
    public boolean isInitialized(RankMessage message)
    {
        // No field is required, so a message with only some fields set still passes.
        return true;
    }

    public void mergeFrom(Input input, RankMessage message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message; duplicates overwrite, so the last
        // occurrence wins.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.name = input.readString();
                    break;
                case 20:
                    // Java int is signed, so wire values above 2147483647 read as negative, e.g.
                    // 4294967295 becomes -1.
                    message.level = ((Integer)input.readUInt32());
                    break;
                case 30:
                    message.score = ((Integer)input.readUInt32());
                    break;
                case 40:
                    message.rank = ((Integer)input.readUInt32());
                    break;
                case 100:
                    // Field numbers need not be contiguous; 100 follows 40 with nothing in
                    // between.
                    message.title = input.readString();
                    break;
                default:
                    // Unlisted numbers such as 50 are handed to the input to skip.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    public void writeTo(Output output, RankMessage message) throws IOException
    {
        if(message.name != null)
            output.writeString(10, message.name, false);

        if(message.level != null)
            output.writeUInt32(20, message.level, false);

        if(message.score != null)
            output.writeUInt32(30, message.score, false);

        if(message.rank != null)
            output.writeUInt32(40, message.rank, false);

        if(message.title != null)
            output.writeString(100, message.title, false);
    }
    
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        // A name that is not a number, such as "title", throws NumberFormatException.
        return Integer.parseInt(name);
    }
    
}
