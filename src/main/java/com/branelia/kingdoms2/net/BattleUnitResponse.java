/*
 * Parses a battle unit reply that holds a reward bundle, a task record and a count, and exposes
 * the record and the count.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.model.TaskRecord;
import com.branelia.kingdoms2.proto.DetailCountMessage;

public final class BattleUnitResponse extends Response {

    private RewardBundle result;
    private TaskRecord detail;
    private int count;
    
    public TaskRecord getDetail() {
        return detail;
    }

    public void parseBody(final byte[] content) throws GameException {
        DetailCountMessage msg = new DetailCountMessage();
        // Merges the bytes into a fresh message; first becomes the reward bundle and second the
        // task record.
        ProtobufIOUtil.mergeFrom(content, msg, msg);
        this.result = RewardBundle.parse(msg.getFirst());
        this.detail = TaskRecord.parse(msg.getSecond());
        this.count = msg.getCount();
    }
    
    public int getCount() {
        return count;
    }
}
