/*
 * Builds an account bind message from a binding type, text, count and total, and writes it as the
 * body of an MSG_REQ_ACCOUNT_BIND2 request.
 */
package com.branelia.kingdoms2.net;

import java.io.OutputStream;

import com.branelia.kingdoms2.proto.BindingType;
import com.branelia.kingdoms2.proto.MessageType;
import com.branelia.kingdoms2.proto.TypedCountText;

public final class AccountBindRequest extends Request {
    private TypedCountText builder;

    public AccountBindRequest(BindingType bindingType, String text, int count,
            int total) {
        builder = new TypedCountText().setType(bindingType).setText(text)
                .setCount(Integer.valueOf(count));
        if (count != 0)
            builder.setCount(Integer.valueOf(count));
        // A zero total leaves the total field unset, while count is always set by the chain above.
        if (total != 0)
            builder.setTotal(total);
    }

    @Override
    public short getType() {
        return (short) MessageType.MSG_REQ_ACCOUNT_BIND2.getNumber();
    }

    @Override
    protected void writeBody(OutputStream out2server) {
        writeMessage(builder, out2server);
    }
}
