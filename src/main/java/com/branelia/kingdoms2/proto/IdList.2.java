package com.branelia.kingdoms2.proto;

import com.dyuproject.protostuff.ByteArrayInput;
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

/**
 * List of unsigned 64-bit ids under field 10. It is read in packed form and written per element.
 */
public final class IdList implements Message, Schema, Externalizable {
    static final IdList schema = new IdList();
    private List ids;

    public List getIds() {
        // The fallback list is detached, so additions to it are not kept.
        return ids == null ? new ArrayList() : ids;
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
        IdList _this = (IdList) message;

        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    if (_this.ids == null) {
                        _this.ids = new ArrayList();
                    }

                    // packed field: read values until the declared byte length is consumed
                    int length = input.readInt32();
                    // Assumes the input is a ByteArrayInput, and any other Input type throws
                    // ClassCastException. The loop ends once the consumed bytes reach the declared
                    // length. For example, length 3 with ids 1, 2 and 300 encoded as varints of 1,
                    // 1 and 2 bytes: the loop stops after 4 bytes, one byte past the declared
                    // length.
                    for (int start = ((ByteArrayInput) input).currentOffset(); ((ByteArrayInput) input)
                            .currentOffset() - start < length; _this.ids.add(Long
                            .valueOf(input.readUInt64())))
                        ;

                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public String messageFullName() {
        return IdList.class.getName();
    }

    public String messageName() {
        return IdList.class.getSimpleName();
    }

    public Object newMessage() {
        return new IdList();
    }

    public Class typeClass() {
        return IdList.class;
    }

    public void writeTo(Output output, Object message) throws IOException {
        IdList _this = (IdList) message;

        if (_this.ids != null) {
            for (Long id : (List<Long>) _this.ids) {
                if (id != null) {
                    // Written with the repeated flag, one tag per id. Null ids are dropped.
                    output.writeUInt64(10, id.longValue(), true);
                }
            }
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {
        // Delimited write, paired with mergeDelimitedFrom in readExternal.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
