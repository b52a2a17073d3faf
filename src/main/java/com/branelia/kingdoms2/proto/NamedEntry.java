/*
 * Message that describes an entry by name, numeric code, level and description, each of them
 * optional. The setters fill the fields in chained form. writeTo emits only the non-null fields
 * under numbers 10 to 40, and mergeFrom reads them back by the same numbers. The static schema
 * instance serves as this type's Schema, and Java serialization also goes through it via
 * GraphIOUtil.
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

public final class NamedEntry implements Externalizable, Message, Schema
{

    /**
     * All four fields are boxed so that null can mean absent. Absent fields are skipped on write
     * and stay null on read.
     */
    private String name;
    private Integer code;
    private Integer level;
    private String description;

        public NamedEntry()
    {
        
    }

        /**
         * Each setter returns this, so an entry can be built as new
         * NamedEntry().setName(...).setCode(...).
         */
        public NamedEntry setCode(Integer code)
        {
            this.code = code;
            return this;
        }

        public NamedEntry setName(String name)
        {
            this.name = name;
            return this;
        }

        public NamedEntry setLevel(Integer level)
        {
            this.level = level;
            return this;
        }

        public NamedEntry setDescription(String description)
        {
            this.description = description;
            return this;
        }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema cachedSchema()
    {
        return schema;
    }

    // schema methods

    public Object newMessage()
    {
        return new NamedEntry();
    }

    public Class typeClass()
    {
        return NamedEntry.class;
    }

    public String messageName()
    {
        return NamedEntry.class.getSimpleName();
    }

    public String messageFullName()
    {
        return NamedEntry.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        NamedEntry message = (NamedEntry) obj;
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
                    // readUInt32 yields a Java int, so a wire value above Integer.MAX_VALUE comes
                    // back negative. For example, 4294967295 reads as -1.
                    message.code = input.readUInt32();
                    break;

                case 30:
                    message.level = input.readUInt32();
                    break; 

                case 40:
                    message.description = input.readString();
                    break;

                default:
                    // Numbers outside 10, 20, 30 and 40 are handed to the input to skip. They do
                    // not fail the read, and they are not kept.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        NamedEntry message = (NamedEntry) obj;
        if(message.name != null)
             output.writeString(10, message.name, false);

        if(message.code != null)
            output.writeUInt32(20, message.code, false);

        if(message.level != null)
              output.writeUInt32(30, message.level, false);

        if(message.description != null)
             output.writeString(40, message.description, false);

    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        // Names are the field numbers as text, so "30" maps to 30. A non-numeric name makes
        // Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(name);
    }
    
    static final NamedEntry schema = new NamedEntry();
}
