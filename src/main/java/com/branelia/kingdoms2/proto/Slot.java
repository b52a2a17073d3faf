/*
 * Describes a page or query request: page position, size, keyword, sort, filters and result
 * counts, all optional. The class is its own protostuff schema, and it also has fluent setters so
 * that callers can build an instance in one chained expression. writeTo encodes only the fields
 * that are set. mergeFrom decodes tags until the end marker. Java serialization reaches both
 * through GraphIOUtil. Getters return 0 or "" for unset fields, so a setter given null effectively
 * clears a value both from the output and from what the getters report.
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

public final class Slot implements Message, Schema, Externalizable
{

	static final Slot INSTANCE = new Slot();



    /**
     * Every field is nullable. null means unset, so the field is skipped by writeTo and read as 0
     * or "".
     */
    private Integer page;
    private Integer pageSize;
    private String keyword;
    private Integer sortType;
    private Integer rowCount;
    private Integer mode;
    private Integer filter;
    private Integer flags;
    private Integer offset;
    private Integer limit;
    private Integer total;
    private Integer status;


    /**
     * Needed by Externalizable and by newMessage; a new Slot has no field set.
     */
    public Slot()
    {

    }

    public static Schema getSchema()
    {
        return INSTANCE;
    }
	
	//getter
	
    public final Integer getPage()
    {
        return page == null ? 0 : page;
    }

    public final Integer getPageSize()
    {
        return pageSize == null ? 0 : pageSize;
    }

    /**
     * An unset keyword and an explicitly empty one both read as "", but only the empty one is
     * written to the output, under tag 30.
     */
    public final String getKeyword()
    {
        return keyword == null ? "" : keyword;
    }

    public final Integer getSortType()
    {
        return sortType == null ? 0 : sortType;
    }

    public final Integer getRowCount()
    {
        return rowCount == null ? 0 : rowCount;
    }

    public final Integer getMode()
    {
        return mode == null ? 0 : mode;
    }

    public final Integer getFilter()
    {
        return filter == null ? 0 : filter;
    }

    public final Integer getFlags()
    {
        return flags == null ? 0 : flags;
    }

    public final Integer getOffset()
    {
        return offset == null ? 0 : offset;
    }

    public final Integer getLimit()
    {
        return limit == null ? 0 : limit;
    }

    public final Integer getTotal()
    {
        return total == null ? 0 : total;
    }

    public final Integer getStatus()
    {
        return status == null ? 0 : status;
    }


	// Schema<Slot>
    
    public final Schema cachedSchema()
    {
        return INSTANCE;
    }

    
    public final String messageFullName()
    {
        return Slot.class.getName();
    }

    public final String messageName()
    {
        return Slot.class.getSimpleName();
    }

    /**
     * No field is mandatory, so validation never fails.
     */
    public final boolean isInitialized(final Object message)
    {
        return true;
    }

    public final Object newMessage()
    {
        return new Slot();
    }

    public final Class typeClass()
    {
        return Slot.class;
    }
    
    public final String getFieldName(final int number)
    {
        return Integer.toString(number);
    }

   
	/**
	 * Accepts only decimal tag strings such as "30"; other names make parseInt throw
	 * NumberFormatException.
	 */
	public final int getFieldNumber(final String name)
    {
     	return Integer.parseInt(name);   	
    }
    public final void mergeFrom(final Input input, final Object message) throws IOException
    {
        final Slot m = (Slot)message;
        // Each pass reads one tag, and 0 ends the message. If the same tag appears twice, the last
        // value is kept.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    m.page = input.readUInt32();
					break;
                case 20:
                    m.pageSize = input.readUInt32();
					break;
                // Tag 30 is the one string field and is read as text; all other tags here are
                // unsigned 32-bit integers.
                case 30:
                    m.keyword = input.readString();
					break;
                case 40:
                    m.sortType = input.readUInt32();
					break;
                case 50:
                    m.rowCount = input.readUInt32();
					break;
                case 60:
                    m.mode = input.readUInt32();
					break;
                case 70:
                    m.filter = input.readUInt32();
					break;
                case 80:
                    m.flags = input.readUInt32();
					break;
                case 100:
                    m.offset = input.readUInt32();
					break;
                case 110:
                    m.limit = input.readUInt32();
					break;
                case 120:
                    m.total = input.readUInt32();
					break;
                case 130:
                    m.status = input.readUInt32();
					break;
 
                // Tags outside the listed set, such as 90, are passed to the input's
                // handleUnknownField and do not change any field.
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public final void writeTo(final Output output, final Object message) throws IOException
    {
        final Slot m = (Slot)message;

        // Writes set fields in ascending tag order 10 to 130, mirroring mergeFrom case for case.
        if(m.page != null)
            output.writeUInt32(10, m.page, false);
        if(m.pageSize != null)
            output.writeUInt32(20, m.pageSize, false);
        if(m.keyword != null)
            output.writeString(30, m.keyword, false);
        if(m.sortType != null)
            output.writeUInt32(40, m.sortType, false);
        if(m.rowCount != null)
            output.writeUInt32(50, m.rowCount, false);
        if(m.mode != null)
            output.writeUInt32(60, m.mode, false);
        if(m.filter != null)
            output.writeUInt32(70, m.filter, false);
        if(m.flags != null)
            output.writeUInt32(80, m.flags, false);
        if(m.offset != null)
            output.writeUInt32(100, m.offset, false);
        if(m.limit != null)
            output.writeUInt32(110, m.limit, false);
        if(m.total != null)
            output.writeUInt32(120, m.total, false);
        if(m.status != null)
            output.writeUInt32(130, m.status, false);

    }
    

    // java serialization

    public final void readExternal(ObjectInput in) throws IOException
    {
        // Merges a stream written by writeExternal into this instance, leaving fields that are
        // absent from the stream unchanged.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public final void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    
    /**
     * Each setter stores its argument as given and returns this for chaining. Example: new
     * Slot().setPage(2).setPageSize(20) encodes only tags 10 and 20, and getKeyword still returns
     * "".
     */
    public Slot setPage(Integer page){
    	 this.page=page;
    	 return this;
    }    
    
    public Slot setPageSize(Integer  pageSize){
   	 	this.pageSize=pageSize;
   	    return this;
    }    
    
    /**
     * Passing null clears the keyword, so tag 30 is no longer written and getKeyword returns "".
     */
    public Slot setKeyword(String  keyword){
   	 	this.keyword=keyword;
   	    return this;
    }    
    
    public Slot setSortType(Integer  sortType){
   	 	this.sortType=sortType;
   	    return this;
    }    
    
    public Slot setRowCount(Integer  rowCount){
   	 	this.rowCount=rowCount;
   	    return this;
    } 
    
    public Slot setMode(Integer  mode){
  	 	this.mode=mode;
  	    return this;
   }    
    
    public Slot setFilter(Integer  filter){
   	 	this.filter=filter;
   	    return this;
    }
    
    public Slot setFlags(Integer  flags){
 	 	this.flags=flags;
 	    return this;
  }  
    
    public Slot setOffset(Integer  offset){
 	 	this.offset=offset;
 	    return this;
  } 
    
    public Slot setLimit(Integer  limit){
	 	this.limit=limit;
	    return this;
 }
    
    public Slot setTotal(Integer  total){
	 	this.total=total;
	    return this;
}
    
    /**
     * Sets status, which is encoded under tag 130, the highest tag of this message.
     */
    public Slot setStatus(Integer  status){
   	 	this.status=status;
   	    return this;
    }
    
    
    
}
