/*
 * Carries a fief response made of a required uint32 code under tag 20 plus up to seventeen
 * optional nested objects, among them a coord pair, a reward, item lists, status, armies and quest
 * progress. The class is its own protostuff Schema through __instance: mergeFrom fills the private
 * fields by tag number, writeTo emits them in ascending tag order, and Java serialization routes
 * through both via GraphIOUtil. isInitialized and writeTo both require code, while getters return
 * 0 or a fresh empty object for anything absent. Every optional field except coord has a
 * has-method to tell absence from an empty value.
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

public final class FiefInfoSource
 implements Externalizable, Message<FiefInfoSource>, Schema<FiefInfoSource>
{

    public static Schema getSchema()
    {
        return __instance;
    }

    /**
     * Shared schema instance returned by getSchema and cachedSchema; as a schema it touches only
     * the message passed in, never its own fields.
     */
    static final FiefInfoSource __instance = new FiefInfoSource();

    private CoordPair coord;
    private Integer code;
    private OriginDetailHolder origin;
    private RewardReceipt reward;
    private ItemListMessage2 items;
    private SubmitInfo submit;
    private Batch batch;
    private ScoreMessage score;
    private StatusListReply status;
    private ObjectListMessage objects;
    private AnchorListMessage bnbq;
    private DataMessage data;
    private TaskGroup group;
    private HeaderListMessage header;
    private QuestProgress quest;
    private ArmyListResponse armies;
    private ItemListMessage3 first;
    private ItemListMessage3 second;

    public FiefInfoSource()
    {

    }

    // getters

    // coord

    public CoordPair getCoord()
    {
        // Returns a new CoordPair when coord is absent and does not store it, so edits to it are
        // lost; with no hasCoord, callers cannot tell an absent coord from an empty one.
        return coord == null ? new CoordPair() : coord;
    }


    // code

    public Integer getCode()
    {
        // Returns 0 when unset, which hides the missing required value that writeTo would reject.
        return code == null ? 0 : code;
    }


    // items

    public boolean hasItems()
    {
        return items != null;
    }

    public ItemListMessage2 getItems()
    {
        // Each call made while items is absent builds a new ItemListMessage2, so two calls return
        // different objects.
        return items == null ? new ItemListMessage2() : items;
    }


    // submit

    public boolean hasSubmit()
    {
        // getSubmit never returns null, so hasSubmit is the only way to tell a missing submit from
        // an empty one.
        return submit != null;
    }

    public SubmitInfo getSubmit()
    {
        return submit == null ? new SubmitInfo() : submit;
    }


    // batch

    public boolean hasBatch()
    {
        return batch != null;
    }

    public Batch getBatch()
    {
        return batch == null ? new Batch() : batch;
    }


    // score

    public boolean hasScore()
    {
        return score != null;
    }

    public ScoreMessage getScore()
    {
        return score == null ? new ScoreMessage() : score;
    }


    // status

    public boolean hasStatus()
    {
        return status != null;
    }

    public StatusListReply getStatus()
    {
        return status == null ? new StatusListReply() : status;
    }


    // objects

    public boolean hasObjects()
    {
        return objects != null;
    }

    public ObjectListMessage getObjects()
    {
        return objects == null ? new ObjectListMessage() : objects;
    }


    // bnbq

    public boolean hasBnbq()
    {
        return bnbq != null;
    }

    public AnchorListMessage getBnbq()
    {
        return bnbq == null ? new AnchorListMessage() : bnbq;
    }

    // data

    public boolean hasData()
    {
        return data != null;
    }

    public DataMessage getData()
    {
        return data == null ? new DataMessage() : data;
    }

    // group

    public boolean hasGroup()
    {
        return group != null;
    }

    public TaskGroup getGroup()
    {
        return group == null ? new TaskGroup() : group;
    }

    // header
    public boolean hasHeader()
    {
        return header != null;
    }

    public HeaderListMessage getHeader()
    {
        return header == null ? new HeaderListMessage() : header;
    }

    // quest
    public boolean hasQuest()
    {
        return quest != null;
    }

    public QuestProgress getQuest()
    {
        return quest == null ? new QuestProgress() : quest;
    }

    // armies
    public boolean hasArmies()
    {
        return armies != null;
    }

    public ArmyListResponse getArmies()
    {
        return armies == null ? new ArmyListResponse() : armies;
    }


    // reward

    public boolean hasReward()
    {
        return reward != null;
    }

    public RewardReceipt getReward()
    {
        return reward == null ? new RewardReceipt() : reward;
    }


    // origin

    public boolean hasOrigin()
    {
        return origin != null;
    }

    public OriginDetailHolder getOrigin()
    {
        return origin == null ? new OriginDetailHolder() : origin;
    }

    // first

    public boolean hasFirst()
    {
        // first and second are independent, so one may be present without the other.
        return first != null;
    }

    public ItemListMessage3 getFirst()
    {
        return first == null ? new ItemListMessage3() : first;
    }


    // second

    public boolean hasSecond()
    {
        return second != null;
    }

    public ItemListMessage3 getSecond()
    {
        return second == null ? new ItemListMessage3() : second;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Decodes a length-delimited graph from the Java stream into this object, which acts as
        // both message and schema.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    /**
     * Delegates to writeTo, so it fails with the same exception when code is null.
     */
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

    public FiefInfoSource newMessage()
    {
        // The new message has no fields set, so it does not count as initialized until a code
        // arrives.
        return new FiefInfoSource();
    }

    public Class typeClass()
    {
        return FiefInfoSource.class;
    }

    public String messageName()
    {
        return FiefInfoSource.class.getSimpleName();
    }

    public String messageFullName()
    {
        return FiefInfoSource.class.getName();
    }

    public boolean isInitialized(FiefInfoSource message)
    {
        // Only code is checked; nested objects are not asked whether they are initialized.
        return message.code != null;
    }

    public void mergeFrom(Input input, FiefInfoSource message) throws IOException
    {
        // Runs until readFieldNumber returns 0; the case order below does not matter because each
        // tag is matched directly.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 10:
                    // Nested messages merge into any existing value, so two tag 10 entries combine
                    // into one coord.
                    message.coord = input.mergeObject(message.coord, CoordPair.getSchema());
                    break;

                case 20:
                    // code is the required field, and a later tag 20 replaces an earlier one.
                    message.code = input.readUInt32();
                    break;

                case 70:
                    message.batch = input.mergeObject(message.batch, Batch.schema());
                    break;

                case 60:
                    message.submit = input.mergeObject(message.submit, SubmitInfo.getSchema());
                    break;

                case 50:
                    message.items = input.mergeObject(message.items, ItemListMessage2.getSchema());
                    break;

                case 40:
                    message.reward = input.mergeObject(message.reward, RewardReceipt.getSchema());
                    break;

                case 90:
                    message.score = input.mergeObject(message.score, ScoreMessage.getSchema());
                    break;

                case 160:
                    message.data = input.mergeObject(message.data, DataMessage.getSchema());
                    break;

                case 120:
                    message.status = input.mergeObject(message.status, StatusListReply.getSchema());
                    break;

                case 30:
                    message.origin = input.mergeObject(message.origin, OriginDetailHolder.getSchema());
                    break;

                case 130:
                    message.objects = input.mergeObject(message.objects, ObjectListMessage.getSchema());
                    break;

                case 140:
                    message.bnbq = input.mergeObject(message.bnbq, AnchorListMessage.getSchema());
                    break;

                case 170:
                    message.group = input.mergeObject(message.group, TaskGroup.getSchema());
                    break;

                case 180:
                    message.header = input.mergeObject(message.header, HeaderListMessage.getSchema());
                    break;

                case 190:
                    message.quest = input.mergeObject(message.quest, QuestProgress.getSchema());
                    break;

                case 200:
                    message.armies = input.mergeObject(message.armies, ArmyListResponse.getSchema());
                    break;

                case 210:
                    message.first = input.mergeObject(message.first, ItemListMessage3.getSchema());
                    break;

                case 220:
                    message.second = input.mergeObject(message.second, ItemListMessage3.getSchema());
                    break;

                default:
                    // Tags with no case here, such as 80, 100, 110 or 150, go to
                    // handleUnknownField and set no field.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, FiefInfoSource message) throws IOException
    {
        // coord is written before code is checked, so when code is null the output already holds
        // tag 10 at the moment the exception is thrown.
        if(message.coord != null)
             output.writeObject(10, message.coord, CoordPair.getSchema(), false);

        // A null code stops writing with UninitializedMessageException, matching the check in
        // isInitialized.
        if(message.code != null)
            output.writeUInt32(20, message.code, false);
        else
            throw new UninitializedMessageException(message);

        if(message.origin != null)
             output.writeObject(30, message.origin, OriginDetailHolder.getSchema(), false);

        if(message.reward != null)
             output.writeObject(40, message.reward, RewardReceipt.getSchema(), false);

        if(message.items != null)
             output.writeObject(50, message.items, ItemListMessage2.getSchema(), false);

        if(message.submit != null)
             output.writeObject(60, message.submit, SubmitInfo.getSchema(), false);

        if(message.batch != null)
             output.writeObject(70, message.batch, Batch.schema(), false);

        if(message.score != null)
             output.writeObject(90, message.score, ScoreMessage.getSchema(), false);

        if(message.status != null)
             output.writeObject(120, message.status, StatusListReply.getSchema(), false);

        if(message.objects != null)
             output.writeObject(130, message.objects, ObjectListMessage.getSchema(), false);

        if(message.bnbq != null)
             output.writeObject(140, message.bnbq, AnchorListMessage.getSchema(), false);

        if(message.data != null)
             output.writeObject(160, message.data, DataMessage.getSchema(), false);

        if(message.group != null)
             output.writeObject(170, message.group, TaskGroup.getSchema(), false);

        if(message.header != null)
             output.writeObject(180, message.header, HeaderListMessage.getSchema(), false);

        if(message.quest != null)
             output.writeObject(190, message.quest, QuestProgress.getSchema(), false);

        if(message.armies != null)
             output.writeObject(200, message.armies, ArmyListResponse.getSchema(), false);

        // first and second share the ItemListMessage3 schema and differ only by tag, 210 versus
        // 220.
        if(message.first != null)
             output.writeObject(210, message.first, ItemListMessage3.getSchema(), false);

        if(message.second != null)
             output.writeObject(220, message.second, ItemListMessage3.getSchema(), false);
    }

    public String getFieldName(int number)
    {
        // The name is the tag in decimal, so 200 gives "200"; getFieldNumber reverses this and
        // throws NumberFormatException on anything non-numeric.
        return Integer.toString(number);
    }

    public int getFieldNumber(String name)
    {
        return Integer.parseInt(name);
    }
}
