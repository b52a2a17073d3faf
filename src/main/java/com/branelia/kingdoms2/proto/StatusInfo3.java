/*
 * Message that carries a 64-bit total, a count, an offset, a limit, a flags value and a text
 * message, all optional. Setters for count, offset, limit and message build it in chained form,
 * and the getters turn an unset field into 0 or an empty string. writeTo emits only non-null
 * fields under numbers 10 to 60, and mergeFrom reads them by the same numbers. The static schema
 * instance serves as the Schema and backs Java serialization via GraphIOUtil.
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

public final class StatusInfo3 implements Externalizable, Message, Schema
{

    public static Schema getSchema()
    {
        return schema;
    }

    /**
     * Boxed types let null mean absent, and only absent fields are left out of the encoded form.
     */
    private Long total;
    private Integer count;
    private Integer offset;
    private Integer limit;
    /**
     * Has no setter or getter here. It is set only by mergeFrom, so its value survives a read
     * followed by a write.
     */
    private Integer flags;
    private String message;

        public StatusInfo3()
    {
        
    }

        public StatusInfo3 setCount(Integer count)
        {
            this.count = count;
            return this;
        }

        public StatusInfo3 setOffset(Integer offset)
        {
            this.offset = offset;
            return this;
        }

        public StatusInfo3 setLimit(Integer limit)
        {
            this.limit = limit;
            return this;
        }

        public StatusInfo3 setMessage(String message)
        {
            this.message = message;
            return this;
        }
        // getters and setters
        
        // total

        public Long getTotal()
        {
            // Unset and zero look the same through these getters. The fields themselves keep the
            // difference, and writeTo relies on it to decide what to emit.
            return total == null ? 0l: total;
        }

        // count

        public Integer getCount()
        {
            return count == null ? 0: count;
        }

        // offset

        public Integer getOffset()
        {
            return offset == null ? 0: offset;
        }

        // limit

        public Integer getLimit()
        {
            return limit == null ? 0: limit;
        }

        // message

        public String getMessage()
        {
            return message == null ? "": message;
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
        return new StatusInfo3();
    }

    public Class typeClass()
    {
        return StatusInfo3.class;
    }

    public String messageName()
    {
        return StatusInfo3.class.getSimpleName();
    }

    public String messageFullName()
    {
        return StatusInfo3.class.getName();
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object obj) throws IOException
    {
        StatusInfo3 message = (StatusInfo3) obj;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Read as an unsigned 64-bit value into a long, so a wire value above
                    // Long.MAX_VALUE comes back negative.
                    message.total = input.readUInt64();
                    break;

                case 20:
                    message.count = input.readUInt32();
                    break;

                case 30:
                    message.offset = input.readUInt32();
                    break;

                case 40:
                    message.limit = input.readUInt32();
                    break;

                case 50:
                    message.flags = input.readUInt32();
                    break;

                case 60:
                    message.message = input.readString();
                    break;

                default:
                    // Any other number is handed to the input to skip, so it is neither kept nor
                    // written again by writeTo.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Object obj) throws IOException
    {
        StatusInfo3 message = (StatusInfo3) obj;
        // Each field is written only when it is non-null. For example, a new StatusInfo3 given
        // only setCount(5) encodes just field 20 with the value 5.
        if(message.total != null)
            output.writeUInt64(10, message.total, false);

        if(message.count != null)
            output.writeUInt32(20, message.count, false);

        if(message.offset != null)
            output.writeUInt32(30, message.offset, false);

        if(message.limit != null)
            output.writeUInt32(40, message.limit, false);

        if(message.flags !=null)
              output.writeUInt32(50, message.flags, false);
        if(message.message != null)
             output.writeString(60, message.message, false);

    }

    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        // A name that is not a number, such as "total", makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(name);
    }
    
    /**
     * cachedSchema and getSchema both return this one instance.
     */
    static final StatusInfo3 schema = new StatusInfo3();
}
