/*
 * Collects a repeated list of Info entries under field 10, a repeated list of ItemList groups
 * under field 20, and an optional unsigned total under field 30. The class serves as its own
 * protostuff schema. mergeFrom accumulates list elements across occurrences, and writeTo emits
 * entries, then groups, then total. Java Externalizable serialization goes through the same schema
 * as a length-delimited graph.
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

public final class ResultSummary implements Message, Schema, Externalizable {
    static final ResultSummary schema = new ResultSummary();
    /**
     * Raw list expected to hold Info objects; stays null until mergeFrom reads a field-10 entry.
     */
    private List entries;
    /**
     * Raw list expected to hold ItemList objects; stays null until mergeFrom reads a field-20
     * entry.
     */
    private List groups;
    private Integer total;

    public List getEntries() {
        return entries == null ? new ArrayList() : entries;
    }

    public List getGroups() {
        return groups == null ? new ArrayList() : groups;
    }

    public Integer getTotal() {
        // An absent total reads as 0.
        return total == null ? 0 : total;
    }

    public final Schema cachedSchema() {
        return schema;
    }

    public String getFieldName(int number) {
        return Integer.toString(number);
    }

    public int getFieldNumber(String name) {
        return Integer.parseInt(name);
    }

    public boolean isInitialized(Object message) {
        return true;
    }

    public void mergeFrom(Input input, Object message) throws IOException {
        ResultSummary _this = (ResultSummary) message;

        // Fields may arrive interleaved in any order. List fields grow with each occurrence, while
        // a repeated field 30 keeps only the last value read. The loop stops when readFieldNumber
        // returns 0.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    if (_this.entries == null) {
                        _this.entries = new ArrayList();
                    }

                    // Null asks the schema for a fresh Info, so each occurrence becomes its own
                    // element.
                    _this.entries.add(input.mergeObject(null, Info.getSchema()));

                    break;
                case 20:
                    if (_this.groups == null) {
                        _this.groups = new ArrayList();
                    }

                    _this.groups.add(input.mergeObject(null, ItemList.getSchema()));

                    break;
                case 30:
                    _this.total = Integer.valueOf(input.readUInt32());
                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public String messageFullName() {
        return ResultSummary.class.getName();
    }

    public String messageName() {
        return ResultSummary.class.getSimpleName();
    }

    public Object newMessage() {
        return new ResultSummary();
    }

    public Class typeClass() {
        return ResultSummary.class;
    }

    public void writeTo(Output output, Object message) throws IOException {
        ResultSummary _this = (ResultSummary) message;

        if (_this.entries != null) {
            for (Info entry : (List<Info>) _this.entries) {
                // Null entries are dropped on write, so the list read back can be shorter than the
                // one written.
                if (entry != null) {
                    output.writeObject(10, entry, Info.getSchema(), true);
                }
            }
        }

        if (_this.groups != null) {
            for (ItemList group : (List<ItemList>) _this.groups) {
                if (group != null) {
                    output.writeObject(20, group, ItemList.getSchema(), true);
                }
            }
        }

        if (_this.total != null) {
            // Written only when set; false marks a non-repeated field.
            output.writeUInt32(30, _this.total.intValue(), false);
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
