/*
 * Holds a protostuff message with seven optional fields: a coord pair, a uint64 id, an army, two
 * status replies, a list and tasks. The class also serves as its own Schema, so the shared
 * __instance encodes and decodes every message. Fields are set only by mergeFrom, which both
 * protostuff inputs and Java serialization drive, and writeTo emits each non-null field under its
 * tag. Getters return 0 or a new empty object for absent fields, and only list and tasks have
 * has-methods.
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

public final class BattleMessage
implements Externalizable, Message<BattleMessage>, Schema<BattleMessage>
{

    public static Schema getSchema()
    {
        return __instance;
    }

    /**
     * Stateless schema singleton shared by getSchema and cachedSchema; the schema methods only
     * read and write the message argument, so one instance serves every message.
     */
    static final BattleMessage __instance = new BattleMessage();
    
    private CoordPair coord;
    private Long id;
    private ArmyEnvelope army;
    private StatusEntriesReply first;
    private StatusEntriesReply second;
    private ItemList5 list;
    
    private TaskList tasks;

    public BattleMessage()
    {
        
    }
    
    // getters

    // id

    public Long getId()
    {
        // There is no hasId, so an absent id and an id of 0 both come back as 0L.
        return id == null ? 0L : id;
    }


    // army

    public ArmyEnvelope getArmy()
    {
        // The fresh ArmyEnvelope is not stored, so changes made to it never reach this message.
        return army == null ? new ArmyEnvelope() : army;
    }


    // first

    public StatusEntriesReply getFirst()
    {
        return first == null ? new StatusEntriesReply() : first;
    }


    // second

    public StatusEntriesReply getSecond()
    {
        return second == null ? new StatusEntriesReply() : second;
    }


    // list

    public boolean hasList()
    {
        return list != null;
    }

    public ItemList5 getList()
    {
        return list == null ? new ItemList5() : list;
    }
    
    // tasks

    public boolean hasTasks()
    {
        return tasks != null;
    }

    public TaskList getTasks()
    {
        return tasks == null ? new TaskList() : tasks;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Reads a length-delimited protostuff graph from the stream and merges it into this
        // instance, with the same object acting as schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema cachedSchema()
    {
        return __instance;
    }

    // schema methods

    public BattleMessage newMessage()
    {
        return new BattleMessage();
    }

    public Class typeClass()
    {
        return BattleMessage.class;
    }

    public String messageName()
    {
        return BattleMessage.class.getSimpleName();
    }

    public String messageFullName()
    {
        return BattleMessage.class.getName();
    }

    public boolean isInitialized(BattleMessage message)
    {
        return true;
    }

    public void mergeFrom(Input input, BattleMessage message) throws IOException
    {
        // Loops until readFieldNumber yields 0, the end of the message; tags can arrive in any
        // order and more than once.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // mergeObject merges into an existing coord rather than replacing it, so a
                    // second tag 10 adds to the first.
                    message.coord = input.mergeObject(message.coord, CoordPair.getSchema());
                    break;

                case 20:
                    // Scalars are overwritten, so if tag 20 appears twice the later id wins.
                    message.id = input.readUInt64();
                    break;

                case 30:
                    message.army = input.mergeObject(message.army, ArmyEnvelope.schema());
                    break;

                case 100:
                    message.first = input.mergeObject(message.first, StatusEntriesReply.getSchema());
                    break;

                case 110:
                    message.second = input.mergeObject(message.second, StatusEntriesReply.getSchema());
                    break;

                case 120:
                    message.list = input.mergeObject(message.list, ItemList5.schema());
                    break;
                    
                case 130:
                    message.tasks = input.mergeObject(message.tasks, TaskList.getSchema());
                    break;

                default:
                    // Tags with no case above, such as 40, go to the input's handleUnknownField
                    // and set no field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, BattleMessage message) throws IOException
    {
        // Fields are written in ascending tag order and only when non-null; the false argument
        // marks each one as not repeated.
        if(message.coord != null)
             output.writeObject(10, message.coord, CoordPair.getSchema(), false);

        if(message.id != null)
            output.writeUInt64(20, message.id, false);

        if(message.army != null)
             output.writeObject(30, message.army, ArmyEnvelope.schema(), false);

        if(message.first != null)
             output.writeObject(100, message.first, StatusEntriesReply.getSchema(), false);

        if(message.second != null)
             output.writeObject(110, message.second, StatusEntriesReply.getSchema(), false);

        if(message.list != null)
             output.writeObject(120, message.list, ItemList5.schema(), false);
        
        if(message.tasks != null)
             output.writeObject(130, message.tasks, TaskList.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        // The field name is just the decimal tag, so 110 maps to "110" and getFieldNumber parses
        // it back; a non-numeric name makes Integer.parseInt throw NumberFormatException.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
}
