/*
 * Holds one guild log record of six optional fields: a 64-bit time, four unsigned 32-bit counters
 * and a GuildLogEvent. The class is its own protostuff schema through SCHEMA. mergeFrom fills
 * fields by numbers 10, 15, 20, 30, 35 and 40, and writeTo emits only the non-null ones in that
 * order, so an unset field stays absent across a round trip. The getters substitute 0 or
 * GUILD_LOG_EVENT_JOIN for absent values, which makes an unset field look the same as one holding
 * that default.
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

public final class GuildLogEntry implements Message, Schema, Externalizable {

	final static GuildLogEntry SCHEMA = new GuildLogEntry();

    public static Schema getSchema() {
        return SCHEMA;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message fields

    private Long time;
    private Integer amount;
    private Integer level;
    private Integer score;
    private Integer rank;
    private GuildLogEvent event;

    public GuildLogEntry() {

    }

    // getters

    public Long getTime() {
        return time == null ? 0L : time.longValue();
    }

    public Integer getAmount() {
        return amount == null ? 0 : amount.intValue();
    }

    public Integer getLevel() {
        return level == null ? 0 : level.intValue();
    }

    public Integer getScore() {
        return score == null ? 0 : score.intValue();
    }

    public Integer getRank() {
        return rank == null ? 0 : rank.intValue();
    }

    public GuildLogEvent getEvent() {
        return event == null ? GuildLogEvent.GUILD_LOG_EVENT_JOIN : event;
    }

    // message method

    public Schema cachedSchema() {
        return SCHEMA;
    }

    // schema methods

    public Object newMessage() {
        return new GuildLogEntry();
    }

    public Class typeClass() {
        return GuildLogEntry.class;
    }

    public String messageName() {
        return GuildLogEntry.class.getSimpleName();
    }

    public String messageFullName() {
        return GuildLogEntry.class.getName();
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        GuildLogEntry m = (GuildLogEntry)message;


        // Each case overwrites its field, so when a number repeats, the last value wins. The loop
        // stops only when readFieldNumber returns 0, and unknown numbers are skipped.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)){
            switch(number) {
                case 0:
                    return;
                case 10:
                    m.time = input.readUInt64();
                    break;
                case 15:
                    // readUInt32 yields a Java int, so a wire value above 2147483647 arrives
                    // negative. For example, 3000000000 becomes -1294967296. The same holds for
                    // level, score and rank.
                    m.amount = input.readUInt32();
                    break;
                case 20:
                    m.level = input.readUInt32();
                    break;
                case 30:
                    m.score = input.readUInt32();
                    break;
                case 35:
                    m.rank = input.readUInt32();
                    break;
                case 40:
                    // fromNumber returns null for wire numbers it does not list, such as 3. That
                    // leaves event unset, so writeTo omits field 40 and getEvent reports
                    // GUILD_LOG_EVENT_JOIN.
                    m.event = GuildLogEvent.fromNumber(input.readEnum());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, Object message) throws IOException {
        GuildLogEntry m = (GuildLogEntry)message;

        if(m.time != null)
            output.writeUInt64(10, m.time, false);


        if(m.amount != null)
            output.writeUInt32(15, m.amount, false);


        if(m.level != null)
            output.writeUInt32(20, m.level, false);


        if(m.score != null)
            output.writeUInt32(30, m.score, false);


        if(m.rank != null)
            output.writeUInt32(35, m.rank, false);


        // Writes the constant's wire number, not its ordinal. For example, GUILD_LOG_EVENT_REMOVE
        // is the third constant but is written as 4.
        if(m.event != null)
            output.writeEnum(40, m.event.number, false);


    }

    /**
     * Names are decimal field numbers, e.g. 35 and "35". A non-numeric name makes parseInt throw
     * NumberFormatException.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

}
