/*
 * Carries two nested messages, info and notice, and serializes them with protostuff, with the
 * class serving as its own schema. Each nested message is written as a sub-object under its own
 * tag using that type's schema. It is read back by merging into whatever the field already holds.
 * readExternal and writeExternal send Java serialization through the same field handling.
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

public final class NoticeBoard implements Message, Schema, Externalizable
{
    static final NoticeBoard SCHEMA = new NoticeBoard();

    public static Schema getSchema()
    {
        return SCHEMA;
    }

    private CoordPair info;
    private SquadList notice;

    
    /**
     * Tells a missing notice apart from an empty one, which getNotice cannot show.
     */
    public final boolean hasNotice()
    {
        return notice != null;
    }

    public final SquadList getNotice()
    {
        // A null notice yields a fresh empty SquadList that is not stored, so edits to it are lost
        // and each call returns a new object.
        return notice == null ? new SquadList() : notice;
    }

    
    public final Schema cachedSchema()
    {
        return SCHEMA;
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
    
    public final void mergeFrom(Input input, Object message) throws IOException
    {
        NoticeBoard m = (NoticeBoard)message;
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // mergeObject fills the existing info when one is set and makes a new one from
                    // the schema when it is null, so reading twice into one board combines both
                    // inputs.
                    m.info = input.mergeObject(m.info, CoordPair.getSchema());
                    break;
                case 20:
                    m.notice = input.mergeObject(m.notice, SquadList.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    
    public final void writeTo(Output output, Object message) throws IOException
    {
        NoticeBoard m = (NoticeBoard)message;

        // Null fields are skipped, so a board with neither field set writes nothing.
        if(m.info != null)
             output.writeObject(10, m.info, CoordPair.getSchema(), false);


        if(m.notice != null)
             output.writeObject(20, m.notice, SquadList.getSchema(), false);

    }
    
    public final String messageFullName()
    {
        return NoticeBoard.class.getName();
    }
    
    public final String messageName()
    {
        return NoticeBoard.class.getSimpleName();
    }
    
    public final Class typeClass()
    {
        return NoticeBoard.class;
    }
    
    public final Object newMessage()
    {
        return new NoticeBoard();
    }

    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }
}
