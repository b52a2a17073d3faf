/*
 * Describes a hero's status with scalar fields (a 64-bit sequence and several 32-bit counters),
 * nested PlayerSettings, GroupMessage, ProgressResponse and SquadList messages, and a repeated
 * list of ProgressResponse. It is its own protostuff schema through the shared INSTANCE. mergeFrom
 * dispatches on the wire numbers 10 to 100 and 200 to 240, and writeTo emits the same numbers for
 * every field that is not null. readExternal and writeExternal run this schema through
 * GraphIOUtil, so Java serialization and protostuff share one field layout.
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

public final class HeroStatusInfo implements Message<HeroStatusInfo>, Schema<HeroStatusInfo>, Externalizable {

    public static Schema<HeroStatusInfo> schema() {
        return INSTANCE;
    }

    public HeroStatusInfo() {

    }

    // getters
    public Long getSequence() {
        return sequence == null ? 0L : sequence;
    }

    public Integer getLevel() {
        return level == null ? 0 : level;
    }

    public Integer getCount() {
        return count == null ? 0 : count;
    }

    /**
     * An unset detail yields a fresh PlayerSettings that is not stored. This getter has no
     * has-method, so only the raw field can show whether detail was present.
     */
    public PlayerSettings getDetail() {
        return detail == null ? new PlayerSettings() : detail;
    }

    public Integer getScore() {
        return score == null ? 0 : score;
    }

    public Integer getRank() {
        return rank == null ? 0 : rank;
    }

    public Integer getPower() {
        return power == null ? 0 : power;
    }

    /**
     * The has-methods exist only for reward, hero, heroes and info. For the scalar fields, an
     * unset value and a stored zero both read as 0.
     */
    public boolean hasReward() {
        return reward != null;
    }

    public GroupMessage getReward() {
        return reward == null ? new GroupMessage() : reward;
    }

    public boolean hasHero() {
        return hero != null;
    }

    public ProgressResponse getHero() {
        return hero == null ? new ProgressResponse() : hero;
    }

    public boolean hasHeroes() {
        return heroes != null;
    }

    public List<ProgressResponse> getHeroes() {
        return heroes == null ? new ArrayList<ProgressResponse>() : heroes;
    }

    public boolean hasInfo() {
        return info != null;
    }

    public SquadList getInfo() {
        return info == null ? new SquadList() : info;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<HeroStatusInfo> cachedSchema() {
        return INSTANCE;
    }

    // schema methods

    public HeroStatusInfo newMessage() {
        return new HeroStatusInfo();
    }

    public Class<HeroStatusInfo> typeClass() {
        return HeroStatusInfo.class;
    }

    public String messageName() {
        return HeroStatusInfo.class.getSimpleName();
    }

    public String messageFullName() {
        return HeroStatusInfo.class.getName();
    }

    public boolean isInitialized(HeroStatusInfo message) {
        return true;
    }

    public void mergeFrom(Input input, HeroStatusInfo message) throws IOException {
        // Reading stops when readFieldNumber returns 0. Scalars that appear twice keep the later
        // value, while nested singular messages (40, 200, 210, 240) merge into the object that is
        // already there.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    // Field 10 is read as an unsigned 64-bit value into a Long, while the other
                    // numeric fields use 32-bit reads into Integer.
                    message.sequence = input.readUInt64();
                    break;
                case 20:
                    message.level = input.readUInt32();
                    break;
                case 30:
                    message.count = input.readUInt32();
                    break;
                case 40:
                    message.detail = input.mergeObject(message.detail, PlayerSettings.getSchema());
                    break;
                case 80:
                    message.score = input.readUInt32();
                    break;
                case 90:
                    message.rank = input.readUInt32();
                    break;
                case 100:
                    message.power = input.readUInt32();
                    break;
                case 200:
                    message.reward = input.mergeObject(message.reward, GroupMessage.getSchema());
                    break;
                case 210:
                    message.hero = input.mergeObject(message.hero, ProgressResponse.getSchema());
                    break;
                case 220:
                    // Unlike field 210, each field-220 occurrence adds a new ProgressResponse to
                    // the list. Two field-210 entries yield one merged hero, whereas two field-220
                    // entries yield a list of two.
                    if (message.heroes == null)
                        message.heroes = new ArrayList<ProgressResponse>();
                    message.heroes.add((ProgressResponse)input.mergeObject(null, ProgressResponse.getSchema()));
                    break;
                case 240:
                    message.info = input.mergeObject(message.info, SquadList.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, HeroStatusInfo message) throws IOException {
        // Each field is written in ascending wire-number order, and only if it is non-null, so
        // unset fields are left out of the output.
        if (message.sequence != null)
            output.writeUInt64(10, message.sequence, false);
        if (message.level != null)
            output.writeUInt32(20, message.level, false);
        if (message.count != null)
            output.writeUInt32(30, message.count, false);
        if (message.detail != null)
            output.writeObject(40, message.detail, PlayerSettings.getSchema(), false);
        if (message.score != null)
            output.writeUInt32(80, message.score, false);
        if (message.rank != null)
            output.writeUInt32(90, message.rank, false);
        if (message.power != null)
            output.writeUInt32(100, message.power, false);
        if (message.reward != null)
            output.writeObject(200, message.reward, GroupMessage.getSchema(), false);
        if (message.hero != null)
            output.writeObject(210, message.hero, ProgressResponse.getSchema(), false);
        // List elements go out under field 220 with the repeated flag, and null elements are
        // skipped, so they do not survive a round trip.
        if (message.heroes != null)
        {
            for(ProgressResponse heroes : message.heroes)
            {
                if(heroes != null)
                    output.writeObject(220, heroes, ProgressResponse.getSchema(), true);
            }
        }
        if (message.info != null)
            output.writeObject(240, message.info, SquadList.getSchema(), false);
    }

    /**
     * The names are the decimal field numbers, so 240 maps to "240". getFieldNumber throws
     * NumberFormatException for any name that is not numeric.
     */
    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    static final HeroStatusInfo INSTANCE = new HeroStatusInfo();
    private Long sequence;
    private Integer level;
    private Integer count;
    private PlayerSettings detail;
    private Integer score;
    private Integer rank;
    private Integer power;
    private GroupMessage reward;
    private ProgressResponse hero;
    private List<ProgressResponse> heroes;
    private SquadList info;
}
