/*
 * Holds optional info under field 10, an optional ProfileEnvelope status under field 30, and a
 * repeated list of DetailResponse units under field 40. The class is its own protostuff schema.
 * The has methods report whether a field was actually set, because the getters substitute fresh
 * defaults. Java Externalizable serialization runs through the same writeTo and mergeFrom via
 * length-delimited graph IO.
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

public final class UnitReport implements Message, Schema, Externalizable {
    static final UnitReport schema = new UnitReport();
    private ListPairMessage info;
    private ProfileEnvelope status;
    private List units;

    /**
     * Returns null when no units were read. Otherwise List.get applies, so an index outside 0 to
     * size minus 1 throws; with two units, getUnit(2) throws IndexOutOfBoundsException.
     */
    public DetailResponse getUnit(int index) {
        return units == null ? null : (DetailResponse) units.get(index);
    }

    public ListPairMessage getInfo() {
        return info == null ? new ListPairMessage() : info;
    }

    /**
     * Separates an absent status from a default one, which getStatus cannot do, since it returns a
     * new ProfileEnvelope when unset.
     */
    public boolean hasStatus() {
        return status != null;
    }

    public ProfileEnvelope getStatus() {
        return status == null ? new ProfileEnvelope() : status;
    }

    public final Schema cachedSchema() {
        return schema;
    }

    public boolean hasUnits() {
        // Within this class, true only after at least one field-40 entry was read, because
        // mergeFrom creates the list and adds to it in the same step.
        return units != null;
    }

    public int getUnitCount() {
        return units == null ? 0 : units.size();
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
        UnitReport _this = (UnitReport) message;

        // Field 20 is not handled here, so it goes to handleUnknownField like any other unlisted
        // number. Reading stops at 0.
        for (int number = input.readFieldNumber(this);; number = input
                .readFieldNumber(this)) {
            switch (number) {
                case 0:
                    return;
                case 10:
                    _this.info = input.mergeObject(_this.info, ListPairMessage
                            .getSchema());

                    break;
                case 30:
                    _this.status = input.mergeObject(_this.status,
                            ProfileEnvelope.getSchema());
                    break;
                case 40:
                    if (_this.units == null) {
                        _this.units = new ArrayList();
                    }

                    // Each field-40 occurrence becomes a new DetailResponse appended in read
                    // order.
                    _this.units.add(input.mergeObject(null, DetailResponse.getSchema()));

                    break;
                default:
                    input.handleUnknownField(number, this);
                    break;
            }
        }
    }

    public String messageFullName() {
        return UnitReport.class.getName();
    }

    public String messageName() {
        return UnitReport.class.getSimpleName();
    }

    public Object newMessage() {
        return new UnitReport();
    }

    public Class typeClass() {
        return UnitReport.class;
    }

    public void writeTo(Output output, Object message) throws IOException {
        UnitReport _this = (UnitReport) message;
        if (_this.info != null) {
            output.writeObject(10, _this.info, ListPairMessage.getSchema(),
                    false);
        }

        if (_this.status != null) {
            output.writeObject(30, _this.status, ProfileEnvelope.getSchema(),
                    false);
        }

        // Emitted after info and status; null units are skipped, so getUnitCount after a round
        // trip counts only non-null units.
        if (_this.units != null) {
            for (DetailResponse unit : (List<DetailResponse>) _this.units) {
                if (unit != null) {
                    output.writeObject(40, unit, DetailResponse.getSchema(), true);
                }
            }
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    /**
     * Merges into this object, so calling it on a populated report appends further units rather
     * than clearing the list.
     */
    public void readExternal(ObjectInput in) throws IOException {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }
}
