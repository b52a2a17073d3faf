/*
 * Writes protostuff messages with ProtobufIOUtil and reads them back into fresh instances through
 * each class's schema. The tests check that a repeated nested list keeps its order and values,
 * that an empty group leaves its list unset, and that both id-list classes keep their ids. A last
 * test checks that every MessageType's number maps back to the same constant.
 */
package com.branelia.kingdoms2.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.ProtobufIOUtil;

public class ProtoRoundTripTest {

    /**
     * Serializes a message with the given schema into a byte array, using a fresh 256-byte
     * LinkedBuffer each call.
     */
    private static byte[] write(Object message, com.dyuproject.protostuff.Schema schema) {
        return ProtobufIOUtil.toByteArray(message, schema, LinkedBuffer.allocate(256));
    }

    @Test
    public void repeatedNestedMessagesReadBackInOrder() {
        // The second pair sets only its first field, so the read-back can show what an unset field
        // reads as.
        GroupMessage sent = new GroupMessage().setEntries(Arrays.asList(
                new IntPairMessage().setFirst(7).setSecond(300),
                new IntPairMessage().setFirst(9)));
        GroupMessage read = new GroupMessage();
        // GroupMessage serves as its own Schema: the sent message writes itself, and the empty one
        // is both the target and the schema that merges into it.
        ProtobufIOUtil.mergeFrom(write(sent, sent), read, read);

        assertEquals(2, read.getEntries().size());
        IntPairMessage first = (IntPairMessage) read.getEntries().get(0);
        IntPairMessage second = (IntPairMessage) read.getEntries().get(1);
        assertEquals(Integer.valueOf(7), first.getFirst());
        assertEquals(Integer.valueOf(300), first.getSecond());
        assertEquals(Integer.valueOf(9), second.getFirst());
        // An unset field is not written, and its getter reads 0.
        assertEquals(Integer.valueOf(0), second.getSecond());
    }

    @Test
    public void emptyMessageReadsBackEmpty() {
        GroupMessage read = new GroupMessage();
        ProtobufIOUtil.mergeFrom(write(new GroupMessage(), GroupMessage.getSchema()), read, read);
        // Nothing was written for the empty group, so merging must leave the entries list unset
        // rather than empty.
        assertFalse(read.hasEntries());
    }

    /** The id lists read back what they write, one entry per id (the server packs them). */
    @Test
    public void idListsReadBackTheirOwnIds() {
        IdList list = new IdList();
        // IdList and IdList2 expose their schemas differently, through a SCHEMA constant and an
        // instance field; 7 takes one varint byte and 300 takes two.
        ProtobufIOUtil.mergeFrom(write(new IdList().setIds(Arrays.asList(7L, 300L)), IdList.SCHEMA), list, list);
        assertEquals(Arrays.asList(7L, 300L), list.getIds());
        IdList2 list2 = new IdList2();
        ProtobufIOUtil.mergeFrom(write(new IdList2().setIds(Arrays.asList(7L, 300L)), IdList2.instance), list2, list2);
        assertEquals(Arrays.asList(7L, 300L), list2.getIds());
    }

    @Test
    public void messageTypeNumbersMapBack() {
        // Fails if two constants share a number, since valueOf would then return the same constant
        // for both.
        for (MessageType type : MessageType.values())
            assertEquals(type, MessageType.valueOf(type.getNumber()));
    }
}
