/*
 * Encodes and decodes a report made of a required uint32 code under tag 20 plus seven optional
 * fields at tags 10 through 80, using the class itself as protostuff Schema through __instance.
 * mergeFrom assigns or merges each tag into the private fields until it reads tag 0. writeTo
 * writes the non-null fields in ascending tag order and throws when code is missing, and the
 * Externalizable methods wrap both in GraphIOUtil's length-delimited graph format. Getters return
 * 0 or a new empty object for absent values.
 */
package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.GraphIOUtil;
import com.dyuproject.protostuff.Input;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.Output;
import com.dyuproject.protostuff.Schema;
import com.dyuproject.protostuff.UninitializedMessageException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Carries a required code; every other field is optional and has a has/get pair, except coord and
 * count.
 */
public final class Report
implements Externalizable, Message<Report>, Schema<Report>
{

    public static Schema getSchema()
    {
        return __instance;
    }

    static final Report __instance = new Report();
    
    private CoordPair coord;
    private Integer code;
    private CityListResponse cities;
    private ItemExtraListMessage extras;
    private ResearchEnvelope research;
    private UnitListMessage units;
    private Integer count;
    private GroupMessage detail;

    public Report()
    {
        
    }
    
    // getters

    // coord

    public CoordPair getCoord()
    {
        // The new CoordPair is neither stored nor flagged; with no hasCoord, an absent coord looks
        // the same as an empty one.
        return coord == null ? new CoordPair() : coord;
    }


    // code

    public Integer getCode()
    {
        // Returns 0 when unset, even though writeTo refuses a message without code.
        return code == null ? 0 : code;
    }


    // cities

    public boolean hasCities()
    {
        return cities != null;
    }

    public CityListResponse getCities()
    {
        return cities == null ? new CityListResponse() : cities;
    }


    // extras

    public boolean hasExtras()
    {
        return extras != null;
    }

    public ItemExtraListMessage getExtras()
    {
        return extras == null ? new ItemExtraListMessage() : extras;
    }


    // research

    public boolean hasResearch()
    {
        return research != null;
    }

    public ResearchEnvelope getResearch()
    {
        return research == null ? new ResearchEnvelope() : research;
    }


    // units

    public boolean hasUnits()
    {
        return units != null;
    }

    public UnitListMessage getUnits()
    {
        return units == null ? new UnitListMessage() : units;
    }


    // count

    public Integer getCount()
    {
        // count is an optional uint32 with no has-method, so an unset count and 0 both read as 0.
        return count == null ? 0 : count;
    }


    // detail

    public boolean hasDetail()
    {
        return detail != null;
    }

    public GroupMessage getDetail()
    {
        return detail == null ? new GroupMessage() : detail;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so fields already set are kept unless the stream carries
        // their tags.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Delegates to writeTo, so it fails with the same exception when code is null.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema cachedSchema()
    {
        return __instance;
    }

    // schema methods

    public Report newMessage()
    {
        return new Report();
    }

    public Class typeClass()
    {
        return Report.class;
    }

    public String messageName()
    {
        return Report.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Report.class.getName();
    }

    public boolean isInitialized(Report message)
    {
        // Matches the check in writeTo: only code decides whether the message is complete.
        return message.code != null;
    }

    public void mergeFrom(Input input, Report message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    message.coord = input.mergeObject(message.coord, CoordPair.getSchema());
                    break;

                case 20:
                    message.code = input.readUInt32();
                    break;

                case 30:
                    message.cities = input.mergeObject(message.cities, CityListResponse.getSchema());
                    break;

                case 40:
                    message.extras = input.mergeObject(message.extras, ItemExtraListMessage.getSchema());
                    break;

                case 50:
                    // research is reached through ResearchEnvelope.schema(), while the other
                    // nested types here use getSchema().
                    message.research = input.mergeObject(message.research, ResearchEnvelope.schema());
                    break;

                case 60:
                    message.units = input.mergeObject(message.units, UnitListMessage.getSchema());
                    break;

                case 70:
                    // A repeated tag 70 overwrites count, and a uint32 above Integer.MAX_VALUE
                    // reads as a negative Integer.
                    message.count = input.readUInt32();
                    break;

                case 80:
                    message.detail = input.mergeObject(message.detail, GroupMessage.getSchema());
                    break;

                default:
                    // Any tag other than 10 through 80 in steps of ten goes to handleUnknownField
                    // and sets no field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Report message) throws IOException
    {
        // coord is written first, so for a report with a null code, tag 10 is already in the
        // output when the exception below is thrown.
        if(message.coord != null)
             output.writeObject(10, message.coord, CoordPair.getSchema(), false);

        if(message.code != null)
            output.writeUInt32(20, message.code, false);
        else
            throw new UninitializedMessageException(message);

        if(message.cities != null)
             output.writeObject(30, message.cities, CityListResponse.getSchema(), false);

        if(message.extras != null)
             output.writeObject(40, message.extras, ItemExtraListMessage.getSchema(), false);

        if(message.research != null)
             output.writeObject(50, message.research, ResearchEnvelope.schema(), false);

        if(message.units != null)
             output.writeObject(60, message.units, UnitListMessage.getSchema(), false);

        if(message.count != null)
            output.writeUInt32(70, message.count, false);

        if(message.detail != null)
             output.writeObject(80, message.detail, GroupMessage.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        // The tag in decimal serves as the field name, so 50 becomes "50".
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
}
