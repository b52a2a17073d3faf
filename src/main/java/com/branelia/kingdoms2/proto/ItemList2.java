/*
 * Holds a total count and a list of PropHeroKind entries, and is its own protostuff schema.
 * mergeFrom reads field 10 into total and appends each field 20 entry to items, creating the list
 * on first use. writeTo emits total once, then writes each non-null entry as a separate field 20
 * object through PropHeroKind's schema. The getters replace null with 0 or an empty list, so
 * callers need no null checks. The class has no setters, so its fields are filled only by reading.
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
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class ItemList2 implements Message , Schema , Externalizable
{
    
    static final ItemList2 INSTANCE = new ItemList2();
    /**
     * Static access to the schema, so another schema can nest this message the same way this class
     * uses PropHeroKind.getSchema() for its items.
     */
    public static Schema getSchema()
    {
        return INSTANCE;
    }
    
    // java serialization


    public final void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    // schema methods

    public final Object newMessage()
    {
        return new ItemList2();
    }

    public final Class typeClass()
    {
        return ItemList2.class;
    }

    public final String messageName()
    {
        return ItemList2.class.getSimpleName();
    }

    public final String messageFullName()
    {
        return ItemList2.class.getName();
    }

    public final boolean isInitialized(Object message)
    {
        return true;
    }

    public final void mergeFrom(Input input, Object message) throws IOException
    {
        ItemList2 _message = (ItemList2) message;
        // The loop ends only when readFieldNumber returns 0.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    _message.total = input.readUInt32();
                    break;
                case 20:
                	// Each field 20 in the stream adds one element, so three entries give a list
                	// of three; merging into an object that already has items appends instead of
                	// replacing.
                	if(_message.items == null)
                		_message.items = new ArrayList();
                    // Passing null makes mergeObject build a new PropHeroKind through its schema
                    // rather than fill an existing one.
                    _message.items.add(input.mergeObject(null, PropHeroKind.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, Object message) throws IOException
    {
        ItemList2 _message = (ItemList2) message;
        if(_message.total != null)
             output.writeUInt32(10, _message.total, false);
        if(_message.items != null)
        {
             // The cast assumes every element is a PropHeroKind; null elements are skipped, and
             // true marks field 20 as repeated.
             for(PropHeroKind items : (List<PropHeroKind>) _message.items)
             {
                 if(items != null)
                     output.writeObject(20, items, PropHeroKind.getSchema(), true);
             }
        }
    }


    public final String getFieldName(int number)
    {
        return Integer.toString(number);
    }

    public final int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }

    private Integer total;
    private List items;

    

    public Integer getTotal(){
        // Returns 0 both when total is unset and when it was read as 0, so callers cannot tell
        // those cases apart.
        return this.total == null?0:this.total;
    }
    
    public List getItems(){
        // When items is null, the new empty list is not stored, so adding to it leaves the message
        // unchanged.
        return this.items == null?new ArrayList():this.items;
    }
}
