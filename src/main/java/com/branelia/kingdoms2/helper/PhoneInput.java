/*
 * Attaches PhoneFormatWatcher to an EditText so a phone number shows in xxx-xxxx-xxxx form.
 */
package com.branelia.kingdoms2.helper;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入手机号码,自动把号码变为 xxx-xxxx-xxxx的形式
 *
 */

public final class PhoneInput {

    EditText input = null;

    private TextWatcher watcher = new PhoneFormatWatcher(this);

    public PhoneInput(EditText input) {
        this.input = input;
        this.input.addTextChangedListener(this.watcher);
    }

    public final String getPhoneNumber() {
        // Strips every dash: "138-1234-5678" returns "13812345678".
        return this.input.getText().toString().replaceAll("-", "");
    }

}
