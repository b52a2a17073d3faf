/*
 * Inserts dashes while a phone number is typed into the PhoneInput's field. It only reacts when
 * characters were added, so deleting never adds a dash.
 */
package com.branelia.kingdoms2.helper;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneFormatWatcher implements TextWatcher {

    final PhoneInput owner;

    PhoneFormatWatcher(final PhoneInput owner) {
        this.owner = owner;
    }

    public final void afterTextChanged(final Editable s) {
    }

    public final void beforeTextChanged(final CharSequence s, final int start,
            final int count, final int after) {
    }

    public final void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
        if (before < count) {
            final String text = s.toString();
            final StringBuffer input = new StringBuffer(text);
            // Reaching 3 characters gives "138-", and reaching 8 gives "138-1234-". If setting the
            // text fires this watcher again, the new length is 4 or 9, so no second dash is
            // appended.
            if (3 == text.length()) {
                input.append("-");
                ViewUtils.setTextWithCursorEnd(this.owner.input, input
                        .toString());
            }

            if (8 == text.length()) {
                input.append("-");
                ViewUtils.setTextWithCursorEnd(this.owner.input, input
                        .toString());
            }
        }
    }
}
