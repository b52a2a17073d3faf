/*
 * Carries a level, rank, start and end times, a total and a repeated list of ListEntry values, and
 * acts as its own protostuff schema. mergeFrom reads tagged fields in any order until tag 0.
 * writeTo writes only the set fields, in tag order 10 to 60. The Externalizable methods pass Java
 * serialization through both via GraphIOUtil.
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

public final class ItemList3 implements Message<ItemList3>, Schema<ItemList3>, Externalizable {

	/**
	 * Shared instance returned by cachedSchema; mergeFrom and writeTo act on the message argument,
	 * so this instance's own fields are not involved.
	 */
	static final ItemList3 schema = new ItemList3();

	private Integer level;
    private Integer rank;
    private Long startTime;
    private Long endTime;
    private Integer total;
    private List<ListEntry> entries;

	public final Integer getLevel() {
		return level !=null ? level : 0;
	}
	
	
    public final Integer getRank() {
		return rank !=null ? rank : 0;
	}
	
	
    /**
     * A null start time falls back to 0L; every scalar getter here follows the same pattern, so
     * unset and zero cannot be told apart through them.
     */
    public final Long getStartTime() {
		return startTime !=null ? startTime : 0;
	}
	
	
    public final Schema<ItemList3> cachedSchema()
    {
        return schema;
    }

    public final Long getEndTime() {
		return endTime !=null ? endTime : 0;
	}
	
	
    public final Integer getTotal() {
		return total !=null ? total : 0;
	}
	
	
    /**
     * The only way to tell an absent list from an empty one, since getEntries returns an empty
     * list in both cases.
     */
    public final boolean hasEntries() {
		return entries !=null;
	}
	
	
    /**
     * The fallback list is a new ArrayList that is not stored, so adding to it leaves entries
     * unchanged.
     */
    public final List<ListEntry> getEntries() {
		return entries !=null ? entries : new ArrayList<ListEntry>();
	}
	
	
    
	public final String getFieldName(int number) {
		return number+"";
	}

	public final int getFieldNumber(String name) {
		return Integer.parseInt(name);
	}

	/**
	 * No field is required, so every message passes this check.
	 */
	public final boolean isInitialized(ItemList3 message) {
		return  true;
	}

    public final void mergeFrom(Input input, ItemList3 message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10: 
                    // readUInt32 yields an int; a later tag 10 in the same input overwrites the
                    // earlier value, as with the other scalar tags.
                    message.level = input.readUInt32();
                    break;

                case 20: 
                    message.rank = input.readUInt32();
                    break;

                case 30: 
                    message.startTime = input.readUInt64();
                    break;

                case 40: 
                    message.endTime = input.readUInt64();
                    break;

                case 50: 
                    message.total = input.readUInt32();
                    break;

                // Each tag-60 occurrence decodes one ListEntry into a new object and appends it,
                // so three tag-60 fields yield three elements; the list is created on the first
                // one.
                case 60:
                    if(message.entries == null)
                        message.entries = new ArrayList<ListEntry>();
                    message.entries.add(input.<ListEntry>mergeObject(null, ListEntry.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(Output output, ItemList3 message) throws IOException
    {
        if(message.level != null)
            output.writeUInt32(10, message.level, false);

        if(message.rank != null)
            output.writeUInt32(20, message.rank, false);

        if(message.startTime != null)
            output.writeUInt64(30, message.startTime, false);

        if(message.endTime != null)
            output.writeUInt64(40, message.endTime, false);

        if(message.total != null)
            output.writeUInt32(50, message.total, false);


        if(message.entries != null)
        {
            for(ListEntry entries : message.entries)
            {
                // Null elements are skipped, so a list [a, null, b] writes two tag-60 fields and
                // reads back as [a, b].
                if(entries != null)
                    output.writeObject(60, entries, ListEntry.getSchema(), true);
            }
        }

    }

	public final String messageFullName() {
		return ItemList3.class.getName();
	}

	public final String messageName() {
		return ItemList3.class.getSimpleName();
	}

	public final Class<? super ItemList3> typeClass() {
		return ItemList3.class;
	}

	public final ItemList3 newMessage() {
		return new ItemList3();
	}
	
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		GraphIOUtil.writeDelimitedTo(out, this, this);
	}
	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this instance without clearing it, so fields absent from the stream keep
		// their current values and entries are appended to any existing list.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

}
