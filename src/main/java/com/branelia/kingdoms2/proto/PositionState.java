/*
 * Wraps two nested messages, a Position and a CityListResponse, and serializes them with
 * protostuff. The class is its own schema: mergeFrom decodes fields 10 and 20 into the nested
 * objects of the target message using their schemas, and writeTo emits each nested object only
 * when it is non-null. Java serialization goes through GraphIOUtil, with this object acting as
 * both message and schema.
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

public final class PositionState implements Message, Schema, Externalizable
{

    public static Schema schema()
    {
        return instance;
    }

    /**
     * Shared schema returned by schema() and cachedSchema(). The schema methods act on their
     * message argument only.
     */
    static final PositionState instance = new PositionState();

    private Position position;
    private CityListResponse resource;

    /**
     * Public no-argument constructor required by Externalizable and used by newMessage. Both
     * nested fields start null.
     */
    public PositionState()
    {

    }

    // getters

    // position

    public Position getPosition()
    {
        // An absent position yields a new Position on each call, which is not stored. Changes to
        // it do not reach the message or what writeTo sends.
        return position == null ? new Position() : position;
    }

    // resource

    public CityListResponse getResource()
    {
        // The same fallback rule applies: a missing resource gives a fresh CityListResponse that
        // the message does not keep.
        return resource == null ? new CityListResponse() : resource;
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
        return instance;
    }

    // schema methods

    public Object newMessage()
    {
        return new PositionState();
    }

    public String messageName()
    {
        return PositionState.class.getSimpleName();
    }

    public String messageFullName()
    {
        return PositionState.class.getName();
    }

    public Class typeClass()
    {
        return PositionState.class;
    }

    public boolean isInitialized(Object message)
    {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException
    {
        PositionState result = (PositionState) message;

        int number;
        while (true)
        {
            switch (number = input.readFieldNumber(this))
            {
                case 0:
                    return;
                // Passing the current position to mergeObject makes a repeated field 10 merge into
                // the existing Position instead of replacing it. On the first occurrence the value
                // is null, and the schema supplies a new Position.
                case 10:
                    result.position = input.mergeObject(result.position,
                            Position.schema());

                    break;
                // The resource is merged the same way, so two field-20 blocks combine into one
                // CityListResponse.
                case 20:
                    result.resource = input.mergeObject(result.resource,
                            CityListResponse.getSchema());

                    break;
                default:
                    // Other field numbers go to the input's unknown-field handling and are not
                    // kept here.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException
    {
        PositionState message2 = (PositionState) message;

        // The repeated flag is false because each nested object occurs at most once per message.
        if (message2.position != null)
            output.writeObject(10, message2.position, Position.schema(), false);

        if (message2.resource != null)
            output.writeObject(20, message2.resource, CityListResponse.getSchema(), false);
    }

    /**
     * The name is the decimal field number: 20 gives "20".
     */
    public String getFieldName(int number)
    {
        return Integer.toString(number);
    }


    /**
     * A non-numeric name throws NumberFormatException.
     */
    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }


}
