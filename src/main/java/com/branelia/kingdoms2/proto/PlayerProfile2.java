/*
 * Protostuff message for a player profile that also serves as its own schema and supports Java
 * Externalizable serialization. Fields are numbered 10 for user id, 20 for level, 100 for detail,
 * 200 for settings and 210 for repeated item entries. mergeFrom reads fields by number, and
 * writeTo writes only the non-null ones. The shared instance is returned as the schema for every
 * profile, and readExternal and writeExternal go through GraphIOUtil with this object as both
 * message and schema.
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

public final class PlayerProfile2 implements Message ,Schema ,Externalizable{
    /**
     * The schema methods act on the owner argument rather than on this instance's fields, so one
     * shared instance serves every profile.
     */
    static final PlayerProfile2 instance = new PlayerProfile2();
    
    private Long userId;
    private Integer level;
    private GroupMessage detail;
    private PlayerSettings settings;
    private List items;
    
    public final static Schema getSchema(){
        return instance;
    }
    
    public final Long getUserId(){
        // The getters return defaults without storing them: a missing user id reads as 0, and a
        // new object or list is returned on each call, so changes to it are not kept.
        return userId==null ? 0 : userId;
    }
    
    public final GroupMessage getDetail(){
        return detail==null ? new GroupMessage() : detail;
    }
    
    public final Schema cachedSchema(){
        return instance;
    }
    
    public final boolean hasSettings(){
        return settings != null;
    }
    
    public final PlayerSettings getSettings(){
        return settings==null ? new PlayerSettings() : settings;
    }
    
    public final List getItems(){
        return items==null ? new ArrayList() : items;
    }
    
    public final String getFieldName(int number){
        // Field names are the decimal field numbers; for example, 210 maps to "210" and back, and
        // a non-numeric name makes parseInt throw NumberFormatException.
        return Integer.toString(number);
    }
    
    public final int getFieldNumber(String name){
        return Integer.parseInt(name);
    }
    
    public final boolean isInitialized(Object owner){
        // No field is required, so every profile counts as initialized.
        return true;
    }
    
    @SuppressWarnings("unchecked")
    public final void mergeFrom(Input input, Object owner) throws IOException{
        PlayerProfile2 message = (PlayerProfile2)owner;
        // readFieldNumber returns 0 at the end of the message, which ends the loop.
        for (int number = input.readFieldNumber(this);;number = input.readFieldNumber(this)){
            switch (number)
            {
                case 0:
                    return;
    
                    case 10:
                        message.userId = input.readUInt64();
                        break;
                    case 20:
                        message.level = input.readUInt32();
                        break;
                    case 100:
                        // mergeObject merges into an existing detail when one is present, so a
                        // repeated field is combined rather than replaced.
                        message.detail = input.mergeObject(message.detail, GroupMessage.getSchema());
                        break;
                    case 200:
                        message.settings = input.mergeObject(message.settings, PlayerSettings.getSchema());
                        break;
                    case 210:
                        if(message.items == null)
                            message.items = new ArrayList();
                        // Each occurrence of field 210 adds a new ItemEntry, appended in input
                        // order.
                        message.items.add(input.mergeObject(null, ItemEntry.getSchema()));
                        break;
    
                default:
                    // Field numbers not listed above are passed to handleUnknownField.
                    input.handleUnknownField(number, this);
            }   
        }
    }
    
    public final String messageFullName(){
        return PlayerProfile2.class.getName();
    }
    
    public final String messageName(){
        return PlayerProfile2.class.getSimpleName();
    }
    
    public final Object newMessage(){
        return new PlayerProfile2();
    }
    
    public final void readExternal(ObjectInput input) throws IOException{
        // Delimited form: a length prefix comes before the message bytes.
        GraphIOUtil.mergeDelimitedFrom(input, this, this);
    }
    
    public final Class typeClass(){
        return PlayerProfile2.class;
    }
    
    public final void writeExternal(ObjectOutput output) throws IOException{
        GraphIOUtil.writeDelimitedTo(output, this, this);
    }
    
    @SuppressWarnings("unchecked")
    public final void writeTo(Output output, Object owner) throws IOException{
        PlayerProfile2 message = (PlayerProfile2)owner;
        // Null fields are omitted, so after a round trip such a value reads back through its
        // getter as the default.
        if(message.userId != null)
            output.writeUInt64(10, message.userId, false);
    
        if(message.level != null)
            output.writeUInt32(20, message.level, false);
    
        if(message.detail != null)
            output.writeObject(100, message.detail, GroupMessage.getSchema(), false);
    
        if(message.settings != null)
            output.writeObject(200, message.settings, PlayerSettings.getSchema(), false);
    
        if(message.items != null){
            for(ItemEntry item : (List<ItemEntry>)message.items){
                if(item != null){
                    // Null entries are skipped, and the true flag marks field 210 as repeated.
                    output.writeObject(210, item, ItemEntry.getSchema(), true);
                }
            }
        }
    }
}
